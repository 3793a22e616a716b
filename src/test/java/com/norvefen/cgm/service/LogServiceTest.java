/*
 * Exercises the log-upload service against the stub server. A push broadcast whose extra carries a
 * debug flag starts or stops LogService. The running service goes to the foreground and uploads a
 * zip of the log directory under the user's AppLogger folder, which the test opens again to
 * compare file contents. Each case writes its own log file first, because the upload reads
 * whatever lies in the log directory; the second case also puts a subdirectory there.
 */
package com.norvefen.cgm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.FileManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogServiceTest {
    @Rule
    public SignedIn user = new SignedIn("13800000111");

    /**
     * Unlike a real push this intent carries no message extra; only the JSON in extra drives the
     * receiver.
     */
    static void push(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // Category and package both name the app, so the broadcast is delivered only within it.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("extra", extra));
        // Idling the paused main looper is what runs the receiver.
        SignedIn.idle();
    }

    /** The server keeps one device signed in per account, and each case is a fresh install: sign out so the next case can sign in. */
    @After
    public void signOut() {
        // blockingFirst waits for the logout call to finish before the case ends.
        new UserRepository().logout().blockingFirst();
    }

    /** The text of the file called name in a zip uploaded to dir, or null. */
    static String uploaded(String dir, String name) {
        // stored(dir) maps each uploaded key to its bytes; only keys ending in .zip are opened.
        for (Map.Entry<String, byte[]> zip : SignedIn.server.stored(dir).entrySet()) {
            if (!zip.getKey().endsWith(".zip")) continue;
            // After getNextEntry, readAllBytes reads just that entry's data, decoded with the
            // platform charset.
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.getValue()))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; )
                    if (e.getName().equals(name)) return new String(in.readAllBytes());
            } catch (IOException e) {
                // An unreadable zip fails the test rather than counting as a missing file.
                throw new UncheckedIOException(e);
            }
        }
        // Returning null also when no zip has been stored yet lets Flow.until keep polling.
        return null;
    }

    /** A "debug" push switches the log-upload service on (in the foreground), which zips the logs up to OSS, and off again. */
    @Test
    public void debugPushSwitchesLogUploadOnAndOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Files.writeString(Paths.get(FileManager.getLogDir(app), "test.log"), "log line");
        push("{\"debug\":true}");
        // The receiver only asks for the service to start. Robolectric records the intent without
        // creating the service, so the next line builds it from that intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LogService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1 before the
        // foreground notification is checked.
        LogService service = Robolectric.buildService(LogService.class, started).create().startCommand(0, 1).get();
        assertNotNull("not in the foreground", shadowOf(service).getLastForegroundNotification());
        String dir = "/cgm/AppLogger/" + PreferenceSource.getLoginId() + "/";
        byte[][] zip = new byte[1][];
        // The one-element array lets the lambda hand the found zip out; Flow.until repeats it
        // until the stub server holds a zip under the user's folder.
        Flow.until(() -> (zip[0] = SignedIn.server.stored(dir).entrySet().stream().filter(e -> e.getKey().endsWith(".zip")).map(Map.Entry::getValue).findFirst().orElse(null)) != null);
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip[0]))) {
            ZipEntry e;
            // Entries are matched by suffix so that a folder prefix in the entry name still
            // matches; e ends as null when nothing matches.
            while ((e = in.getNextEntry()) != null && !e.getName().endsWith("test.log")) { }
            assertNotNull("test.log not in the zip", e);
            assertEquals("log line", new String(in.readAllBytes()));
        }

        push("{\"debug\":false}");
        // Switching off shows up as a stop request for LogService; onDestroy is then called by
        // hand because the stop does not tear down the built service.
        assertEquals(LogService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
    }

    /** Log upload: a folder among the logs is left out, and the logs beside it are still zipped up to OSS. */
    @Test
    public void folderAmongTheLogsLeavesTheLogsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Files.writeString(Paths.get(FileManager.getLogDir(app), "beside.log"), "log beside a folder");
        // A directory next to the file in the log folder, which the upload has to skip while still
        // finishing.
        Files.createDirectories(Paths.get(FileManager.getLogDir(app), "old"));
        // Built without a start intent, so this case expects the upload to begin from create()
        // alone.
        LogService service = Robolectric.buildService(LogService.class).create().get();
        String dir = "/cgm/AppLogger/" + PreferenceSource.getLoginId() + "/";
        // uploaded() stays null until a zip containing beside.log with this text has been stored.
        Flow.until(() -> "log beside a folder".equals(uploaded(dir, "beside.log")));
        service.onDestroy();
    }
}
