package com.norvefen.cgm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.AlarmManagerCompat;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.vm.CGMController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * Mine → Reminder → signal loss, at run time: the worn transmitter's link drops as the Bluetooth
 * stack tells the app (the connection observer of the bound CGMService), the clock moves and the
 * system fires the app's alarm to AlarmReceiver. The sandbox is SensorTest's (native graphics,
 * paused looper): a reconnect asks the algorithm library its version, and a JVM binds that library
 * to one class loader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignalLossAlertTest {
    Application app;
    ConnectionObserver link;
    BluetoothDevice device;

    /** A new user wears a CT5 whose service is bound; the alert is stored on or off, 5 minutes' delay, every 10 minutes again. */
    void worn(int state) throws Exception {
        CGMController.instance = null;
        AlarmManagerCompat.instance = null;
        HomeSteps.login();
        app = RuntimeEnvironment.getApplication();
        Worn.ct5(new Date(System.currentTimeMillis() - 3600000L), new Date(), i -> 6.0);
        SettingRepository repo = new SettingRepository();
        Setting setting = repo.getSetting(PreferenceSource.getLoginId());
        setting.bluetoothNotificationState = state;
        setting.bluetoothConfig = 5;
        setting.bluetoothNotificationMinute = 10;
        repo.saveSetting(setting);
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allows alarms and reminders
        ShadowAlarmManager.setAutoSchedule(true); // alarms go off as the clock passes them
        BleHost.bluetoothOn();
        BleHost.local(CGMService.class);
        CGMController controller = CGMController.getInstance(app);
        controller.init();
        Flow.until(() -> controller.cgmHandler != null);
        link = controller.cgmHandler.getConnectionObserver();
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
    }

    @After
    public void tearDown() {
        CGMController.instance = null;
        AlarmManagerCompat.instance = null;
    }

    /** The alert comes once the delay has passed, comes again after the repeat interval, and stops when the transmitter is back. */
    @Test
    public void signalLossAlertsAfterItsDelayRepeatsAndStopsOnReconnect() throws Exception {
        worn(Setting.ENABLED);
        link.onDeviceDisconnected(device, ConnectionObserver.REASON_LINK_LOSS);
        Flow.until(() -> !alarms().getScheduledAlarms().isEmpty());
        minutes(4);
        assertNull("not before the delay", notice());
        minutes(2);
        Flow.until(() -> notice() != null);
        assertEquals(app.getString(R.string.notice_disconnect), notice().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        app.getSystemService(NotificationManager.class).cancelAll(); // swiped away
        Flow.until(() -> !alarms().getScheduledAlarms().isEmpty());
        minutes(9);
        assertNull("not before the repeat interval", notice());
        minutes(2);
        Flow.until(() -> notice() != null && !alarms().getScheduledAlarms().isEmpty());

        link.onDeviceConnected(device);
        HomeSteps.idle(1000);
        minutes(30);
        assertNull("none after the reconnect", notice());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /** With the alert switched off, a disconnect sets no alarm and no notice comes. */
    @Test
    public void noAlertWhenSwitchedOff() throws Exception {
        worn(Setting.DISABLED);
        link.onDeviceDisconnected(device, ConnectionObserver.REASON_LINK_LOSS);
        HomeSteps.idle(1000);
        minutes(40);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertNull(notice());
    }

    ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    Notification notice() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NotificationTool.mNotificationDeviceState);
    }

    static void minutes(int n) {
        ShadowLooper.idleMainLooper(n, TimeUnit.MINUTES);
    }
}
