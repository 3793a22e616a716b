/*
 * Tests SystemClickAspect's click throttling in two ways. One is a real double tap on the
 * smart-device entry of the monitor tab. The other calls the aspect's around advice directly with
 * a join point built like that of the woven ExpandClickListener.onClick. There the closure only
 * counts runs in ran, so ran tells how many clicks the aspect let through.
 */
package com.norvefen.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.normal.home.FragmentTypeSelect;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;
import com.norvefen.cgm.view.widget.ExpandClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SystemClickAspectTest {
    @Rule
    public SignedIn user = new SignedIn("13800000031");

    /** A new user's monitor tab offers the device types; a double tap on the smart-device entry opens it once. */
    @Test
    public void doubleTapInsideTheIntervalIsDropped() throws Exception {
        Home home = SignedIn.start(Home.class, new Intent().putExtra("care", false));
        FragmentTypeSelect select = null;
        // Up to 100 idle passes search the child fragments of each top-level fragment; if none is
        // found, select stays null and the lookup below throws NullPointerException.
        for (int i = 0; i < 100 && select == null; i++) {
            SignedIn.idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof FragmentTypeSelect) select = (FragmentTypeSelect) c;
        }
        View entry = select.getViewBinding().btnSmartDeviceView;
        entry.performClick();
        entry.performClick();
        assertEquals(SmartDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The second tap fell inside the interval, so it started nothing and no further start is
        // queued.
        assertNull(shadowOf(home).getNextStartedActivity());
        // 20 ms past the interval, so the third tap is allowed again.
        Thread.sleep(SystemClickAspect.CLICK_INTERVAL + 20);
        entry.performClick();
        assertEquals(SmartDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The woven join point of ExpandClickListener.onClick, which carries SingleClick(1000). */
    static final Factory WOVEN = new Factory("AiReportView.java", ExpandClickListener.class);
    static final JoinPoint.StaticPart ANNOTATED = WOVEN.makeSJP("method-execution", WOVEN.makeMethodSig("1", "onClick",
            "com.norvefen.cgm.view.widget.ExpandClickListener", "android.view.View", "view", "", "void"), 82);

    final AtomicInteger ran = new AtomicInteger();

    void click(View v) throws Throwable {
        // The view is the only argument and the test object stands as both this and target;
        // linkClosureAndJoinPoint ties the closure to jp, so the advice's proceed reaches run.
        JoinPoint jp = Factory.makeJP(ANNOTATED, this, this, v);
        SystemClickAspect.aspectOf().aroundSystemClick(new AroundClosure(new Object[]{v, jp}) {
            @Override
            public Object run(Object[] args) {
                ran.incrementAndGet();
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /** SingleClick(1000) on the method widens the interval; views are timed apart; Toolbar buttons are never dropped. */
    @Test
    public void intervalComesFromSingleClickAndIsKeptPerView() throws Throwable {
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        b.setId(2);
        click(a);
        // b gets id 2 while a keeps no id; both clicks run, so the timing is kept per view and not
        // shared across views.
        click(b);
        assertEquals(2, ran.get());
        Thread.sleep(SystemClickAspect.CLICK_INTERVAL + 100);
        click(a);
        // The wait passes CLICK_INTERVAL, yet a is still dropped; this holds only while
        // CLICK_INTERVAL + 100 stays below the 1000 ms that SingleClick sets.
        assertEquals(2, ran.get());

        Toolbar toolbar = new Toolbar(RuntimeEnvironment.getApplication());
        View navigation = new View(RuntimeEnvironment.getApplication());
        toolbar.addView(navigation);
        click(navigation);
        click(navigation);
        // Both clicks on the view inside the Toolbar run, taking ran from 2 to 4.
        assertEquals(4, ran.get());
    }
}
