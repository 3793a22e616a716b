/*
 * Runs a press-to-talk bottom dialog that records the microphone, shows text that a speech engine
 * reports back, and sends that text for AI event analysis. A touch listener on the talk button
 * drives a five-state machine. A press starts the engine and an AudioRecord, dragging up past a
 * threshold toggles a cancel state, and release either discards the round or passes the text to a
 * shared decision rule. setState is the single entry for state changes: it plays a height
 * transition when leaving idle, otherwise restyles the views directly, and it lets the dialog be
 * cancelled only in idle. After submission, a main-thread Handler polls the view model for the
 * task result under a separate timeout, and LiveData observers end the flow by opening the result
 * screen or returning to idle.
 */
package com.norvefen.cgm.view.normal.dialog.event;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogVoiceRecognizeBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NetworkUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.VoiceRecognizeRule;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.ai.AiAnalyzingAdapter;
import com.norvefen.cgm.view.normal.event.AIEventList;
import com.norvefen.cgm.vm.event.EventAiViewModel;
import com.norvefen.tts.BigAsrTTSManager;

import java.util.List;

/**
 * 语音识别转写弹窗
 * <p>
 * 核心能力：
 * 1. 通过语音 SDK 调用麦克风进行识别；
 * 2. 支持“按住说话 / 松开发送 / 上滑取消”交互；
 * 3. 展示预设问题提示；
 * 4. 松开后按统一规则提交识别文本进行 AI 事件分析，并轮询分析结果；
 * 5. 分析完成后打开事件结果页面。
 * <p>
 * 状态机：DEFAULT → START → RECOGNIZING → CANCEL / ANALYZING → DEFAULT
 */
public class VoiceRecognizeDialog extends BaseBottomDialogFragment<DialogVoiceRecognizeBinding> implements BigAsrTTSManager.BiTTSCallback {

    /**
     * 语音识别分析成功后的回调。
     */
    public interface OnAnalyzeSuccessListener {
        /**
         * 通知调用方语音分析结果已经准备完成，可刷新事件列表。
         */
        void onAnalyzeSuccess();
    }

    private static final String TAG = "VoiceRecognizeDialog";

    /**
     * Bundle key for the flag passed to show(); initView reads it back from the arguments, so the
     * value is restored together with the fragment's arguments.
     */
    private static final String ARG_CALIBRATION_TIP_VISIBLE = "calibrationTipVisible";

    /**
     * 语音输入弹窗的交互状态。
     */
    private enum RecognizeState {
        /**
         * 空闲态：显示预设问题和麦克风按钮。
         */
        DEFAULT,
        /**
         * 刚开始录音，尚未收到识别文本。
         */
        START,
        /**
         * 已收到识别文本，正在继续聆听。
         */
        RECOGNIZING,
        /**
         * 手指上滑取消状态，松开后不执行发送。
         */
        CANCEL,
        /**
         * 语音请求已发送，等待服务端分析结果。
         */
        ANALYZING
    }

    /**
     * Current state. Only setState changes it, except onDestroyView, which forces DEFAULT without
     * touching the views.
     */
    private RecognizeState state = RecognizeState.DEFAULT;

    /**
     * State to return to when the finger slides back out of the cancel region. It is saved just
     * before entering CANCEL, which only happens from START or RECOGNIZING.
     */
    private RecognizeState lastState = RecognizeState.START;

    /**
     * Recorder created in startRecording and released and nulled in stopRecording; the volume
     * thread reads its own local copy on each loop.
     */
    private AudioRecord audioRecord;

    /**
     * Loop flag for the volume thread. stopRecording clears it, so the thread exits after its
     * current read and sleep.
     */
    private boolean recording;

    /**
     * Raw screen Y at ACTION_DOWN; the upward drag distance is measured from it.
     */
    private float touchStartY;

    /**
     * Upward drag in pixels that enters the cancel state, computed in initView as 80dp, e.g. 240px
     * at density 3.
     */
    private float cancelThreshold;

    /**
     * Main-thread handler for timers, polling, volume updates and delayed network checks. It is
     * created in initView and nulled in onDestroy, so every post checks it for null.
     */
    private Handler handler;

    /**
     * Latest non-empty prompt list from a successful response; cleared in onDestroyView.
     */
    private List<String> voicePrompts;

    /**
     * Scoped to this fragment; created in initViewModel, which must run before any request uses
     * it.
     */
    private EventAiViewModel aiViewModel;

    /**
     * Holds the three analysis step rows added in initView; refresh() is called on each submit.
     */
    private AiAnalyzingAdapter analyzingAdapter;

    /** 语音识别分析成功后的结果通知回调，可为空 */
    private OnAnalyzeSuccessListener analyzeListener;

    /**
     * Shared engine singleton. This dialog installs itself as its callback in initAsrEngine and
     * removes itself in onDestroyView.
     */
    private BigAsrTTSManager asrManager;

    /** 是否需要在内容区底部预留校正提示的空间 */
    private boolean calibrationTipVisible;

    /**
     * Animator for the panel enter transition. It is nulled when it ends or in cancelAnimations.
     */
    private ValueAnimator volumeAnimator;
    /**
     * Pending pre-draw hook that starts the transition; non-null only until it fires or is
     * removed.
     */
    private OneShotPreDrawListener preDrawListener;
    /**
     * Fires 30 s after recording starts and ends the round.
     */
    private Runnable recordingTimeoutTask;
    /**
     * Starts 25 s after recording starts and ticks each second, writing the remaining seconds into
     * the status text.
     */
    private Runnable countdownTask;
    /**
     * Seconds shown by the countdown; reset to 5 each time the recording timer starts.
     */
    private int countdown = 5;

    /**
     * Self-reposting 5 s query task; non-null while polling is active.
     */
    private Runnable pollingTask;

    /**
     * One-shot 15 s limit on polling.
     */
    private Runnable pollingTimeoutTask;

    /**
     * Id of the analysis task, stored by the task observer. It is reset to null on submit, so
     * polling ticks skip queries until the new id arrives.
     */
    private String taskId;

    /** 是否已经触发过预设问题请求，避免视图重建时重复请求 */
    private boolean promptsRequested;

    /** 语音录制开始时间，用于计算录音时长 */
    private long recordStartTime;

    /** 网络连接监听器，异常中断时回到空闲态并提示失败 */
    private ConnectivityManager connectivityManager;
    /**
     * Non-null means a callback is registered; registerNetworkCallback uses this to skip a second
     * registration.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * 显示语音识别弹窗，已显示时直接复用当前弹窗。
     *
     * @param fragmentManager 当前页面的 FragmentManager
     * @param isShowTip       内容区是否预留校正提示高度
     * @param listener        识别分析成功后的结果监听
     * @return 新显示或已存在的弹窗实例
     */
    public static VoiceRecognizeDialog show(FragmentManager fragmentManager, boolean isShowTip, OnAnalyzeSuccessListener listener) {
        // Any dialog already added under the class-simple-name tag is returned as is, and
        // isShowTip and listener are ignored in that case.
        Fragment fragment = fragmentManager.findFragmentByTag(VoiceRecognizeDialog.class.getSimpleName());
        if (fragment != null) {
            return (VoiceRecognizeDialog) fragment;
        }
        VoiceRecognizeDialog dialog = new VoiceRecognizeDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CALIBRATION_TIP_VISIBLE, isShowTip);
        dialog.setArguments(args);
        // The listener goes into a field rather than the arguments, so a fragment rebuilt by the
        // framework from its arguments has no listener.
        dialog.setOnAnalyzeSuccessListener(listener);
        dialog.show(fragmentManager, VoiceRecognizeDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * 根据当前识别文本显示或隐藏语音识别结果文本区域。
     * <p>
     * 空内容和空白内容都视为无识别结果，此时隐藏文本区域。
     *
     * @param binding 弹窗视图绑定对象
     */
    private void updateRecognizeTextVisibility(DialogVoiceRecognizeBinding binding) {
        String text = binding.textviewRecognizeText.getText().toString();
        // Whitespace-only text counts as empty, so the area is hidden until real words arrive.
        boolean hasContent = !VoiceRecognizeRule.isBlank(text);
        binding.textviewRecognizeText.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    /**
     * 切换弹窗交互状态，并同步刷新按钮、输入框、动画和弹窗可取消状态。
     *
     * @param next 目标状态
     */
    private void setState(RecognizeState next) {
        // Without a binding the method returns before assigning state, so the state is left
        // unchanged.
        DialogVoiceRecognizeBinding binding = getViewBinding();
        if (binding == null) {
            return;
        }
        RecognizeState old = state;
        state = next;
        boolean isDefault = next == RecognizeState.DEFAULT;
        // Animation plays only when leaving DEFAULT, e.g. DEFAULT to START. START to CANCEL, or
        // any change into DEFAULT, restyles the views at once and first cancels any running
        // transition.
        boolean animate = !isDefault && old == RecognizeState.DEFAULT;
        if (animate) {
            startEnterTransition(binding, next, old);
        } else {
            cancelAnimations();
            resetEnterTransitionViews(binding);
            updateViewsForState(binding, next, old);
        }
        // Back press and outside taps can close the dialog only in DEFAULT, so a recording or an
        // analysis cannot be dismissed halfway.
        setCancelable(isDefault);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isDefault);
        }
        // Closes the tracking session that startRecognition opened. onDestroyView covers the case
        // where the view goes away before returning to idle.
        if (isDefault && old != RecognizeState.DEFAULT && isAdded() && getContext() != null) {
            TrackingUtil.onPageEnd(requireContext(), "语音录入页");
        }
    }

    /**
     * 按动画进度更新内容区高度、内容位移和识别提示透明度。
     *
     * @param binding      弹窗视图绑定对象
     * @param progress     动画进度
     * @param offset       识别提示的起始向下偏移
     * @param sourceHeight 动画起始高度
     * @param targetHeight 动画目标高度
     */
    private void applyTransitionFrame(DialogVoiceRecognizeBinding binding, float progress, int offset, int sourceHeight, int targetHeight) {
        // Linear interpolation, e.g. source 400, target 600 and progress 0.5 give 500.
        int height = Math.round(sourceHeight + (targetHeight - sourceHeight) * progress);
        // 内容区使用固定高度动画
        binding.scrollviewContent.setAnimatedHeight(height);
        // 面板高度不足目标高度时向上位移补齐
        binding.layoutPanel.setTranslationY(Math.min(0, height - targetHeight));
        // 识别提示随进度淡入并上移到布局位置
        binding.layoutRecognize.setAlpha(progress);
        // With offset 60, progress 0.25 gives a translation of 45, falling to 0 at progress 1.
        binding.layoutRecognize.setTranslationY(offset * (1f - progress));
    }

    /**
     * 取消本轮语音识别，停止录音和识别引擎，并恢复空闲态。
     */
    private void cancelRecording() {
        Logger.i(TAG, "Recording cancelled");
        // Stops the recorder, engine and timers before the state returns to idle, so a pending 30
        // s timeout cannot fire afterwards.
        stopRecording();
        showMessage(R.string.voice_toast_canceled);
        resetToDefault();
    }

    /**
     * 停止并释放当前页面创建的入场或内容区动画。
     */
    private void cancelAnimations() {
        // Removing the hook stops a queued transition from starting after the state has already
        // changed again.
        if (preDrawListener != null) {
            preDrawListener.removeListener();
            preDrawListener = null;
        }
        if (volumeAnimator != null) {
            // Listeners are removed before cancel, so onAnimationEnd does not run and reset
            // heights that the caller is about to set itself.
            volumeAnimator.removeAllListeners();
            volumeAnimator.cancel();
            volumeAnimator = null;
        }
    }

    /**
     * 进入分析状态并提交语音分析请求。
     *
     * @param text 准备提交给服务端分析的文本
     */
    private void submitForAnalysis(String text) {
        // The state changes first, so the analyzing step list is visible before the request goes
        // out.
        setState(RecognizeState.ANALYZING);
        if (analyzingAdapter != null) {
            analyzingAdapter.refresh();
        }
        // Clearing the id keeps polling ticks from querying the previous task.
        taskId = null;
        aiViewModel.createAiEvent(text);
        // The first poll runs 5 s after this call.
        startQueryPolling();
    }

    /**
     * 初始化语音识别引擎，并直接启动识别。
     *
     * @return 引擎初始化和启动是否均成功，返回 false 时调用方不得开始录音
     */
    private boolean initAsrEngine() {
        asrManager = BigAsrTTSManager.getInstance();
        asrManager.setCallback(this);
        // Each failure shows the same toast, returns to idle and reports false, so
        // startRecognition stops before opening the microphone.
        if (!asrManager.initEngine(requireContext(), "")) {
            Logger.e(TAG, "语音引擎初始化失败");
            showMessage(R.string.voice_toast_engine_init_fail);
            resetToDefault();
            return false;
        }
        if (!asrManager.startEngine()) {
            Logger.e(TAG, "语音引擎启动失败");
            showMessage(R.string.voice_toast_engine_init_fail);
            resetToDefault();
            return false;
        }
        return true;
    }

    /**
     * 初始化麦克风按钮触摸事件，长按开始识别，松开完成识别，上滑进入取消状态。
     *
     * @param binding 弹窗视图绑定对象
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener(DialogVoiceRecognizeBinding binding) {
        // Handled actions return true, so the button keeps receiving MOVE and UP for the same
        // gesture.
        binding.imageviewPressToTalk.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下时仅在网络可用时开始录音
                    if (!NetworkUtil.isOnline(requireContext())) {
                        showMessage(R.string.voice_toast_network_error);
                        return true;
                    }
                    touchStartY = event.getRawY();
                    // Disables content scrolling so a vertical drag feeds the cancel gesture;
                    // updateViewsForState turns scrolling back on in DEFAULT.
                    binding.scrollviewContent.setScrollEnabled(false);
                    startRecognition();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // MOVE events in DEFAULT or ANALYZING are ignored.
                    if (state == RecognizeState.START || state == RecognizeState.RECOGNIZING || state == RecognizeState.CANCEL) {
                        // Example: start Y 1500, current Y 1200 and threshold 240 give 300 > 240,
                        // which is inside the cancel region; moving back down to 1300 gives 200
                        // and leaves it.
                        boolean cancelRegion = (touchStartY - event.getRawY() > cancelThreshold);
                        if (cancelRegion && state != RecognizeState.CANCEL) {
                            lastState = state;
                            setState(RecognizeState.CANCEL);
                        } else if (!cancelRegion && state == RecognizeState.CANCEL) {
                            // Restores START or RECOGNIZING as saved, without playing the
                            // transition, because the old state is not DEFAULT.
                            setState(lastState);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // ACTION_CANCEL is treated like a release, so an interrupted gesture still
                    // ends the round, sending unless the finger was in the cancel region.
                    if (state == RecognizeState.START || state == RecognizeState.RECOGNIZING || state == RecognizeState.CANCEL) {
                        // 松开时根据是否处于取消区域决定发送或丢弃
                        if (state == RecognizeState.CANCEL) {
                            cancelRecording();
                        } else {
                            finishRecognition();
                        }
                    }
                    return true;
                default:
                    // Other actions are not consumed.
                    return false;
            }
        });
    }

    /**
     * 计算底部面板的起始高度。
     *
     * @param binding 弹窗视图绑定对象
     * @return 面板最小高度，需要显示校正提示时加上校正提示偏移
     */
    private int calcPanelHeight(DialogVoiceRecognizeBinding binding) {
        // Example: a minimum height of 300 plus a calibration offset of 40 gives a start height of
        // 340; without the tip it stays 300.
        int originalHeight = binding.layoutPanel.getMinimumHeight();
        return calibrationTipVisible
                ? originalHeight + getResources().getDimensionPixelSize(R.dimen.event_bottom_panel_calibration_offset)
                : originalHeight;
    }

    /**
     * 确定入场动画的目标高度，取底部面板实际测量高度与计算高度中的较大值。
     *
     * @param binding      弹窗视图绑定对象
     * @param calcedHeight 面板计算高度
     * @return 动画目标高度
     */
    private int resolvePanelHeight(DialogVoiceRecognizeBinding binding, int calcedHeight) {
        // Before layout the measured height can be 0, in which case max falls back to the
        // calculated height.
        int measuredHeight = binding.layoutPanel.getHeight();
        return Math.max(measuredHeight, calcedHeight);
    }

    /**
     * 计算识别提示相对底部面板的向下错峰偏移。
     *
     * @param binding 弹窗视图绑定对象
     * @return 识别提示的向下偏移像素
     */
    private int calcActionHintOffset(DialogVoiceRecognizeBinding binding) {
        // Negative differences clamp to 0, e.g. hint top 120 and recognize top 80 give 40, and the
        // reverse gives 0.
        return Math.max(0, binding.layoutActionHint.getTop() - binding.layoutRecognize.getTop());
    }

    /**
     * 启动固定高度入场动画。
     *
     * @param binding 弹窗视图绑定对象
     * @param next    目标状态
     * @param old     原状态
     */
    private void startEnterTransition(DialogVoiceRecognizeBinding binding, RecognizeState next, RecognizeState old) {
        // The views are switched to the new state first, so the coming pre-draw measures the final
        // layout.
        cancelAnimations();
        updateViewsForState(binding, next, old);
        // 初始隐藏识别提示，并将内容区固定高度设为起始高度
        binding.layoutRecognize.setAlpha(0f);
        int startHeight = calcPanelHeight(binding);
        // Holds the content at the start height while the new layout is measured, so nothing jumps
        // before the animator begins.
        binding.scrollviewContent.setAnimatedHeight(startHeight);
        // 等待状态切换后的单次预绘制，再使用测量后的高度启动动画
        preDrawListener = OneShotPreDrawListener.add(binding.layoutPanel, () -> {
            preDrawListener = null;
            DialogVoiceRecognizeBinding currentBinding = getViewBinding();
            // The view may be destroyed before that frame arrives.
            if (currentBinding == null) {
                return;
            }
            startTransitionAnimator(currentBinding);
        });
    }

    /**
     * 开始轮询 AI 事件详情
     */
    private void startQueryPolling() {
        // Cancelling first means a second submit cannot leave two polling loops or two timeouts
        // running.
        cancelPolling();
        // Without a handler there is neither polling nor a timeout.
        if (handler == null) return;

        pollingTask = new Runnable() {
            @Override
            public void run() {
                // While the id is still empty the query is skipped but the task still reschedules,
                // waiting for the id.
                if (!TextUtils.isEmpty(taskId)) {
                    Logger.i(TAG, "Polling AI event detail, taskId=" + taskId);
                    aiViewModel.queryAiEventDetail(taskId);
                }
                if (handler != null) {
                    // The task reposts itself every 5 s until cancelPolling removes it.
                    handler.postDelayed(this, 5000);
                }
            }
        };
        handler.postDelayed(pollingTask, 5000);

        // 15 秒停止轮询并提示用户
        pollingTimeoutTask = () -> {
            Logger.i(TAG, "Query polling timeout, stop polling");
            cancelPolling();
            if (isAdded()) {
                showMessage(R.string.voice_toast_describe_clearly);
                resetToDefault();
            }
        };
        handler.postDelayed(pollingTimeoutTask, 15000);
    }

    /**
     * 启动语音识别主流程，依次完成引擎准备、麦克风录制和状态切换；
     * 任一步失败会回到空闲态。
     */
    private void startRecognition() {
        // Registered before the engine starts. Both failure paths below end in resetToDefault,
        // which unregisters it again.
        registerNetworkCallback();
        // 初始化语音引擎
        if (!initAsrEngine()) return;
        // 开启麦克风录音
        if (!startRecording()) {
            // Releases a recorder that was created but not started, and stops the engine that
            // initAsrEngine already started.
            stopRecording();
            return;
        }
        // Timers start only once the microphone is running.
        startRecordingTimer();
        TrackingUtil.onPageBegin(requireContext(), "语音录入页");
        // START is set last, so the state stays DEFAULT on every failure path above.
        setState(RecognizeState.START);
    }

    /**
     * 启动麦克风录音，并在独立线程中持续读取音频数据用于估算音量波形。
     *
     * @return 录音启动是否成功，返回 false 时调用方应按启动失败处理
     */
    private boolean startRecording() {
        try {
            // 16 kHz mono 16-bit PCM, with the buffer at the platform minimum for that format.
            int sampleRate = 16000;
            int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer);
            // The AudioRecord constructor can return an uninitialized recorder instead of
            // throwing, so its state is checked before use.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Logger.e(TAG, "录音初始化失败");
                showMessage("录音初始化失败");
                resetToDefault();
                return false;
            }
            audioRecord.startRecording();
            // The flag is set before the monitor thread starts, so its loop runs.
            recording = true;
            // Start time that finishRecognition subtracts to get the recording duration.
            recordStartTime = System.currentTimeMillis();
            startVolumeMonitor(minBuffer);
            Logger.i(TAG, "开始语音识别");
            return true;
        } catch (SecurityException e) {
            Logger.e(TAG, "麦克风权限被拒绝: " + e.getMessage());
            showMessage("麦克风权限被拒绝");
            resetToDefault();
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "录音启动失败: " + e.getMessage());
            showMessage("录音启动失败");
            resetToDefault();
            return false;
        }
    }

    /**
     * 启动录音计时。录音持续 25 秒时显示 5 秒倒计时，
     * 30 秒时自动结束本轮识别。
     */
    private void startRecordingTimer() {
        // Clears the timers of any earlier round so they don't fire twice.
        cancelRecordingTimers();
        if (handler == null) return;

        // At 30 s the round ends as if the finger were lifted: it is discarded in CANCEL and sent
        // otherwise.
        recordingTimeoutTask = () -> {
            Logger.i(TAG, "Recording timeout, auto stop");
            if (state == RecognizeState.CANCEL) {
                cancelRecording();
            } else {
                finishRecognition();
            }
        };
        handler.postDelayed(recordingTimeoutTask, 30000);

        // Trace: the ticks at 25, 26, 27, 28 and 29 s show 5, 4, 3, 2 and 1. After 1 the counter
        // is 0 and no repost happens, leaving the 30 s timeout to end the round.
        countdown = 5;
        countdownTask = new Runnable() {
            @Override
            public void run() {
                DialogVoiceRecognizeBinding binding = getViewBinding();
                if (binding != null) {
                    // Overwrites the status text, and the countdown stays visible through START
                    // and CANCEL changes, because updateViewsForState only sets the status text on
                    // leaving DEFAULT or entering ANALYZING.
                    binding.textviewStatus.setText(getString(R.string.voice_countdown_format, countdown));
                }
                countdown--;
                if (countdown > 0 && handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(countdownTask, 25000);
    }

    /**
     * 以测量后的高度执行入场动画，结束后交还内容区高度控制。
     *
     * @param binding 弹窗视图绑定对象
     */
    private void startTransitionAnimator(DialogVoiceRecognizeBinding binding) {
        // Measured here, after the pre-draw, because getTop values are only valid once layout has
        // run.
        int offset = calcActionHintOffset(binding);
        int sourceHeight = calcPanelHeight(binding);
        int targetHeight = resolvePanelHeight(binding, sourceHeight);
        // The first frame is applied before start, so the panel does not flash at its final
        // layout.
        applyTransitionFrame(binding, 0f, offset, sourceHeight, targetHeight);
        volumeAnimator = ValueAnimator.ofFloat(0f, 1f);
        volumeAnimator.setDuration(200);
        volumeAnimator.setInterpolator(new LinearInterpolator());
        volumeAnimator.addUpdateListener(animator -> {
            DialogVoiceRecognizeBinding currentBinding = getViewBinding();
            if (currentBinding == null) {
                return;
            }
            applyTransitionFrame(currentBinding, (float) animator.getAnimatedValue(), offset, sourceHeight, targetHeight);
        });
        volumeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field first means a later cancelAnimations does not cancel an
                // animator that has already finished.
                volumeAnimator = null;
                DialogVoiceRecognizeBinding currentBinding = getViewBinding();
                if (currentBinding == null) {
                    return;
                }

                // Same reset as resetEnterTransitionViews. Alpha and offset are not touched here
                // because the last frame, at progress 1, already set them to 1 and 0.
                currentBinding.scrollviewContent.setAnimatedHeight(0);
                currentBinding.layoutPanel.setTranslationY(0);
            }
        });
        volumeAnimator.start();
    }

    /**
     * 在后台循环读取麦克风采样，计算音量百分比并回传到 UI，驱动波形动画。
     */
    private void startVolumeMonitor(int bufferSize) {
        // One thread per recording round. It exits when the flag clears, when the recorder field
        // is null, or on interrupt.
        new Thread(() -> {
            while (recording) {
                // Local copy, because stopRecording may null the field between checks.
                AudioRecord record = audioRecord;
                if (record == null) {
                    break;
                }
                short[] buffer = new short[bufferSize];
                int read = record.read(buffer, 0, bufferSize);
                if (read > 0) {
                    long sum = 0;
                    for (int i = 0; i < read; i++) {
                        sum += Math.abs(buffer[i]);
                    }
                    // Mean absolute amplitude, scaled so that e.g. an average of 1100 gives
                    // 1100*100/2200 = 50, and any average of 2200 or more is capped at 100.
                    int avg = (int) (sum / read);
                    int volume = Math.min(100, avg * 100 / 2200);
                    if (handler != null) {
                        // Posted to the main handler because the wave view may only be changed on
                        // the UI thread.
                        handler.post(() -> setVolumeLevel(volume));
                    }
                }
                try {
                    // Waits 50 ms between reads.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }).start();
    }

    /**
     * 取消轮询任务
     */
    private void cancelPolling() {
        // Can be called repeatedly; with no tasks or no handler it only clears the fields.
        if (pollingTask != null && handler != null) {
            handler.removeCallbacks(pollingTask);
        }
        pollingTask = null;

        if (pollingTimeoutTask != null && handler != null) {
            handler.removeCallbacks(pollingTimeoutTask);
        }
        pollingTimeoutTask = null;
    }

    /**
     * 正常结束本轮语音识别，先计算录音时长并获取识别文本，
     * 使用统一规则决定提交或提示后回到空闲态。
     */
    private void finishRecognition() {
        // Measured before stopRecording so the time spent tearing down is not counted.
        long recordDuration = System.currentTimeMillis() - recordStartTime;
        stopRecording();
        DialogVoiceRecognizeBinding binding = getViewBinding();
        // Uses the text on screen, which onTTSResult keeps current; with no binding an empty
        // string goes to the rule.
        String text = binding != null ? binding.textviewRecognizeText.getText().toString() : "";
        Logger.i(TAG, "语音识别完成：" + text);

        // The shared rule decides from the text, the duration and connectivity whether to submit,
        // and which text or message id to use.
        VoiceRecognizeRule.Decision decision = VoiceRecognizeRule.decide(text, recordDuration, NetworkUtil.isOnline(requireContext()));
        if (decision.submit) {
            submitForAnalysis(decision.submitText);
        } else {
            showMessage(decision.messageResId);
            resetToDefault();
        }
    }

    /**
     * 停止录音采样、释放 AudioRecord 资源，并停止语音识别引擎。
     */
    private void stopRecording() {
        // The flag is cleared first so the volume thread stops reading before the recorder is
        // released.
        recording = false;
        if (audioRecord != null) {
            try {
                // stop() is called only while recording; release() runs in either case.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
            } catch (Exception e) {
                Logger.e(TAG, "Stop recording error: " + e.getMessage());
            }
            // Nulled even if release threw, so later calls skip the recorder.
            audioRecord = null;
        }
        if (asrManager != null) {
            // The engine is stopped even when no recorder was created, as after a failed
            // startRecording.
            asrManager.stopEngine();
        }
        // Every stop path also clears the 30 s timeout and the countdown.
        cancelRecordingTimers();
    }

    /**
     * Removes both recording timers from the handler and clears their fields; with no handler only
     * the fields are cleared.
     */
    private void cancelRecordingTimers() {
        if (recordingTimeoutTask != null && handler != null) {
            handler.removeCallbacks(recordingTimeoutTask);
        }
        recordingTimeoutTask = null;
        if (countdownTask != null && handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        countdownTask = null;
    }

    /**
     * 更新麦克风波形动画的音量强度。
     *
     * @param volume 音量等级，范围为 0-100
     */
    private void setVolumeLevel(int volume) {
        DialogVoiceRecognizeBinding binding = getViewBinding();
        if (binding != null) {
            // Runs on the main thread through posts from the volume thread.
            binding.voicewaveview.setVolume(volume);
        }
    }

    /**
     * 初始化 EventAiViewModel 并订阅预设问题、分析任务、分析结果和未来事件提示。
     */
    private void initViewModel() {
        aiViewModel = new ViewModelProvider(this).get(EventAiViewModel.class);
        // Observers are bound to the view lifecycle, so they detach in onDestroyView and are added
        // again when initView runs on a new view.
        aiViewModel.getVoicePrompts().observe(getViewLifecycleOwner(), ret -> {
            DialogVoiceRecognizeBinding binding = getViewBinding();
            if (binding == null) {
                return;
            }

            // A failed, null or empty response hides the prompt area instead of showing stale
            // chips.
            if (ret != null && ret.success && ret.data != null && !ret.data.isEmpty()) {
                voicePrompts = ret.data;
                showPrompts(binding, voicePrompts);
                binding.promptflowlayout.setVisibility(View.VISIBLE);
            } else {
                binding.promptflowlayout.setVisibility(View.GONE);
            }
        });

        aiViewModel.getAiEventTask().observe(getViewLifecycleOwner(), result -> {
            // A failed create request ends the analysis; the server message is shown, or a default
            // when it is empty.
            if (result == null || !result.success || TextUtils.isEmpty(result.data)) {
                cancelPolling();
                showMessage(VoiceRecognizeRule.orDefault(result == null ? null : result.msg, getString(R.string.voice_toast_describe_clearly)));
                resetToDefault();
                return;
            }

            // Stores the id so the next polling tick queries it.
            taskId = result.data;
        });

        aiViewModel.getAiEventDetail().observe(getViewLifecycleOwner(), ret -> {
            if (ret == null) {
                return;
            }
            // Success with events opens the result screen; success with an empty list is handled
            // like a failure.
            if (ret.success) {
                if (ret.data != null && !ret.data.isEmpty()) {
                    cancelPolling();
                    // Opens the result screen, notifies the listener and then dismisses, in that
                    // order.
                    AIEventList.start(requireContext(), ret.data);
                    if (analyzeListener != null) {
                        analyzeListener.onAnalyzeSuccess();
                    }
                    dismiss();
                } else {
                    cancelPolling();
                    showMessage(VoiceRecognizeRule.orDefault(ret.msg, getString(R.string.voice_toast_describe_clearly)));
                    resetToDefault();
                }
            } else {
                // Code "509" keeps polling, but the 15 s timeout still applies.
                if (TextUtils.equals(ret.code, "509")) {
                    Logger.i(TAG, "AI event still analyzing, keep polling");
                } else {
                    cancelPolling();
                    showMessage(VoiceRecognizeRule.orDefault(ret.msg, getString(R.string.voice_toast_describe_clearly)));
                    resetToDefault();
                }
            }
        });

        aiViewModel.getFutureEventDetected().observe(getViewLifecycleOwner(), isFuture -> {
            // Boolean.TRUE.equals treats null as false.
            if (Boolean.TRUE.equals(isFuture)) {
                cancelPolling();
                showMessage(R.string.voice_input_future_event);
                resetToDefault();
            }
        });
    }

    @Override
    public int getDialogBackground() {
        // 弹窗自身背景透明，使用内容区自身背景
        return R.color.transparent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after the view teardown has already removed all pending posts.
        handler = null;
    }

    @Override
    public void onDestroyView() {
        // Animations, polling, timers, recording and the network callback are torn down first. The
        // engine callback is detached after them, so late engine events no longer reach this
        // fragment.
        cancelAnimations();
        cancelPolling();
        cancelRecordingTimers();
        stopRecording();
        unregisterNetworkCallback();
        if (asrManager != null) {
            asrManager.setCallback(null);
            asrManager = null;
        }
        // The binding is still available here because super.onDestroyView has not run yet.
        DialogVoiceRecognizeBinding binding = getViewBinding();
        if (binding != null) {
            binding.lottieanimationviewStar.cancelAnimation();
            if (isAdded()) {
                Glide.with(this).clear(binding.imageviewPromptAnim);
            }
        }
        if (handler != null) {
            // Also drops volume-level posts and delayed network-loss checks.
            handler.removeCallbacksAndMessages(null);
        }
        voicePrompts = null;
        // If the view goes away mid-flow, tracking is closed here and the state is forced to
        // DEFAULT without restyling the views.
        if (state != RecognizeState.DEFAULT && isAdded() && getContext() != null) {
            TrackingUtil.onPageEnd(requireContext(), "语音录入页");
            state = RecognizeState.DEFAULT;
        }
        super.onDestroyView();
    }

    // ==================== BiTTS Callback ====================

    @Override
    public void onEngineStarted() {
        Logger.i(TAG, "BiTTS engine started");
    }

    @Override
    public void onEngineStopped() {
        Logger.i(TAG, "BiTTS engine stopped");
    }

    @Override
    public void onEngineError(String error) {
        Logger.e(TAG, "BiTTS engine error: " + error);
        // Engine callbacks may arrive off the main thread, so the fragment is checked before
        // posting to the activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        requireActivity().runOnUiThread(() -> {
            // Checked again on the UI thread, since the fragment may detach in between; DEFAULT
            // means no round is in progress.
            if (isAdded() && state != RecognizeState.DEFAULT) {
                stopRecording();
                cancelPolling();
                // Shows the engine's error text, or the network message when that text is empty.
                showMessage(VoiceRecognizeRule.orDefault(error, getString(R.string.voice_toast_network_error)));
                resetToDefault();
            }
        });
    }

    @Override
    public void onSentenceStart(String text) {
        Logger.i(TAG, "BiTTS sentence start");
    }

    @Override
    public void onSentenceEnd(String text) {
        Logger.i(TAG, "BiTTS sentence end");
    }

    @Override
    public void onPlayFinish(String engineId) {
        Logger.i(TAG, "BiTTS play finish");
    }

    @Override
    public void onPlayStart(String engineId) {
        Logger.i(TAG, "BiTTS play start");
    }

    @Override
    public void onTTSResult(String text) {
        // Each result replaces the displayed text as a whole; the same attach checks as
        // onEngineError apply.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        requireActivity().runOnUiThread(() -> {
            DialogVoiceRecognizeBinding binding = getViewBinding();
            if (!isAdded() || binding == null) {
                return;
            }
            binding.textviewRecognizeText.setText(text);
            updateRecognizeTextVisibility(binding);
            // The first non-blank text moves START to RECOGNIZING; other states are left as they
            // are.
            if (!VoiceRecognizeRule.isBlank(text) && state == RecognizeState.START) {
                setState(RecognizeState.RECOGNIZING);
            }
            // 文本变化后滚动到最底部，显示最新识别结果
            int maxScroll = (binding.textviewRecognizeText.getLayout() != null
                    ? binding.textviewRecognizeText.getLayout().getLineTop(binding.textviewRecognizeText.getLineCount())
                    - binding.textviewRecognizeText.getHeight()
                    + binding.textviewRecognizeText.getPaddingTop()
                    + binding.textviewRecognizeText.getPaddingBottom()
                    : 0);
            // Example: text bottom 500, view height 300 and padding 10+10 give a scroll of 220.
            // Shorter text gives a negative value that is clamped to 0, and with no layout yet it
            // stays 0.
            binding.textviewRecognizeText.scrollTo(0, Math.max(maxScroll, 0));
        });
    }

    /**
     * 判断网络是否真正中断，用于区分网络切换引起的短暂丢失。
     *
     * @return true=无可用网络，false=有网络或判断出错
     */
    private boolean isReallyOffline() {
        // A null manager, no active network, or an active network without the internet capability
        // counts as offline.
        try {
            if (connectivityManager == null) return true;
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) return true;
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "isReallyOffline error", e);
            // On an exception it reports online, so the current round continues.
            return false;
        }
    }

    /**
     * 监听网络丢失事件，丢失后自动停止录音并提示网络错误。
     */
    private void registerNetworkCallback() {
        // Prevents a second registration while one is active.
        if (networkCallback != null) {
            Logger.w(TAG, "networkCallback already registered, skip");
            return;
        }
        try {
            connectivityManager = (ConnectivityManager) requireContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return;
            // Only internet-capable networks are tracked, so onLost fires when one of them goes
            // away.
            NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                /**
                 * 判断网络是否属于真正关闭或者网络切换带来的波动
                 */
                private void handleNetworkLost() {
                    // Does nothing when detached or idle, e.g. after resetToDefault has already
                    // run.
                    if (!isAdded() || state == RecognizeState.DEFAULT) return;
                    if (!isReallyOffline()) {
                        Logger.i(TAG, "Network lost but still online (probably switching), ignore");
                        return;
                    }
                    Logger.w(TAG, "Network really lost during voice input");
                    stopRecording();
                    cancelPolling();
                    showMessage(R.string.voice_toast_network_error);
                    resetToDefault();
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    if (handler == null) return;
                    // onLost runs on a system thread. The delayed post moves the check to the UI
                    // thread and gives a replacement network 600 ms to become active.
                    handler.postDelayed(this::handleNetworkLost, 600);
                }
            };
            connectivityManager.registerNetworkCallback(request, networkCallback);
        } catch (Exception e) {
            Logger.e(TAG, "registerNetworkCallback error", e);
            // Left null on failure, so the next startRecognition tries again.
            networkCallback = null;
        }
    }

    /**
     * 注销网络监听，避免语音弹窗退出后继续接收网络回调。
     */
    private void unregisterNetworkCallback() {
        try {
            // Unregisters only when both the manager and a callback exist.
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Exception e) {
            Logger.e(TAG, "unregisterNetworkCallback error", e);
        }
        // Cleared even when unregistering fails, so a later registerNetworkCallback is not
        // skipped.
        networkCallback = null;
    }

    /**
     * 根据状态机刷新识别区域、文案、动画和底部按钮的显示状态。
     *
     * @param binding 弹窗视图绑定对象
     * @param next    当前状态
     * @param old     上一状态
     */
    private void updateViewsForState(DialogVoiceRecognizeBinding binding, RecognizeState next, RecognizeState old) {
        boolean isDefault = next == RecognizeState.DEFAULT;
        // Covers START, RECOGNIZING and CANCEL but not ANALYZING, which shows the step list
        // instead of the wave.
        boolean isRecognizing = next == RecognizeState.START || next == RecognizeState.RECOGNIZING || next == RecognizeState.CANCEL;
        // 关闭按钮只在空闲态显示，识别提示区只在非空闲态显示
        binding.imageviewClose.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        binding.layoutPrompt.setVisibility(View.VISIBLE);
        binding.layoutRecognize.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        binding.textviewStatus.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        if (isDefault) {
            binding.textviewStatus.setText("");
        } else if (next == RecognizeState.ANALYZING) {
            binding.textviewStatus.setText(R.string.voice_status_analyzing);
        } else if (old == RecognizeState.DEFAULT) {
            // 初始进入录音时显示占位文字
            binding.textviewStatus.setText(R.string.voice_status_recognizing);
        }
        // 星星动画只在识别中/分析中显示，空闲时停止
        binding.lottieanimationviewStar.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        if (isDefault) {
            binding.lottieanimationviewStar.cancelAnimation();
        } else if (!binding.lottieanimationviewStar.isAnimating()) {
            binding.lottieanimationviewStar.playAnimation();
        }
        if (isDefault) {
            // 空闲态重置识别文本，避免旧结果残留
            binding.textviewRecognizeText.setText("");
        }
        // 根据文本内容决定是否显示识别结果区域
        updateRecognizeTextVisibility(binding);
        binding.voicewaveview.setVisibility(isRecognizing ? View.VISIBLE : View.GONE);
        binding.voicewaveview.setCancelState(next == RecognizeState.CANCEL);
        binding.voicewaveview.setActive(isRecognizing);
        // The action hint is shown in START and RECOGNIZING; in CANCEL the cancel hint takes its
        // place.
        binding.layoutActionHint.setVisibility(next == RecognizeState.START || next == RecognizeState.RECOGNIZING ? View.VISIBLE : View.GONE);
        binding.textviewCancelHint.setVisibility(next == RecognizeState.CANCEL ? View.VISIBLE : View.GONE);
        // 仅空闲态预留校正提示高度
        binding.viewCalibrationSpacer.setVisibility(isDefault && calibrationTipVisible ? View.VISIBLE : View.GONE);
        binding.imageviewPressToTalk.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        binding.recyclerviewAnalyzing.setVisibility(next == RecognizeState.ANALYZING ? View.VISIBLE : View.GONE);
        boolean isCancel = next == RecognizeState.CANCEL;
        // The scrim and content backgrounds switch between the cancel style and the send style.
        binding.viewScrim.setBackgroundResource(isCancel ? R.drawable.bg_voice_scrim_cancel : R.drawable.bg_voice_scrim_send);
        binding.scrollviewContent.setBackgroundResource(isCancel ? R.drawable.bg_voice_input_cancel : R.drawable.bg_voice_input_send);
        // 仅空闲态允许内容区滚动
        binding.scrollviewContent.setScrollEnabled(isDefault);
        // 空闲态点击遮罩区域可关闭，其他状态禁止点击避免误关闭
        binding.viewScrim.setClickable(isDefault);
    }

    /**
     * 重置语音输入状态机到 DEFAULT 并注销网络监听。
     */
    private void resetToDefault() {
        // Unregisters before the state change; a delayed loss check that is already queued will
        // then find DEFAULT and return early.
        unregisterNetworkCallback();
        setState(RecognizeState.DEFAULT);
    }

    /**
     * 将入场动画相关的视图恢复到目标布局位置，动画仅负责临时变换。
     *
     * @param binding 弹窗视图绑定对象
     */
    private void resetEnterTransitionViews(DialogVoiceRecognizeBinding binding) {
        // Restores the final values that a cancelled transition may have left halfway.
        binding.layoutRecognize.setAlpha(1f);
        binding.layoutRecognize.setTranslationY(0f);
        binding.layoutPanel.setTranslationY(0f);
        // 交还内容区高度的布局控制
        binding.scrollviewContent.setAnimatedHeight(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 在 onStart 中设置，确保 DialogFragment 在显示时获取到正确的 Window
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Gives the dialog window full height.
            window.setAttributes(params);
        }
    }

    @Override
    public DialogVoiceRecognizeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogVoiceRecognizeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogVoiceRecognizeBinding binding) {
        // A new handler is created each time initView runs, since onDestroy nulls it.
        handler = new Handler(Looper.getMainLooper());
        cancelThreshold = 80 * getResources().getDisplayMetrics().density;
        // 读取调用方传入的校正提示高度标记
        calibrationTipVisible = getArguments() != null && getArguments().getBoolean(ARG_CALIBRATION_TIP_VISIBLE, false);
        // 按屏幕高度减去状态栏与边距，限制内容区的最大高度
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = 0;
        // Looks up the system status bar height; if the lookup fails, 0 is subtracted.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
        }
        int topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        // Example: screen 2400, status bar 72 and a 24dp margin of 72 at density 3 give a maximum
        // height of 2256.
        binding.scrollviewContent.setMaxHeight(screenHeight - statusBarHeight - topMargin);
        // 点击关闭按钮或遮罩区域退出弹窗
        binding.imageviewClose.setOnClickListener(v -> dismiss());
        binding.viewScrim.setOnClickListener(v -> dismiss());
        // 允许识别文本在自身区域内滚动
        binding.textviewRecognizeText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The animated tag image is cleared in onDestroyView.
        Glide.with(this).asGif().load(R.drawable.ic_voice_tag).into(binding.imageviewPromptAnim);
        // 初始化AI分析过程适配器
        analyzingAdapter = new AiAnalyzingAdapter();
        analyzingAdapter.addData(getString(R.string.analysis_event_step_1));
        analyzingAdapter.addData(getString(R.string.analysis_event_step_2));
        analyzingAdapter.addData(getString(R.string.analysis_event_step_3));
        // A single-column grid lists the steps vertically.
        binding.recyclerviewAnalyzing.setLayoutManager(new GridLayoutManager(getContext(), 1));
        binding.recyclerviewAnalyzing.setAdapter(analyzingAdapter);
        initTouchListener(binding);
        // initViewModel must run first because it creates aiViewModel, which queryPrompts below
        // uses.
        initViewModel();
        // 预设问题只请求一次
        if (!promptsRequested) {
            promptsRequested = true;
            aiViewModel.queryPrompts();
        }
        // DEFAULT to DEFAULT takes the direct restyle path and closes no tracking session.
        setState(RecognizeState.DEFAULT);
    }

    /**
     * 显示语音预设问题列表。
     *
     * @param binding 弹窗视图绑定对象
     * @param prompts 预设问题文案列表
     */
    private void showPrompts(DialogVoiceRecognizeBinding binding, List<String> prompts) {
        // Old chips are removed first, so repeated deliveries do not pile up duplicates.
        binding.promptflowlayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(binding.promptflowlayout.getContext());
        for (String prompt : prompts) {
            TextView view = (TextView) inflater.inflate(R.layout.item_voice_prompt, binding.promptflowlayout, false);
            view.setText(prompt);
            binding.promptflowlayout.addView(view);
        }
    }

    /**
     * 设置语音识别成功并成功执行AI分析后的回调监听。
     *
     * @param listener 语音识别分析成功后的结果通知回调，可传入 null 取消通知
     */
    public void setOnAnalyzeSuccessListener(OnAnalyzeSuccessListener listener) {
        // May be null; it is checked before each notification.
        this.analyzeListener = listener;
    }

}
