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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        com.norvefen.cgm.data.source.local.MemorySource.cache.evictAll();
        com.norvefen.cgm.utils.SyncUtil.instance = null;
        com.norvefen.cgm.utils.LogoutUtil.instance = null;
    }

    /** Logs tel in by SMS code through the app's repository, as this install. */
    public static com.norvefen.cgm.data.model.remote.response.account.LoginResp login(String tel) {
        com.norvefen.cgm.data.source.local.repository.UserRepository repo = new com.norvefen.cgm.data.source.local.repository.UserRepository();
        assertTrue(repo.sendVerifyCode(tel, "+86").blockingFirst().success);
        return repo.login(tel, SignedIn.server.lastCode(tel), "+86", false).blockingFirst().data;
    }

    /** Makes this install another phone: its app id and single-device id. */
    public static void device(String id) {
        com.norvefen.cgm.utils.SharedPreferencesUtil.setEditor(RuntimeEnvironment.getApplication(), "appid", id);
        com.norvefen.cgm.data.source.local.PreferenceSource.setSingleDeviceId(id + "_" + id);
    }

    /** Runs the main looper (clock included) until done holds, for at most 6 s of its clock. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        fail("timed out");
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

    /** The text of the latest toast, also of the app's own toast views. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        StringBuilder b = new StringBuilder();
        collect(t.getView(), b);
        return b.toString();
    }

    static void collect(View v, StringBuilder b) {
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), b);
    }

    /** Saves target/screens/name.png: the activity with its showing dialogs drawn centred on top. */
    public static void shot(FragmentActivity a, String name) {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                View d = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                c.save();
                c.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(c);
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
