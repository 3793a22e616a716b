/*
 * Hosts two order tabs, normal and combo, in a ViewPager2 with titled tabs, plus a pay overlay
 * container above them. A tab's fragment is reloaded through Refreshable when its page is
 * selected, when the activity resumes, and when an EventBus store event reports a changed item or
 * a successful payment. onResume passes its body to the system-click aspect, whose closure passes
 * it on to the single-click aspect. Only if both proceed does onResumeTrack call the real
 * onResume, reload the current tab and start page tracking. Back first closes the pay overlay when
 * it sits at its navigation start.
 */
package com.norvefen.cgm.view.normal.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.ActivityOrderBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends AbsStoreActivity {
    private static final String TAG = "OrderActivity";

    public static final int TAB_NORMAL = 0;
    public static final int TAB_COMBO = 1;

    /**
     * Intent extra holding the tab index to open, TAB_NORMAL or TAB_COMBO. onCreate reads it once.
     */
    public static final String EXTRA_INITIAL_TAB = "initial_tab";

    // Join point of onResume, used by the woven aspects
    public static JoinPoint.StaticPart onResumeStaticPart;

    public ActivityOrderBinding binding;

    static {
        // Runs once when the class loads, so onResumeStaticPart is set before any onResume builds
        // a join point from it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        // Describes the execution of onResume, a void method of this class with no parameters, as
        // the static join point the aspects receive.
        Factory factory = new Factory("OrderActivity.java", OrderActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.store.OrderActivity", "", "", "",
                        "void"), 95);
    }

    /**
     * Fragments that support refresh implement this interface.
     */
    public interface Refreshable {
        /**
         * refreshTabAt can call this on a fragment whose view is not created yet or is already
         * gone, so implementations need to check for that.
         */
        void refresh();
    }

    public static void start(Context context) {
        // Opens on the normal tab.
        start(context, TAB_NORMAL);
    }

    public static void start(Context context, int initialTab) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(EXTRA_INITIAL_TAB, initialTab);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void initView() {
        super.initView();
        // setupViewPager in onCreate uses binding right after super.onCreate, so initView must
        // have run by then.
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
        // Jumps to the tab from the intent without animation, using TAB_NORMAL when the extra is
        // missing.
        int initialTab = getIntent().getIntExtra(EXTRA_INITIAL_TAB, TAB_NORMAL);
        binding.viewpagerOrder.setCurrentItem(initialTab, false);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        // Back hides the pay overlay only when it is visible and its navigation is at the start
        // destination. In every other case the default back handling runs.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        if (navHostFragment == null) {
            Logger.e(TAG, "navHostFragment is null");
            super.onBackPressed();
            return;
        }
        if (navHostFragment.getNavController().getCurrentDestination() == null) {
            Logger.e(TAG, "navHostFragment is null");
            super.onBackPressed();
            return;
        }
        if (binding.fragmentStoreBuy.getVisibility() == View.VISIBLE && navHostFragment.getNavController().getCurrentDestination().getId() == navHostFragment.getNavController().getGraph().getStartDestination()) {
            binding.fragmentStoreBuy.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
        setTitle(R.string.title_order);
    }

    public final void setupViewPager() {
        // Selecting a page reloads that tab, so switching tabs always shows fresh data.
        binding.viewpagerOrder.setAdapter(new OrderPagerAdapter(this));
        binding.viewpagerOrder.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                refreshTabAt(position);
            }
        });
        // Position TAB_COMBO gets the combo title; any other position gets the normal title.
        new TabLayoutMediator(binding.layoutOrderTab, binding.viewpagerOrder, (tab, position) -> {
            tab.setText(position == TAB_COMBO ? R.string.order_tab_combo : R.string.order_tab_normal);
        }).attach();
    }

    public final void refreshTabAt(int position) {
        // FragmentStateAdapter tags each fragment it adds as "f" followed by its item id, and the
        // default ids equal positions, so "f0" and "f1" find the two tabs. A page not yet created
        // gives null, and nothing is refreshed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + position);
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }

    // Body of onResume, reached through the click aspects
    public static final void onResumeTrack(OrderActivity activity, JoinPoint point) {
        // Calls Activity.onResume through superOnResume, because a static method cannot call
        // super. Then it reloads the visible tab and starts page tracking, which onPause ends.
        activity.superOnResume();
        activity.refreshTabAt(activity.binding.viewpagerOrder.getCurrentItem());
        TrackingUtil.onPageBegin(activity, "订单中心页");
    }

    /**
     * Puts onResumeTrack inside a closure and gives it to the single-click aspect, which decides
     * whether to proceed.
     */
    public static final void onResumeClickGuard(OrderActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new OrderActivity$OnResumeTrackClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        try {
            // Builds the join point for this call, with this activity as both this and target, and
            // gives the next layer to the system-click aspect.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new OrderActivity$OnResumeClickGuardClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspects, checked ones included, leaves unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void recvNotify(@NonNull StoreActionBean evt) {
        Logger.i(TAG, "recvNotify : " + evt);
        super.recvNotify(evt);
        // REFRESH_ITEM reloads the visible tab.
        if (evt.getAction() == StoreActionBean.REFRESH_ITEM) {
            refreshTabAt(binding.viewpagerOrder.getCurrentItem());
        }
        if (evt.getAction() == StoreActionBean.ACTION_QUIT) {
            // ACTION_QUIT hides the buy overlay.
            binding.fragmentStoreBuy.setVisibility(View.GONE);
        }
        if (evt.getAction() == StoreActionBean.PAY_FINISH) {
            // Data must be a comma-separated string whose first field is an integer. Null data or
            // a non-numeric field throws here. Only a result of PAY_SUCCESS hides the overlay and reloads
            // the tab.
            String numberString = evt.getData().toString().split(",")[0];
            int res = Integer.parseInt(numberString);
            // Any other result code is only logged, and the overlay is left as it is.
            if (StoreActionBean.PAY_SUCCESS != res) {
                Logger.e(TAG, "pay res : " + res);
                return;
            }
            binding.fragmentStoreBuy.setVisibility(View.GONE);
            refreshTabAt(binding.viewpagerOrder.getCurrentItem());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that onResumeTrack started, under the same page name.
        TrackingUtil.onPageEnd(this, "订单中心页");
    }

    public void showPayFragment(String orderCode) {
        // Starts the pay flow for the order inside the fragmentStoreBuy container. Back,
        // ACTION_QUIT and a successful PAY_FINISH hide it later.
        StoreUtils.getInstance().startPayFragments(this, binding.fragmentStoreBuy, orderCode);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave onResume, which cannot declare it. The
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnResume() {
        // Lets the static onResumeTrack reach Activity.onResume. Android throws if an override of
        // onResume never calls it.
        super.onResume();
    }

    public static class OrderPagerAdapter extends FragmentStateAdapter {

        public OrderPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position TAB_COMBO gets the combo list; any other position gets the normal list.
            if (position == TAB_COMBO) {
                return new ComboOrderFragment();
            }
            return new NormalOrderFragment();
        }

        @Override
        public int getItemCount() {
            // Two pages, matching TAB_NORMAL and TAB_COMBO.
            return 2;
        }
    }
}
