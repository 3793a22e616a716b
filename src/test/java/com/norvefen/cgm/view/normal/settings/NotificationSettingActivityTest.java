package com.norvefen.cgm.view.normal.settings;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationSettingActivityTest {

    /** Job 32: Mine → Reminder method → high alert; switching it off is stored and uploaded. */
    @Test
    public void highAlertSwitchedOffFromMineIsSavedAndUploaded() throws Exception {
        login();
        Home home = home(false);
        Intent intent = clickMine(home, home.getString(R.string.remind_way));
        assertEquals(NotificationSettingActivity.class.getName(), intent.getComponent().getClassName());
        NotificationSettingActivity settings = open(intent);
        until(() -> settings.setting != null);
        Flow.shot(settings, "alert_settings");

        settings.binding.labelHighTipValue.performClick();
        HighGlucoseTipActivity high = opened(settings);
        until(() -> high.setting != null && high.binding.switchButton.isChecked());
        high.binding.switchButton.performClick();
        SettingRepository repo = new SettingRepository();
        until(() -> repo.getSetting(PreferenceSource.getLoginId()).hyperglycemiaNotificationState == 0
                && new SyncUploadDAO().getSyncCount("setting") == 0);
    }
}
