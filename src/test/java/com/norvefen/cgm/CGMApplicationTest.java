/*
 * Checks that the launcher activity, Startup, starts the foreground keep-alive service only once
 * privacy consent is stored. A stub server is started once for the class and published through the
 * "cgm.server" system property before any activity is built. keepAliveStarted idles the main
 * looper and drains the application's queue of started-service intents, looking for
 * ForegroundService. The first test finds the consent dialog, checks that no service started yet,
 * clicks agree and then waits for the service. The second test stores consent before the start and
 * expects the service without a click.
 */
package com.norvefen.cgm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.keeplive.foreground_service.ForegroundService;
import com.norvefen.cgm.view.normal.home.guide.PrivacyStatementAndUserAgreementDialog;
import com.norvefen.cgm.view.normal.startup.Startup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

/** The launcher runs the application's init (SDKs, keep-alive) only once privacy consent is stored. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CGMApplicationTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0, 0).start();
        // Set before either test builds an activity, so anything that reads cgm.server during
        // startup sees this server.
        System.setProperty("cgm.server", server.setting());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Whether initDelay's foreground service has been started, waiting up to a few seconds. */
    static boolean keepAliveStarted(int tries) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < tries; i++) {
            // Each pass moves the looper clock 100 ms and sleeps 100 ms of real time, so 100 tries
            // give the app about 10 s on both clocks.
            SignedIn.idle();
            // getNextStartedService removes each intent it returns, so this drains the queue, and
            // intents of other services are discarded.
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; )
                if (ForegroundService.class.getName().equals(s.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void firstStartInitsAfterConsent() {
        Startup startup = Robolectric.buildActivity(Startup.class).setup().get();
        PrivacyStatementAndUserAgreementDialog consent = null;
        // Showing the dialog may take several passes, so this polls for up to 100 passes and stops
        // at the first pass that finds it.
        for (int i = 0; i < 100 && consent == null; i++) {
            SignedIn.idle();
            for (Fragment f : startup.getSupportFragmentManager().getFragments())
                if (f instanceof PrivacyStatementAndUserAgreementDialog) consent = (PrivacyStatementAndUserAgreementDialog) f;
        }
        // One idle pass before consent must show no keep-alive start.
        assertFalse(keepAliveStarted(1));
        consent.agreeView.performClick();
        assertTrue(keepAliveStarted(100));
    }

    @Test
    public void laterStartInitsAtOnce() {
        // Consent is stored before the activity exists, so Startup should go straight to the init
        // without showing the dialog.
        PreferenceSource.setPrivacyStatementAndUserAgreement(true);
        Robolectric.buildActivity(Startup.class).setup();
        assertTrue(keepAliveStarted(100));
    }
}
