package com.dorvaza.musongs.mnmsongs;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PlaylistDb;
import com.dorvaza.musongs.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Host.start();
    }

    // each switch keeps its value when the screen is opened again; refresh shows the stored value
    @Test
    public void switchesPersist() {
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Start values are read, not assumed, so the test holds for either default.
        boolean setting = ((Switch) first.findViewById(R.id.switch_setting)).isChecked();
        boolean consent = ((Switch) first.findViewById(R.id.switch_consent)).isChecked();
        first.findViewById(R.id.switch_setting).performClick();
        first.findViewById(R.id.switch_consent).performClick();
        // A new screen must show the stored values, not the old screen's switch state.
        first.finish();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!setting, ((Switch) again.findViewById(R.id.switch_setting)).isChecked());
        assertEquals(!consent, ((Switch) again.findViewById(R.id.switch_consent)).isChecked());
        // The value is written behind the screen's back. Refresh must read it from storage.
        new PrefManager(RuntimeEnvironment.getApplication()).setSettingEnabled(setting);
        again.findViewById(R.id.tv_setting_refresh).performClick();
        assertEquals(setting, ((Switch) again.findViewById(R.id.switch_setting)).isChecked());
    }

    // About shows the server's app details and stores them (PlaylistDb reads them back)
    @Test
    public void aboutShowsAndStoresServerDetails() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // This gives the request 800 ms to answer.
        Host.settle(800);
        assertEquals(View.GONE, a.findViewById(R.id.pb_about).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_about).getVisibility());
        String[] shown = {"MNM Songs", "1.0", "MNM Studio", "support@mnmsongs.example", "www.mnmsongs.example"};
        int[] ids = {R.id.tv_about_app_name, R.id.tv_about_version, R.id.tv_about_author, R.id.tv_about_email, R.id.tv_about_website};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) a.findViewById(ids[i])).getText().toString());
        }
        // The statics are cleared so the values read back can only come from what About stored.
        PlayerState.appName = PlayerState.appVersion = PlayerState.appAuthor = PlayerState.appEmail = PlayerState.appWebsite = "";
        new PlaylistDb(a).getAboutData();
        assertEquals(String.join(",", shown), String.join(",", PlayerState.appName, PlayerState.appVersion,
                PlayerState.appAuthor, PlayerState.appEmail, PlayerState.appWebsite));
    }

    // with the server down About ends its progress and shows no details
    @Test
    public void aboutWithServerDown() {
        // With no server the request fails. Host.start restarts it for the next test.
        Host.server.stop();
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Host.settle(800);
        assertEquals(View.GONE, a.findViewById(R.id.pb_about).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_about).getVisibility());
    }
}
