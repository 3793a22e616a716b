package com.norvefen.cgm.view.normal.startup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.normal.home.guide.PrivacyStatementAndUserAgreementDialog;
import com.norvefen.cgm.view.normal.login.Login;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartupTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0, 0).start();
        System.setProperty("cgm.server", server.setting());
    }

    @AfterClass
    public static void stopServer() { server.stop(); }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static DialogFragment dialog(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (DialogFragment) f;
        return null;
    }

    @Test
    public void firstStartAsksConsentThenOpensLogin() throws Exception {
        Startup startup = Robolectric.buildActivity(Startup.class).setup().get();
        until(() -> dialog(startup, PrivacyStatementAndUserAgreementDialog.class) != null);
        PrivacyStatementAndUserAgreementDialog consent = (PrivacyStatementAndUserAgreementDialog) dialog(startup, PrivacyStatementAndUserAgreementDialog.class);
        consent.agreeView.performClick();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Login.class.getName(), next[0].getComponent().getClassName());
    }
}
