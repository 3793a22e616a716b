package com.norvefen.cgm.view.widget.remoteview;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.service.FloatingBallService;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.mine.Mine;
import com.norvefen.cgm.view.normal.settings.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSettings;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = CGMWidgetProviderTest.ProviderUpdates.class)
public class CGMWidgetProviderTest {

    /** The host applies updates by widget id only; the app updates by provider, which on a device reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** Job 36: the home-screen widget and, once switched on in Settings, the floating ball show the latest reading. */
    @Test
    public void widgetAndFloatingBallShowTheLatestReading() throws Exception {
        login();
        Date now = new Date();
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 12.0);
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(widgets).createWidget(CGMWidgetProvider.class, R.layout.cgm_widget);
        until(() -> "12.0".contentEquals(((TextView) shadowOf(widgets).getViewFor(id).findViewById(R.id.tv_glucose)).getText()));

        Home home = home(false);
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        until(() -> home.getSwitchFragment() instanceof Mine && ((Mine) home.getSwitchFragment()).binding != null);
        ((Mine) home.getSwitchFragment()).binding.ivSetting.performClick();
        SettingActivity settings = Flow.follow(home, SettingActivity.class);
        ((android.widget.CompoundButton) settings.findViewById(R.id.switchFloatingBall)).setChecked(true);
        ShadowSettings.setCanDrawOverlays(true);
        Home next = home(false);
        Intent ball = shadowOf(next).getNextStartedService();
        assertEquals(FloatingBallService.class.getName(), ball.getComponent().getClassName());
        FloatingBallService service = Robolectric.buildService(FloatingBallService.class, ball).create().get();
        until(() -> "12.0".contentEquals(service.floatingBall.binding.textviewGlucose.getText()));
    }
}
