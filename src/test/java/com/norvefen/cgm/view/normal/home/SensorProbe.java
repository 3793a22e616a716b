package com.norvefen.cgm.view.normal.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.normal.home.monitor.Monitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SensorProbe {
    static void waitFor(java.util.function.BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 300 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void probe() throws Exception {
        StubServer server = new StubServer(0, 0).start();
        System.setProperty("cgm.server", server.setting());
        UserRepository repo = new UserRepository();
        String tel = "13800000001";
        repo.sendVerifyCode(tel, "+86").blockingFirst();
        Object r = repo.login(tel, server.lastCode(tel), "+86", false).blockingFirst();
        System.out.println("login " + r);
        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("care", false)).setup().get();
        Monitor[] m = new Monitor[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof Monitor) m[0] = (Monitor) f;
            return m[0] != null && m[0].switcher.getCurrentFragment() != null;
        });
        System.out.println("monitor " + m[0] + " child " + (m[0] == null ? null : m[0].switcher.getCurrentFragment()));
        com.norvefen.cgm.Launch.class.getName();
        server.stop();
    }
}
