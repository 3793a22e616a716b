package com.norvefen.cgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.LogoutUtil;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.SharedPreferencesUtil;
import com.norvefen.cgm.utils.SyncUtil;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.handler.SystemClickHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Follows a user through screens started the way the program starts them, with real background threads. */
public class Flow {

    /** The replacement server, one per JVM (shared with SignedIn). */
    public static StubServer server() throws Exception {
        if (SignedIn.server == null) SignedIn.server = new StubServer(0, 0).start();
        System.setProperty("cgm.server", SignedIn.server.setting());
        return SignedIn.server;
    }

    /** Drops what the last test's app left in static caches (one process runs many apps here). */
    public static void fresh() {
        MemorySource.cache.evictAll();
        SyncUtil.instance = null;
        LogoutUtil.instance = null;
        statics();
    }

    /** Resets the app's singletons that keep listeners, clicks or clients across tests. */
    public static void statics() {
        // the app-wide sender keeps its listeners and last states; start it afresh as a new process would
        MessageSender.instance = null;
        MessageSender.history.clear();
        MessageSender.history.put("TRANSMITTER_STATE", TransmitterState.newState(-1));
        // the app-wide notification tool keeps the first manager it was given, an earlier test's app's
        com.norvefen.cgm.utils.NotificationTool.getInstance().notificationManager = null;
        // the click filter keeps wall-clock times of earlier tests' clicks, ahead of this host's clock
        SystemClickHandler.clickTimes.clear();
        // the photo picker drops an open within 600 ms of its last one on this host's clock, which each test starts afresh
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", android.os.SystemClock.elapsedRealtime() - 600);
        // the chart pages share their chosen time tab through a static; a new process starts on the first
        com.norvefen.cgm.view.normal.home.monitor.hospital.HospitalUsageFragment.selectPosition = 0;
        // the app's page stack still holds earlier tests' pages, which the host never destroys: their lifecycle ends here,
        // so their observers and scoped work stop before a late answer of the last test reaches them
        for (Activity a; (a = NorvefenActivityManager.getTopActivity()) != null; NorvefenActivityManager.removeActivity(a))
            if (a instanceof androidx.activity.ComponentActivity) ((androidx.lifecycle.LifecycleRegistry) ((androidx.activity.ComponentActivity) a).getLifecycle()).setCurrentState(androidx.lifecycle.Lifecycle.State.DESTROYED);
        // the watch controller holds the app and user it was made with
        try {
            java.lang.reflect.Field watch = WatchCGMController.class.getDeclaredField("instance");
            watch.setAccessible(true);
            watch.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs tel in by SMS code through the app's repository, as this install. */
    public static LoginResp login(String tel) {
        UserRepository repo = new UserRepository();
        assertTrue(repo.sendVerifyCode(tel, "+86").blockingFirst().success);
        return repo.login(tel, SignedIn.server.lastCode(tel), "+86", false).blockingFirst().data;
    }

    /** Makes this install another phone: its app id and single-device id. */
    public static void device(String id) {
        SharedPreferencesUtil.setEditor(RuntimeEnvironment.getApplication(), "appid", id);
        PreferenceSource.setSingleDeviceId(id + "_" + id);
    }

    /** Runs the main looper (clock included) until done holds, for at least 10 s of its clock and up to 30 s of real time on a slow machine. */
    public static void until(BooleanSupplier done) {
        long end = System.nanoTime() + 30_000_000_000L;
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i >= 500 && System.nanoTime() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    public static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the activity starts another one, which must be of class to, and starts it. */
    public static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent[] i = new Intent[1];
        until(() -> (i[0] = next(from)) != null);
        assertEquals(to.getName(), i[0].getComponent().getClassName());
        return Robolectric.buildActivity(to, i[0]).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    /** The text of the latest toast (the app draws its own toast views). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : text(t.getView());
    }

    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Saves target/screens/name.png: the activity with its showing dialogs drawn centred on top. */
    public static void shot(FragmentActivity a, String name) {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            DialogFragment d = f instanceof DialogFragment ? (DialogFragment) f : null;
            if (d == null || d.getDialog() == null || !d.getDialog().isShowing()) continue;
            View w = d.getDialog().getWindow().getDecorView();
            c.save();
            c.translate((root.getWidth() - w.getWidth()) / 2f, (root.getHeight() - w.getHeight()) / 2f);
            w.draw(c);
            c.restore();
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
