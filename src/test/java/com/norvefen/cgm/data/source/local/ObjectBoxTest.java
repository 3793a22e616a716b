/*
 * Exercises the ObjectBox store through the app's DAOs and glucose repository across a close and
 * reopen. Two transmitters for user u1 and three readings for NEW are saved first. The store is
 * closed and initialised again, so every later query reads what was written to disk. Six bytes are
 * then appended to the store's objects.log and the store is reopened. The test expects the damaged
 * tail to be dropped and the current-device query to still answer.
 */
package com.norvefen.cgm.data.source.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.dao.GlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.GlucoseSyncDAO;
import com.norvefen.cgm.data.source.local.dao.TransmitterDAO;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * The store as the app uses it: DAOs and the glucose repository write, the app's queries read back
 * after the store is closed and opened again, and a damaged last commit is dropped on open.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectBoxTest {

    @Test
    public void savedReadingsAndTransmittersSurviveReopenAndAnswerTheAppsQueries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        TransmitterDAO transmitterDao = new TransmitterDAO();
        // OLD was bound 5 s ago and unbound 1 s ago, and NEW was bound 10 s ago and never unbound.
        // getCurrentDevice is expected to pick NEW, even though NEW was bound earlier.
        transmitterDao.saveOrUpdate(transmitter("OLD", now - 5_000, new Date(now - 1_000)));
        transmitterDao.saveOrUpdate(transmitter("NEW", now - 10_000, null));
        GlucoseRepository repository = new GlucoseRepository();
        // Readings 1 to 3 fall at now plus 1, 2 and 3 minutes with showGlu 5, 6 and 7. Only
        // reading 2 is flagged as coming from the transmitter.
        for (int id = 1; id <= 3; id++) {
            Glucose glucose = new Glucose();
            glucose.transId = "NEW";
            glucose.useruid = "u1";
            glucose.glucoseId = id;
            glucose.time = new Date(now + id * 60_000L);
            glucose.showGlu = 4 + id;
            glucose.isGluFromTransmitter = id == 2;
            repository.saveGlucose(glucose, null);
        }

        ObjectBox.get().close();
        ObjectBox.init(app);

        GlucoseDAO glucoseDao = new GlucoseDAO();
        // With limit 2 the first element is reading 3, so the list is newest first.
        assertEquals(3, glucoseDao.getLastGlucoseList("NEW", 2).get(0).glucoseId);
        assertEquals(2, glucoseDao.getLastGlucoseList("NEW", 2).size());
        // The expected values are 5 and then 7, so the reading worth 6, the transmitter-flagged
        // one, is not second in getAllGlucoses.
        assertArrayEquals(new float[]{5f, 7f}, new float[]{glucoseDao.getAllGlucoses("NEW").get(0).showGlu,
                glucoseDao.getAllGlucoses("NEW").get(1).showGlu}, 0f);
        // All three readings lie within now to now + 5 min, giving (5 + 6 + 7) / 3 = 6.
        assertEquals(6.0, glucoseDao.getGlucoseAverageBetween("NEW", new Date(now), new Date(now + 300_000)), 1e-6);
        // The window ends exactly at reading 1's time, and the test expects that reading back, so
        // the end bound counts as inside.
        assertEquals(new Date(now + 60_000), glucoseDao.getUserGlucoseByDate("u1", new Date(now), new Date(now + 60_000)).get(0).time);
        // Each saveGlucose call also adds a sync record, so NEW has three.
        assertEquals(3, new GlucoseSyncDAO().getSyncGlucoseCountByTransmitterId("NEW"));
        assertEquals("NEW", new GlucoseSyncDAO().getFirst().glucose.getTarget().transId);
        assertEquals("NEW", new TransmitterDAO().getCurrentDevice("u1").name);

        File log = new File(app.getFilesDir(), "objectbox/objectbox/objects.log");
        try (FileOutputStream out = new FileOutputStream(log, true)) {
            // The appended bytes stand for a partial last commit that the reopen must discard.
            out.write(new byte[]{0, 0, 0, 9, 1, 2});
        }
        ObjectBox.get().close();
        ObjectBox.init(app);
        assertEquals("NEW", new TransmitterDAO().getCurrentDevice("u1").name);
    }

    private static Transmitter transmitter(String name, long bound, Date unbound) {
        Transmitter transmitter = new Transmitter();
        transmitter.userUid = "u1";
        transmitter.name = name;
        transmitter.bindDate = new Date(bound);
        transmitter.unBindDate = unbound;
        return transmitter;
    }
}
