/*
 * Shows the app's about details. onCreate binds the text views and starts LoadAboutTask with an
 * AboutCallback. loadAboutData copies the about values held in PlayerState into the text views,
 * and showAboutData makes the layout visible. Both methods are package-private, so AboutCallback,
 * in the same package, can call them.
 */
package com.dorvaza.musongs.mnmsongs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PlaylistDb;

import app.music.common.tasks.LoadAboutTask;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class AboutActivity extends AppCompatActivity {

    PlaylistDb dbHelper;
    CircularProgressBar progressBar;
    LinearLayout aboutLayout;
    TextView appName, appVersion, appAuthor, appEmail, appWebsite, appDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(getString(R.string.about));

        dbHelper = new PlaylistDb(this);
        progressBar = findViewById(R.id.pb_about);
        aboutLayout = findViewById(R.id.ll_about);
        appName = findViewById(R.id.tv_about_app_name);
        appVersion = findViewById(R.id.tv_about_version);
        appAuthor = findViewById(R.id.tv_about_author);
        appEmail = findViewById(R.id.tv_about_email);
        appWebsite = findViewById(R.id.tv_about_website);
        appDescription = findViewById(R.id.tv_about_desc);

        // Started only after every view is bound, because the callback fills those views.
        new LoadAboutTask(this, new AboutCallback(this)).execute();
    }

    final void loadAboutData() {
        // Reads static fields, so it shows whatever PlayerState holds when it is called.
        appName.setText(PlayerState.appName);
        appVersion.setText(PlayerState.appVersion);
        appAuthor.setText(PlayerState.appAuthor);
        appEmail.setText(PlayerState.appEmail);
        appWebsite.setText(PlayerState.appWebsite);
        appDescription.setText(PlayerState.appDescription);
    }

    final void showAboutData() {
        // Only the layout is made visible here; the progress bar is left as it is.
        aboutLayout.setVisibility(View.VISIBLE);
    }
}
