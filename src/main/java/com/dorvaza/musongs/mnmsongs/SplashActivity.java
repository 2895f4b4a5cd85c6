/*
 * Splash screen that decides where the app starts. On first open it loads app configuration;
 * otherwise it reads push and notification flags from the launch extras, then waits briefly, logs
 * in or moves on, depending on auto-login and network. openNextScreen opens a category, artist or
 * album list for a push carrying a non-"0" id, else the main screen, and finishes the splash.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.PlaylistDb;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PrefManager;

import app.music.common.tasks.LoadAboutTask;
import app.music.common.tasks.LoginTask;

public class SplashActivity extends AppCompatActivity {

    ApiClient apiClient;
    PrefManager prefManager;
    PlaylistDb dbHelper;

    void showErrorDialog(String heading, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeDialog);
        builder.setTitle(heading);
        builder.setMessage(msg);
        builder.setCancelable(false);

        // Retry is offered only for the no-connection and server-error headings; other headings
        // get just the exit button, and the dialog cannot be cancelled.
        if (heading.equals(getString(R.string.err_internet_not_conn)) || heading.equals(getString(R.string.server_error))) {
            builder.setNegativeButton(getString(R.string.try_again), new TryAgainListener(SplashActivity.this));
        }

        builder.setPositiveButton(getString(R.string.exit), new ExitDialogListener(SplashActivity.this));
        builder.show();
    }

    private void loginUser() {

        // Only the stored email and password are filled in the request, the other arguments being
        // blank or null; UserLoginListener receives the result.
        if (apiClient.isNetworkAvailable()) {
            new LoginTask(new UserLoginListener(SplashActivity.this),
                    apiClient.buildRequest("user_login", 0, "", "",
                            "", "", "",
                            "", "", "", "", prefManager.getEmail(), prefManager.getPassword(),
                            "", "", "", "", null)).execute();
        } else {
            Toast.makeText(SplashActivity.this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    final void openNextScreen() {
        Intent intent;
        // Push targets are checked in the order category, artist, album, and the first id not
        // equal to "0" wins; ids are read only when isFromPush is true and must then be non-null.
        if (PlayerState.isFromPush && !PlayerState.pushCatId.equals("0")) {
            intent = new Intent(SplashActivity.this, SongByCatActivity.class);
            intent.putExtra("isPush", true);
            intent.putExtra("type", getString(R.string.categories));
            intent.putExtra("id", PlayerState.pushCatId);
            intent.putExtra("name", PlayerState.pushCatName);
        } else if (PlayerState.isFromPush && !PlayerState.pushArtistId.equals("0")) {
            intent = new Intent(SplashActivity.this, SongByCatActivity.class);
            intent.putExtra("isPush", true);
            intent.putExtra("type", getString(R.string.artist));
            intent.putExtra("id", PlayerState.pushArtistId);
            intent.putExtra("name", PlayerState.pushArtistName);

        } else if (PlayerState.isFromPush && !PlayerState.pushAlbumId.equals("0")) {
            intent = new Intent(SplashActivity.this, SongByCatActivity.class);
            intent.putExtra("isPush", true);
            intent.putExtra("type", getString(R.string.albums));
            intent.putExtra("id", PlayerState.pushAlbumId);
            intent.putExtra("name", PlayerState.pushAlbumName);
        } else if (PlayerState.isAppOpen || PlayerState.isFromPush && !PlayerState.pushItemId.equals("0")) {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("from", "");
        }
        // CLEAR_TOP removes activities above an existing instance of the target, and finish drops
        // the splash so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    void hideSystemUi() {
        // Hides only the status bar; the navigation bar stays visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void loadAppConfig() {
        if (apiClient.isNetworkAvailable()) {
            LoadAboutTask ast = new LoadAboutTask(this, new SplashLoginCallback(SplashActivity.this));
            ast.execute();
        } else {
            showErrorDialog(getString(R.string.err_internet_not_conn), getString(R.string.error_connect_net_tryagain));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hideSystemUi();

        apiClient = new ApiClient(SplashActivity.this);
        prefManager = new PrefManager(SplashActivity.this);
        dbHelper = new PlaylistDb(SplashActivity.this);

        // First open skips the push flags and login; only the config load runs.
        if (prefManager.isFirstOpen()) {
            loadAppConfig();
        } else {

            try {
                // getExtras is null when the launch intent has no extras, and the catch turns that
                // into false.
                PlayerState.isFromPush = getIntent().getExtras().getBoolean("ispushnoti", false);
            } catch (Exception e) {
                PlayerState.isFromPush = false;
            }

            try {
                PlayerState.isFromNotification = getIntent().getExtras().getBoolean("isnoti", false);
            } catch (Exception e) {
                PlayerState.isFromNotification = false;
            }

            if (!prefManager.isAutoLogin()) {
                // The Handler is created on the main thread, so SplashDelayRunnable runs there
                // after 500 ms.
                new Handler().postDelayed(new SplashDelayRunnable(this), 500);
            } else if (apiClient.isNetworkAvailable()) {
                loginUser();
            } else {
                // With auto-login on but no network, the app moves on without logging in.
                openNextScreen();
            }
        }

    }

}
