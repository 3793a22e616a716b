package com.norvefen.cgm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norvefen.cgm.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogServiceTest {

    static void push(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("extra", extra));
        SignedIn.idle();
    }

    /** A "debug" push switches the log-upload service on (in the foreground) and off again. */
    @Test
    public void debugPushSwitchesLogUploadOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        push("{\"debug\":true}");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LogService.class.getName(), started.getComponent().getClassName());
        LogService service = Robolectric.buildService(LogService.class, started).create().startCommand(0, 1).get();
        assertNotNull("not in the foreground", shadowOf(service).getLastForegroundNotification());

        push("{\"debug\":false}");
        assertEquals(LogService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
    }
}
