/*
 * Checks the server's one-device rule through the real UserRepository. setUp starts or reuses the
 * shared stub server and clears static app state. device() then switches the app id and
 * single-device id between phoneA and phoneB.
 */
package com.norvefen.cgm.data.source.local.repository;

import static com.norvefen.cgm.Flow.*;
import static org.junit.Assert.*;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserRepositoryTest {
    UserRepository repo;

    @Before
    public void setUp() throws Exception {
        server();
        fresh();
        repo = new UserRepository();
    }

    /** An account signed in on one phone refuses a login from another until the first logs out. */
    @Test
    public void secondDeviceIsRefusedUntilTheFirstLogsOut() {
        String tel = "13800000003";
        device("phoneA");
        login(tel);
        device("phoneB");
        // The account is still signed in on phoneA, so the code request from phoneB fails and
        // carries error data.
        Ret<VerifyResponse> refused = repo.sendVerifyCode(tel, "+86").blockingFirst();
        assertFalse(refused.success);
        assertFalse(refused.errordata.isEmpty());

        // Logout is sent as phoneA, the device that holds the session.
        device("phoneA");
        assertTrue(repo.logout().blockingFirst().success);
        device("phoneB");
        login(tel);
        assertEquals(tel, repo.getLoginUser().phone);
    }
}
