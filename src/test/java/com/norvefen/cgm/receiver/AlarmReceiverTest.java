/*
 * Runs a user notification through the real alarm path for a signed-in user and reads the result
 * back from the shadow NotificationManager. The setting row is created first, AlarmUtil sends the
 * alarm, idling delivers it, and the posted notification must carry the given title and a content
 * intent for Home.
 */
package com.norvefen.cgm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.utils.AlarmUtil;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * With the paused looper nothing reaches the receiver until the test idles the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AlarmReceiverTest {
    @Rule
    public SignedIn user = new SignedIn("13800000034");

    /** An alarm sent by AlarmUtil reaches AlarmReceiver as "USER_NOTIFICATION" and is posted; a tap opens Home. */
    @Test
    public void alarmBecomesNotificationThatOpensHome() {
        // as login does for a new user
        new SettingRepository().initSetting(PreferenceSource.getLoginId());
        // The id 4711 given here is the id the notification is later looked up by, so the two
        // numbers must match.
        new AlarmUtil().sendUserNotification(new UserNotification("", "Low glucose", "3.1 mmol/L", 4711, false, true, -1, UserNotification.TYPE_NONE));
        SignedIn.idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification returns null for an id that was never posted, which the next assertion
        // reports by message.
        Notification posted = shadowOf(manager).getNotification(4711);
        assertNotNull("no notification", posted);
        assertEquals("Low glucose", posted.extras.getString(Notification.EXTRA_TITLE));
        // The intent saved inside the PendingIntent names the activity a tap would start.
        assertEquals(Home.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
