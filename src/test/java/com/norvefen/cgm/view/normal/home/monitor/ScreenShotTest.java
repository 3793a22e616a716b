package com.norvefen.cgm.view.normal.home.monitor;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

/** Job 31: with readings on Monitor, the granted screenshot permission (request 20) opens the glucose share card of the last hours. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1000dp")
public class ScreenShotTest {

    @Test
    public void grantedScreenshotPermissionOpensTheShareCard() throws Exception {
        HomeSteps.login();
        long now = System.currentTimeMillis();
        // a day worn, rising to 12 and falling to 4 every two hours
        Worn.ct5(new Date(now - 24 * 3600_000L), new Date(now), i -> 8 + 4 * Math.sin(i * Math.PI / 12));
        Home home = HomeSteps.home(false);
        Monitor[] m = new Monitor[1];
        HomeSteps.until(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof Monitor) m[0] = (Monitor) f;
            Fragment page = m[0] == null ? null : m[0].switcher.getCurrentFragment();
            // the 3-hour window's readings drawn, not an empty window with the latest reading alone
            return page instanceof DataFragmentCT5 && ((DataFragmentCT5) page).chartData != null && ((DataFragmentCT5) page).chartData.getBgDataSet().getEntryCount() > 1;
        });
        HomeSteps.idle(500);
        Flow.shot(home, "monitor-ct5-chart");

        home.onRequestPermissionsResult(20, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{PackageManager.PERMISSION_GRANTED});
        ScreenShot shot = HomeSteps.opened(home);
        HomeSteps.until(() -> shot.binding.dataChart.getData() != null);
        HomeSteps.idle(500);
        Flow.shot(shot, "screenshot-share");
        // the card's 3 hours hold a whole wave
        assertEquals("12.0", shot.binding.textviewMax.getText().toString());
        assertEquals("4.0", shot.binding.textviewMin.getText().toString());
    }
}
