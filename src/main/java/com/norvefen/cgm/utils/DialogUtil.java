/*
 * Builds and shows the app's dialogs, popups and tip screens as static helpers that callers use
 * without an instance. Most helpers inflate a layout into a plain Dialog, wire each button to run
 * the caller's callback and then dismiss, size the window and show it; the rest forward to
 * DialogFragment classes through a FragmentManager. Reads of the current transmitter, settings and
 * glucose run on the RxJava io scheduler and their results are used on the main thread, so those
 * dialogs appear after the method has returned. State shared between calls lives in static fields
 * (repeat-blocking tags, the last title dialog, a one-time flag) and in persisted PreferenceSource
 * flags and counters.
 */
package com.norvefen.cgm.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.sale.SelfAfterSale;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.care.tip.LimitTipCare;
import com.norvefen.cgm.view.dialog.CheckGuideDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.dialog.EightGlucoseDialog;
import com.norvefen.cgm.view.dialog.OTADialog;
import com.norvefen.cgm.view.dialog.SlideConfirmDialog;
import com.norvefen.cgm.view.dialog.WeChatBindFailDialog;
import com.norvefen.cgm.view.dialog.verify.VerifyLoginAgreementDialog;
import com.norvefen.cgm.view.dialog.version.BindWeChatFailDialog;
import com.norvefen.cgm.view.dialog.version.VersionUploadDialog;
import com.norvefen.cgm.view.normal.dialog.ConfirmLoginDialog;
import com.norvefen.cgm.view.normal.dialog.PictureVerifyDialog;
import com.norvefen.cgm.view.normal.dialog.PreventShedTipDialog;
import com.norvefen.cgm.view.normal.dialog.ReportFeedbackDialog;
import com.norvefen.cgm.view.normal.home.CalibrationTipActivity;
import com.norvefen.cgm.view.normal.home.UnbindFailDialog;
import com.norvefen.cgm.view.normal.home.WearTip;
import com.norvefen.cgm.view.normal.home.guide.ct3.SeparateTransmitter;
import com.norvefen.cgm.view.normal.tip.ErrorTipCT2;
import com.norvefen.cgm.view.normal.tip.ErrorTipCT3;
import com.norvefen.cgm.view.normal.tip.ErrorTipCT5;
import com.norvefen.cgm.view.normal.tip.LimitTip;
import com.norvefen.cgm.view.normal.tip.UserNotificationActivity;
import com.norvefen.cgm.view.widget.CustomPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Every member is static, so the fields below are shared by all callers and keep their values
 * between calls.
 */
public class DialogUtil {
    /**
     * Holds the dialog most recently built by showMessageWithTitleDialog; that method reads it
     * only to refuse a new dialog while this one is still showing, so a dismissed dialog stored
     * here blocks nothing.
     */
    public static Dialog titleDialog;

    /**
     * Returns the shared shownDialogTags list itself, typed as a raw List, so callers see and can
     * change the same entries the permission and notification helpers check.
     */
    public static List getShownDialogTags() {
        return shownDialogTags;
    }

    // 存储已显示的弹窗标签，避免重复显示
    public static List<String> shownDialogTags = Collections.synchronizedList(new ArrayList<>());

    /**
     * 根据关怀模式状态决定是否应用关怀文字尺寸，然后显示对话框。
     * 用于在异步查询关怀模式后延迟显示 dialog。
     */
    public static void showDialogAfterCareModeCheck(Dialog dialog, Runnable careTextSizer) {
        // The lookup runs on the io scheduler because the repositories query local storage; the
        // subscriber runs on the main thread, where the views may be resized and the dialog shown.
        // The method returns at once, so the dialog is not yet showing when the caller regains
        // control.
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            boolean isCareMode = false;
            TransmitterRepository repository = new TransmitterRepository();
            Transmitter transmitter = repository.getLatestDevice(PreferenceSource.getLoginId());
            if (transmitter != null) {
                // Care mode applies only when the latest device for the login is a CT3 series
                // device not from a hospital source and its stored setting has care mode open; no
                // device, another series, a hospital device or a null setting all leave isCareMode
                // false.
                if (transmitter.isCT3Series() && !transmitter.isHospitalSource()) {
                    SettingRepository settingRepository = new SettingRepository();
                    Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                    Logger.i("DialogUtil", setting == null ? "empty setting" : setting.toLogSummary());
                    isCareMode = setting != null && setting.isOpenCareMode();
                }
            }
            // Exactly one value is emitted before completion, so the subscriber below runs once
            // per call.
            emitter.onNext(isCareMode);
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(isCareMode -> {
            if (isCareMode) {
                // The sizer runs before show so the enlarged text sizes are already in place when
                // the dialog first appears.
                careTextSizer.run();
            }
            showDialogSafely(dialog);
        }, error -> {
            // A failed lookup still shows the dialog, only without care-mode sizing, so an error
            // never leaves the caller's dialog hidden.
            error.printStackTrace();
            Logger.e("DialogUtil", "changeToCareModeView ", error);
            showDialogSafely(dialog);
        }, () -> { });
    }

    /**
     * Swallows WindowManager.BadTokenException, which Android throws when the dialog's window
     * token is no longer valid, for example when its activity went away while the asynchronous
     * care-mode lookup ran. Other exceptions still propagate.
     */
    private static void showDialogSafely(Dialog dialog) {
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Logger.e("DialogUtil", "Failed to show dialog: window token is no longer valid", e);
        }
    }

    /**
     * 安全关闭对话框，避免 Activity 销毁后 WindowManager 抛 IllegalArgumentException
     */
    public static void dismissDialogSafely(Context context, Dialog dialog) {
        // A null dialog is ignored.
        if (dialog == null) return;
        try {
            // The finishing or destroyed check applies only to an Activity context; for any other
            // context the method goes straight to the showing check.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    Logger.i("DialogUtil", "Activity is finishing or destroyed, skip dismiss dialog");
                    return;
                }
            }
            // Only a dialog that is showing and still has a window is dismissed, so a second call,
            // or a call on a dialog never shown, does nothing.
            if (dialog.isShowing() && dialog.getWindow() != null) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException is what the window manager raises when the dialog's view is
            // no longer attached; it and every other exception are logged, not rethrown.
            Logger.e("DialogUtil", "Failed to dismiss dialog: view not attached to window manager", e);
        } catch (Exception e) {
            Logger.e("DialogUtil", "Failed to dismiss dialog", e);
        }
    }

    /**
     * Creates the waiting dialog; status selects the retry layout.
     *
     * @return Dialog object
     */
    public static Dialog getWaitingWidow(Context context, String msg, boolean status) {
        // Builds the dialog but does not show it; the caller shows and dismisses it. status true
        // uses the retry layout in a 131 by 131 dp window, status false the plain waiting layout
        // with content width and a 56 dp height. Outside touches cancel neither variant.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Dialog waitingDialog = new Dialog(context, R.style.TransparentDialog);
        waitingDialog.setCanceledOnTouchOutside(false);
        View layout;
        if (status) {
            layout = inflater.inflate(R.layout.dialog_waiting_retry, null);
            ((TextView) layout.findViewById(R.id.textview_message)).setText(msg);
            waitingDialog.setContentView(layout, new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 131), DensityUtil.dip2px(context, 131)));
        } else {
            layout = inflater.inflate(R.layout.dialog_waiting, null);
            ((TextView) layout.findViewById(R.id.textview_message)).setText(msg);
            waitingDialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 56)));
        }
        return waitingDialog;
    }

    /**
     * Unlike getWaitingWidow this shows the dialog before returning it, and the caller keeps the
     * returned reference to dismiss it; the loading layout sits in the same 131 by 131 dp window
     * as the retry variant.
     */
    public static Dialog showLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Dialog loadingDialog = new Dialog(context, R.style.TransparentDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        View layout = inflater.inflate(R.layout.dialog_loading, null);
        ((TextView) layout.findViewById(R.id.textview_message)).setText(msg);
        loadingDialog.setContentView(layout, new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 131), DensityUtil.dip2px(context, 131)));
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Confirm runs the optional listener first and then dismisses; cancel only dismisses. Outside
     * touches do not close the dialog, and nothing is returned, so the caller has no handle to
     * dismiss it.
     */
    public static void showMessageDialog(Context context, String msg, View.OnClickListener leftBtnListerner) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_message);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.textview_message);
        TextView textview_ensure = (TextView) dialog.findViewById(R.id.textview_ensure);
        TextView text_cancel = (TextView) dialog.findViewById(R.id.textview_cancel);
        tvMsg.setText(msg);
        textview_ensure.setOnClickListener(v -> {
            if (leftBtnListerner != null) {
                leftBtnListerner.onClick(v);
            }
            dialog.dismiss();
        });
        text_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showMessageWithTitleDialog(Context context, String title, String content) {
        // 如果已经有弹窗存在且正在显示，则不再显示新的弹窗
        if (titleDialog != null && titleDialog.isShowing()) {
            // While the previous title dialog is showing the call returns without building
            // anything, so overlapping calls show only the first message.
            return;
        }
        // The static reference is replaced before the new dialog is shown, so later calls test
        // this one.
        titleDialog = new Dialog(context);
        titleDialog.setContentView(R.layout.dialog_floating);
        titleDialog.setCanceledOnTouchOutside(false);
        titleDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView titleView = (TextView) titleDialog.findViewById(R.id.textview_title);
        TextView textview_content = (TextView) titleDialog.findViewById(R.id.text_content);
        TextView text_sure = (TextView) titleDialog.findViewById(R.id.text_sure);
        // The title view is made visible only for a non-empty title; otherwise it keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        textview_content.setText(content);
        // The lambda dismisses the dialog created by this call, not whatever the static
        // titleDialog field holds when clicked.
        Dialog dialog = titleDialog;
        text_sure.setOnClickListener(v -> {
            dismissDialogSafely(context, dialog);
        });
        // Shown after the asynchronous care-mode check; in care mode the title and button become
        // 24 sp and the content 20 sp.
        showDialogAfterCareModeCheck(titleDialog, new Runnable() {
            @Override
            public void run() {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                textview_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                text_sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
        });
    }

    /**
     * user notification
     */
    public static void showUserNotificationDialogFromCache(Context context) {
        Logger.i("DialogUtil", "showUserNotificationDialogFromCache");
        // Reads whatever is cached under the USER_NOTIFICATION history key; the instanceof test
        // also rejects null, so anything that is not a UserNotification is ignored. Which types
        // keep the entry cached for a later call is described on showUserNotificationDialog.
        Object userNotification = MessageSender.getHistory("USER_NOTIFICATION");
        if (userNotification != null && userNotification instanceof UserNotification) {
            DialogUtil.showUserNotificationDialog(context, (UserNotification) userNotification);
        }
    }

    /**
     * Passes the permission-failure title and message from resources plus fixed button labels to
     * CommonDialog; the listener receives its doConfirm and doCancel callbacks.
     */
    public static void showOpenBlePermissionDialog(Context context, CommonDialog.OnBtnClickListener listener) {
        CommonDialog.showDialog(context.getString(R.string.ble_permission_fail_title), context.getString(R.string.ble_permission_fail_message), null, "暂不", "打开", "null", listener);
    }

    /**
     * Shows a top-aligned tip with no buttons and returns it, so the caller must dismiss it. The
     * width is 88 percent of the screen truncated to int: on a 1080 px wide screen 0.88 × 1080 =
     * 950.4, giving 950 px.
     */
    public static Dialog showPermissionTipDialog(Context context, String title, String content) {
        Dialog permissionTip = new Dialog(context);
        permissionTip.setContentView(R.layout.dialog_permission_tip);
        TextView textviewTitle = permissionTip.findViewById(R.id.textview_title);
        TextView textviewContent = permissionTip.findViewById(R.id.textview_content);
        textviewTitle.setText(title);
        textviewContent.setText(content);
        permissionTip.getWindow().setLayout((int) (0.88f * DensityUtil.getWidthPixels(context)), ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionTip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        permissionTip.getWindow().setGravity(Gravity.TOP);
        permissionTip.show();
        return permissionTip;
    }

    /**
     * 权限申请失败弹框
     *
     * @param leftBtnListener  -> 打开
     * @param rightBtnListener -> 暂不
     * @param title            -> 标题
     * @param message          -> 消息
     * @param dialogTag        -> 弹窗标签，用于避免重复显示
     */
    public static Dialog showPermissionRequestFailDialog(Context context, View.OnClickListener leftBtnListener, View.OnClickListener rightBtnListener, String title, String message, String dialogTag) {
        // 检查是否已经显示过该弹窗
        if (!TextUtils.isEmpty(dialogTag)) {
            // A non-empty tag limits the dialog to one show for as long as the tag stays in
            // shownDialogTags: the first call records it, and any later call with the same tag
            // returns null. A null or empty tag skips this check, so that dialog can repeat.
            if (shownDialogTags.contains(dialogTag)) {
                return null;
            }
            // The tag is recorded before the dialog exists, so even if building or showing fails,
            // later calls with this tag still return null. Within this class the list is only ever
            // added to.
            shownDialogTags.add(dialogTag);
        }

        Dialog permissionFail = new Dialog(context);
        permissionFail.setContentView(R.layout.dialog_permission_fail);
        permissionFail.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        permissionFail.setCanceledOnTouchOutside(false);
        TextView textview_title = permissionFail.findViewById(R.id.textview_title);
        TextView textview_message = permissionFail.findViewById(R.id.textview_message);
        textview_title.setText(title);
        textview_message.setText(message);
        TextView open = permissionFail.findViewById(R.id.textview_open);
        TextView cancel = permissionFail.findViewById(R.id.textview_cancel);
        // Each button gets a listener object built from the caller's callback and this dialog; the
        // open button's listener is also given the tag.
        open.setOnClickListener(new DismissDialogListenerZ(leftBtnListener, dialogTag, permissionFail));
        cancel.setOnClickListener(new DismissAfterClickListener(rightBtnListener, permissionFail));
        // Shown after the care-mode check; in care mode both buttons and the title become 24 sp
        // and the message 20 sp.
        showDialogAfterCareModeCheck(permissionFail, new Runnable() {
            @Override
            public void run() {
            open.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            textview_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            textview_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        });
        // Returned before the asynchronous check has shown it, so isShowing() on the result is
        // still false when the method returns.
        return permissionFail;
    }

    /**
     * 权限申请失败弹框（无弹窗标签）
     *
     * @param leftBtnListener  -> 打开
     * @param rightBtnListener -> 暂不
     * @param title            -> 标题
     * @param message          -> 消息
     */
    public static Dialog showPermissionRequestFailDialog(Context context, View.OnClickListener leftBtnListener, View.OnClickListener rightBtnListener, String title, String message) {
        // A null tag turns off the once-only check, so this form shows the dialog on every call.
        return showPermissionRequestFailDialog(context, leftBtnListener, rightBtnListener, title, message, null);
    }


    /**
     * 通知权限申请失败弹框
     *
     * @param leftBtnListener  -> 暂不
     * @param rightBtnListener -> 开启
     */
    public static Dialog showOpenNotifocationDialog(Context context, View.OnClickListener leftBtnListener, View.OnClickListener rightBtnListener) {
        // 检查是否已经显示过该弹窗
        String dialogTag = "OpenNotifocation";
        // Uses the same tag string as showOpenNotifocationDialogCare, so once either variant has
        // been shown both return null for as long as the tag stays in shownDialogTags.
        if (shownDialogTags.contains(dialogTag)) {
            return null;
        }
        shownDialogTags.add(dialogTag);
        Dialog notificationDialog = new Dialog(context);
        notificationDialog.setContentView(R.layout.dialog_open_notification);
        notificationDialog.setCanceledOnTouchOutside(false);
        ImageView imageviewClose = notificationDialog.findViewById(R.id.imageview_close);
        TextView cancel = notificationDialog.findViewById(R.id.textview_cancel);
        TextView sure = notificationDialog.findViewById(R.id.textview_sure);
        // The close icon, cancel and sure buttons each get their own listener object built around
        // this dialog; the cancel and sure ones also carry the caller's callbacks.
        imageviewClose.setOnClickListener(new DismissDialogOnClickListener(notificationDialog));
        cancel.setOnClickListener(new NotificationOffDismissListener(leftBtnListener, notificationDialog));
        sure.setOnClickListener(new ChainedDismissListener(rightBtnListener, notificationDialog));
        // The window attributes are read, changed and written back, so only gravity and size
        // change: centred and sized to the content.
        WindowManager.LayoutParams layoutParams = notificationDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        notificationDialog.getWindow().setAttributes(layoutParams);
        notificationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Unlike the permission failure dialog this one is shown at once, without the care-mode
        // check.
        notificationDialog.show();
        return notificationDialog;
    }

    /**
     * 通知权限申请失败弹框-关怀模式
     *
     * @param leftBtnListener  -> 暂不
     * @param rightBtnListener -> 开启
     */
    public static Dialog showOpenNotifocationDialogCare(Context context, View.OnClickListener leftBtnListener, View.OnClickListener rightBtnListener) {
        // 检查是否已经显示过该弹窗
        String dialogTag = "OpenNotifocation";
        // Shares the OpenNotifocation tag with the standard variant, so between them only the
        // first call ever shows a dialog.
        if (shownDialogTags.contains(dialogTag)) {
            return null;
        }
        shownDialogTags.add(dialogTag);
        Dialog notificationDialog = new Dialog(context);
        // Differs from the standard variant in its care layout and listener classes; window setup
        // is identical.
        notificationDialog.setContentView(R.layout.dialog_open_notification_care);
        notificationDialog.setCanceledOnTouchOutside(false);
        ImageView imageviewClose = notificationDialog.findViewById(R.id.imageview_close);
        TextView cancel = notificationDialog.findViewById(R.id.textview_cancel);
        TextView sure = notificationDialog.findViewById(R.id.textview_sure);
        imageviewClose.setOnClickListener(new DismissDialogTapListener(notificationDialog));
        cancel.setOnClickListener(new NotificationOffChainedDismissListener(leftBtnListener, notificationDialog));
        sure.setOnClickListener(new DismissDialogListenerM(rightBtnListener, notificationDialog));
        WindowManager.LayoutParams layoutParams = notificationDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        notificationDialog.getWindow().setAttributes(layoutParams);
        notificationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        notificationDialog.show();
        return notificationDialog;
    }

    /*安全地显示 DialogFragment，处理 FragmentTransaction 相关异常*/
    public static void safeShowDialogFragment(FragmentManager manager, DialogFragment dialogFragment, String tag) {
        // A null manager or fragment is logged and nothing is shown.
        if (manager != null && dialogFragment != null) {
            try {
                // The fragment is added by tag only, with no container view, which is how a
                // DialogFragment is added to show as a dialog.
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(dialogFragment, tag);
                // 使用 commitAllowingStateLoss 避免 Activity 状态保存后的异常
                if (!manager.isStateSaved()) {
                    // Plain commit is used while state is not saved; after the manager has saved
                    // state, commit throws IllegalStateException, so commitAllowingStateLoss is
                    // used and the fragment can be lost if the activity is later restored.
                    // Exceptions from the transaction are logged, not thrown.
                    ft.commit();
                } else {
                    ft.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                Logger.e("DialogUtil", "Failed to show DialogFragment: state already saved", e);
            } catch (Exception e) {
                Logger.e("DialogUtil", "Failed to show DialogFragment", e);
            }
        } else {
            Logger.e("DialogUtil", "FragmentManager or DialogFragment is null");
        }
    }

    /**
     * Forwards to OTADialog.show and returns its result; every other helper here that takes a
     * FragmentManager likewise forwards straight to its dialog class's static show method.
     */
    public static OTADialog showOTADialog(FragmentManager fragmentManager) {
        return OTADialog.show(fragmentManager);
    }

    public static void showVersionUpDataDialog(VersionResp data, boolean isManual) {
        // 如果不是手动更新，检查用户是否设置了不再提醒当前版本
        if (!isManual) {
            // TextUtils.equals compares content and treats two nulls as equal; a match means the
            // user chose not to be reminded about this exact version.
            String notTipVersion = PreferenceSource.getNotTipVersionUpdate();
            if (TextUtils.equals(notTipVersion, data.Version)) {
                Logger.i("DialogUtil", "已设置不再提醒，不进行更新弹框");
                return;
            }
        }
        // Automatic checks show the dialog only for UpdateType 0 or 1. For example UpdateType 2
        // with isManual false returns silently, while the same data with isManual true shows the
        // dialog and has already skipped the not-remind check above.
        if (data.UpdateType == 0 || data.UpdateType == 1 || isManual)
            VersionUploadDialog.showDialog(data, isManual);
    }

    /**
     * Confirm runs doLogout; cancel does nothing, leaving the session as it was.
     */
    public static void showlogoutDialog(Context context, Runnable doLogout) {
        CommonDialog.showDialog(context.getString(R.string.sync_and_logout), context.getString(R.string.upload_to_server), null,
                "取消", "确认", "", new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        doLogout.run();
                    }

                    @Override
                    public void doCancel() {
                    }
                });
    }

    /**
     * Delegates with a null logout action, so cancelling in this form only closes the dialog.
     */
    public static void showReLoginDialog(Context context, String loginId, Runnable doRefreshToken) {
        showReLoginDialog(context, loginId, doRefreshToken, null);
    }

    /**
     * Confirm runs the token refresh and cancel runs the logout, each only when non-null; the
     * message is relogin_format filled with loginId.
     */
    public static void showReLoginDialog(Context context, String loginId, Runnable doRefreshToken, Runnable doLogout) {
        CommonDialog.showDialog(context.getString(R.string.is_logined),
                context.getString(R.string.relogin_format, loginId),
                context.getString(R.string.relogin_warning),
                "#F53B3B", "继续登录", new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        if (doRefreshToken != null) {
                            doRefreshToken.run();
                        }
                    }

                    @Override
                    public void doCancel() {
                        if (doLogout != null) {
                            doLogout.run();
                        }
                    }
                });
    }

    public static void showOneYuanGoDialog(Context context, View.OnClickListener leftBtnListener) {
        // Shows at most once while the static flag is true; the flag is set only after show()
        // returns, so a call that throws while building leaves it false.
        if (oneYuanDialogShown) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_newer_oneyuan);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView img_details = (ImageView) dialog.findViewById(R.id.img_details);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);

        img_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The dismiss sits inside the null check: with a null listener tapping the image does
        // nothing, and the dialog stays open until closed by the close icon or the back key.
        img_details.setOnClickListener(v -> {
            if (leftBtnListener != null) {
                leftBtnListener.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        oneYuanDialogShown = true;
    }

    /**
     * Public and static, so other code can reset it to allow the dialog again; nothing in this
     * class sets it back to false.
     */
    public static boolean oneYuanDialogShown = false;

    public static WeChatBindFailDialog showWeChatBindFailDialog(FragmentManager fragmentManager, String phone) {
        return WeChatBindFailDialog.show(phone, fragmentManager);
    }

    public static BindWeChatFailDialog showBindWeChatFailDialog(FragmentManager fragmentManager, String first, String second, String third) {
        return BindWeChatFailDialog.show(fragmentManager, first, second, third);
    }

    public static ConfirmDialog showConfirmDialog(FragmentManager fragmentManager, ConfirmDialog.Builder builder) {
        return ConfirmDialog.show(fragmentManager, builder);
    }

    public static ConfirmLoginDialog showConfirmLoginDialog(FragmentManager fragmentManager, String content, ConfirmLoginDialog.OnConfirmListener listener) {
        return ConfirmLoginDialog.show(fragmentManager, content, listener);
    }

    public static PictureVerifyDialog showPictureVerifyDialog(FragmentManager fragmentManager, String account, String vid, PictureVerifyDialog.OnPictureVerifyListener listener) {
        return PictureVerifyDialog.show(fragmentManager, account, vid, listener);
    }

    public static ReportFeedbackDialog showReportFeedbackDialog(FragmentManager fragmentManager, String reportId) {
        return ReportFeedbackDialog.show(reportId, fragmentManager);

    }

    public static VerifyLoginAgreementDialog showVerifyLoginDialog(FragmentManager fragmentManager, View.OnClickListener listener) {
        return VerifyLoginAgreementDialog.showDialog(fragmentManager, listener);
    }

    public static Dialog showVerifyLoginDialogAsDialog(Activity activity, View.OnClickListener agreeListener) {
        // Returns null without showing anything when the activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            Dialog dialog = new Dialog(activity, R.style.WarnDialog);
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature must come before setContentView; Android throws if a window
                // feature is requested after content has been added.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                window.setWindowAnimations(R.style.bottom_dialog);
            }
            // Inflated with a null parent, so the root's layout parameters are not applied; the
            // window layout set below decides the size.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_login_agreement, null);
            dialog.setContentView(contentView);
            if (window != null) {
                window.setLayout(DensityUtil.getWidthPixels(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The two links open fixed article pages in the in-app web view without closing the
            // dialog; only the agree button dismisses, after running the optional listener.
            contentView.findViewById(R.id.textview_privacy_policy).setOnClickListener(v ->
                    CGMWebViewActivity.start(activity,
                            "https://cms.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4",
                            R.string.legal_notice_privacy));
            contentView.findViewById(R.id.textview_user_agreement).setOnClickListener(v ->
                    CGMWebViewActivity.start(activity,
                            "https://cms.example/cmsfront/#/article?UID=1b2d34f5044e48aaa42c72baeac9d166",
                            R.string.software_licence));
            contentView.findViewById(R.id.textview_agree).setOnClickListener(v -> {
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
                dialog.dismiss();
            });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * setCancelable(false) blocks both the back key and outside touches, so this dialog closes
     * only when the caller dismisses the returned reference; it is 88 percent of the screen width,
     * like the permission tip.
     */
    public static Dialog showInitingDialog(Context context) {
        Dialog initingDialog = new Dialog(context);
        initingDialog.setContentView(R.layout.dialog_initing);
        initingDialog.getWindow().setLayout((int) (0.88f * DensityUtil.getWidthPixels(context)), ViewGroup.LayoutParams.WRAP_CONTENT);
        initingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initingDialog.setCancelable(false);
        initingDialog.show();
        return initingDialog;
    }

    /**
     * Same setup as showInitingDialog with the connecting layout; the caller must dismiss it.
     */
    public static Dialog showConnectingDialog(Context context) {
        Dialog connectingDialog = new Dialog(context);
        connectingDialog.setContentView(R.layout.dialog_connecting);
        connectingDialog.getWindow().setLayout((int) (0.88f * DensityUtil.getWidthPixels(context)), ViewGroup.LayoutParams.WRAP_CONTENT);
        connectingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        connectingDialog.setCancelable(false);
        connectingDialog.show();
        return connectingDialog;
    }

    public static EightGlucoseDialog showEightGlucoseDialog(FragmentManager fragmentManager) {
        return EightGlucoseDialog.show(fragmentManager);
    }

    public static CheckGuideDialog showCheckGuideDialog(FragmentManager fragmentManager, boolean btnYellow, View.OnClickListener btnListener) {
        return CheckGuideDialog.show(fragmentManager, btnYellow, btnListener);
    }

    /**
     * Only outside touches are blocked, so the back key still cancels it; showBindSuccessWidow
     * below is set up the same way.
     */
    public static Dialog showMuteDialog(Context context) {
        Dialog muteDialog = new Dialog(context, R.style.TransparentDialog);
        muteDialog.setContentView(R.layout.dialog_mute);
        muteDialog.setCanceledOnTouchOutside(false);
        muteDialog.show();
        return muteDialog;
    }

    public static Dialog showBindSuccessWidow(Context context) {
        Dialog bindSuccessDialog = new Dialog(context, R.style.TransparentDialog);
        bindSuccessDialog.setCanceledOnTouchOutside(false);
        bindSuccessDialog.setContentView(R.layout.dialog_bind_success);
        bindSuccessDialog.show();
        return bindSuccessDialog;
    }

    public static UnbindFailDialog showUnbindDialog(FragmentManager fragmentManager, View.OnClickListener leftBtnListener, View.OnClickListener rightBtnListener) {
        return UnbindFailDialog.show(fragmentManager, leftBtnListener, rightBtnListener);
    }

    /**
     * 在锚点视图下方显示提示气泡，最多显示三次，10 秒内淡出后关闭
     */
    public static void showCustomPopupWindow(View anchor) {
        // A null anchor shows nothing.
        if (anchor != null) {
            int popCount = PreferenceSource.getPopCount();
            // Two gates: the persisted count allows at most three shows across app runs, and the
            // static CustomPopupWindow.hasShown flag blocks a show while true. For example a
            // stored count of 2 passes, is saved as 3, and every later call stops here.
            if (popCount < 3 && !CustomPopupWindow.hasShown) {
                Context context = anchor.getContext();
                CustomPopupWindow popupWindow = new CustomPopupWindow(context, R.layout.view_pop);
                popupWindow.showBottomByView(anchor, DensityUtil.dip2px(context, 2f), DensityUtil.dip2px(context, 10f));
                // The count is saved as soon as the popup is shown, not when it closes, so a popup
                // dismissed early still counts.
                popCount++;
                PreferenceSource.setPopCount(popCount);
                // Fades the popup's parent view from fully opaque to transparent over 10000 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(popupWindow.getParentView(), "alpha", 1f, 0f)
                        .setDuration(10000);
                animator.start();
                // The listener is added after start and still receives the end, because the
                // animation runs on later frames; only onAnimationEnd acts, dismissing the popup
                // once the fade is over.
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });
            }
        }
    }

    /**
     * Shows a small floating contact button unless the user's latest device is from a hospital
     * source; the suppression covers the Disposable returned by subscribe, which is not kept.
     */
    @SuppressLint("CheckResult")
    public static void showContactCustomerDialog(Context context, String value) {
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            // enabled starts true, so a user with no recorded device still gets the dialog.
            boolean enabled = true;
            TransmitterRepository repository = new TransmitterRepository();
            Transmitter transmitter = repository.getLatestDevice(PreferenceSource.getLoginId());
            if (transmitter != null) {
                enabled = !transmitter.isHospitalSource();
            }
            // A single value is emitted, and the subscriber builds the dialog once for it.
            emitter.onNext(enabled);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enabled -> {
                    if (enabled) {
                        Dialog contactCustomerDialog = new Dialog(context);
                        contactCustomerDialog.setContentView(R.layout.dialog_contact_customer);
                        ImageView imageview_contact = contactCustomerDialog.findViewById(R.id.imageview_contact);
                        // The setting is read inside the main-thread subscriber to choose the
                        // care-mode or normal image for the contact button.
                        SettingRepository repository = new SettingRepository();
                        Setting setting = repository.getSetting(PreferenceSource.getLoginId());
                        if (setting != null && setting.isOpenCareMode()) {
                            imageview_contact.setBackgroundResource(R.drawable.ic_screenshot_care);
                        } else {
                            imageview_contact.setBackgroundResource(R.drawable.ic_screenshot);
                        }
                        imageview_contact.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the image opens customer service and closes the dialog.
                                CustomerUtil.startCustomer(context);
                                contactCustomerDialog.dismiss();
                            }
                        });
                        WindowManager.LayoutParams layoutParams = contactCustomerDialog.getWindow().getAttributes();
                        // dimAmount 0 leaves the screen behind undimmed, and outside touches close
                        // the dialog, so it floats over the page like a badge.
                        layoutParams.dimAmount = 0f;
                        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // Integer division runs before the multiply: a height of 2340 px gives
                        // 2340 / 5 = 468 and 468 × 3 = 1404 px, and 2344 px gives the same 1404
                        // because the division truncates first.
                        layoutParams.y = DensityUtil.getHeightPixels(context) / 5 * 3;
                        contactCustomerDialog.getWindow().setAttributes(layoutParams);
                        contactCustomerDialog.setCanceledOnTouchOutside(true);
                        contactCustomerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        contactCustomerDialog.show();
                        // The Handler is created in the main-thread subscriber, so it posts to the
                        // main looper; after 3000 ms dismissDialogSafely skips the dismiss if the
                        // activity is finishing or the dialog is no longer showing.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            dismissDialogSafely(context, contactCustomerDialog);
                        }, 3000);
                    }
                }, error -> {
                    error.printStackTrace();
                    Logger.e("DialogUtil", "showContactCustomerDialog ", error);
                }, () -> { });
    }

    /**
     * Receives one of the PLATINUM_ACTION_ constants, 1 to 5, for the button tapped in
     * showPlatinumCardDialog.
     */
    public interface OnPlatinumActionListener {
        void onAction(int action);
    }

    /**
     * 确认按钮回调，可直接作为按钮的 View.OnClickListener 使用
     */
    public interface OnDialogViewListener extends View.OnClickListener {
        /**
         * The default onClick below passes the clicked view itself as contentView, so when this is
         * set directly on a button, implementations receive that button and not the dialog's root
         * view.
         */
        void onOkClick(View contentView);

        @Override
        default void onClick(View v) {
            onOkClick(v);
        }
    }

    // 动作常量
    public static final int PLATINUM_ACTION_ACTIVATE = 1;   // 开通
    public static final int PLATINUM_ACTION_UPGRADE = 2;     // 去升级
    public static final int PLATINUM_ACTION_REPURCHASE = 3;  // 去复购
    public static final int PLATINUM_ACTION_SHIP = 4;        // 去发货
    public static final int PLATINUM_ACTION_DETAIL = 5;      // 详情

    /**
     * Builds a bottom sheet whose tip text and buttons depend on sensor availability, the device
     * source and the NeedShowBC preference; each button reports its action constant and then
     * dismisses.
     */
    public static Dialog showPlatinumCardDialog(Context context, boolean isSensorAvaliable, int remainSensorCount,
                                                String reportTips, Transmitter transmitter,
                                                OnPlatinumActionListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_platinum_card);
        TextView tvTip = dialog.findViewById(R.id.tv_dialog_tip);
        TextView tvSubTip = dialog.findViewById(R.id.tv_dialog_sub_tip);
        TextView tvLeft = dialog.findViewById(R.id.tv_dialog_btn_left);
        TextView tvRight = dialog.findViewById(R.id.tv_dialog_btn_right);
        ImageView ivClose = dialog.findViewById(R.id.iv_dialog_close);
        ivClose.setOnClickListener(v -> dialog.dismiss());

        // With sensors available the tip shows remainSensorCount, and the sub-tip appears only for
        // non-empty reportTips.
        if (isSensorAvaliable) {
            // 场景A：有足够的传感器
            tvTip.setText(context.getString(R.string.card_sensor_remain_format, remainSensorCount));

            if (!TextUtils.isEmpty(reportTips)) {
                tvSubTip.setVisibility(View.VISIBLE);
                tvSubTip.setText(reportTips);
            } else {
                tvSubTip.setVisibility(View.GONE);
            }

            // NeedShowBC, a null transmitter or a device not from the online source all take the
            // activate and upgrade pair; only an online-source device with NeedShowBC false gets
            // detail plus ship or repurchase.
            if (PreferenceSource.getNeedShowBC() || transmitter == null || !transmitter.isOnLineSource()) {
                // 本地设备左右都展示
                bindPlatinumButton(tvLeft, context.getString(R.string.card_activate), false, dialog, listener, PLATINUM_ACTION_ACTIVATE);
                bindPlatinumButton(tvRight, context.getString(R.string.card_go_upgrade), false, dialog, listener, PLATINUM_ACTION_UPGRADE);
            } else {
                // 在线管理设备：左侧"详情"
                bindPlatinumButton(tvLeft, context.getString(R.string.card_detail), false, dialog, listener, PLATINUM_ACTION_DETAIL);
                // 右侧有传感器可用则展示"去发货"，否则"去复购"
                if (remainSensorCount > 0) {
                    // Ship is the only button styled as available. Example: online device,
                    // NeedShowBC false, remainSensorCount 2 gives left DETAIL (5) and a green
                    // right SHIP (4); a count of 0 or below makes the right button REPURCHASE (3).
                    bindPlatinumButton(tvRight, context.getString(R.string.card_go_ship), true, dialog, listener, PLATINUM_ACTION_SHIP);
                } else {
                    bindPlatinumButton(tvRight, context.getString(R.string.go_to_repurchase), false, dialog, listener, PLATINUM_ACTION_REPURCHASE);
                }
            }
        } else {
            // 场景B：无可用传感器（左侧常驻"开通"）
            tvTip.setText(context.getString(R.string.card_fresh_tip));
            tvSubTip.setVisibility(View.GONE);

            // Without available sensors the condition is inverted: only the online-source case
            // keeps two buttons, activate and upgrade, and every other case hides the right button
            // so activate stands alone.
            if (!PreferenceSource.getNeedShowBC() && transmitter != null && transmitter.isOnLineSource()) {
                // 在线管理设备：左侧"开通"，右侧"去升级"
                bindPlatinumButton(tvLeft, context.getString(R.string.card_activate), false, dialog, listener, PLATINUM_ACTION_ACTIVATE);
                bindPlatinumButton(tvRight, context.getString(R.string.card_go_upgrade), false, dialog, listener, PLATINUM_ACTION_UPGRADE);
            } else {
                // 其他情况（非在线管理设备），单按钮模式，左侧"开通"独占全宽
                bindPlatinumButton(tvLeft, context.getString(R.string.card_activate), false, dialog, listener, PLATINUM_ACTION_ACTIVATE);
                tvRight.setVisibility(View.GONE);
            }
        }


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 紧贴屏幕底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // 自下而上的动画
        window.setWindowAnimations(R.style.bottom_dialog);
        dialog.show();
        return dialog;
    }

    /**
     * 设置白金卡弹窗按钮的文案、样式与点击事件
     */
    public static void bindPlatinumButton(TextView tv, String text, boolean available, Dialog dialog, OnPlatinumActionListener listener, int action) {
        // Each bound button is made visible; only the single-button case in showPlatinumCardDialog
        // hides the right one.
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        // available true adds the green background and white text; false leaves the view's current
        // look as it is rather than resetting it.
        if (available) {
            // 选中态：绿底白字
            tv.setBackgroundResource(R.drawable.bg_corner_22_7bcb0c);
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.white));
        }
        // 未选中态：保持XML默认样式

        tv.setOnClickListener(v -> {
            // A null listener is allowed, and the tap then only dismisses the dialog.
            if (listener != null) listener.onAction(action);
            dialog.dismiss();
        });
    }

    /**
     * For a null or empty name the content is repurchase_content alone; otherwise
     * repurchase_content_format filled with strTransName is appended to it.
     */
    public static CommonDialog showRepurchaseDialog(Context context, String strTransName, CommonDialog.OnBtnClickListener listener) {
        return CommonDialog.showDialog(context.getString(R.string.repurchase_tip),
                context.getString(R.string.repurchase_content) + (TextUtils.isEmpty(strTransName) ? "" : context.getString(R.string.repurchase_content_format, strTransName)),
                null, context.getString(R.string.think_again), context.getString(R.string.go_to_repurchase), "null", listener);
    }

    /**
     * 分享给医院自定义Dialog
     *
     * @param hospitalType 医院类型
     * @param listener     点击确认监听
     */
    public static Dialog showShareHostipalReportDialog(Context context, int hospitalType, View.OnClickListener listener) {
        Dialog shareHostipalDialog = new Dialog(context);
        shareHostipalDialog.setContentView(R.layout.dialog_share_hostipal_report);

        // 点击关闭事件
        ImageView imageview = shareHostipalDialog.findViewById(R.id.imageview);
        // The close image only dismisses.
        View.OnClickListener mDismisslistener = new DismissDialogClickListener(shareHostipalDialog);
        imageview.setOnClickListener(mDismisslistener);

        // 默认设置医院类型
        RadioGroup radioGroup = shareHostipalDialog.findViewById(R.id.radiogroup);
        // hospitalType is a child index, not a view id: 0 selects the first child of the radio
        // group. It must lie between 0 and the child count minus one, since getChildAt returns
        // null outside that range and getId would then throw.
        radioGroup.check(radioGroup.getChildAt(hospitalType).getId());

        // 分享点击回调
        TextView textview_share = shareHostipalDialog.findViewById(R.id.textview_share);
        // The checked radio button is looked up from the group at tap time, so the listener
        // receives whichever option the user finally picked, not the default.
        View.OnClickListener mListener = view -> {
            if (listener != null) {
                listener.onClick(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
            }
            shareHostipalDialog.dismiss();
        };
        textview_share.setOnClickListener(mListener);

        // Full-width bottom sheet; outside touches do not close it.
        WindowManager.LayoutParams layoutParams = shareHostipalDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        shareHostipalDialog.getWindow().setAttributes(layoutParams);
        shareHostipalDialog.setCanceledOnTouchOutside(false);
        shareHostipalDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shareHostipalDialog.show();
        return shareHostipalDialog;
    }

    /**
     * Wraps the plain first content string in a SpannableString and delegates to the overload
     * below.
     */
    public static SlideConfirmDialog showSlideConfirmDialog(FragmentManager fragmentManager, String title, String content1, String content2, String content3, SlideConfirmDialog.OnItemClickListener listener) {
        SpannableString content1Str = new SpannableString(content1);
        return showSlideConfirmDialog(fragmentManager, title, content1Str, content2, content3, listener);
    }

    public static SlideConfirmDialog showSlideConfirmDialog(FragmentManager fragmentManager, String title, SpannableString content1, String content2, String content3, SlideConfirmDialog.OnItemClickListener listener) {
        return SlideConfirmDialog.showDialog(fragmentManager, title, content1, content2, content3, listener);
    }

    /**
     * Dispatches on userNotification.type; types other than TYPE_UNBIND, TYPE_CALIBRATION,
     * TYPE_LIMIT, TYPE_FINISH_SOON, TYPE_ERROR_DATA, TYPE_NORMAL and TYPE_ERROR do nothing. The
     * cached "USER_NOTIFICATION" entry is removed for TYPE_UNBIND, TYPE_LIMIT, TYPE_FINISH_SOON,
     * TYPE_ERROR_DATA and non-delayed TYPE_NORMAL. TYPE_ERROR, TYPE_CALIBRATION and delayed
     * TYPE_NORMAL leave it in place, so showUserNotificationDialogFromCache can show them again.
     */
    @SuppressLint("CheckResult")
    public static void showUserNotificationDialog(Context context, UserNotification userNotification) {
        // A null notification is only logged.
        if (userNotification != null) {
            Logger.i("DialogUtil", "showUserNotification:" + userNotification.toString());
            if (userNotification.type == UserNotification.TYPE_UNBIND) {
                // The cached entry is removed before the dialog is built, so
                // showUserNotificationDialogFromCache will not show this unbind notice again even
                // if the user never confirms.
                MessageSender.removeHistory("USER_NOTIFICATION");
                CommonDialog.showDialog(userNotification.notificationTitle, userNotification.dialogContent, false, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        // Confirm clears the system notification and then looks up the user's
                        // latest device off the main thread.
                        NotificationTool.getInstance().cancelNotification(userNotification.notificationId);
                        Observable.create((ObservableEmitter<Transmitter> emitter) -> {
                            TransmitterRepository repository = new TransmitterRepository();
                            Transmitter transmitter = repository.getLatestDevice(PreferenceSource.getLoginId());
                            // With no device only onComplete is emitted, so the subscriber never
                            // receives null and nothing opens; CT3 and CT4 series devices open the
                            // separate-transmitter screen and any other series does nothing.
                            if (transmitter != null) {
                                emitter.onNext(transmitter);
                            }
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(transmitter -> {
                                if (transmitter.isCT3Series() || transmitter.isCT4Series()) {
                                    SeparateTransmitter.start(context);
                                }
                            }, error -> {
                                error.printStackTrace();
                                Logger.e("DialogUtil", "showUserNotificationDialog ", error);
                            }, () -> { });
                    }

                    @Override
                    public void doCancel() {
                    }
                });
            } else if (userNotification.type == UserNotification.TYPE_CALIBRATION) {
                // TYPE_CALIBRATION opens the calibration tip and keeps the cached entry.
                CalibrationTipActivity.start(CGMApplication.getInstance().getBaseContext());
            } else if (userNotification.type == UserNotification.TYPE_LIMIT) {
                MessageSender.removeHistory("USER_NOTIFICATION");
                // The care-mode flag comes from PreferenceSource here, not from the Setting record
                // that showDialogAfterCareModeCheck reads.
                if (PreferenceSource.getCareModeOpen()) {
                    LimitTipCare.start(context);
                } else {
                    LimitTip.start(context);
                }
            } else if (userNotification.type == UserNotification.TYPE_FINISH_SOON) {
                MessageSender.removeHistory("USER_NOTIFICATION");
                // Confirm cancels the system notification and opens the card list page in the web
                // view; cancel does nothing.
                CommonDialog.showDialog(1, userNotification.dialogContent, "", "",
                        context.getString(R.string.think_again),
                        context.getString(R.string.apply_for), new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        NotificationTool.getInstance().cancelNotification(userNotification.notificationId);
                        CGMWebViewActivity.start(context, "https://cgm.example/cgmweb2/#/sugarControl/cardList?v=25022202");
                    }

                    @Override
                    public void doCancel() {
                    }
                });
            } else if (userNotification.type == UserNotification.TYPE_ERROR_DATA) {
                MessageSender.removeHistory("USER_NOTIFICATION");
                // Shown with a null listener, so unlike the normal type the system notification is
                // not cancelled here.
                CommonDialog.showDialog("", userNotification.dialogContent, true, null);
            } else if (userNotification.type == UserNotification.TYPE_NORMAL) {
                // A delayed TYPE_NORMAL notification goes to its own activity and keeps the cached
                // entry. The immediate path removes the entry and shows a dialog instead.
                if (userNotification.delay) {
                    UserNotificationActivity.start(context, userNotification);
                } else {
                    MessageSender.removeHistory("USER_NOTIFICATION");
                    // Confirm cancels the matching system notification; cancel leaves it in place.
                    CommonDialog.showDialog("", userNotification.dialogContent, true, new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            NotificationTool.getInstance().cancelNotification(userNotification.notificationId);
                        }

                        @Override
                        public void doCancel() {
                        }
                    });
                }
            } else if (userNotification.type == UserNotification.TYPE_ERROR) {
                // TYPE_ERROR decides between the self after-sale error page and the model-specific
                // error tip. If there is no current device, only onComplete is emitted, so no
                // screen opens.
                Observable.create((ObservableEmitter<Transmitter> emitter) -> {
                    TransmitterRepository repository = new TransmitterRepository();
                    // Uses getCurrentDevice, whereas the other branches use getLatestDevice for
                    // the login id.
                    Transmitter transmitter = repository.getCurrentDevice();
                    if (transmitter != null) {
                        emitter.onNext(transmitter);
                    }
                    emitter.onComplete();
                }).map(transmitter -> {
                    // ret starts unsuccessful and carries a SelfAfterSale holding the device;
                    // success means the self after-sale page opens with the data gathered below.
                    Ret ret = Ret.newRet(false);
                    SelfAfterSale goods = new SelfAfterSale();
                    goods.setTransmitter(transmitter);
                    ret.data = goods;
                    // First gate, by model: a CT5 device from the OTC or online source qualifies,
                    // and a CT3 or CT4 device, judged by name, qualifies only when its SensorInfo
                    // starts with B6. Any other device stays unsuccessful and skips the checks
                    // below.
                    if (transmitter.isCT5Series() && (transmitter.isOTCSource() || transmitter.isOnLineSource())) {
                        ret.success = true;
                    } else if (Transmitter.isCt3OrCt4Series(transmitter.name)) {
                        String sensorInfo = transmitter.SensorInfo;
                        if (!TextUtils.isEmpty(sensorInfo) && sensorInfo.startsWith("B6")) {
                            ret.success = true;
                        }
                    }
                    if (ret.success) {
                        // Second gate: the showSelfAfterSaleOrder preference must be on and a
                        // latest glucose record must exist; if either is missing success is reset
                        // to false.
                        if (PreferenceSource.showSelfAfterSaleOrder()) {
                            GlucoseRepository glucoseRepository = new GlucoseRepository();
                            Glucose currentGlucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                            if (currentGlucose != null) {
                                // Attenuation or breakage on the latest record qualifies at
                                // stage1, with E12 for attenuation and E14 otherwise; the stored
                                // glucose is the error record fetched for those two error ids.
                                if (currentGlucose.isErrorOf(new enumError[]{enumError.ERROR_SENSITIVITY_ATTENUATION})
                                        || currentGlucose.isErrorOf(new enumError[]{enumError.ERROR_BREAKAGE})) {
                                    ret.success = true;
                                    goods.setGlucose(glucoseRepository.getErrorGlucose(transmitter.objId, false,
                                            new int[]{enumError.ERROR_SENSITIVITY_ATTENUATION.getErrorId(), enumError.ERROR_BREAKAGE.getErrorId()}));
                                    goods.setStageCode("stage1");
                                    goods.setErrorCode(currentGlucose.isErrorOf(new enumError[]{enumError.ERROR_SENSITIVITY_ATTENUATION}) ? "E12" : "E14");
                                } else {
                                    // Before the device's init number is reached only a
                                    // small-current error qualifies, as stage1 with INIT_103; for
                                    // example with an init number of 60, a latest glucoseId of 45
                                    // takes this branch.
                                    if (currentGlucose.glucoseId < transmitter.getInitNumber()) {
                                        //初始化过程中，电流过小报错
                                        ret.success = currentGlucose.isErrorOf(new enumError[]{enumError.ERROR_CURRENT_SMALL});
                                        if (ret.success) {
                                            goods.setGlucose(glucoseRepository.getErrorGlucose(transmitter.objId, false, new int[]{enumError.ERROR_CURRENT_SMALL.getErrorId()}));
                                            goods.setStageCode("stage1");
                                            goods.setErrorCode("INIT_103");
                                        }
                                    } else {
                                        // After initialization five error kinds are checked, and
                                        // only when the latest record carries one of them is the
                                        // error record for those ids fetched.
                                        int[] errors = {enumError.ERROR_CURRENT_SMALL.getErrorId(), enumError.ERROR_NOISE.getErrorId(), enumError.ERROR_TAKE_OFF.getErrorId(),
                                                enumError.ERROR_TOUCH.getErrorId(), enumError.ERROR_FLOODING_WATER.getErrorId()};
                                        if (currentGlucose.isErrorOf(errors)) {
                                            Glucose oldestError = glucoseRepository.getErrorGlucose(transmitter.objId, false, errors);
                                            // The error must span at least 40 records by
                                            // glucoseId: a latest id of 500 against an error
                                            // record at 455 gives 45 and qualifies, while 470
                                            // gives 30 and does not.
                                            ret.success = currentGlucose.glucoseId - oldestError.glucoseId >= 40;
                                            if (ret.success) {
                                                // The code follows the fetched error record, not the
                                                // latest one, tested in order: small current
                                                // WEARING_103, noise E11, take-off E13, touch E15,
                                                // anything else E16.
                                                String errorCode = oldestError.isErrorOf(new enumError[]{enumError.ERROR_CURRENT_SMALL}) ? "WEARING_103" : (oldestError.isErrorOf(new enumError[]{enumError.ERROR_NOISE}) ? "E11" :
                                                        (oldestError.isErrorOf(new enumError[]{enumError.ERROR_TAKE_OFF}) ? "E13" : (oldestError.isErrorOf(new enumError[]{enumError.ERROR_TOUCH}) ? "E15" : "E16")));
                                                goods.setGlucose(oldestError);
                                                goods.setStageCode("stage2");
                                                goods.setErrorCode(errorCode);
                                            }
                                        } else {
                                            ret.success = false;
                                        }
                                    }
                                }
                            } else {
                                Logger.i("DialogUtil", "empty current glucose");
                                ret.success = false;
                            }
                        } else {
                            Logger.i("DialogUtil", "do not need show self after sale");
                            ret.success = false;
                        }
                    }
                    // Any exception thrown in this map reaches the error consumer below, which
                    // only logs, so no screen opens.
                    return ret;
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ret -> {
                            // Every path above sets ret.data to the SelfAfterSale holding the
                            // device, so the device is available on both outcomes.
                            Transmitter transmitter = ((SelfAfterSale) ret.data).getTransmitter();
                            // A qualifying device opens ErrorTipCT5 with the gathered data
                            // whatever its model, CT3 and CT4 included.
                            if (ret.success) {
                                // Screens for TYPE_ERROR and TYPE_CALIBRATION start from the application base
                                // context, not from the context argument.
                                ErrorTipCT5.start(CGMApplication.getInstance().getBaseContext(), (SelfAfterSale) ret.data, false);
                            } else {
                                // Otherwise the plain tip follows the model: CT5 gets ErrorTipCT5
                                // without data, CT3 or CT4 get ErrorTipCT3 with the notification,
                                // and any other model gets ErrorTipCT2.
                                if (transmitter.isCT5Series()) {
                                    ErrorTipCT5.start(CGMApplication.getInstance().getBaseContext());
                                } else {
                                    if (transmitter.isCT3Series() || transmitter.isCT4Series()) {
                                        ErrorTipCT3.start(CGMApplication.getInstance().getBaseContext(), userNotification);
                                    } else {
                                        ErrorTipCT2.start(CGMApplication.getInstance().getBaseContext(), userNotification);
                                    }
                                }
                            }
                        }, error -> {
                            Logger.e("DialogUtil", "unbindTransmitter ", error);
                        }, () -> { });
            }
        } else {
            Logger.i("DialogUtil", "usernotification is null");
        }
    }

    /**
     * 按佩戴进度依次弹出初始化完成、防脱落和佩戴两天提醒，仅首次佩戴设备时显示
     */
    public static void showWearTip(FragmentActivity activity) {
        // Returns at once when all three tip flags are true, the state also left once a device
        // proves not to be a first wear, so those users skip the database work entirely.
        if (PreferenceSource.getShowFirstInitComplete() && PreferenceSource.getShowWearTip()
                && PreferenceSource.getShowShedTip()) {
            Logger.i("DialogUtil", "showWearTip：首次初始化完成提醒 true, 佩戴1天防脱落提醒 true, 佩戴2天提醒 true");
            return;
        }
        Observable.create((ObservableEmitter<Ret> emitter) -> {
            Ret ret = Ret.newRet(false);
            TransmitterRepository repository = new TransmitterRepository();
            Transmitter currentDevice = repository.getCurrentDevice();
            // Only a bound CT3, CT4 or CT5 device from the online or OTC source is considered; for
            // any other current device, or none, success stays false and no flag changes.
            if (currentDevice != null && currentDevice.isBound()
                    && (currentDevice.isCT3Series() || currentDevice.isCT4Series() || currentDevice.isCT5Series())
                    && (currentDevice.isOnLineSource() || currentDevice.isOTCSource())) {
                List<Transmitter> transmitters = repository.getAllByUserUid(PreferenceSource.getLoginId());
                if (transmitters != null && !transmitters.isEmpty()) {
                    // First wear means exactly one of the user's transmitters is from the online
                    // or OTC source; zero, or two or more, counts as not first. A null or empty
                    // list leaves success false and the flags untouched.
                    List<Transmitter> onlineTransmitters = transmitters.stream()
                            .filter(transmitter -> transmitter.isOnLineSource() || transmitter.isOTCSource())
                            .collect(Collectors.toList());
                    boolean firstWear = onlineTransmitters != null && onlineTransmitters.size() == 1;
                    ret.success = firstWear;
                    ret.data = firstWear ? currentDevice : null;
                    if (!firstWear) {
                        Logger.i("DialogUtil", "showWearTip：非首次佩戴设备");
                        // All three flags set true mark every tip as done, so later calls stop at
                        // the early return.
                        PreferenceSource.setShowFirstInitComplete(true);
                        PreferenceSource.setShowShedTip(true);
                        PreferenceSource.setShowWearTip(true);
                    }
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).map(ret -> {
            Ret result = Ret.newRet(ret.success);
            if (ret.success) {
                Transmitter transmitter = (Transmitter) ret.data;
                // The latest glucose is read on the io scheduler, because map runs before
                // observeOn switches threads.
                Glucose latestGlucose = new GlucoseRepository().getLatestGlucoseByTransId(transmitter.objId);
                // 依次为：初始化完成提醒、防脱落提醒、佩戴两天提醒
                Boolean[] tips = {Boolean.FALSE, Boolean.FALSE, Boolean.FALSE};
                // Only the first tip whose flag is still false is evaluated, so a call shows at
                // most one tip and the stages advance over several calls. Each flag is saved as
                // the threshold result, so it stays false and is checked again until its threshold
                // is met.
                if (!PreferenceSource.getShowFirstInitComplete()) {
                    Logger.i("DialogUtil", "初始化完成提醒");
                    // Thresholds count glucoseId from the device's init number: with an init
                    // number of 60 the init-complete tip needs id 59 or more, the shed tip 540 or
                    // more and the two-day tip 1020 or more. A missing glucose record fails every
                    // threshold.
                    boolean show = latestGlucose != null && latestGlucose.glucoseId >= transmitter.getInitNumber() - 1;
                    tips[0] = show;
                    PreferenceSource.setShowFirstInitComplete(show);
                } else if (!PreferenceSource.getShowShedTip()) {
                    Logger.i("DialogUtil", "佩戴24小时后，防脱落提醒");
                    boolean show = latestGlucose != null && latestGlucose.glucoseId >= transmitter.getInitNumber() + 480;
                    tips[1] = show;
                    PreferenceSource.setShowShedTip(show);
                } else if (!PreferenceSource.getShowWearTip()) {
                    Logger.i("DialogUtil", "佩戴两天提醒");
                    boolean show = latestGlucose != null && latestGlucose.glucoseId >= transmitter.getInitNumber() + 960;
                    tips[2] = show;
                    PreferenceSource.setShowWearTip(show);
                }
                // tips is attached only when success is true, and the subscriber reads it under
                // the same condition, so it never casts null data.
                result.data = tips;
            }
            return result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    if (ret.success) {
                        Boolean[] tips = (Boolean[]) ret.data;
                        // The else-if chain above leaves at most one element true; the first and
                        // third open WearTip with true and false, the second the shed tip dialog.
                        if (tips[0]) {
                            WearTip.start(activity, true);
                        } else if (tips[1]) {
                            PreventShedTipDialog.showDialog(activity.getSupportFragmentManager());
                        } else if (tips[2]) {
                            WearTip.start(activity, false);
                        }
                    }
                }, error -> {
                    Logger.e("DialogUtil", "showWearTip ", error);
                }, () -> { });
    }

    /*隐私和协议确认框*/
    public static Dialog showAgreementConfirmDialogDialog(Context context, View.OnClickListener ensureListener) {
        // The two link labels get listener objects built from the context, and the agree button
        // one built from ensureListener and the dialog; the full-width bottom sheet is returned
        // already showing.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_agreement_confirm);
        TextView user_agreement = dialog.findViewById(R.id.textview_user_agreement);
        TextView textview_privacy_policy = dialog.findViewById(R.id.textview_privacy_policy);
        TextView agree = dialog.findViewById(R.id.textview_agree);
        user_agreement.setOnClickListener(new DismissDialogListenerN(context));
        textview_privacy_policy.setOnClickListener(new DismissDialogListenerO(context));
        agree.setOnClickListener(new DismissDialogListenerP(ensureListener, dialog));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        return dialog;
    }

    /**
     * Same as showAgreementConfirmDialogDialog, with the doctor layout and a single link label.
     */
    public static Dialog showDoctorAgreementConfirmDialogDialog(Context context, View.OnClickListener ensureListener) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_doctor_agreement_confirm);
        TextView user_agreement = dialog.findViewById(R.id.textview_user_agreement);
        TextView agree = dialog.findViewById(R.id.textview_agree);
        user_agreement.setOnClickListener(new DismissDialogListenerQ(context));
        agree.setOnClickListener(new DismissDialogListenerR(ensureListener, dialog));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        return dialog;
    }

    /**
     * Selected over the Runnable overload by its View.OnClickListener parameters; it builds its
     * own dialog instead of using CommonDialog, shows the login id through relogin_format and
     * returns nothing, and outside touches do not close it.
     */
    public static void showReLoginDialog(Context context, String loginId, View.OnClickListener leftBtnListener, View.OnClickListener rightBtnListener) {
        Dialog loginDialog = new Dialog(context);
        loginDialog.setContentView(R.layout.dialog_relogin);
        loginDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loginDialog.setCanceledOnTouchOutside(false);
        TextView msg = (TextView) loginDialog.findViewById(R.id.textview_msg);
        TextView textview_tip = (TextView) loginDialog.findViewById(R.id.textview_tip);
        TextView ensure = (TextView) loginDialog.findViewById(R.id.textview_ensure);
        TextView cancel = (TextView) loginDialog.findViewById(R.id.textview_cancel);
        msg.setText(context.getString(R.string.relogin_format, loginId));
        // Each button's listener object is built from the caller's listener and this dialog.
        ensure.setOnClickListener(new DismissDialogListenerT(leftBtnListener, loginDialog));
        cancel.setOnClickListener(new DismissDialogListenerU(rightBtnListener, loginDialog));
        loginDialog.show();
    }

    public static Dialog showChangeSettingTip(Context context, boolean isCareMode, View.OnClickListener editListener) {
        Dialog changeSettingTip = new Dialog(context);
        // isCareMode comes from the caller and only picks the care or normal layout; the remaining
        // setup is shared.
        if (isCareMode) {
            changeSettingTip.setContentView(R.layout.dialog_care_change_setting_tip);
        } else {
            changeSettingTip.setContentView(R.layout.dialog_change_setting_tip);
        }

        Resources resources = context.getResources();
        String value1 = "3.9~6.1mmol/L";
        // The message comes from TextUtil.getTextWithColor, given the edit_setting_tip string, the
        // bg_normal colour and the fixed range text.
        SpannableString message = TextUtil.getTextWithColor(resources.getString(R.string.edit_setting_tip), ContextCompat.getColor(context, R.color.bg_normal), value1);
        TextView textview_message = (TextView) changeSettingTip.findViewById(R.id.textview_message);
        textview_message.setText(message);
        TextView textview_to_edit = (TextView) changeSettingTip.findViewById(R.id.textview_to_edit);
        // The edit button dismisses only when editListener is non-null; with null, tapping it does
        // nothing.
        textview_to_edit.setOnClickListener(view -> {
            if (editListener != null) {
                editListener.onClick(view);
                changeSettingTip.dismiss();
            }
        });
        TextView textview_i_know = (TextView) changeSettingTip.findViewById(R.id.textview_i_know);
        textview_i_know.setOnClickListener(new DismissDialogListenerS(changeSettingTip));
        // Centred at 88 percent of the screen width, truncated to whole pixels.
        changeSettingTip.getWindow().setLayout((int) (0.88f * DensityUtil.getWidthPixels(context)), ViewGroup.LayoutParams.WRAP_CONTENT);
        changeSettingTip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        changeSettingTip.getWindow().setGravity(Gravity.CENTER);
        changeSettingTip.show();
        return changeSettingTip;
    }

    /**
     * The same OnBtnClickListener is handed to both the ensure and the cancel listener objects,
     * each also given this dialog; outside touches do not close it.
     */
    public static Dialog showConfirmCalibrationDialog(Context context, CommonDialog.OnBtnClickListener onBtnClickListener, float value) {
        Dialog confirmCalibraton = new Dialog(context);
        confirmCalibraton.setContentView(R.layout.dialog_confirm_calibration);
        confirmCalibraton.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView textview_ensure = (TextView) confirmCalibraton.findViewById(R.id.textview_ensure);
        TextView textview_cancel = (TextView) confirmCalibraton.findViewById(R.id.textview_cancel);
        TextView textview_tip = (TextView) confirmCalibraton.findViewById(R.id.textview_tip);
        // String.valueOf prints the float as is, with no unit or rounding: 5.6f shows as 5.6 and
        // 6f as 6.0.
        textview_tip.setText(String.valueOf(value));
        textview_ensure.setOnClickListener(new DismissDialogListenerX(onBtnClickListener, confirmCalibraton));
        textview_cancel.setOnClickListener(new DismissDialogListenerY(onBtnClickListener, confirmCalibraton));
        confirmCalibraton.setCanceledOnTouchOutside(false);
        confirmCalibraton.show();
        return confirmCalibraton;
    }
}
