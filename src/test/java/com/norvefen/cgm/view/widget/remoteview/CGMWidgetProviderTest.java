/*
 * Robolectric tests of the home-screen widgets on a paused looper. The glucose test stores three
 * hours of readings and creates a CGMWidgetProvider widget through the shadow manager. It polls
 * until the widget shows the value, then turns on the floating ball in Settings and checks the
 * FloatingBallService that a new Home starts. The event test lays out the event widget and clicks
 * each of its areas. ProviderUpdates, registered through Config, lets updates sent to the provider
 * reach these shadow-made widgets.
 */
package com.norvefen.cgm.view.widget.remoteview;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.Launch;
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

    /** The home-screen widget and, once switched on in Settings, the floating ball show the latest reading. */
    @Test
    public void widgetAndFloatingBallShowTheLatestReading() throws Exception {
        login();
        Date now = new Date();
        // Readings run from 3 × 3,600,000 ms = 10,800,000 ms (three hours) before now up to now,
        // and the lambda gives 12.0 for every index i, so whichever reading is latest, widget and
        // ball should show 12.0.
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 12.0);
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(widgets).createWidget(CGMWidgetProvider.class, R.layout.cgm_widget);
        until(() -> "12.0".contentEquals(((TextView) shadowOf(widgets).getViewFor(id).findViewById(R.id.tv_glucose)).getText()));

        Home home = home(false);
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        // Clicking ivSetting while binding is still null would throw NullPointerException, so the
        // wait checks both that Mine is the shown fragment and that its binding is set.
        until(() -> home.getSwitchFragment() instanceof Mine && ((Mine) home.getSwitchFragment()).binding != null);
        ((Mine) home.getSwitchFragment()).binding.ivSetting.performClick();
        SettingActivity settings = Flow.follow(home, SettingActivity.class);
        ((android.widget.CompoundButton) settings.findViewById(R.id.switchFloatingBall)).setChecked(true);
        ShadowSettings.setCanDrawOverlays(true);
        Home next = home(false);
        // getNextStartedService returns the oldest service intent this Home started and that has
        // not yet been read; if there is none it returns null, and the next line throws
        // NullPointerException rather than failing the assertion.
        Intent ball = shadowOf(next).getNextStartedService();
        assertEquals(FloatingBallService.class.getName(), ball.getComponent().getClassName());
        // Robolectric does not run a service from startService, so the captured intent is passed
        // to buildService, and create() runs onCreate before the ball's text is polled.
        FloatingBallService service = Robolectric.buildService(FloatingBallService.class, ball).create().get();
        until(() -> "12.0".contentEquals(service.floatingBall.binding.textviewGlucose.getText()));
    }

    /** The event widget draws its four areas, and each opens its event screen. */
    @Test
    public void eventWidgetDrawsFourAreasThatOpenTheirEvents() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(EventWidgetProvider.class, R.layout.event_widget));
        int width = (int) (320 * widget.getResources().getDisplayMetrics().density);
        // Width is exact and height unspecified, so the widget takes its natural height; the
        // layout call then places it, and without layout each area's width and height stay 0 and
        // the size check fails.
        widget.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        widget.layout(0, 0, width, widget.getMeasuredHeight());
        Launch.save(widget, "target/screens/event-widget.png");
        // Both arrays are read by the same index: clicking the diet area, for example, must start
        // an activity whose "target" extra is EventFoodActivity.
        int[] areas = {R.id.relativelayout_diet, R.id.relativelayout_medicine, R.id.relativelayout_insulin, R.id.relativelayout_sport};
        String[] targets = {"EventFoodActivity", "EventMedicineActivity", "EventCsydsActivity", "EventSportActivity"};
        for (int i = 0; i < areas.length; i++) {
            View area = widget.findViewById(areas[i]);
            assertTrue(area.getWidth() > 0 && area.getHeight() > 0);
            area.performClick();
            // Each getNextStartedActivity call removes the intent it returns, so each pass reads
            // only the start its own click caused.
            assertEquals(targets[i], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("target"));
        }
    }
}
