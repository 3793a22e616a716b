/*
 * Shortens the stub server's access-token lifetime to one second, so a request made after sleeping
 * 1.1 seconds carries an expired token. In the first case the app must refresh it and retry,
 * ending with the user's data and a new stored token. In the second case the refresh token has
 * expired too, so the call fails, Login starts with the expiry message and no logged-in user is
 * left. setUp saves both lifetimes and tearDown restores them for later tests.
 */
package com.norvefen.cgm.utils;

import static com.norvefen.cgm.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.normal.login.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

/** A 401 makes the app refresh its access token; a refused refresh ends the session. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TokenAuthenticatorTest {
    StubServer server;
    /**
     * The server's token lifetimes from before the test, kept for tearDown.
     */
    long access, refresh;

    @Before
    public void setUp() throws Exception {
        server = server();
        fresh();
        access = server.accessTtl;
        refresh = server.refreshTtl;
        server.accessTtl = 1000;
    }

    @After
    public void tearDown() {
        server.accessTtl = access;
        server.refreshTtl = refresh;
    }

    @Test
    public void expiredAccessTokenIsRefreshed() throws Exception {
        login("13800000004");
        String old = PreferenceSource.getAccessToken();
        // Sleeps just past the 1000 ms lifetime, so the next call goes out with an expired token.
        Thread.sleep(1100);
        User user = new UserRepository().getUserInfo(true).blockingLast();
        assertEquals("13800000004", user.phone);
        assertNotEquals(old, PreferenceSource.getAccessToken());
    }

    @Test
    public void refusedRefreshLogsOutToLogin() throws Exception {
        server.refreshTtl = 1000;
        login("13800000005");
        Thread.sleep(1100);
        try {
            // blockingLast rethrows the failed call as a RuntimeException, which the catch below
            // expects.
            new UserRepository().getUserInfo(true).blockingLast();
            fail("401 expected");
        } catch (RuntimeException expected) {
        }
        Application app = RuntimeEnvironment.getApplication();
        // Only the next started activity is read, so the failed refresh must start Login before
        // any other activity.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Login.class.getName(), i.getComponent().getClassName());
        assertEquals(app.getString(R.string.login_expired), i.getStringExtra("message"));
        assertNull(new UserRepository().getLoginUser());
    }
}
