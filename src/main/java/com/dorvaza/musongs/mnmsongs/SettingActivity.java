/*
 * Settings screen with two switches: one mirrors a PrefManager flag, the other is on only when ad
 * consent is PERSONALIZED. A SettingsHelper wraps a SettingSyncCallback and is refreshed before
 * the switch listeners are attached. The click and toggle handlers are separate classes that take
 * this activity, and updateSettings and hideSystemUi are package-visible for their use.
 */
package com.dorvaza.musongs.mnmsongs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Switch;

import com.dorvaza.musongs.utils.PrefManager;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.music.common.listeners.CompletionListener;

public class SettingActivity extends AppCompatActivity {

    PrefManager prefManager;
    SettingsHelper helper;
    Switch settingSwitch, consentSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(getString(R.string.settings));

        prefManager = new PrefManager(this);
        helper = new SettingsHelper(new SettingSyncCallback(this));

        settingSwitch = findViewById(R.id.switch_setting);
        consentSwitch = findViewById(R.id.switch_consent);

        // refresh() runs its callback synchronously, and the switch listeners are attached only
        // after it. Any checked state set during that call therefore fires no toggle handler.
        helper.refresh();
        settingSwitch.setOnCheckedChangeListener(new SettingToggleListener(this));
        consentSwitch.setOnCheckedChangeListener(new ConsentToggleListener(this));

        findViewById(R.id.tv_more_apps).setOnClickListener(new MoreAppsListener(this));
        findViewById(R.id.tv_about).setOnClickListener(new OpenAboutListener(this));
        findViewById(R.id.tv_setting_refresh).setOnClickListener(new SettingRefreshListener(this));
        findViewById(R.id.ll_setting).setOnClickListener(new SettingHideUiListener(this));
    }

    /**
     * setChecked fires an attached OnCheckedChangeListener whenever the state actually changes, so
     * calling this after onCreate can trigger the toggle handlers.
     */
    final void updateSettings() {
        settingSwitch.setChecked(prefManager.isSettingEnabled());
        // NON_PERSONALIZED and UNKNOWN both show the switch as off.
        consentSwitch.setChecked(ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.PERSONALIZED);
    }

    final void hideSystemUi() {
        // The sticky immersive flag lets a swipe bring the bars back briefly, after which they
        // hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Holds one CompletionListener and, on refresh(), calls it immediately on the caller's thread
     * with no work of its own.
     */
    static class SettingsHelper {

        final CompletionListener listener;

        SettingsHelper(CompletionListener listener) {
            this.listener = listener;
        }

        void refresh() {
            listener.onComplete();
        }
    }
}
