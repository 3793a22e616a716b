/*
 * Tests SyncUtil against the stub server started by Flow.server(), with fresh() before each case.
 * One case uploads a changed setting and a new event, signs out, and wipes the ObjectBox store and
 * the shared preferences as a reinstall would. It then signs in again and expects both records
 * back after a second sync. The other case blanks the login id and requires the sync to end with
 * an error within 30 seconds.
 */
package com.norvefen.cgm.utils;

import static com.norvefen.cgm.Flow.*;
import static org.junit.Assert.*;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SyncUtilTest {

    @Before
    public void setUp() throws Exception {
        server();
        fresh();
    }

    /** Settings and an event sync up, and come back down after a reinstall. */
    @Test
    public void settingAndEventComeBackOnFreshInstall() {
        // The uid from this login is used again after the wipe, so the test requires the same
        // account to get the same userUid.
        String uid = login("13800000006").userUid;
        SettingRepository settings = new SettingRepository();
        settings.initSetting(uid);
        Setting setting = settings.getSetting(uid);
        // The value is read back through alarm_hypoglycemia_mm, compared within 0.01 because it is
        // a float.
        setting.setAlarm_hypoglycemia(3.5f);
        settings.saveSetting(setting);
        Event event = new Event();
        // The objId is built from the uid so the downloaded event can be found with
        // getEventByObjId once the local store is empty.
        event.objId = "ev-" + uid;
        event.userUid = uid;
        event.eventId = 1;
        event.name = "早餐";
        event.eventTime = new Date();
        new EventRepository().saveEvent(event);
        // blockingSubscribe waits for the upload to finish before the logout is sent.
        SyncUtil.getInstance().syncData().blockingSubscribe();
        assertTrue(new UserRepository().logout().blockingFirst().success);

        ObjectBox.get().removeAllObjects();
        SharedPreferencesUtil.clear(RuntimeEnvironment.getApplication());
        // fresh() runs again after the wipe, as in setUp, before the second login.
        fresh();
        login("13800000006");
        SyncUtil.getInstance().syncData().blockingSubscribe();
        assertEquals(3.5f, new SettingRepository().getSetting(uid).alarm_hypoglycemia_mm, 0.01f);
        assertEquals("早餐", new EventRepository().getEventByObjId(event.objId).name);
    }

    /** Sync with no login id: the table download ends the sync with an error instead of leaving it running for good. */
    @Test
    public void syncWithoutLoginIdEnds() throws Exception {
        login("13800000095");
        PreferenceSource.setLoginId("");
        // test() subscribes at once; await returns false if no terminal event arrives in 30
        // seconds, which fails the next assertion instead of hanging the run.
        TestObserver<SyncRet> sync = SyncUtil.getInstance().syncData().test();
        assertTrue("sync never ended", sync.await(30, TimeUnit.SECONDS));
        sync.assertError(RuntimeException.class);
    }
}
