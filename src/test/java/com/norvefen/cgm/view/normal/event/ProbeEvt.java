package com.norvefen.cgm.view.normal.event;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1400dp")
public class ProbeEvt {

    static void save(View view, String name) throws Exception {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(b));
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }

    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50); }
    }

    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        String extra = v instanceof androidx.viewpager2.widget.ViewPager2 ? " ADAPTER=" + ((androidx.viewpager2.widget.ViewPager2) v).getAdapter() : "";
        System.out.println(ind + v.getClass().getName() + " " + id + extra);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { View f = find(((android.view.ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }

    @Test
    public void probe() throws Exception {
        StubServer server = new StubServer(0, 0).start();
        System.setProperty("cgm.server", server.setting());
        UserRepository repo = new UserRepository();
        repo.sendVerifyCode("13800000001", "+86").blockingFirst();
        System.out.println("LOGIN " + repo.login("13800000001", server.lastCode("13800000001"), "+86", false).blockingFirst());
        String uid = PreferenceSource.getLoginId();
        System.out.println("UID " + uid);
        Transmitter t = new TransmitterRepository().saveTransmitterFirstInit("c1", uid, "AnytimeCT5-0001", "AA:BB:CC:DD:EE:FF", null, 0, new Date(System.currentTimeMillis() - 3 * 86400_000L));
        System.out.println("T " + t.objId + " ct5 " + t.isCT5Series());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -2);
        GlucoseRepository g = new GlucoseRepository();
        for (int i = 0; i < 48 * 60 / 5 * 1; i++) {
            Glucose gl = new Glucose();
            gl.transId = t.objId; gl.useruid = uid; gl.glucoseId = i + 1; gl.time = c.getTime();
            gl.year = c.get(Calendar.YEAR); gl.month = c.get(Calendar.MONTH) + 1; gl.day = c.get(Calendar.DAY_OF_MONTH);
            gl.hour = c.get(Calendar.HOUR_OF_DAY); gl.minute = c.get(Calendar.MINUTE);
            gl.showGlu = (float) (7 + 4 * Math.sin(i / 30.0)); gl.glucoseEstimate = gl.showGlu; gl.showGluMG = gl.showGlu * 18;
            g.saveGlucoseLocalOnly(gl, "");
            c.add(Calendar.MINUTE, 5);
        }
        Activity home = Robolectric.buildActivity(Home.class, new Intent()).setup().get();
        try { idle(); } catch (Exception e) { dump(home.getWindow().getDecorView(), ""); throw e; }
        save(home.getWindow().getDecorView(), "p-home");
        ((Home) home).selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        idle(); idle();
        save(home.getWindow().getDecorView(), "p-analysis");
        ((Home) home).selectNavigationTab(Home.FRAGMENT_MINE);
        idle();
        save(home.getWindow().getDecorView(), "p-mine");
        String[] items = {"event_record", "wearing_history", "food_search"};
        for (String it : items) {
            String title = home.getString(home.getResources().getIdentifier(it, "string", home.getPackageName()));
            com.norvefen.cgm.view.normal.home.mine.Mine mine = (com.norvefen.cgm.view.normal.home.mine.Mine) ((Home) home).getSwitchFragment();
            for (com.norvefen.cgm.data.model.local.mine.MineGroup gr : java.util.Arrays.asList(mine.createControlGroup(), mine.createMoreToolsGroup()))
                for (com.norvefen.cgm.data.model.local.mine.MineData d : gr.getData())
                    if (title.equals(d.getTitle())) d.getOnclickListener().onClick(mine.getView());
            idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            System.out.println("NEXT " + next);
            try {
                Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                idle(); idle();
                save(a.getWindow().getDecorView(), "p-" + it);
                Intent n2 = shadowOf(a).getNextStartedActivity();
                System.out.println("NEXT2 " + n2);
            } catch (Throwable e) { e.printStackTrace(System.out); }
        }
        server.stop();
    }
}
