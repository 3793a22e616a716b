package com.norvefen.cgm;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;

import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.function.IntToDoubleFunction;

/** A CT5 sensor worn since `from`, stored through the app's repositories with a reading every 5 minutes until `to` (ids from 0, as the sync check wants; mmolAt gets 1, 2, ...). */
public final class Worn {

    /** The system's side of binding the meter service, which screens with a meter card bind. */
    public static void meterService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent(app, com.norvefen.cgm.service.BgService.class);
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                org.robolectric.Robolectric.buildService(com.norvefen.cgm.service.BgService.class).create().get().onBind(intent));
    }

    /** A row of the list as its adapter creates and binds it (the generated layouts may give lists no height). */
    @SuppressWarnings("unchecked")
    public static <H extends androidx.recyclerview.widget.RecyclerView.ViewHolder> H row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter<H> a = (androidx.recyclerview.widget.RecyclerView.Adapter<H>) list.getAdapter();
        H h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h;
    }

    public static Transmitter ct5(Date from, Date to, IntToDoubleFunction mmolAt) {
        return sensor("Anytime-T0001", from, to, mmolAt);
    }

    /** As ct5, for the transmitter named name (its series comes from the name). */
    public static Transmitter sensor(String name, Date from, Date to, IntToDoubleFunction mmolAt) {
        String uid = PreferenceSource.getLoginId();
        Transmitter t = new TransmitterRepository().saveTransmitterFirstInit("c1", uid, name, "00:11:22:33:44:55", null, 0, from);
        GlucoseRepository repo = new GlucoseRepository();
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        for (int i = 1; !c.getTime().after(to); i++, c.add(Calendar.MINUTE, 5)) {
            Glucose g = new Glucose();
            g.transId = t.objId;
            g.useruid = uid;
            g.glucoseId = i - 1;
            g.time = c.getTime();
            g.year = c.get(Calendar.YEAR);
            g.month = c.get(Calendar.MONTH) + 1;
            g.day = c.get(Calendar.DAY_OF_MONTH);
            g.hour = c.get(Calendar.HOUR_OF_DAY);
            g.minute = c.get(Calendar.MINUTE);
            g.showGlu = g.glucoseEstimate = (float) mmolAt.applyAsDouble(i);
            g.showGluMG = g.glucoseEstimateMG = g.showGlu * 18;
            repo.saveGlucose(g, uid);
        }
        return t;
    }

    /** Clicks the clickable view around the text, as a tap on it would. */
    public static void click(View root, String text) {
        View v = find(root, text);
        org.junit.Assert.assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        com.norvefen.cgm.view.normal.home.HomeSteps.idle(100);
    }

    public static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
