package com.norvefen.cgm;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.remote.request.store.ReqCreateOrder;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.store.AddressInfoRepository;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * A signed-in user for screen tests: the replacement server (one per JVM), a login by SMS code,
 * IO work run in place and helpers to follow the intents a click sends.
 */
public class SignedIn extends ExternalResource {
    public static StubServer server;
    public final String tel;

    public SignedIn(String tel) {
        this.tel = tel;
    }

    @Override
    protected void before() throws Throwable {
        Flow.statics();
        if (server == null) server = new StubServer(0, 0).start();
        System.setProperty("cgm.server", server.setting());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // frames only as the clock moves, so an endless view animation (a loading spinner) ends an idle
        ShadowChoreographer.setPaused(true);
        UserRepository repo = new UserRepository();
        repo.sendVerifyCode(tel, "+86").blockingFirst();
        repo.login(tel, server.lastCode(tel), "+86", false).blockingFirst();
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
    }

    /** Places an order for one of spuCode through the app's repository, as the buy screen does; returns its code. */
    public static String order(String spuCode) {
        ReqCreateOrder req = new ReqCreateOrder();
        req.getOrderProducts().add(new ReqCreateOrder.OrderProductsDTO(spuCode, 1));
        req.setReceiveName("张三");
        req.setReceiveTel("+86 13800000000");
        req.setReceiveArea("广东省 深圳市 南山区");
        req.setReceiveAddress("科技园1号");
        return new AddressInfoRepository().createOrder(req).blockingFirst().data.getOrderCode();
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** Clicks the view and starts the activity the click asked for, which must be of class cls. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, View click, Class<T> cls) {
        click.performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** The list's row i, after laying the list out large enough to hold it. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(i);
    }

    /** Makes a the top of the running task, as ActivityManager reports it (the host reports no tasks). */
    public static void top(Activity a) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = a.getComponentName();
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.List.of(task));
    }

    public static void save(Activity a, String name) {
        try {
            Launch.save(a.getWindow().getDecorView(), "target/screens/" + name + ".png");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
