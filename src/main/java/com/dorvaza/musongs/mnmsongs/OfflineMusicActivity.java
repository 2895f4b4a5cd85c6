/*
 * Music library screen: it inflates its layout into the base activity's content frame, starts
 * PlayerService, and swaps one container between songs, albums and playlists fragments in response
 * to three buttons, with songs shown first.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import app.browse.MyPlaylistFragment;
import app.browse.OfflineAlbumsFragment;
import app.browse.SongListFragment;

public class OfflineMusicActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_offline_music, findViewById(R.id.content_frame));
        setTitle(getString(R.string.music_library));

        // Called on every creation; if the service is already running, Android delivers the start
        // to that same instance rather than creating another one.
        startService(new Intent(this, PlayerService.class));

        findViewById(R.id.btn_music_songs).setOnClickListener(this);
        findViewById(R.id.btn_music_albums).setOnClickListener(this);
        findViewById(R.id.btn_music_playlists).setOnClickListener(this);
        showFragment(new SongListFragment(), getString(R.string.songs));

        setupViews();
        setupListeners();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_music_songs) {
            showFragment(new SongListFragment(), getString(R.string.songs));
        } else if (id == R.id.btn_music_albums) {
            showFragment(new OfflineAlbumsFragment(), getString(R.string.albums));
        } else if (id == R.id.btn_music_playlists) {
            showFragment(MyPlaylistFragment.newInstance(3), getString(R.string.playlist));
        }
    }

    /**
     * replace() drops whatever fragment is in fl_music_library, and the title doubles as the
     * fragment tag. Each click builds a new fragment, even when that tab is already showing.
     */
    final void showFragment(Fragment fragment, String title) {
        getFragmentManager().beginTransaction().replace(R.id.fl_music_library, fragment, title).commit();
    }
}
