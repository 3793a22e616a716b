/*
 * Shows the activation countdown and the number of glucose points received. It also moves the
 * transmitter state on once enough points have arrived. Each time the fragment is started, it
 * subscribes to the view model's countdown. Every emission restarts a one-second Timer, which
 * counts mTimeLeft down on a background thread and posts text and progress updates to the views.
 * stopTimer, called from onStop, onDestroy and the timer itself, is the one place the timer is
 * torn down. onResume refreshes the point count and the guide-dependent views each time the screen
 * returns.
 */
package com.norvefen.cgm.view.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.TransmitterRepository;
import com.norvefen.cgm.databinding.FragmentActivationBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.EventSender;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.home.guide.UseStep2Activity;
import com.norvefen.cgm.view.widget.CircleProgress;
import com.norvefen.cgm.vm.ActivationViewModel;

import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ActivationFragment extends BaseFragment<FragmentActivationBinding> {
    private static final String TAG = "ActivationFragment";
    private FragmentActivationBinding mBinding;
    private ActivationViewModel vm;
    TextView mTextCountDown;
    TextView mTextCountDownTip;
    long mTimeLeft;
    private TextView mTextReceivedPointsCounts;
    CircleProgress progress;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private TextView mTextTip;
    public Disposable countDownDisposable;

    @Override
    public FragmentActivationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentActivationBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(FragmentActivationBinding dataBind) {
        mBinding = dataBind;
        mTextCountDown = dataBind.textCountDown;
        mTextCountDown.setOnClickListener(v -> {
        });
        mTextReceivedPointsCounts = dataBind.textReceivedPointsCounts;
        mTextCountDownTip = dataBind.textCountDownTip;
        mTextTip = dataBind.textTipCalibration;
        progress = dataBind.circleProgress;
        // 打开下一步引导
        dataBind.textviewNext.setOnClickListener(v -> {
            UseStep2Activity.start(getContext());
        });
        dataBind.textviewMore.setOnClickCallBack(pos -> {
            String webUrl = "https://health.vendor.example/cgmweb/#/supportcenter";
            CGMWebViewActivity.start(getContext(),webUrl);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity-scoped view model. The end time it supplies fills the calibration tip text.
        vm = new ViewModelProvider(requireActivity()).get(ActivationViewModel.class);
        vm.getInitEndTime().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(endTime -> mTextTip.setText(getString(R.string.tip_calibration_time, endTime)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        registerEventReceiver();
    }

    @Override
    protected void onTransmitterStateReceived(TransmitterState state) {
        // Only transmitter state code 11 carries a point count that this screen shows. All other
        // states are ignored.
        if (state.newState == 11) {
            mTextReceivedPointsCounts.setText(String.valueOf(state.receivedPointsCounts));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This subscription is not tied to AutoDispose. onStop disposes it by hand, and onStart
        // creates a new one.
        countDownDisposable = vm.countDownTime().subscribe(secondsLeft -> {
            Logger.e(TAG, "secondsLeft:" + secondsLeft);
            mTimeLeft = secondsLeft;
            // Each new remaining-time value replaces any running timer, so only one timer ever
            // ticks.
            stopTimer();
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread. The view changes are posted to the UI thread, and
                    // isAdded() skips them once the fragment is detached.
                    if (mTimeLeft > 0) {
                        mTimeLeft--;
                        mTextCountDown.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    mTextCountDown.setText(DateUtil.formatLeft(TimeUnit.SECONDS, mTimeLeft));
                                    //进度条
                                    float progressBar = mTimeLeft*100*1000.0f/ ConstantsLibrary.init_countdown_time;
                                    progress.setProgress(progressBar);
                                }
                            }
                        });
                    } else {
                        // 倒计时结束
                        mTextCountDownTip.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded())
                                    mTextCountDownTip.setText(R.string.activation_countdown_finished);
                            }
                        });
                        mTextCountDown.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded())
                                    mTextCountDown.setText("00:00:00");
                            }
                        });
                        // At zero the tip and the "00:00:00" text are posted once, and then the
                        // timer cancels itself.
                        stopTimer();
                    }
                }
            };
            // The first tick runs immediately, then once every 1000 ms.
            mTimer.schedule(mTimerTask, 0, 1000);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 已接收血糖点数
        vm.getLastGlucoseId().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(lastId -> {
                    // The point count is the last glucose id plus one, so an id of 0 means one
                    // point received.
                    int pointCounts = lastId + 1;
                    mTextReceivedPointsCounts.setText(String.valueOf(pointCounts));
                    // 接收到的血糖数量达到初始化所需数量时切换状态
                    if (pointCounts >= ConstantsLibrary.monitor_counts_glucose_init) {
                        EventSender.sendTransmitterState(TransmitterState.newState(4));
                    }
                });
        // 引导已完成时隐藏下一步指引，显示底部栏
        String guideActivateStep = new TransmitterRepository().getCurrentDevice().isFinishGuide;
        // A guide flag of "2" hides the next-step link and step text and shows the bottom bar. A
        // null or empty flag counts as not finished.
        boolean guideActivateStep1 = (!TextUtils.isEmpty(guideActivateStep) && guideActivateStep.equals("2"));
        mBinding.textviewNext.setVisibility(guideActivateStep1 ? View.GONE:View.VISIBLE);
        mBinding.textviewStep.setVisibility(guideActivateStep1 ? View.GONE:View.VISIBLE);
        mBinding.frameBottom.setVisibility(guideActivateStep1? View.VISIBLE:View.GONE);
    }

    @Override
    public void onStop() {
        // Disposing first stops new emissions from starting a fresh timer after the current one is
        // stopped.
        countDownDisposable.dispose();
        stopTimer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * 停止倒计时
     */
    final synchronized void stopTimer() {
        // Synchronized because it is called both on the UI thread and from inside the timer task.
        // Nulling the fields makes repeated calls harmless.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
