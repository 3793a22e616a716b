/*
 * Shows the user's coupons under three radio tabs (not used, used and expired). One fetched list
 * of coupon groups is filtered by the checked tab's state key and sorted latest first. The fetch
 * result arrives through a CouponListViewModel observer set up in onCreate and is cached in
 * userCoupons, so switching tabs refilters it without a new request; each resume, a relaunch
 * through onNewIntent and a tab change with no cache all fetch again. Using a not-used coupon
 * requests its products and opens either the single product or CouponDetail. A "push" launch also
 * marks coupons read through MallViewModel.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.remote.response.store.UserCouponsResponse;
import com.norvefen.cgm.databinding.ActivityCouponListBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.adapter.CouponExpiredListAdapter;
import com.norvefen.cgm.view.normal.adapter.CouponNotUseListAdapter;
import com.norvefen.cgm.view.normal.adapter.CouponUsedListAdapter;
import com.norvefen.cgm.view.normal.store.OrderStateActivity;
import com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity;
import com.norvefen.cgm.vm.CouponListViewModel;
import com.norvefen.cgm.vm.MallViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.List;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CouponList extends ToolbarActivity implements RadioGroup.OnCheckedChangeListener,
        CouponNotUseListAdapter.OnCouponUseListener, CouponUsedListAdapter.OnOrderCheckListener {

    public static JoinPoint.StaticPart resumeStaticPart = null;
    /**
     * Created in initViewModel during onCreate; tab changes and resumes call getUserCoupons on it.
     */
    public CouponListViewModel couponViewModel;
    public MallViewModel mallViewModel;
    public ActivityCouponListBinding binding;
    /**
     * Holds the last successful coupon groups. It is null until the first success and is set back
     * to null by onNewIntent when the tab changes, so that the next check fetches instead of
     * refiltering. A failed fetch leaves it unchanged.
     */
    public List<UserCouponsResponse> userCoupons;
    /**
     * Set by onOnCouponUse before products are requested, so the products observer can pass the
     * matching coupon to CouponDetail.
     */
    public Coupon selectedCoupon;

    static {
        initStaticParts();
    }

    // Join point describing the execution of onResume, used by the click aspects
    public static void initStaticParts() {
        Factory factory = new Factory("CouponList.java", CouponList.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.service.CouponList", "", "", "",
                        "void"), 55);
    }

    /**
     * With no data yet, checking the tab from the "position" extra triggers onCheckedChanged,
     * which fetches. Later resumes, and a resume with no data whose tab is already checked (the
     * last fetch failed), refetch directly. The extra must be a valid child index of the radio
     * group, or getChildAt returns null.
     */
    public static final void restoreTabOnResume(CouponList list, JoinPoint joinPoint) {
        list.superOnResume();
        // "position" is read from the current intent, which onNewIntent replaces, so a relaunch to
        // another tab takes effect on the following resume.
        int tabId = list.binding.radiogroup.getChildAt(list.getIntent().getIntExtra("position", 0)).getId();
        if (list.userCoupons == null && tabId != list.binding.radiogroup.getCheckedRadioButtonId()) {
            list.binding.radiogroup.check(tabId);
        } else {
            list.couponViewModel.getUserCoupons();
        }
    }

    /**
     * Second link of the resume chain: the activity and join point go to SingleClickAspect inside
     * a CouponListRestoreTabClosure, so the resume and tab restore run only if that aspect
     * proceeds.
     */
    public static final void onResumeSingleClick(CouponList list, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {list, joinPoint};
        aspect.aroundSingleClick(new CouponListRestoreTabClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static void start(Context context) {
        start(context, 0);
    }

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, CouponList.class);
        intent.putExtra("position", tabIndex);
        // NEW_TASK lets callers start the list from a context that is not an Activity; neither
        // starter sets the "push" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Maps the checked tab to the CouponState value that the response groups carry. With no tab
     * checked (id -1), or with any other id, the key stays "USED".
     */
    public final String getCouponStateKey() {
        String key = "USED";
        if (binding.radiogroup.getCheckedRadioButtonId() == R.id.radiobutton_used) {
            key = "USED";
        } else if (binding.radiogroup.getCheckedRadioButtonId() == R.id.radiobutton_expired) {
            key = "EXPIRED";
        } else if (binding.radiogroup.getCheckedRadioButtonId() == R.id.radiobutton_wait_to_use) {
            key = "NOT_USED";
        }
        return key;
    }

    public final void refreshView() {
        // Null means nothing has loaded yet and empty means there are no groups; both show the
        // empty state without filtering.
        if (userCoupons == null || userCoupons.isEmpty()) {
            showNoData();
            return;
        }
        final String searchKey = getCouponStateKey();
        // Keeps the groups whose CouponState matches the key, joins their coupon lists and sorts
        // them by descending time: receive time on the not-used tab, used time on the used tab,
        // end time otherwise. For groups {"USED": a, b} and {"EXPIRED": c} on the used tab, the
        // result is a and b, latest use first. A null Coupons list or a null compared time throws
        // NullPointerException.
        List<Coupon> coupons = userCoupons.stream()
                .filter(userCouponsResponse -> TextUtils.equals(userCouponsResponse.CouponState, searchKey))
                .map(userCouponsResponse -> userCouponsResponse.Coupons)
                .flatMap(List::stream)
                .sorted((o1, o2) -> {
                    if (binding.radiogroup.getCheckedRadioButtonId() == R.id.radiobutton_wait_to_use) {
                        return o2.ReceiveTime.compareTo(o1.ReceiveTime);
                    } else if (binding.radiogroup.getCheckedRadioButtonId() == R.id.radiobutton_used) {
                        return o2.UsedTime.compareTo(o1.UsedTime);
                    } else {
                        return o2.EndTime.compareTo(o1.EndTime);
                    }
                })
                .collect(Collectors.toList());
        if (coupons == null || coupons.isEmpty()) {
            showNoData();
        } else {
            showCoupons(coupons);
        }
    }

    /**
     * A new adapter is built on every call to match the tab: the not-used adapter reports coupon
     * use to this activity, the used adapter reports order checks, and the expired adapter gets no
     * listener.
     */
    public final void showCoupons(List<Coupon> coupons) {
        binding.constraintlayoutNoData.setVisibility(View.GONE);
        binding.recyclerview.setVisibility(View.VISIBLE);
        BaseListAdapter adapter;
        String userCouponKey = getCouponStateKey();
        if (TextUtils.equals(userCouponKey, "NOT_USED")) {
            adapter = new CouponNotUseListAdapter(this);
        } else if (TextUtils.equals(userCouponKey, "USED")) {
            adapter = new CouponUsedListAdapter(this);
        } else {
            adapter = new CouponExpiredListAdapter();
        }
        adapter.setData(coupons);
        binding.recyclerview.setAdapter(adapter);
    }

    public final void showNoData() {
        binding.constraintlayoutNoData.setVisibility(View.VISIBLE);
        binding.recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityCouponListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.radiogroup.setOnCheckedChangeListener(this);
    }

    public final void initViewModel() {
        couponViewModel = new ViewModelProvider(this).get(CouponListViewModel.class);
        // Only successful results are stored; a failure leaves userCoupons and the list as they
        // were.
        couponViewModel.getCoupons().observe(this, httpRet -> {
            if (httpRet.success) {
                userCoupons = httpRet.data;
                refreshView();
            }
        });
        // One product goes straight to its detail page and several go to CouponDetail with
        // selectedCoupon; a null or empty list shows a message and opens nothing.
        couponViewModel.getProducts().observe(this, httpRet -> {
            if (httpRet.success) {
                List<GoodsItemBean> goodsItemBeanList = httpRet.data;
                if (goodsItemBeanList != null && !goodsItemBeanList.isEmpty()) {
                    if (goodsItemBeanList.size() == 1) {
                        StoreGoodsDetailActivity.start(this, goodsItemBeanList.get(0).getSpuCode());
                    } else {
                        CouponDetail.start(this, selectedCoupon, goodsItemBeanList);
                    }
                } else {
                    showMessage("暂无可使用商品");
                }
            }
        });
        // Coupons are marked read only when the launch intent has "push" set to true; onNewIntent
        // does the same for later intents.
        if (getIntent().getBooleanExtra("push", false)) {
            mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
            mallViewModel.setUserCouponReadState();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radiobutton_wait_to_use:
                TrackingUtil.onEvent(this, "优惠券_待使用");
                TrackingUtil.onPageEnd(this, "优惠券_已使用页");
                TrackingUtil.onPageBegin(this, "优惠券_待使用页");
                TrackingUtil.onPageEnd(this, "优惠券_待使用页");
                break;
            case R.id.radiobutton_expired:
                TrackingUtil.onEvent(this, "优惠券_已过期");
                TrackingUtil.onPageEnd(this, "优惠券_已使用页");
                TrackingUtil.onPageEnd(this, "优惠券_待使用页");
                TrackingUtil.onPageBegin(this, "优惠券_已过期页");
                break;
            case R.id.radiobutton_used:
                TrackingUtil.onEvent(this, "优惠券_已使用");
                TrackingUtil.onPageBegin(this, "优惠券_已使用页");
                TrackingUtil.onPageEnd(this, "优惠券_待使用页");
                TrackingUtil.onPageEnd(this, "优惠券_待使用页");
                break;
        }
        // With a cache, the new tab is refiltered locally. Without one, a fetch starts and its
        // observer renders whichever tab is checked when the result arrives.
        if (userCoupons != null) {
            refreshView();
        } else {
            couponViewModel.getUserCoupons();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that the following onResume reads the new "position".
        setIntent(intent);
        // tabIndex must be a valid child index, as in restoreTabOnResume. If that tab is already
        // checked, the data is refetched in place; otherwise the cache is cleared first, so the
        // check fetches through onCheckedChanged instead of refiltering old data.
        int tabIndex = intent.getIntExtra("position", 0);
        if (binding.radiogroup.getChildAt(tabIndex).getId() == binding.radiogroup.getCheckedRadioButtonId()) {
            couponViewModel.getUserCoupons();
        } else {
            userCoupons = null;
            binding.radiogroup.check(binding.radiogroup.getChildAt(tabIndex).getId());
        }
        if (intent.getBooleanExtra("push", false)) {
            mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
            mallViewModel.setUserCouponReadState();
        }
    }


    @Override
    public void onOrderCheck(String orderNo) {
        OrderStateActivity.start(this, orderNo);
    }

    @Override
    public void onOnCouponUse(Coupon data) {
        // Stored before the request so the products observer knows which coupon the result belongs
        // to.
        selectedCoupon = data;
        couponViewModel.getProductListByCouponId(data.UID);
    }

    // onResume passes through the system-click and single-click aspects before restoring the tab
    @Override
    public void onResume() {
        // First link of the resume chain: SystemClickAspect receives a
        // CouponListSingleClickClosure, which leads to SingleClickAspect and then to
        // restoreTabOnResume. Any Throwable is rethrown unchecked.
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new CouponListSingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int getTitleId() {
        return R.string.coupon;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnResume() {
        super.onResume();
    }
}
