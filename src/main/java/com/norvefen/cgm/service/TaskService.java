/*
 * Runs a foreground service that shows a task progress window over other apps and reports task
 * results to a bound client. A client binds through LocalBinder, calls setTaskInfo to build the
 * request, then calls refreshTaskInfo. That method fetches the task status on the io scheduler
 * and, for a claimed task, either starts the countdown duration dialog or fills and attaches the
 * regular floating dialog. Completion goes through completeTask, completeFixInfoTask or
 * completeDurationTask, which share the taskTotal and completedCount counters and either switch
 * the dialog to its completed page or call the listener's onTaskFail. Clicks on either dialog pass
 * through an AspectJ around advice before the listener's onTaskComplete runs, and onDestroy stops
 * the stored subscriptions and the countdown before detaching the window.
 */
package com.norvefen.cgm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.task.TaskRequest;
import com.norvefen.cgm.data.model.remote.response.task.TaskStatus;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.view.widget.floating.FloatingTaskDialog;
import com.norvefen.cgm.view.widget.floating.FloatingTaskDurationDialog;
import com.norvefen.cgm.view.widget.remoteview.TaskDataCenter;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskService extends Service implements View.OnClickListener {

    /**
     * Callback set through setTaskListener; onTaskComplete comes from a dialog click once the
     * click aspect proceeds, and onTaskFail comes when a completion request returns an
     * unsuccessful Ret.
     */
    public interface TaskListener {
        void onTaskComplete();
        void onTaskFail();

    }
    public ToastUtil toastUtil;
    /**
     * Set by setTaskInfo: skin type 2 sets isSkinPrimary and 3 sets isSkinSecondary, and
     * refreshDialog maps them to dialog skin 1, 2 or 0.
     */
    public boolean isSkinPrimary;
    public boolean isSkinSecondary;
    public TaskListener listener;
    public TaskRequest taskRequest;
    /**
     * Selects which dialog getActiveView returns, so it also decides which view addFloatingView
     * attaches and removeFloatingView detaches.
     */
    public boolean isDurationTask;
    public TaskDataCenter dataCenter;
    /**
     * Target and progress shared by the refresh and completion flows; completeTask stops early
     * once completedCount reaches taskTotal.
     */
    public int taskTotal;
    public int completedCount;

    // around()的连接点
    public static JoinPoint.StaticPart clickPointcut = null;
    /**
     * Handles for the latest status, completion and fix-count requests, kept so disposeTasks can
     * stop them; each new request overwrites the stored handle.
     */
    public Disposable statusDisposable;
    public Disposable completeDisposable;
    public Disposable fixCountDisposable;
    public FloatingTaskDialog floatingDialog;
    public FloatingTaskDurationDialog durationDialog;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a fresh binder, but its getService gives the same service instance,
        // which the client uses to set the listener and task info.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i("FloatingTaskService", "onCreate");
        toastUtil = new ToastUtil(this);
        dataCenter = new TaskDataCenter();
        floatingDialog = new FloatingTaskDialog(this);
        floatingDialog.setOnClickListener(this);
        // Without overlay permission the window can't be added, so the service asks to stop
        // itself; the rest of onCreate has already run.
        if (!Settings.canDrawOverlays(this)) {
            Logger.i("FloatingTaskService", "No overlay permission, stopping service");
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i("FloatingTaskService", "onStartCommand");
        // Runs on every start command; startService launches this service with
        // startForegroundService on Android O and later.
        NotificationTool.getInstance().createServiceNotificationImmediately(this);
        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if
        // its process is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("FloatingTaskService", "onDestroy");
        NotificationTool.getInstance().cancelServiceNotification();
        // Subscriptions and the countdown are stopped before the view is removed, so no later
        // main-thread callback updates or re-attaches a detached dialog.
        disposeTasks();
        removeFloatingView();
        stopForeground(true);
    }
    /**
     * Disposes only handles that exist and are still live, then cancels the countdown, so repeated
     * calls do nothing extra.
     */
    public final void disposeTasks() {
        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }
        if (completeDisposable != null && !completeDisposable.isDisposed()) {
            completeDisposable.dispose();
        }
        if (fixCountDisposable != null && !fixCountDisposable.isDisposed()) {
            fixCountDisposable.dispose();
        }
        cancelCountdown();
    }

    // 点击交给 SystemClickAspect 环绕处理，实际逻辑在 notifyListenerComplete
    @Override
    public void onClick(View view) {
        try {
            // Builds the join point from the static part made in initPointcuts, so the static
            // initializer must have run first.
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            // The aspect decides whether the closure runs; running it reaches
            // notifyListenerComplete with this service and the clicked view.
            aspect.aroundSystemClick(new TaskService$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of the advised click: a click on either dialog reports completion to the listener when
     * one is set.
     */
    public static final void notifyListenerComplete(TaskService service, View view, JoinPoint joinPoint) {
        if (service.listener != null) {
            service.listener.onTaskComplete();
        }
    }

    // 浮动视图和布局参数
    public WindowManager windowManager;
    /**
     * The duration dialog is used only when setTaskInfo marked a duration task; otherwise the
     * regular floating dialog is used.
     */
    public final View getActiveView() {
        return isDurationTask ? durationDialog : floatingDialog;
    }
    public WindowManager.LayoutParams layoutParams;
    public boolean viewAttached = false;
    public int screenWidth;
    public int screenHeight;
    public int lastX;
    public int lastY;
    /**
     * Realigns only when the width changes. For example, growing from 200 to 260 px gives
     * widthChanged 60, which keeps the right edge at the same gap from the screen edge. Height or
     * position changes alone are ignored.
     */
    public final View.OnLayoutChangeListener layoutChangeListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int widthChanged = (right - left) - (oldRight - oldLeft);
                if (widthChanged != 0) {
                    alignFloatingView(v);
                }
            };

    public class LocalBinder extends Binder {
        public TaskService getService() {
            return TaskService.this;
        }
    }

    public void setTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    public final void removeFloatingView() {
        // Needs the view attached and the window manager fetched in addFloatingView; on failure
        // the error is logged and viewAttached stays true.
        if (viewAttached && getActiveView() != null && windowManager != null) {
            try {
                getActiveView().removeOnLayoutChangeListener(layoutChangeListener);
                windowManager.removeView(getActiveView());
                viewAttached = false;
            } catch (Exception e) {
                Logger.e("FloatingTaskService", "Failed to remove floating ball view", e);
            }
        }
    }

    public final void showMessage(String msg) {
        // Null or empty messages are skipped, so failed results without text show no toast.
        if (!TextUtils.isEmpty(msg)) {
            toastUtil.showToast(msg);
        }
    }
    public void setTaskInfo(String code, String taskToken) {
        // Skin type 0 gives the default skin and never a duration task.
        this.setTaskInfo(code, taskToken, 0);
    }
    public void setTaskInfo(String taskCode, String taskToken, int skinType) {
        // An empty code or token returns before the old request is replaced, so the previous task
        // stays in effect.
        if(TextUtils.isEmpty(taskCode) || TextUtils.isEmpty(taskToken)) return;
        taskRequest = new TaskRequest();
        taskRequest.taskCode = taskCode;
        taskRequest.taskToken = taskToken;
        isSkinPrimary = skinType == 2;
        isSkinSecondary = skinType == 3;
        // Example: code T004 with skin type 2 gives a duration task and clears isSkinPrimary,
        // while T004 with skin type 3 stays a regular task with the secondary skin.
        isDurationTask = isSkinPrimary && TextUtils.equals(taskCode, "T004");
        if (isDurationTask) {
            isSkinPrimary = false;
        }
    }

    public void refreshTaskInfo() {
        // setTaskInfo must have succeeded first, otherwise nothing is requested.
        if (taskRequest == null) return;
        // The request runs on the io scheduler and results come back on the main thread, since
        // they touch views. Missing data or a status other than STATUS_CLAIMED shows nothing. Errors are only
        // logged.
        statusDisposable = dataCenter.getTaskStatus(taskRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tRet -> {
                    if (tRet.success) {
                        TaskStatus task = tRet.data;
                        if (task == null || task.status != TaskStatus.STATUS_CLAIMED) return;
                        if (isDurationTask) {
                            showDurationTask(task);
                        } else {
                            // T003 uses a fixed total of 9 instead of the server's taskTimes,
                            // matching the count checked in refreshDialog.
                            taskTotal = TextUtils.equals(task.taskCode, "T003") ? 9 : task.taskTimes;
                            completedCount = task.completedTimes;
                            refreshDialog(task);
                        }
                    }
                }, e ->{
                    Logger.e("FloatingTaskService", "refreshTaskInfo ", e);
                } ,() -> {
                });
    }

    /**
     * Repeats the claimed check because this method is public and may be called with any status.
     */
    public void refreshDialog(TaskStatus task) {
        if (task != null && task.status == TaskStatus.STATUS_CLAIMED ) {

            // Example: isSkinPrimary gives skin 1, isSkinSecondary gives 2, and neither gives 0.
            int skinType = isSkinPrimary ? 1 : isSkinSecondary ? 2 : 0;
            floatingDialog.setSkin(skinType);
            switch (task.taskCode) {
                case "T001":
                    floatingDialog.setText(getString(R.string.record_event_format));
                    floatingDialog.setPageType(1);
                    floatingDialog.setTaskProgress(task.completedTimes, task.taskTimes);
                    break;
                case "T004":
                    floatingDialog.setPageType(3);
                    break;
                case "T005":
                    floatingDialog.setText(getString(R.string.task_share_commodity_tip_1), getString(R.string.task_share_commodity_tip_2));
                    floatingDialog.setPageType(4);
                    break;
                case "T006":
                    floatingDialog.setPageType(5);
                    break;
                case "T003":
                    // T003 progress comes from a separate fix-count request, so this branch fills
                    // the dialog later on the main thread, while addFloatingView below runs right
                    // away.
                    fixCountDisposable = dataCenter.getFixCount().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(f -> {
                                completedCount = f;
                                // A count already at 9 goes straight to completion instead of
                                // showing progress.
                                if (completedCount == 9) {
                                    completeFixInfoTask();
                                } else {
                                    floatingDialog.setText(getString(R.string.fix_info_format, 9));
                                    floatingDialog.setPageType(2);

                                    floatingDialog.setTaskProgress(completedCount, 9);
                                }
                            }, e ->{
                                Logger.e("FloatingTaskService", "refreshDialog", e);
                            }, () -> {
                            });
                    break;
                default:
                    break;
            }
            // Attaching after the dialog is configured lets computeXPosition measure the set
            // content; the call does nothing if the view is already attached.
            addFloatingView();

            // T004 completes as soon as it is shown; completeTask requires the view attached, so
            // this must follow addFloatingView.
            if (TextUtils.equals(task.taskCode, "T004")){
                completeTask();
            }
        }
    }

    public final void addFloatingView() {
        if (!viewAttached) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // The window manager is kept for later layout updates and removal.
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            float floatY = 337f;
            // Places the view's top 337 dip above the bottom of the screen, converted to pixels.
            final int realFloatY = DensityUtil.dip2px(this, floatY);
            final View activeView = getActiveView();

            layoutParams = new WindowManager.LayoutParams();
            // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other
            // apps; older versions use TYPE_PHONE.
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // Not focusable, so key input and focus stay with the app underneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            layoutParams.x = computeXPosition(activeView);
            layoutParams.y = displayMetrics.heightPixels - realFloatY;

            // Remembered so alignFloatingView can tell whether the position is still the one set
            // here.
            lastX = layoutParams.x;
            lastY = layoutParams.y;

            try {
                windowManager.addView(activeView, layoutParams);
                viewAttached = true;
                activeView.addOnLayoutChangeListener(layoutChangeListener);
            } catch (Exception e) {
                Logger.e("FloatingTaskService", "Failed to add floating ball view", e);
                // If the window can't be added, the service stops itself.
                stopSelf();
            }
        }
    }

    public final void alignFloatingView(View activeView) {
        if (!viewAttached || layoutParams == null) {
            return;
        }
        // The view is realigned only while its position still matches the last one set by this
        // service.
        if (layoutParams.x != lastX || layoutParams.y != lastY) {
            return;
        }
        int top = computeXPosition(activeView);
        // The layout is updated only when the right-aligned x actually changes.
        if (top != layoutParams.x) {
            layoutParams.x = top;
            lastX = top;
            try {
                windowManager.updateViewLayout(activeView, layoutParams);
            } catch (Exception e) {
                Logger.e("FloatingTaskService", "Failed to align floating view", e);
            }
        }
    }

    /**
     * Right-aligns the view with an 8 dip gap, clamped at 0. Example: a 1080 px screen, a 300 px
     * view and a 24 px gap give x 756; a view wider than the screen gives 0.
     */
    public final int computeXPosition(View activeView) {
        int viewWidth = activeView.getWidth();
        // Before the first layout the width is 0, so the view is measured with the screen size as
        // an upper bound.
        if (viewWidth <= 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST);
            activeView.measure(widthSpec, heightSpec);
            viewWidth = activeView.getMeasuredWidth();
        }
        int gap = DensityUtil.dip2px(this, 8f);
        return Math.max(0, screenWidth - viewWidth - gap);
    }

    // 隐藏/显示控制
    public void dismissTask() {
        // Affects only the regular dialog, and only while the window is attached.
        if (floatingDialog != null && viewAttached) {
            floatingDialog.dismiss();
        }
    }

    public void showTask() {
        if (floatingDialog != null && viewAttached) {
            floatingDialog.show();
        }
    }

    public CountDownTimer countDownTimer;
    public final void startCountdown(int totalSeconds) {
        // Cancelling first keeps at most one timer running.
        cancelCountdown();
        long totalMs = totalSeconds * 1000L;
        // Ticks every 50 ms so the progress bar moves smoothly.
        countDownTimer = new CountDownTimer(totalMs, 50) {
            @Override
            public void onTick(long msLeft) {
                if (durationDialog != null) {
                    // Rounds partial seconds up: with 10 s, msLeft 9950 shows 10 and 4001 shows 5.
                    int seconds = (int)((msLeft + 999) / 1000);
                    durationDialog.setTitle(getString(R.string.task_duration_browse_mall_format, seconds));
                    // Elapsed share as a whole percent: with totalMs 10000 and msLeft 4001,
                    // 5999*100/10000 gives 59.
                    int progress = (int)((totalMs - msLeft) * 100 / totalMs);
                    durationDialog.setProgress(progress, 100);
                }
            }

            @Override
            public void onFinish() {
                if (durationDialog != null) {
                    durationDialog.setTitle(getString(R.string.task_complete));
                    durationDialog.setProgress(100, 100);
                }
                // Completion is requested only after the full countdown has run.
                completeDurationTask();
            }
        };
        countDownTimer.start();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void completeDurationTask() {
        if (taskRequest == null) return;

        // On success the dialog shows its completed state; a failed result shows its message and
        // notifies the listener, and errors are only logged.
        completeDisposable = dataCenter.getCompleteTask(taskRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tRet -> {
                    if (tRet.success) {
                        if (durationDialog != null) {
                            durationDialog.setCompleted(true);
                        }
                    } else {
                        showMessage(tRet.msg);
                        if (listener != null) {
                            listener.onTaskFail();
                        }
                    }
                }, e ->{
                    Logger.e("FloatingTaskService", "completeDurationTask ", e);
                }, () -> {});
    }

    /**
     * 显示浏览页面任务
     */
    public final void showDurationTask(TaskStatus task) {
        // Created once and reused; clicks on it go through onClick like clicks on the regular
        // dialog.
        if (durationDialog == null) {
            durationDialog = new FloatingTaskDurationDialog(this);
            durationDialog.setOnClickListener(this);
        }
        int remainingSeconds = task.taskDuration;
        durationDialog.setTitle(getString(R.string.task_duration_browse_mall_format, remainingSeconds));
        // Attached before the duration check, so the dialog is visible even when nothing remains
        // to count.
        addFloatingView();

        // A duration of zero or less completes at once without a timer.
        if (remainingSeconds <= 0) {
            durationDialog.setTitle(getString(R.string.task_complete));
            durationDialog.setProgress(100, 100);
            completeDurationTask();
            return;
        }
        durationDialog.setProgress(0, 100);
        durationDialog.setCompleted(false);
        startCountdown(remainingSeconds);
    }
    public final void completeFixInfoTask() {
        // Re-reads the fix count and calls the complete endpoint only when the count equals
        // taskTotal; otherwise a Ret built from the false comparison passes on.
        completeDisposable = dataCenter
                .getFixCount()
                .concatMap(count -> {

                    completedCount = count;
                    Ret ret = Ret.newRet(completedCount == taskTotal);
                    if (ret.success) {
                       return dataCenter.getCompleteTask(taskRequest);
                    }
                    return Observable.just(ret);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tRet -> {
                    // Failed results with a message show it and notify the listener; those without
                    // one only refresh the progress.
                    if (tRet.success) {
                        showComplete();
                    } else  if(!TextUtils.isEmpty(tRet.msg)) {
                        showMessage(tRet.msg);
                        if (listener != null) {
                            listener.onTaskFail();
                        }
                    } else {
                        floatingDialog.setTaskProgress(completedCount, taskTotal);
                    }
                }, e -> {
                    Logger.e("FloatingTaskService", "completeFixInfoTask ", e);
                }, () -> {
                });
    }
    public void completeTask() {
        completeTask(null);
    }
    public void completeTask(String voucher) {
        // taskTotal stays 0 until refreshTaskInfo sets it, so nothing is sent before that; calls
        // after the count reaches the total also send nothing.
        if (taskRequest == null || completedCount >= taskTotal) return;
        if (floatingDialog == null || !viewAttached) return;

        // Page type 2, set for T003, hands off to the fix-count check; page type 6, the completed
        // page set by showComplete, sends nothing.
        if (floatingDialog.getPageType() == 2) {
            completeFixInfoTask();
        } else if(floatingDialog.getPageType() != 6){
            // The voucher stays on the shared request, so later calls without one still send it.
            if (!TextUtils.isEmpty(voucher)) {
                taskRequest.voucher = voucher;
            }
            completeDisposable = dataCenter.getCompleteTask(taskRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tRet -> {
                        if (tRet.success) {
                            // Example: with taskTotal 3 and completedCount 2, a success makes the
                            // count 3 and shows the completed page.
                            completedCount++;
                            if (completedCount == taskTotal) {
                                showComplete();
                            } else {
                                floatingDialog.setTaskProgress(completedCount, taskTotal);
                            }
                        } else {
                            showMessage(tRet.msg);
                            if (listener != null) {
                                listener.onTaskFail();
                            }
                        }
                    }, e ->{
                        Logger.e("FloatingTaskService", "completeTask ", e);
                    }, () -> {});
        }
    }

    /**
     * 显示任务完成提示
     */
    public void showComplete() {
        // addFloatingView does nothing when the view is already attached, so in that case this
        // only switches the page.
        floatingDialog.setPageType(6);
        addFloatingView();
    }

    public int getPageType() {
        // 0 means no regular dialog is attached.
        if (floatingDialog != null && viewAttached) {
            return floatingDialog.getPageType();
        }
        return 0;
    }

    public void setTaskTip(String tip1, String tip2) {
        if (floatingDialog != null && viewAttached) {
            floatingDialog.setText(tip1, tip2);
        }
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, TaskService.class);
        // Android O and later require startForegroundService to start this service as a foreground
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, TaskService.class));
    }


    /**
     * Creates the static part for onClick's execution that each click's join point refers to; it
     * is called from the static block.
     */
    public static void initPointcuts() {
        Factory factory = new Factory("TaskService.java", TaskService.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.service.TaskService", "android.view.View", "view", "", "void"), 594);
    }

    // 原样抛出切面中的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type parameter lets any Throwable, checked or not, leave without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // Runs at class load, before any instance can receive a click.
        TaskService.initPointcuts();
    }
}
