/*
 * Tests two ways a signed-in user leaves the normal Home flow, against the stub server that setUp
 * resets for each test. The first shows the signed-in-elsewhere screen, confirms it, and checks
 * that the local user is gone while the number can still ask for a code from another device. The
 * second points the server setting at a closed port so Home's first sync fails, then restores the
 * setting and retries.
 */
package com.norvefen.cgm.view.normal.home;

import static com.norvefen.cgm.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.normal.login.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReloginTest {

    @Before
    public void setUp() throws Exception {
        server();
        fresh();
    }

    /** The "signed in elsewhere" notice logs out with the server and returns to Login. */
    @Test
    public void ensureLogsOutToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        device("phoneR");
        login("13800000011");
        Relogin.start(app, app.getString(R.string.login_format, "2024-03-01 10:00"));
        Relogin relogin = Robolectric.buildActivity(Relogin.class, shadowOf(app).getNextStartedActivity()).setup().get();
        relogin.ensureText.performClick();
        follow(relogin, Login.class);
        assertNull(new UserRepository().getLoginUser());
        device("phoneR2");
        assertTrue("the server still holds the session", new UserRepository().sendVerifyCode("13800000011", "+86").blockingFirst().success);
    }

    /** A first sync the server cannot be reached for shows the sync-failed page; its retry syncs once the server is back. */
    @Test
    public void firstSyncFailingShowsSyncFailedAndRetrySyncs() throws Exception {
        device("phoneF");
        login("13800000071");
        Home home = HomeSteps.home(false);
        String setting = System.getProperty("cgm.server");
        // Binding port 0 gets a free port; closing it at once leaves a port nothing listens on, so
        // connections to it are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty("cgm.server", "127.0.0.1:" + closed.getLocalPort() + setting.substring(setting.lastIndexOf(':')));
        // The finally block restores the property even if the wait fails, so later steps and tests
        // reach the stub server again.
        try {
            HomeSteps.networkUp();
            // The retry button is found in this fragment's view, so the wait also needs the view
            // to exist.
            until(() -> home.getSwitchFragment() instanceof SyncFailedFragment && home.getSwitchFragment().getView() != null);
        } finally {
            System.setProperty("cgm.server", setting);
        }
        assertFalse(com.norvefen.cgm.data.source.local.PreferenceSource.hasSyncSuccessed());
        // The property is back by now, so the retry's sync reaches the server and the flag is set.
        home.getSwitchFragment().getView().findViewById(R.id.textview_retry).performClick();
        until(com.norvefen.cgm.data.source.local.PreferenceSource::hasSyncSuccessed);
    }
}
