package com.norvefen.cgm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.normal.home.Relogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushReceiverTest {

    /** A JPush custom message as the push SDK broadcasts it to the app's receiver. */
    static void push(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("message", "").putExtra("extra", extra));
        SignedIn.idle();
    }

    /** "Logout" (signed in elsewhere) opens the re-login notice with the time it names. */
    @Test
    public void logoutPushOpensReloginNotice() {
        Application app = RuntimeEnvironment.getApplication();
        push("{\"action\":\"Logout\",\"data\":\"2024-03-01 10:00\"}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Relogin.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.login_format, "2024-03-01 10:00"), next.getStringExtra("message"));
    }

    /** A custom message without extras is ignored instead of crashing the receiver. */
    @Test
    public void messageWithoutExtrasIsIgnored() {
        push("");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A coupon notice whose text mentions "debug" still shows its notification. */
    @Test
    public void couponNoticeMentioningDebugIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        push("{\"action\":\"DistributeUserCouponAppointment\",\"data\":\"A 20% coupon for the debug kit is in your wallet\"}");
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(259);
        assertEquals("A 20% coupon for the debug kit is in your wallet", n.extras.getString(Notification.EXTRA_TEXT));
    }
}
