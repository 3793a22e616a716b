package com.norvefen.cgm.view.care.home;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CareProbe {
    static Activity tryOpen(String what, Intent i) {
        System.out.println("PROBE " + what + " -> " + (i == null ? null : i.getComponent()));
        if (i == null || i.getComponent() == null) return null;
        try { Activity a = open(i); idle(500); System.out.println("PROBE   opened " + a.getClass().getSimpleName() + " toast=" + Flow.toast()); return a; }
        catch (Throwable t) { System.out.println("PROBE   FAIL " + t); t.printStackTrace(System.out); return null; }
    }
    static void clicks(Activity a, int... ids) {
        for (int id : ids) {
            try {
                View v = a.findViewById(id);
                if (v == null) { System.out.println("PROBE   no view " + a.getResources().getResourceEntryName(id)); continue; }
                v.performClick(); idle(300);
                Intent n = Flow.next(a);
                System.out.println("PROBE   click " + a.getResources().getResourceEntryName(id) + " -> " + (n == null ? "toast=" + Flow.toast() : n.getComponent()));
                if (n != null && n.getComponent() != null) { Activity b = tryOpen("  sub", n); if (b != null) Flow.shot((androidx.fragment.app.FragmentActivity) b, "probe_" + b.getClass().getSimpleName()); }
                for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) System.out.println("PROBE     fragment " + f.getClass().getSimpleName());
            } catch (Throwable t) { System.out.println("PROBE   FAIL click " + t); t.printStackTrace(System.out); }
        }
    }

    @Test
    public void probe() throws Exception {
        login();
        Date now = new Date();
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        Home home = home(true);
        for (String t : new String[]{home.getString(R.string.limit_target), home.getString(R.string.remind_way)}) {
            Activity a;
            try { a = tryOpen(t, clickMine(home, t)); } catch (Throwable e) { System.out.println("PROBE FAIL entry " + t + " " + e); continue; }
            if (a != null) Flow.shot((androidx.fragment.app.FragmentActivity) a, "probe_" + a.getClass().getSimpleName());
            if (a != null && t.equals(home.getString(R.string.remind_way)))
                clicks(a, R.id.label_low_tip, R.id.label_high_tip, R.id.label_severe_hypoglycemia, R.id.label_rise_rapidly, R.id.label_drop_rapidly, R.id.layout_ble, R.id.textview_disturb_time_value, R.id.textview_interval, R.id.textview_auto_speak_content_value, R.id.switch_disturb, R.id.switch_auto_sound);
        }
        Home normal = home(false);
        Activity ns = tryOpen("normal remind", clickMine(normal, normal.getString(R.string.remind_way)));
        clicks(ns, R.id.label_low_tip_value, R.id.textview_severe_hypoglycemia, R.id.textview_rise_rapidly, R.id.textview_drop_rapidly, R.id.label_ble_value, R.id.textview_disturb_time_value, R.id.textview_auto_speak_interval_value, R.id.textview_auto_speak_content_value, R.id.switch_disturb, R.id.switch_auto_sound);
    }
}
