/*
 * Drives voice entry from Home to the database. The test registers a speech service, holds the
 * talk button and feeds one recognized sentence through Robolectric's recognizer shadow. It then
 * releases the button and waits for the AI confirmation screen, saves there, and reads back the
 * stored sport events. Shared setup comes from HomeSteps and Worn: a new login, a meter service,
 * network up, and a sensor with readings at 7 ending now.
 */
package com.norvefen.cgm.view.normal.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.view.normal.dialog.event.AddEventDialog;
import com.norvefen.cgm.view.normal.dialog.event.VoiceRecognizeDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** "+" → voice: a spoken sentence goes to the AI, whose events are confirmed and stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h900dp")
public class AIEventListTest {

    @Test
    public void spokenWalkBecomesAStoredSportEvent() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // the phone's speech service
        android.content.ComponentName recognizer = new android.content.ComponentName(RuntimeEnvironment.getApplication(), "speech.Recognizer");
        // The package manager must list a service with RecognitionService.SERVICE_INTERFACE, or
        // Android reports that no speech recognition is available.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(recognizer, new android.content.IntentFilter(RecognitionService.SERVICE_INTERFACE));
        HomeSteps.online();
        long now = System.currentTimeMillis();
        Worn.ct5(new Date(now - 26 * 3600_000L), new Date(now), i -> 7);
        Home home = HomeSteps.home(false);
        HomeSteps.until(() -> home.findViewById(R.id.dragtextview_event_record) != null);
        home.findViewById(R.id.dragtextview_event_record).performClick();
        EventList list = HomeSteps.open(shadowOf(home).getNextStartedActivity());
        Flow.dialog(list, AddEventDialog.class).getViewBinding().imageviewVoiceRecord.performClick();
        HomeSteps.idle(300);
        VoiceRecognizeDialog voice = Flow.dialog(list, VoiceRecognizeDialog.class);
        assertNotNull(voice);

        View talk = voice.getViewBinding().imageviewPressToTalk;
        // The result arrives while the button is held, and the release follows. This is the order
        // a press-to-talk gesture produces.
        touch(talk, MotionEvent.ACTION_DOWN);
        // Lets the press create its recognizer, so getLatestSpeechRecognizer has one to answer.
        HomeSteps.idle(1200);
        Bundle said = new Bundle();
        // RESULTS_RECOGNITION holds candidate texts; exactly one candidate is given.
        said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("下午3点散步30分钟")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said);
        Flow.shot(list, "voice-dialog");
        touch(talk, MotionEvent.ACTION_UP);
        Intent[] next = new Intent[1];
        // Polls up to 20 times at 500 ms, about 10 s of looper time, for the screen started after
        // the AI reply.
        for (int i = 0; i < 20 && next[0] == null; i++) {
            HomeSteps.idle(500);
            next[0] = shadowOf(list).getNextStartedActivity();
        }
        AIEventList confirm = HomeSteps.open(next[0]);
        Flow.shot(confirm, "voice-events");
        confirm.binding.btnSave.performClick();
        HomeSteps.until(confirm::isFinishing);

        // The expected time is 15:00 today, or yesterday if 15:00 is still ahead of now. For
        // example, now at 09:00 gives yesterday 15:00. Seconds and milliseconds stay as the clock
        // left them.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 15);
        at.set(Calendar.MINUTE, 0);
        if (at.getTimeInMillis() > now) at.add(Calendar.DAY_OF_MONTH, -1);
        List<Event> saved = new EventRepository().getEventList(PreferenceSource.getLoginId(), false, at.getTime(), enumEvent.SPORT.getEventId()).blockingFirst();
        assertEquals(1, saved.size());
        assertEquals("散步", saved.get(0).typeName);
        // getHours reads the hour in the default time zone, matching the Calendar above.
        assertEquals(15, saved.get(0).eventTime.getHours());
    }

    /**
     * Sends one event at the view's centre, with equal down and event times, and recycles it after
     * dispatch. The view needs a laid-out size, or the point falls at 0,0.
     */
    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
