package com.norvefen.cgm.utils;

import static com.norvefen.cgm.Flow.*;
import static org.junit.Assert.*;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Setting;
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

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SyncUtilTest {

    @Before
    public void setUp() throws Exception {
        server();
        fresh();
    }

    /** Issue 9: settings and an event sync up, and come back down after a reinstall. */
    @Test
    public void settingAndEventComeBackOnFreshInstall() {
        String uid = login("13800000006").userUid;
        SettingRepository settings = new SettingRepository();
        settings.initSetting(uid);
        Setting setting = settings.getSetting(uid);
        setting.setAlarm_hypoglycemia(3.5f);
        settings.saveSetting(setting);
        Event event = new Event();
        event.objId = "ev-" + uid;
        event.userUid = uid;
        event.eventId = 1;
        event.name = "早餐";
        event.eventTime = new Date();
        new EventRepository().saveEvent(event);
        SyncUtil.getInstance().syncData().blockingSubscribe();
        assertTrue(new UserRepository().logout().blockingFirst().success);

        ObjectBox.get().removeAllObjects();
        SharedPreferencesUtil.clear(RuntimeEnvironment.getApplication());
        fresh();
        login("13800000006");
        SyncUtil.getInstance().syncData().blockingSubscribe();
        assertEquals(3.5f, new SettingRepository().getSetting(uid).alarm_hypoglycemia_mm, 0.01f);
        assertEquals("早餐", new EventRepository().getEventByObjId(event.objId).name);
    }
}
