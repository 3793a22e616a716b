package com.norvefen.cgm.view.normal.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.mine.MineData;
import com.norvefen.cgm.data.model.local.mine.MineGroup;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.normal.adapter.MineGroupAdapter;

import com.norvefen.cgm.vm.LoginViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Steps the job tests share: a logged-in user, Home as the router opens it, and an entry of the Mine tab. */
public final class HomeSteps {
    public static StubServer server;
    static int users;

    /** One server per test JVM sandbox; every test logs in a fresh phone number. */
    public static String login() throws Exception {
        if (server == null) server = new StubServer(0, 0).start();
        System.setProperty("cgm.server", server.setting());
        String tel = String.format("1370000%04d", ++users);
        new UserRepository().sendVerifyCode(tel, "+86").blockingFirst();
        // the SMS login screen's view model, which also sets up a new user's settings
        LoginViewModel vm = new LoginViewModel(RuntimeEnvironment.getApplication());
        vm.login(tel, server.lastCode(tel), "+86", false);
        until(() -> vm.getLoginResult().getValue() != null);
        assertTrue(vm.getLoginResult().getValue().success);
        return tel;
    }

    public static Home home(boolean care) {
        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("care", care)).setup().get();
        idle(300);
        return home;
    }

    /** Runs the main looper (and its clock) while background work finishes. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static void until(BooleanSupplier ok) {
        for (int i = 0; i < 400 && !ok.getAsBoolean(); i++) idle(20);
        assertTrue("timed out", ok.getAsBoolean());
    }

    /** Opens the Mine tab (Mine or MineCare), clicks the entry with this title and returns the intent it sent. */
    public static Intent clickMine(Home home, String title) {
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        MineData[] entry = new MineData[1];
        View[] root = new View[1];
        until(() -> {
            Fragment f = home.getSwitchFragment();
            root[0] = f == null ? null : f.getView();
            MineGroupAdapter adapter = root[0] == null ? null : adapterIn(root[0]);
            if (adapter != null && adapter.groups != null)
                for (MineGroup g : adapter.groups) for (MineData d : g.getData()) if (title.equals(d.getTitle())) entry[0] = d;
            return entry[0] != null;
        });
        entry[0].getOnclickListener().onClick(root[0]);
        idle(100);
        return shadowOf(home).getNextStartedActivity();
    }

    static MineGroupAdapter adapterIn(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MineGroupAdapter) return (MineGroupAdapter) ((RecyclerView) v).getAdapter();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            MineGroupAdapter a = adapterIn(((ViewGroup) v).getChildAt(i));
            if (a != null) return a;
        }
        return null;
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        T a = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        idle(300);
        return a;
    }
}
