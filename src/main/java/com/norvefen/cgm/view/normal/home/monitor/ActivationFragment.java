/*
 * Shows the sensor initialization countdown. Each resume loads the current device from
 * ActivationViewModel and sets the guide, tip and battery-optimization prompts for its transmitter
 * series. It then restarts a one-second Timer whose ticks are posted to the main thread to update
 * the digits and the circular progress. At zero it shows the data-sync panel. It also tracks care
 * mode, queries user rights two seconds after the view is created, and stops the countdown in
 * onStop.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.utils.Utils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentActivationBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.CustomerServiceFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.care.settings.GlucoseCriteriaCareActivity;
import com.norvefen.cgm.view.care.settings.NotificationSettingCareActivity;
import com.norvefen.cgm.view.normal.home.guide.ct2.UseStepCT2_2;
import com.norvefen.cgm.view.normal.home.service.RightsDialog;
import com.norvefen.cgm.view.normal.settings.Check;
import com.norvefen.cgm.view.normal.settings.CheckKeepAliveDialog;
import com.norvefen.cgm.view.normal.settings.GlucoseCriteriaActivity;
import com.norvefen.cgm.view.normal.settings.NotificationSettingActivity;
import com.norvefen.cgm.vm.ActivationViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ActivationFragment extends CustomerServiceFragment<FragmentActivationBinding> {
    public FragmentActivationBinding fragmentBinding;
    public ActivationViewModel activationViewModel;
    /**
     * 倒计时
     */
    public Timer countdownTimer;
    public TimerTask countdownTask;
    /**
     * Stored by refreshView when getCurrentDevice emits; the click handlers and the page-tracking
     * names in onPause and onResume read it.
     */
    public Transmitter transmitter;
    /**
     * 倒计时剩余时间
     */
    public long secondsLeft;
    /**
     * Updated from HomeViewModel's care-mode LiveData; with a CT3 transmitter it selects the care
     * variants of the glucose-criteria and notification settings screens.
     */
    public boolean careMode;
    /**
     * Handle to the delayed rights query, disposed in onDestroyView if still pending.
     */
    public Disposable disposable;

    public HomeViewModel homeViewModel;

    /**
     * Overwrites countdownTimer and countdownTask without cancelling them, so callers cancel
     * first, as refreshView does. The task runs immediately and then once per second.
     */
    public final void startCountdown(Transmitter transmitter) {
        long duringTime;
        //CT3 直接以初始化的时长来计算，实际初始化时长为每次服务器返回的
        if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
            // Capped by the full init duration: if initEndDate is 3 hours away but
            // getInitTimeMillis is 2 hours, duringTime is 7200 seconds. A past initEndDate gives a
            // value of zero or less, so the first tick goes straight to the finished branch.
            duringTime = Math.min(transmitter.initEndDate.getTime() - System.currentTimeMillis(), transmitter.getInitTimeMillis()) / 1000;
        } else {
            duringTime = (transmitter.initEndDate.getTime() - System.currentTimeMillis()) / 1000;
        }
        Logger.i(ActivationFragment.class.getSimpleName(), "secondsLeft:" + duringTime);
        secondsLeft = duringTime;
        // The local timer is captured by the task so it can cancel the timer it runs on even after
        // countdownTimer is nulled or replaced.
        Timer timer = new Timer();
        countdownTimer = timer;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                if (secondsLeft > 0) {
                    // The decrement happens inside the posted runnable on the main thread; isAdded
                    // keeps a detached fragment from touching its views.
                    fragmentBinding.textviewCountDownHour.post(() -> {
                        secondsLeft--;
                        if (isAdded()) {
                            showCountdownText(DateUtil.formatLeft(TimeUnit.SECONDS, secondsLeft));
                            // Progress is a percentage of the full init time: 3600 seconds left of
                            // 7200000 ms gives 3600 × 100 × 1000 / 7200000 = 50.
                            fragmentBinding.circleProgress.setProgress(secondsLeft * 100L * 1000.0F / transmitter.getInitTimeMillis());
                        }

                    });
                } else {
                    // Finished: the tip text changes, the digits read zero, the sync panel appears
                    // and progress drops to 0. Cancelling the task and its timer stops further
                    // ticks.
                    fragmentBinding.textCountDownTip.post(() -> {
                        if (isAdded()) {
                            fragmentBinding.textCountDownTip.setText(R.string.activation_countdown_finished);
                        }
                    });
                    fragmentBinding.textviewCountDownHour.post(() -> {
                        if (isAdded()) {
                            showCountdownText("00:00:00");
                            // 数据同步
                            fragmentBinding.layoutSyncingData.getRoot().setVisibility(View.VISIBLE);
                            fragmentBinding.circleProgress.setProgress(0f);
                        }
                    });
                    cancel();
                    timer.cancel();
                }
            }
        };
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Both fields are nulled after cancelling, so repeated calls, as from onStop and then
     * refreshView, do nothing further.
     */
    public final synchronized void cancelCountdown() {
        // 停止倒计时
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    public final void initViewModel() {
        // The activity scope shares ActivationViewModel with anything else in the same activity.
        // HomeViewModel is scoped to this fragment alone.
        activationViewModel = new ViewModelProvider(requireActivity()).get(ActivationViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // 关怀模式
        this.homeViewModel.getIsCareMode().observe(getViewLifecycleOwner(), mode -> careMode = mode);

        // This observer is tied to this fragment's view. A value already held before observing is
        // not shown again.
        Object previousRight = activationViewModel.getUserRight().getValue();
        activationViewModel.getUserRight().observe(getViewLifecycleOwner(), ret -> {
            // RightsDialog is shown only for a value new since observing began, from a successful
            // response whose data is non-null and where either rights result equals "Success".
            if (ret != previousRight && ret.success && ret.data != null) {
                if ((ret.data.YidunHealthConsultationRightsResultDto != null &&
                        TextUtils.equals("Success", ret.data.YidunHealthConsultationRightsResultDto.EnumActiveUserRightsResult)) ||
                        (ret.data.UseDeviceCashbackRightsResultDto != null &&
                                TextUtils.equals("Success", ret.data.UseDeviceCashbackRightsResultDto.EnumActiveUserRightsResult))) {
                    // The dialog uses the top activity's fragment manager rather than this
                    // fragment's; it is skipped when that activity is not a FragmentActivity.
                    Activity activity = NorvefenActivityManager.getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        RightsDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), ret.data);
                    }
                }
            }
        });
        // Device info is prefetched right away, while the rights query below waits two seconds.
        activationViewModel.prefetchCgmDeviceInfo();
        // 延迟两秒查询用户激活权益
        disposable = Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(() -> {
                    // The two-second delay may outlast the view, so the query runs only while the
                    // fragment is added and still has a view.
                    if (isAdded() && getView() != null) {
                        Logger.i(ActivationFragment.class.getSimpleName(), "查询用户激活权益");
                        activationViewModel.queryUserRights();
                    }

                });
    }

    @Override
    public void onCustomerSelected() {
        super.onCustomerSelected();
        TrackingUtil.onEvent(getContext(), "传感器初始化倒计时页_客服");
    }

    /**
     * The disposable is also bound to the fragment lifecycle through AutoDispose; this disposes it
     * when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), transmitter != null && transmitter.isCT5Series() ? "5初始化倒计时页" : "传感器初始化倒计时页");
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshView restarts the countdown on every resume, which pairs with cancelCountdown in
        // onStop.
        homeViewModel.getMode();
        refreshView();
        // The page name depends on transmitter, which stays null until refreshView's subscription
        // delivers a device; null selects the generic name.
        TrackingUtil.onPageBegin(getContext(), transmitter != null && transmitter.isCT5Series() ? "5初始化倒计时页" : "传感器初始化倒计时页");
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelCountdown();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public void showCustomerRead() {
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_read);
    }

    @Override
    public void showCustomerUnread() {
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_unread);
    }

    @Override
    public int getTitleId() {
        return R.string.app_name;
    }

    /**
     * When the BC flag is set, the whole toolbar is hidden. Otherwise the title is left-aligned
     * with a 20 dp margin and uses a font loaded from assets.
     */
    public final void setupToolbar() {
        if (PreferenceSource.getNeedShowBC()) {
            getToolbar().setVisibility(View.GONE);
        } else {
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) getTitle().getLayoutParams();
            params.gravity = Gravity.LEFT;
            params.leftMargin = DensityUtil.dip2px(getContext(), 20);
            setTitle(getTitleId(), Typeface.createFromAsset(getContext().getAssets(), "notosanshans_regular.ttf"));
        }
    }

    public final void refreshView() {
        // Bound to the view lifecycle owner, so the subscription ends with the view and cannot
        // update a destroyed binding.
        activationViewModel.getCurrentDevice()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(transmitter -> {
                    this.transmitter = transmitter;
                    // true指导为完成, false为未完成
                    boolean isFinishGuide = transmitter.isCT2Series() && !TextUtils.isEmpty(transmitter.isFinishGuide) && transmitter.isFinishGuide.equals("2");
                    Bundle args = getArguments();
                    // A CT2 device prompts for battery optimization only after the guide is
                    // finished and when the fragment was opened with the check_alive argument set
                    // to true.
                    if (isFinishGuide && args != null && args.getBoolean("check_alive")) {
                        checkBatteryOptimization();
                    }
                    fragmentBinding.textviewNext.setVisibility(isFinishGuide ? View.GONE : View.VISIBLE);
                    fragmentBinding.textviewStep.setVisibility(isFinishGuide ? View.GONE : View.VISIBLE);
                    fragmentBinding.layoutActivationTip.getRoot().setVisibility(isFinishGuide ? View.VISIBLE : View.GONE);
                    // Non-CT2 devices always run the battery check and override the three
                    // visibilities just set: guide hidden, activation tip shown.
                    if (!transmitter.isCT2Series()) {
                        checkBatteryOptimization();
                        fragmentBinding.textviewNext.setVisibility(View.GONE);
                        fragmentBinding.textviewStep.setVisibility(View.GONE);
                        fragmentBinding.layoutActivationTip.getRoot().setVisibility(View.VISIBLE);
                        // Prefers SensorInfo, then the hand-input code uppercased. If both are
                        // empty, HandInputSensorCode is used as it is (empty or null), and the tip
                        // below stays hidden.
                        String sensorInfo = !TextUtils.isEmpty(transmitter.SensorInfo) ? transmitter.SensorInfo :
                                !TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.HandInputSensorCode.toUpperCase() : transmitter.HandInputSensorCode;
                        // C4/G4 显示Anytime版本提示
                        if (transmitter.isCT5Series() && !TextUtils.isEmpty(sensorInfo) && (sensorInfo.startsWith("C4") || sensorInfo.startsWith("G4"))) {
                            String text = "欢迎您使用" + (sensorInfo.startsWith("C4") ? "Anytime药房专业版" : "Anytime 5P精选版");
                            fragmentBinding.tvOtcTip.setText(text);
                            fragmentBinding.tvOtcTip.setVisibility(View.VISIBLE);
                        } else {
                            fragmentBinding.tvOtcTip.setVisibility(View.GONE);
                        }
                    }
                    // Cancelling first keeps a single timer running when onResume calls this again
                    // while a countdown is still active.
                    cancelCountdown();
                    startCountdown(transmitter);
                }, error -> Logger.e(ActivationFragment.class.getSimpleName(), "getCurrentDevice: ", error), () -> {});
    }

    /**
     * 权限管理（电池优化）
     */
    public final void checkBatteryOptimization() {
        Logger.i(ActivationFragment.class.getSimpleName(), "CheckKeepAliveCount:" + PreferenceSource.getCheckkeepAliveCount());
        // The dialog appears only when the stored preference says a check is due and the app is
        // not yet exempt from battery optimizations.
        if (PreferenceSource.needCheckKeepAlive()) {
            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isIgnoringBatteryOptimizations(getContext().getPackageName())) {
                CheckKeepAliveDialog.show(getParentFragmentManager());
            } else {
                Logger.i(ActivationFragment.class.getSimpleName(), "isIgnoringBatteryOptimizations:true");
            }
        }
    }

    /**
     * Expects the "HH:MM:SS" form from DateUtil.formatLeft. When the hour is "00", the hour field
     * and its separator are hidden and minutes and seconds grow to 72 sp. Otherwise all three
     * fields show at 56 sp: "01:05:09" displays 01, 05 and 09. An empty string leaves the views
     * unchanged.
     */
    public final void showCountdownText(String countdown) {
        if (!TextUtils.isEmpty(countdown)) {
            String[] result = countdown.split(":");
            if (TextUtils.equals("00", result[0])) {
                fragmentBinding.textviewCountDownHour.setVisibility(View.GONE);
                fragmentBinding.textviewPointHour.setVisibility(View.GONE);
                fragmentBinding.textviewCountDownHour.setTextSize(TypedValue.COMPLEX_UNIT_SP, 72);
                fragmentBinding.textviewCountDownMinute.setTextSize(TypedValue.COMPLEX_UNIT_SP, 72);
                fragmentBinding.textviewCountDownSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 72);
            } else {
                fragmentBinding.textviewCountDownHour.setVisibility(View.VISIBLE);
                fragmentBinding.textviewPointHour.setVisibility(View.VISIBLE);
                fragmentBinding.textviewCountDownHour.setText(result[0]);
                fragmentBinding.textviewCountDownHour.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
                fragmentBinding.textviewCountDownMinute.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
                fragmentBinding.textviewCountDownSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
            }
            fragmentBinding.textviewPointMinute.setVisibility(View.VISIBLE);
            fragmentBinding.textviewCountDownMinute.setVisibility(View.VISIBLE);
            fragmentBinding.textviewCountDownSecond.setVisibility(View.VISIBLE);
            fragmentBinding.textviewCountDownMinute.setText(result[1]);
            fragmentBinding.textviewCountDownSecond.setText(result[2]);
        }
    }


    @Override
    public FragmentActivationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentActivationBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentActivationBinding binding) {
        super.initView(binding);
        Utils.init(getContext());
        // Kept in fragmentBinding so the countdown and refreshView can reach the views.
        fragmentBinding = binding;

        // Once the user closes the help panel, setCheckHelpCenter persists that choice and the
        // panel stays hidden on later visits.
        binding.constraintlayoutInstruction.setVisibility(PreferenceSource.getCheckHelpCenter() ?
                View.GONE : View.VISIBLE);
        binding.textviewNext.setOnClickListener(v -> {
            // The next button acts only for CT2 transmitters; refreshView hides it for every other
            // series.
            if (transmitter.isCT2Series()) {
                UseStepCT2_2.start(getContext());
            }
        });
        binding.textviewCheckHelpCenter.setOnClickListener(v -> CGMWebViewActivity.start(getContext(),
                "https://cgm.vendor.example/cgmweb2/#/newSupportCenter"));
        binding.imageviewClose.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "传感器初始化倒计时页_关闭帮助中心");
            binding.constraintlayoutInstruction.setVisibility(View.GONE);
            PreferenceSource.setCheckHelpCenter();
        });
        binding.layoutActivationTip.textviewGlucoseCriteria.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "传感器初始化倒计时页_设置血糖高低限目标");
            if (transmitter.isCT3Series() && careMode) {
                GlucoseCriteriaCareActivity.start(getContext());
            } else {
                GlucoseCriteriaActivity.start(getContext());
            }
        });
        binding.layoutActivationTip.textviewRemindWay.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "传感器初始化倒计时页_设置提醒方式");
            // A device source of "3" combined with a real-time flag of "0" blocks reminder
            // settings and only shows a message.
            if ("3".equals(PreferenceSource.getDeviceSource()) && "0".equals(PreferenceSource.getIsRealTime())) {
                showMessage(R.string.hospital_function_block);
                return;
            }
            if (transmitter.isCT3Series() && careMode) {
                NotificationSettingCareActivity.start(getContext());
            } else {
                NotificationSettingActivity.start(getContext());
            }
        });
        binding.ivCustomer.setVisibility(PreferenceSource.getNeedShowBC() ? View.GONE : View.VISIBLE);
        binding.ivCustomer.setOnClickListener(v -> onCustomerSelected());
        // Posting defers the popup until the icon has been through the current layout pass, so the
        // popup has a placed anchor.
        binding.ivCustomer.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showCustomPopupWindow(binding.ivCustomer);
            }
        });
        // The sync panel appears once the countdown ends; tapping it opens Check through the click
        // aspect below.
        binding.layoutSyncingData.getRoot().setOnClickListener(new CheckClickListener(this));
        setupToolbar();
    }

    /**
     * Sends each click through SystemClickAspect's around advice instead of acting directly. The
     * advice receives a CheckClickClosure, and running that closure calls startCheck, which starts
     * Check with the fragment's context.
     */
    public static class CheckClickListener implements View.OnClickListener {
        public final ActivationFragment fragment;

        public CheckClickListener(ActivationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // 点击先交给 SystemClickAspect 处理，再由闭包执行 startCheck
            try {
                // The join point pairs the static part from initPointcut with this listener as
                // both this and target, and the clicked view as the argument.
                JoinPoint joinPoint = Factory.makeJP(pointcutPart, this, this, v);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                // The order listener, view, join point must match the indices
                // CheckClickClosure.run reads back from its state.
                Object[] args = {this, v, joinPoint};
                aspect.aroundSystemClick(new CheckClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Anything the advice throws, checked exceptions included, propagates unchanged
                // through the generic rethrow.
                throw rethrow(throwable);
            }
        }

        public static final void startCheck(CheckClickListener listener, View view, JoinPoint joinPoint) {
            Check.start(listener.fragment.getContext());
        }

        /**
         * Runs once from the static initializer, so pointcutPart is set before any click can reach
         * onClick.
         */
        public static void initPointcut() {
            Factory factory = new Factory("ActivationFragment.java", CheckClickListener.class);
            pointcutPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.ActivationFragment$b", "android.view.View", "view", "", "void"), 144);
        }

        static {
            initPointcut();
        }

        public static JoinPoint.StaticPart pointcutPart;

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
