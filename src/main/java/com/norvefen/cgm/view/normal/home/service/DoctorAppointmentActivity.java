/*
 * Shows the user's consultation orders as swipeable cards, adds up the remaining uses and history
 * count, and opens web pages to start a consultation or view past records. initView inflates the
 * layout, wires the buttons and registers LiveData observers through initViewModel. Each onResume
 * runs through SystemClickAspect, then SingleClickAspect, and then trackPageBeginOnResume, which
 * calls the real super.onResume and requests the orders. The order observer fills orders and calls
 * updateOrderView. That method sets selectedOrder, which the start button reads. The toolbar and
 * status bar switch between transparent and white based on the data and the scroll position.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.listener.OnPageChangeListener;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.service.YiDunHealthWebRequest;
import com.norvefen.cgm.data.model.remote.response.service.YiDunHealthOrderResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityDocterAppointmentBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.ServiceViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoctorAppointmentActivity extends ToolbarActivity {

    // Join point of onResume, routed through the click aspects
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    public final String TAG = DoctorAppointmentActivity.class.getSimpleName();

    /**
     * Inflated in initView; every click, scroll and observer callback reads it.
     */
    public ActivityDocterAppointmentBinding binding;
    public ServiceViewModel viewModel;

    /**
     * Starts empty and is replaced with the server list. updateOrderView reads element 0, so it is
     * only called after a successful, non-empty result.
     */
    public List<YiDunHealthOrderResponse> orders = new ArrayList<>();
    /**
     * Points at the first order after updateOrderView, then at the visible card after each page
     * change; the start button builds its request from it.
     */
    public YiDunHealthOrderResponse selectedOrder;

    static {
        // Must run before any onResume, because onResume reads onResumeStaticPart.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        // Records a method-execution static part for this class's void onResume. The AspectJ
        // runtime uses it to build a join point on each resume.
        Factory factory = new Factory("DoctorAppointmentActivity.java", DoctorAppointmentActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                        "com.norvefen.cgm.view.normal.home.service.DoctorAppointmentActivity", "", "", "", "void"), 120);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DoctorAppointmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        initViewModel();
        binding = ActivityDocterAppointmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // If the agreement box is ticked, the web URL is requested at once. Otherwise the confirm
        // dialog is shown, and its confirm callback sends the same request. The result arrives in
        // the getYiDunH5 observer.
        binding.tvStart.setOnClickListener(v -> {
            if (binding.checkboxAgree.isChecked()) {
                YiDunHealthWebRequest request = new YiDunHealthWebRequest();
                request.productCode = selectedOrder.ProductCode;
                // Only the first service entry of the selected order is used, so orderServiceInfos
                // must have at least one element.
                request.serviceCode = selectedOrder.orderServiceInfos.get(0).ServiceCode;
                request.extOrderId = selectedOrder.OrderId;
                viewModel.getH5Url(request);
            } else {
                DialogUtil.showDoctorAgreementConfirmDialogDialog(this, view -> {
                    YiDunHealthWebRequest request = new YiDunHealthWebRequest();
                    request.productCode = selectedOrder.ProductCode;
                    request.serviceCode = selectedOrder.orderServiceInfos.get(0).ServiceCode;
                    request.extOrderId = selectedOrder.OrderId;
                    viewModel.getH5Url(request);
                });
            }


        });
        // Opens the service agreement article in the in-app web view, with its page title.
        binding.tvService.setOnClickListener(v -> CGMWebViewActivity.start(this, "https://wx.vendor.example/cmsfront/?from=groupmessage#/article?UID=09ddfccc724241debb8f98dfde67b5f5", "医生问诊服务协议"));
        // Both history labels request the record URL; the getYiDunRecordH5 observer opens it.
        binding.tvHistory.setOnClickListener(v -> viewModel.getH5RecordUrl());
        binding.tvHistory2.setOnClickListener(v -> viewModel.getH5RecordUrl());

        // The saved choice is restored before the listener is attached, so restoring it does not
        // write the preference again.
        binding.checkboxAgree.setChecked(PreferenceSource.getDoctorAskCheck());

        binding.checkboxAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle is saved, so the next visit starts in the same state.
            PreferenceSource.setDoctorAskCheck(isChecked);
        });
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        viewModel.getYiDunH5().observe(this, listRet -> {
            Logger.i(TAG, "h5 = " + listRet.data);
            // On success the URL is opened with the exit flag true. The same handling is used for the history
            // link below.
            if (listRet.success) {
                CGMWebViewActivity.startExit(this, listRet.data, "医生问诊", true);
            }


        });


        // With orders the toolbar stays transparent over the cards. On failure a message appears
        // only if the server sent a non-empty one; then, as for an empty list, the no-data state is shown.
        viewModel.getYiDunOrder().observe(this, listRet -> {
            if (listRet.success && listRet.data.isEmpty()) {
                showNoData();
            } else if (listRet.success) {
                binding.tvNoData.setVisibility(View.GONE);
                getToolbar().setBackgroundColor(getColor(R.color.transparent));
                // The whole list is replaced, not merged. This branch guarantees a non-empty list
                // for updateOrderView.
                orders = listRet.data;
                updateOrderView();
            } else {
                if (!TextUtils.isEmpty(listRet.msg)) {
                    showMessage(listRet.msg);
                }
                showNoData();
            }
        });

        viewModel.getYiDunRecordH5().observe(this, stringRet -> {
            Logger.i(TAG, "h5 = " + stringRet.data);
            if (stringRet.success) {
                CGMWebViewActivity.startExit(this, stringRet.data, "历史记录", true);
            }
        });
    }

    /**
     * Used for an empty or failed order result. It gives the toolbar a fixed opaque color, because
     * no cards sit behind it.
     */
    public final void showNoData() {

        binding.tvNoData.setVisibility(View.VISIBLE);
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    @SuppressLint("DefaultLocale")
    public final void updateOrderView() {

        binding.tvCard.setText(String.valueOf(orders.size()));
        int count = 0;
        int historyCount = 0;
        for (int i = 0; i < orders.size(); i++) {
            // History is added before the expiry check, so expired orders still count toward it.
            historyCount += orders.get(i).CountHistoryConsult;

            // Orders whose ExpireTime, parsed by DateUtil, is already past add nothing to the
            // remaining count.
            if (new Date().after(DateUtil.stringToDate(orders.get(i).ExpireTime))) {
                continue;
            }
            for (int j = 0; j < orders.get(i).orderServiceInfos.size(); j++) {
                count += orders.get(i).orderServiceInfos.get(j).SurplusNum;
            }
        }
        binding.tvCount.setText(String.valueOf(count));


        // The first card starts selected; its state picks the background and which bottom layout
        // shows.
        selectedOrder = orders.get(0);
        // The first card counts as usable only if its first service has uses left and ExpireTime
        // is still ahead of now. It uses the able/disable drawables, while onPageSelected checks
        // IsExpire and sets other drawables.
        if (orders.get(0).orderServiceInfos.get(0).SurplusNum > 0 && new Date().before(DateUtil.stringToDate(selectedOrder.ExpireTime))) {
            binding.ivBg.setBackgroundResource(R.drawable.bg_doctor_ask_able);
            // layoutBottom2 is shown for a usable order and layoutBottom3 for an unusable one;
            // exactly one of them is visible.
            binding.layoutBottom2.setVisibility(View.VISIBLE);
            binding.layoutBottom3.setVisibility(View.GONE);

        } else {
            binding.ivBg.setBackgroundResource(R.drawable.bg_doctor_ask_disable);
            binding.layoutBottom2.setVisibility(View.GONE);
            binding.layoutBottom3.setVisibility(View.VISIBLE);
        }
        // For example, a history count of 4 gives "历史记录 (4)" on both history labels.
        binding.tvHistory.setText(String.format("历史记录 (%d)", historyCount));
        binding.tvHistory2.setText(String.format("历史记录 (%d)", historyCount));

        // The banner pages through the same orders list in horizontal gallery mode; only
        // onPageSelected does any work.
        binding.banner.setAdapter(new CardAdapter(orders))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setBannerGalleryEffect(8, 8, 1f)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Keeps selectedOrder in step with the visible card, so the start button
                        // uses the card the user sees.
                        selectedOrder = orders.get(position);
                        if (selectedOrder.orderServiceInfos.get(0).SurplusNum > 0 && !selectedOrder.IsExpire) {
                            binding.ivBg.setBackgroundResource(R.drawable.bg_doctor_appointment);
                            binding.layoutBottom2.setVisibility(View.VISIBLE);
                            binding.layoutBottom3.setVisibility(View.GONE);
                        } else {
                            binding.ivBg.setBackgroundResource(R.drawable.bg_doctor_appointment_overtime);
                            binding.layoutBottom2.setVisibility(View.GONE);
                            binding.layoutBottom3.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


        // Once scrolled more than 40 px the bars turn white; at 40 or less they go transparent
        // again. So scrollY 41 gives white and 40 gives transparent.
        binding.nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            if (scrollY > 40) {
                restoreStatusBar();
            } else {
                makeStatusBarTransparent();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return "医生问诊";
    }

    @Override
    public void setToolbar() {
        super.setToolbar();

        getToolbar().setBackgroundColor(getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
    }

    /**
     * Lays content under the status bar and makes the bar transparent. The toolbar is padded by
     * the status bar height so its contents stay below the bar.
     */
    public final void makeStatusBarTransparent() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getToolbar().setBackgroundColor(getColor(R.color.transparent));
        getToolbar().setPadding(0, getStatusBarHeight(), 0, 0);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
    }

    public final void restoreStatusBar() {
        View decorView = getWindow().getDecorView();
        // Clears only the two layout flags set by makeStatusBarTransparent and keeps any other
        // visibility flags.
        int flags = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(flags);
        // Padding is dropped because content no longer sits under the status bar.
        getToolbar().setPadding(0, 0, 0, 0);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        getToolbar().setBackgroundColor(getColor(R.color.white));
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts the window back into the white, non-fullscreen status bar state as the page closes.
        restoreStatusBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that trackPageBeginOnResume begins, under the same page name.
        TrackingUtil.onPageEnd(this, "医生问诊页");
    }

    /**
     * The innermost step of onResume, reached only through AjcClosure1. It runs the superclass
     * onResume, begins page tracking and requests the orders again, so the list refreshes on every
     * resume.
     */
    public static final void trackPageBeginOnResume(DoctorAppointmentActivity activity, JoinPoint point) {
        activity.super$onResume();
        TrackingUtil.onPageBegin(activity, "医生问诊页");
        activity.viewModel.queryOrderInfo();
    }

    /**
     * Middle stage: wraps trackPageBeginOnResume in AjcClosure1 and lets SingleClickAspect decide
     * whether it runs.
     */
    public static final void singleClickOnResume(DoctorAppointmentActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new DoctorAppointmentActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new DoctorAppointmentActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspects pass through unchanged instead of being wrapped.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Gives the static stage methods a way to reach the superclass onResume, which they cannot
     * call directly.
     */
    private void super$onResume() {
        super.onResume();
    }
}
