package com.norvefen.cgm.view.normal.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.data.model.local.mine.MineData;
import com.norvefen.cgm.data.model.local.mine.MineGroup;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.care.home.mine.MineCare;
import com.norvefen.cgm.view.normal.adapter.MineGroupAdapter;
import com.norvefen.cgm.view.normal.home.mine.Mine;
import com.norvefen.cgm.vm.LoginViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps of the Mine-tab tests: a new user signed in by SMS code, Home as the router opens it, a Mine entry. */
public final class HomeSteps {
    static int users;

    /** Signs a new phone number in through the login screen's view model, which also sets up the user's settings. */
    public static String login() throws Exception {
        Flow.fresh();
        Flow.server();
        PreferenceSource.initSingleDevcieId(); // as Startup does; Home logs out an install without one after its first sync
        String tel = String.format("1370000%04d", ++users);
        new UserRepository().sendVerifyCode(tel, "+86").blockingFirst();
        LoginViewModel vm = new LoginViewModel(RuntimeEnvironment.getApplication());
        vm.login(tel, Flow.server().lastCode(tel), "+86", false);
        Flow.until(() -> vm.getLoginResult().getValue() != null);
        assertTrue(vm.getLoginResult().getValue().success);
        // the login's own upload of the new user's setting is answered first: an answer after the test's
        // own save of that setting would take the save off the upload queue too
        Flow.until(() -> new SyncUploadDAO().getSyncCount("setting") == 0);
        return tel;
    }

    public static Home home(boolean care) {
        org.robolectric.android.controller.ActivityController<Home> c = Robolectric.buildActivity(Home.class, new Intent().putExtra("care", care)).create();
        // Home shows Monitor on each answer of its device preload, and Monitor's onResume preloads again: a tab chosen
        // before that second answer would be switched back to Monitor, so the steps start once both answers are in
        int[] preloads = new int[1];
        c.get().homeViewModel.getTransmitterPreload().observe(c.get(), ret -> preloads[0]++);
        Home home = c.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        Flow.until(() -> home.getSwitchFragment() != null && preloads[0] >= 2);
        return home;
    }

    /** The phone's network comes up validated, as the system tells Home's network callback: Home then runs its first sync. */
    public static void networkUp() {
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        for (android.net.ConnectivityManager.NetworkCallback c : new java.util.ArrayList<>(shadowOf(cm).getNetworkCallbacks())) c.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
    }

    /** The phone's active network has internet, as the app's online checks (NetworkUtil.isOnline) read it. */
    public static void online() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Home brought back from its saved state, as after the system ended the app: a new process keeps no view model and
     * no period picked. step runs on the new Home while its report list is still loading.
     */
    public static void restoredWhileReportLoads(Home home, java.util.function.Consumer<Home> step) {
        android.os.Bundle state = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, state);
        java.util.concurrent.CountDownLatch loading = new java.util.concurrent.CountDownLatch(1);
        io.reactivex.schedulers.Schedulers.single().scheduleDirect(() -> { try { loading.await(); } catch (InterruptedException e) { } });
        com.norvefen.cgm.view.normal.home.analysis.TransmitterUtil.getInstance().setTransmitter(null);
        try {
            step.accept(Robolectric.buildActivity(Home.class, home.getIntent()).setup(state).get());
        } finally {
            loading.countDown();
        }
    }

    public static void until(java.util.function.BooleanSupplier ok) {
        Flow.until(ok);
    }

    /** Runs the main looper (and its clock) for ms while background work goes on. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Opens the Mine tab (Mine or MineCare), clicks the entry with this title and returns the intent it sent. */
    public static Intent clickMine(Home home, String title) {
        clickEntry(home, title);
        Intent[] next = new Intent[1];
        Flow.until(() -> (next[0] = Flow.next(home)) != null);
        return next[0];
    }

    /** Opens the Mine tab and clicks the entry with this title, as a finger would on its grid cell. */
    public static void clickEntry(Home home, String title) {
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        MineData[] entry = new MineData[1];
        View[] root = new View[1];
        Flow.until(() -> {
            Fragment f = home.getSwitchFragment();
            // a late device answer shows Monitor again: tap Mine again, as the user would
            if (!(f instanceof Mine || f instanceof MineCare)) home.selectNavigationTab(Home.FRAGMENT_MINE);
            root[0] = f == null ? null : f.getView();
            MineGroupAdapter adapter = root[0] == null ? null : adapterIn(root[0]);
            if (adapter != null && adapter.groups != null)
                for (MineGroup g : adapter.groups) for (MineData d : g.getData()) if (title.equals(d.getTitle())) entry[0] = d;
            return entry[0] != null;
        });
        entry[0].getOnclickListener().onClick(root[0]);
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
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Follows the next activity a screen starts. */
    public static <T extends Activity> T opened(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        Flow.until(() -> (next[0] = Flow.next(from)) != null);
        return open(next[0]);
    }

    /** Waits for a shown fragment of type anywhere under the activity (pages inside pages, dialogs on child managers). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        Object[] f = new Object[1];
        Flow.until(() -> (f[0] = find(a.getSupportFragmentManager(), type)) != null);
        return (T) f[0];
    }

    static Fragment find(androidx.fragment.app.FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (in != null) return in;
        }
        return null;
    }
}
