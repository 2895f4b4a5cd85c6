/*
 * Hosts the sliding player panel. The collapsed header shows the song title and a play button. The
 * expanded view has a pager over the play queue, seek and volume bars, a rating, and favourite,
 * download, add-to-playlist and rate actions, and a banner ad takes turns with the header.
 * Playback state lives in the static PlayerState queue and position and in PlayerService.player:
 * this activity reads that state, starts the service with play or toggle actions, and redraws when
 * EqualizerEvent or Playlist events arrive on the bus. refresh reposts itself every second to keep
 * the seek bar and clock current, and StartHelper holds the online and offline start-up paths.
 */
package com.dorvaza.musongs.mnmsongs;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PlaylistDb;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.EqualizerEvent;
import app.model.Playlist;
import app.model.SongItem;
import app.music.common.tasks.LoadSongsTask;
import app.music.common.tasks.RatingTask;

public class BaseActivity extends AppCompatActivity {

    ApiClient apiClient;
    PlaylistDb dbHelper;
    StartHelper startHelper;
    AudioManager audioManager;
    /**
     * One handler runs both the refresh loop and the banner timers; onDestroy clears everything
     * pending on it.
     */
    Handler handler = new Handler();
    BaseRefreshRunnable refreshRunnable;

    NavigationView navigationView;
    SlidingUpPanelLayout slidingPanel;
    View collapsedHeader, expandedHeader;
    LinearLayout adLayout;
    AdView adView;
    boolean isAdLoaded = false, isExpanded = false;

    ViewPager viewPager;
    /**
     * Pages come straight from PlayerState.queue, so every change to the queue must be followed by
     * notifyDataSetChanged.
     */
    QueuePagerAdapter pagerAdapter;
    TextView tvMinTitle, tvMaxTitle, tvMaxArtist, tvTime, tvTotalTime;
    ImageView ivMinPlay, ivMusicPlay, ivMaxDown, ivOption, ivFav, ivDownload, ivAddToPlaylist, ivRate;
    RatingBar ratingBar;
    SeekBar seekBar, volumeBar;
    Dialog dialog, dialogRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // This client is built with only the context and serves requests, downloads and playlist
        // opening.
        apiClient = new ApiClient(this);
        dbHelper = new PlaylistDb(this);
        startHelper = new StartHelper();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        refreshRunnable = new BaseRefreshRunnable(this);

        // The home button opens the navigation drawer, as handled in onOptionsItemSelected.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        navigationView = findViewById(R.id.nav_view);
        navigationView.inflateMenu(R.menu.drawer_menu);
        slidingPanel = findViewById(R.id.sliding_layout);
        collapsedHeader = findViewById(R.id.ll_min_header);
        expandedHeader = findViewById(R.id.ll_max_header);
        adLayout = findViewById(R.id.ll_adView);
        viewPager = findViewById(R.id.viewPager_song);
        tvMinTitle = findViewById(R.id.tv_min_title);
        tvMaxTitle = findViewById(R.id.tv_max_title);
        tvMaxArtist = findViewById(R.id.tv_max_artist);
        tvTime = findViewById(R.id.tv_music_time);
        tvTotalTime = findViewById(R.id.tv_music_total_time);
        ivMinPlay = findViewById(R.id.iv_min_play);
        ivMusicPlay = findViewById(R.id.iv_music_play);
        ivMaxDown = findViewById(R.id.iv_max_down);
        ivOption = findViewById(R.id.iv_max_option);
        ivFav = findViewById(R.id.iv_music_fav);
        ivDownload = findViewById(R.id.iv_music_download);
        ivAddToPlaylist = findViewById(R.id.iv_music_add2playlist);
        ivRate = findViewById(R.id.iv_music_rate);
        ratingBar = findViewById(R.id.rb_music);
        seekBar = findViewById(R.id.seekbar_music);
        volumeBar = findViewById(R.id.seekbar_volume);
        // Created here but attached to the pager only in setupViews.
        pagerAdapter = new QueuePagerAdapter();

        // Registered for the whole life of the activity, so a sticky EqualizerEvent is delivered
        // as soon as it registers.
        GlobalBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message, which stops the refresh loop
        // and the banner timers before the views are gone.
        handler.removeCallbacksAndMessages(null);
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupViews() {
        viewPager.setAdapter(pagerAdapter);
        // The volume bar uses the music stream's own range, so the progress value can be passed to
        // the audio manager as a volume step.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The current position must index the queue; without a valid song the panel is hidden.
        if (PlayerState.queue.size() > PlayerState.currentPosition) {
            playSong(PlayerState.queue.get(PlayerState.currentPosition), "");
            refresh();
        } else {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    public void setupListeners() {
        // One shared listener serves every panel button and tells them apart by view id.
        PanelClickListener clickListener = new PanelClickListener();
        // Only the collapsed header can start dragging the panel.
        slidingPanel.setDragView(collapsedHeader);
        slidingPanel.addPanelSlideListener(new BasePanelSlideListener(this));
        viewPager.addOnPageChangeListener(new BasePageChangeListener(this));
        seekBar.setOnSeekBarChangeListener(new BaseSeekStopListener(this));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, audioManager));
        adLayout.setOnClickListener(new BaseEmptyClickListener(this));
        ivMinPlay.setOnClickListener(clickListener);
        ivMusicPlay.setOnClickListener(clickListener);
        ivMaxDown.setOnClickListener(clickListener);
        ivOption.setOnClickListener(clickListener);
        ivFav.setOnClickListener(clickListener);
        ivDownload.setOnClickListener(clickListener);
        ivAddToPlaylist.setOnClickListener(clickListener);
        ivRate.setOnClickListener(clickListener);
    }

    public void playSong(SongItem song, String page) {
        tvMinTitle.setText(song.getTitle());
        tvTotalTime.setText(song.getDuration());
        updateSongInfo(song);
        // A hidden panel comes back collapsed; a collapsed or expanded panel keeps its state.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        // The pager is refreshed before it moves, so the page count already includes the current
        // position.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(PlayerState.currentPosition);
        // The icon follows the player's real state, and shows play when there is no player.
        setPlayIcon(PlayerService.player != null && PlayerService.player.isPlaying());
    }

    public void updateSongInfo(SongItem song) {
        tvMaxTitle.setText(song.getTitle());
        tvMaxArtist.setText(song.getArtist());
        // An empty average shows 0 stars; otherwise the text is parsed, so "3.5" shows three and a
        // half stars.
        ratingBar.setRating(song.getAverageRating().isEmpty() ? 0 : Float.parseFloat(song.getAverageRating()));
        ivFav.setImageResource(dbHelper.isFav(song.getId())
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        // The download action is shown only for online songs.
        ivDownload.setVisibility(PlayerState.isOnline ? View.VISIBLE : View.GONE);
    }

    void setPlayIcon(boolean playing) {
        int icon = playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        ivMinPlay.setImageResource(icon);
        ivMusicPlay.setImageResource(icon);
    }

    public void refresh() {
        // Runs only with a player and a valid position. Otherwise nothing is reposted and the loop
        // stops.
        if (PlayerService.player != null && PlayerState.queue.size() > PlayerState.currentPosition) {
            long total = apiClient.convertToMillis(PlayerState.queue.get(PlayerState.currentPosition).getDuration());
            long current = PlayerService.player.getCurrentPosition();
            // The seek bar holds a percentage. For example, 90,000 ms into a 180,000 ms song gives
            // 9,000,000 / 180,000 = 50. The product is computed in long, and a total of zero gives
            // 0 instead of a division by zero.
            seekBar.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
            tvTime.setText(formatTime(current));
            setPlayIcon(PlayerService.player.isPlaying());
            // Removing before reposting leaves at most one refresh pending, even when refresh is
            // called from several places.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    /**
     * Minutes and zero-padded seconds. For example, 65,000 ms is 65 s, shown as "1:05"; 3,600,000
     * ms shows as "60:00", because minutes are never folded into hours.
     */
    private String formatTime(long millis) {
        long seconds = millis / 1000;
        return (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(EqualizerEvent event) {
        // The event itself carries nothing used here; the song is read from the shared queue and
        // position. The sticky event is left in place, so fragments that register later still get
        // it.
        if (PlayerState.queue.size() > PlayerState.currentPosition) {
            playSong(PlayerState.queue.get(PlayerState.currentPosition), "");
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueueChange(Playlist playlist) {
        // The queue changed outside the pager, so its page count and pages must be rebuilt.
        pagerAdapter.notifyDataSetChanged();
    }

    public void showBannerAd(boolean show) {
        // One fade_out animation is used for whichever view is leaving.
        Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        if (show) {
            // Showing the ad fades out the header and schedules HideBannerRunnable 10 s later.
            adLayout.setVisibility(View.VISIBLE);
            fadeOut.setAnimationListener(new BaseFadeAnimationListener(this));
            collapsedHeader.startAnimation(fadeOut);
            handler.postDelayed(new HideBannerRunnable(this), 10000);
        } else {
            // Hiding the ad makes the header visible first, fades the ad out and schedules
            // ShowBannerRunnable 30 s later, so the two views keep alternating.
            collapsedHeader.setVisibility(View.VISIBLE);
            fadeOut.setAnimationListener(new BaseHideAnimationListener(this));
            adLayout.startAnimation(fadeOut);
            handler.postDelayed(new ShowBannerRunnable(this), 30000);
        }
    }

    public void showDescription() {
        // Uses the song on the current pager page, which may differ from the playing position
        // after the user swipes.
        SongItem song = PlayerState.queue.get(viewPager.getCurrentItem());
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_desc);
        ((TextView) dialog.findViewById(R.id.tv_desc_title)).setText(song.getTitle());
        ((TextView) dialog.findViewById(R.id.tv_desc)).setText(song.getDescription());
        dialog.findViewById(R.id.iv_desc_close).setOnClickListener(new BaseDismissClickListener(this));
        dialog.show();
    }

    void showPopupMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.popup_base, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener(this));
        popupMenu.show();
    }

    void openRateDialog() {
        dialogRate = new Dialog(this);
        dialogRate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRate.setContentView(R.layout.layout_rating);
        RatingBar ratingBarAdd = dialogRate.findViewById(R.id.rb_add);
        TextView tvMessage = dialogRate.findViewById(R.id.tv_rate_msg);
        dialogRate.findViewById(R.id.iv_rate_close).setOnClickListener(new DismissButtonListener(this));
        dialogRate.findViewById(R.id.button_rate_later).setOnClickListener(new DismissDialogListener(this));
        dialogRate.findViewById(R.id.button_rate_submit).setOnClickListener(new RatingClickListener(this, ratingBarAdd));
        // Without a connection the dialog still opens, but no existing rating is fetched.
        if (apiClient.isNetworkAvailable()) {
            // The get_rating request carries the device id and the id of the song on the current
            // page, and RatingLoadListener fills the dialog's bar and message.
            new RatingTask(new RatingLoadListener(this, ratingBarAdd, tvMessage),
                    apiClient.buildRequest("get_rating", 0, getAndroidId(), PlayerState.queue.get(viewPager.getCurrentItem()).getId(),
                            "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        }
        dialogRate.show();
    }

    public void submitRating(String rate) {
        // The progress dialog is handed to RatingCallback and is not shown here.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // The song_rating request carries the device id, the current page's song id and the chosen
        // rating.
        new RatingTask(new RatingCallback(this, progressDialog, rate),
                apiClient.buildRequest("song_rating", 0, getAndroidId(), PlayerState.queue.get(viewPager.getCurrentItem()).getId(),
                        "", "", "", "", "", rate, "", "", "", "", "", "", "", null)).execute();
    }

    String getAndroidId() {
        // Settings.Secure.ANDROID_ID identifies the device in the rating and single-song requests.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public Boolean checkWritePermission() {
        // Returns true only when the permission is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // On Android 6.0 and later the user is asked with request code 2, and false is returned,
        // so the action has to be tried again after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
        return false;
    }

    void startPlaying(int position) {
        // Written before the service starts, so the new position is in place when ACTION_PLAY is
        // handled.
        PlayerState.currentPosition = position;
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        startService(intent);
    }

    void togglePlay() {
        // Toggling needs a prepared player; without one, playback starts again from the current
        // position.
        if (PlayerService.player != null && PlayerService.player.prepared) {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("action.ACTION_TOGGLE");
            startService(intent);
        } else {
            startPlaying(PlayerState.currentPosition);
        }
    }

    /**
     * Two start-up paths; which one runs is decided by whoever calls them.
     */
    class StartHelper {

        void startOnline() {
            // Views are set up before listeners, so the pager already has its adapter when its
            // page listener is added.
            setupViews();
            setupListeners();

            adView = new AdView(BaseActivity.this);
            adView.setAdUnitId(getString(R.string.admob_banner_id));
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(new BaseAdListener(BaseActivity.this));
            adLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            // The first swap of header and banner is scheduled 10 s after start.
            handler.postDelayed(new ShowBannerRunnable(BaseActivity.this), 10000);

            // A pushItemId other than "0" asks the server for that one song, and
            // BaseQueueLoadListener receives it.
            if (!PlayerState.pushItemId.equals("0")) {
                new LoadSongsTask(new BaseQueueLoadListener(BaseActivity.this),
                        apiClient.buildRequest("single_song", 0, getAndroidId(), PlayerState.pushItemId,
                                "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
            }
        }

        void startOffline() {
            // Offline start only shows a warning; no views or listeners are set up.
            Toast.makeText(BaseActivity.this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    class PanelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Both play buttons toggle playback, and the pager's overlay button plays the song on
            // the current page.
            if (id == R.id.iv_min_play || id == R.id.iv_music_play) {
                togglePlay();
            } else if (id == R.id.iv_vp_play) {
                startPlaying(viewPager.getCurrentItem());
            } else if (id == R.id.iv_max_down) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else if (id == R.id.iv_max_option) {
                showPopupMenu(v);
            } else {
                // Every remaining action works on the song on the current pager page.
                SongItem song = PlayerState.queue.get(viewPager.getCurrentItem());
                if (id == R.id.iv_music_fav) {
                    if (dbHelper.isFav(song.getId())) {
                        dbHelper.removeFromFav(song.getId());
                    } else {
                        dbHelper.addToFav(song);
                    }
                    // Redraws the star icon so that it matches the new favourite state.
                    updateSongInfo(song);
                } else if (id == R.id.iv_music_download) {
                    // Downloads only when write access is already held; otherwise permission is
                    // requested and the tap must be repeated.
                    if (checkWritePermission()) {
                        apiClient.download(song);
                    }
                } else if (id == R.id.iv_music_add2playlist) {
                    // The online flag is passed along so that the playlist picker knows where the
                    // song comes from.
                    apiClient.openPlaylists(song, PlayerState.isOnline);
                } else if (id == R.id.iv_music_rate) {
                    openRateDialog();
                }
            }
        }
    }

    /**
     * Builds one page per queue entry straight from PlayerState.queue; the adapter keeps no list
     * of its own.
     */
    class QueuePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PlayerState.queue.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(R.layout.layout_viewpager, container, false);
            ImageView ivImage = page.findViewById(R.id.iv_vp_image);
            ProgressBar progressBar = page.findViewById(R.id.pb_vp);
            ImageView ivPlay = page.findViewById(R.id.iv_vp_play);
            // The play overlay is hidden on the song being played and shown on the others, so it
            // can start a different song.
            ivPlay.setVisibility(position == PlayerState.currentPosition ? View.GONE : View.VISIBLE);
            // Each page gets its own PanelClickListener, which matches iv_vp_play and plays the
            // pager's current item.
            ivPlay.setOnClickListener(new PanelClickListener());
            // ImageProgressCallback receives this page's progress bar.
            Picasso.get().load(PlayerState.queue.get(position).getImageUrl()).placeholder(R.drawable.placeholder_song)
                    .into(ivImage, new ImageProgressCallback(this, progressBar));
            // Pages are tagged by position; for example, the fourth page is tagged "myview3".
            page.setTag("myview" + position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
