package com.norvefen.cgm.view.normal.home.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.normal.home.Home;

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
public class AlertsProbe {
    static void waitFor(java.util.function.BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 300 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
    static void dump(View v, String ind) {
        if (v instanceof TextView) System.out.println(ind + v.getClass().getSimpleName() + " '" + ((TextView) v).getText() + "'");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void vp(View v) {
        if (v instanceof androidx.viewpager2.widget.ViewPager2) {
            String s = ""; for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) s += p.getClass().getSimpleName() + "#" + (p.getId() > 0 ? p.getResources().getResourceEntryName(p.getId()) : "") + " < ";
            System.out.println("VP " + s);
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) ((ViewGroup) v).getChildAt(0);
            System.out.println("adapter " + rv.getAdapter());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) vp(((ViewGroup) v).getChildAt(i));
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
        waitFor(() -> false);
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        try { waitFor(() -> false); } catch (IllegalStateException e) { vp(home.getWindow().getDecorView()); throw e; }
        Fragment mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) { System.out.println("frag " + f); if (f instanceof Mine) mine = f; }
        dump(mine.getView(), "");
        View t = find(mine.getView(), "Remind way");
        System.out.println("found " + t);
        while (t != null && !t.hasOnClickListeners()) t = (View) t.getParent();
        t.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("next " + next);
        server.stop();
    }
}
