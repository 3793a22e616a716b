/*
 * Base class for fragments built on a ViewBinding. It adds lifecycle logging, toast and
 * loading-dialog helpers, runtime permission handling and a subscription to app-wide state events.
 * onAttach creates the toast, loading-dialog, permission and main-thread handler helpers, so those
 * helper methods depend on the fragment being attached. onCreateView asks the subclass for its
 * binding, passes it to initView and returns its root; onDestroyView drops the binding and clears
 * the handler. Permission results pass through an AspectJ join point and the PermissionTipUtil
 * aspect before being sorted into success, fail and fail-forever callbacks. Activity results with
 * request codes 17 and 18 go to the BLE and GPS hooks.
 */
package com.norvefen.cgm.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.BpState;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.PermissionTool;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    /**
     * Set in onCreateView and reset to null in onDestroyView, so it is null outside the view's
     * lifetime.
     */
    public T viewBinding;
    /**
     * Posts to the main thread. It is nulled in onDestroyView, so code that may run after that
     * should use getHandler, which recreates it.
     */
    public Handler handler;
    /**
     * Created once by registerEventReceiver and reused on later calls; onDestroy unregisters it
     * but leaves the field set.
     */
    public MessageSender.EventListener eventListener;
    /**
     * The permission dialog currently shown. While it is non-null, showPermissionDialog opens no
     * other; a button click resets it through setDialog.
     */
    public Dialog dialog;
    public PermissionTool permissiontool;
    public LoadingDialog loadingDialog;
    public ToastUtil toastUtil;

    public BaseFragment() {
        super();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger.i(this.getClass().getSimpleName(), "onAttach");
        // The showMessage, progress-dialog and permission helpers read these fields, so calling
        // them before attach dereferences null.
        toastUtil = new ToastUtil(context);
        loadingDialog = new LoadingDialog(context);
        permissiontool = new PermissionTool(this);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(this.getClass().getSimpleName(), "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.i(this.getClass().getSimpleName(), "onCreateView");
        // createViewBinding comes from the subclass. initView runs before the root is returned, so
        // subclasses can wire up views here.
        viewBinding = createViewBinding(inflater, container);
        initView(viewBinding);

        return viewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(this.getClass().getSimpleName(), "onResume");
    }

    public void initView(T binding) {

    }

    /**
     * 创建 ViewBinding 对象
     *
     * @param inflater  inflater
     * @param container container
     * @return ViewBinding 对象
     */
    public abstract T createViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 获取 ViewBinding 对象，因为在 onCreateView 中生成，所以在 onViewCreated 才能获取
     *
     * @return ViewBinding 对象
     */
    public T getViewBinding() {
        return viewBinding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i(this.getClass().getSimpleName(), "onViewCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i(this.getClass().getSimpleName(), "onDestroyView");
        // Dropping the binding lets the view hierarchy be released while the fragment instance may
        // live on, for example on the back stack.
        viewBinding = null;
        if (handler != null) {
            // A null token removes every pending callback and message, so delayed runnables never
            // run against a destroyed view.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(this.getClass().getSimpleName(), "onDestroy");
        // Pairs with registerEventReceiver, and does nothing when the fragment never registered.
        unRegisterEventReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i(this.getClass().getSimpleName(), "onStop");
    }

    public Handler getHandler() {
        // onDestroyView nulls the handler, so a fragment whose view is re-created gets a fresh
        // main-thread handler on first use.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void showMessage(String msg) {
        toastUtil.showToast(msg, 0, 0, R.drawable.toast_black);
    }

    public void showMessage(int id) {
        toastUtil.showToast(getString(id), 0, 0, R.drawable.toast_black);
    }

    public void showMessage(String msg, int duration) {
        // Unlike showMessage(String), this variant shows no toast for null or empty text.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        toastUtil.showToast(msg, duration, 0, R.drawable.toast_black);
    }

    public void showMessage(int id, int duration) {
        toastUtil.showToast(getString(id), duration, 0, R.drawable.toast_black);
    }

    public void showMessageLong(String msg) {
        toastUtil.showToastLong(msg);
    }

    public void showMessageLong(int id) {
        toastUtil.showToastLong(id);
    }

    public void showProgressDialog(int id) {
        loadingDialog.showProgressDialog(id);
    }

    public void dismissProgressDialog() {
        loadingDialog.dismissProgressDialog();
    }

    public void setProgressDialogMessage(int id) {
        loadingDialog.setProgressDialogMessage(id);
    }

    /**
     * Hook called from onActivityResult for request code 17 with whether the result code was
     * RESULT_OK; empty by default.
     */
    public void onBleOpenResult(boolean resultOK) {
    }

    /**
     * Hook for request code 18. It receives the current GPS state queried from PermissionTool, not
     * the activity's result code.
     */
    public void onGPSOpenResult(boolean resultOK) {
    }

    /**
     * Static description of the onRequestPermissionsResult execution join point. It is built once
     * in the static initializer, and a fresh JoinPoint is made from it on each call.
     */
    public static JoinPoint.StaticPart onRequestPermissionsResultJoinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        onRequestPermissionsResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRequestPermissionsResult", "com.norvefen.cgm.view.base.BaseFragment", "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 335);
    }

    /**
     * Runs Fragment's own handling first, then sorts the outcome. Request code 16 with every
     * permission granted calls onPermissionRequestSuccess. Otherwise, each permission still
     * lacking gets onPermissionRequestFail or onPermissionRequestFailForever, depending on
     * shouldShowRequestPermission. For example, a request for camera and location where only
     * location was denied permanently yields a single onPermissionRequestFailForever call for
     * location. A full grant under any other request code falls into the lacked branch; there a
     * null or empty list produces no callback.
     */
    public static final void handlePermissionsResult(BaseFragment object, int requestCode, String[] permissions, int[] grantResults, JoinPoint joinPoint) {
        object.superOnRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 16 && object.permissiontool.hasAllPermissionsGranted(grantResults)) {
            object.onPermissionRequestSuccess();
        } else {
            ArrayList<String> lackedPerms = object.permissiontool.getPermissionsLacked(permissions);
            if (lackedPerms != null && lackedPerms.size() > 0) { //缺失的权限个数大于0
                for (String s : lackedPerms) {
                    if (object.permissiontool.shouldShowRequestPermission(s)) { //用户未勾选不再提示
                        object.onPermissionRequestFail(s);
                    } else { //用户已勾选不再提示并拒绝该权限
                        object.onPermissionRequestFailForever(s);
                    }
                }
            }
        }
    }

    /**
     * First clears the aspect's mNeedShow flag and dismisses its tip dialog, then dispatches the
     * result. Any throwable from the callbacks is logged and swallowed, so a failing subclass
     * callback never reaches the framework.
     */
    public static final void handlePermissionsResultAspect(BaseFragment object, int requestCode, String[] permissions, int[] grantResults, JoinPoint joinPoint, PermissionTipUtil permission, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(permission, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(permission);
            handlePermissionsResult(object, requestCode, permissions, grantResults, proceedingJoinPoint);
        } catch (Throwable throwable) {
            Log.e(object.getClass().getSimpleName(), "onRequestPermissionsResult handling failed", throwable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is boxed for the join point's argument array. The same JoinPoint object is
        // passed both as the plain join point and as the proceeding join point.
        JoinPoint joinPoint = Factory.makeJP(onRequestPermissionsResultJoinPoint, this, this, new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        handlePermissionsResultAspect(this, requestCode, permissions, grantResults, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Lets the static handler reach Fragment's own implementation, which static code cannot call
     * through super.
     */
    private void superOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //权限申请成功后的回调方法
    public void onPermissionRequestSuccess() {
    }

    //权限申请失败后的回调方法，用户未勾选不再提示
    public void onPermissionRequestFail(String permission) {
    }

    //权限被拒绝且用户勾选了不再提示后的回调方法
    public void onPermissionRequestFailForever(String permission) {

    }

    /**
     * Requests only the permissions from getPermission that are still missing. When none are
     * missing, onPermissionRequestSuccess is called directly with no system prompt, and a null or
     * empty array does nothing at all.
     */
    public void requestPermission() {
        String[] permissions = getPermission();
        if (permissions != null && permissions.length != 0) {
            ArrayList<String> needPermissions = permissiontool.getPermissionsLacked(permissions);
            if (needPermissions.size() > 0) {
                String[] permissionArray = new String[needPermissions.size()];
                needPermissions.toArray(permissionArray);
                permissiontool.requestPermissions(permissionArray);
            } else {
                onPermissionRequestSuccess();
            }
        }
    }

    /**
     * Subclasses override this to list their permissions; the default null makes requestPermission
     * a no-op.
     */
    public String[] getPermission() {
        return null;
    }

    public boolean hasPermission(String permission) {
        return !permissiontool.lacksPermission(permission);
    }

    public boolean hasPermission(String[] permissions) {
        // A null or empty array counts as not granted. Otherwise the result is true only if no
        // entry is lacking, and the loop stops at the first missing one.
        if (permissions == null || permissions.length <= 0) {
            return false;
        }

        for (String str : permissions) {
            if (permissiontool.lacksPermission(str)) {
                return false;
            }
        }

        return true;
    }

    public void showPermissionDialog(String left, String right, final View.OnClickListener
            leftClickListener, final View.OnClickListener rightClickListener) {

        // Keeps one permission dialog at a time; calls are ignored until a button click clears the
        // field.
        if (dialog != null) return;

        // Each wrapper runs the given listener, which may be null, and then resets dialog to null
        // through setDialog, which allows this method to show a dialog again.
        dialog = DialogUtil.showPermissionRequestFailDialog(this.getContext(),
                new PositiveClickListener(this, leftClickListener),
                new NegativeClickListener(this, rightClickListener),
                left, right);
    }

    /**
     * Static setter used by the click listener classes to clear the fragment's dialog reference.
     */
    public static Dialog setDialog(BaseFragment fragment, Dialog dialog1) {
        fragment.dialog = dialog1;
        return dialog1;
    }

    /**
     * Builds the listener only once but registers it with MessageSender on every call. An action
     * name from getAction must also appear as a case label below, or its events are dropped.
     */
    public void registerEventReceiver() {
        if (eventListener == null) {
            eventListener = new MessageSender.EventListener() {
                @Override
                public List<String> getAction() {
                    return Arrays.asList("TRANSMITTER_STATE", "USER_NOTIFICATION", "BgGlucoseState", "BpState", "ZyWatchState", "PUSH_EVENT_STATE");
                }

                @Override
                public void onEventReceived(Intent intent) {
                    if (intent == null) return;
                    String action = intent.getAction();

                    Object content = null;
                    Bundle bundle;
                    if ((bundle = intent.getExtras()) != null) {
                        content = bundle.get("content");
                    }
                    // Events are ignored when the intent has no action or its extras carry no
                    // "content" value.
                    if (!TextUtils.isEmpty(action) && content != null) {
                        switch (action) {
                            // Each cast expects the sender to put the matching type under
                            // "content"; any other type throws ClassCastException on the cast.
                            case "BgGlucoseState":
                                BgGlucoseState bgGlucoseState = (BgGlucoseState) content;
                                onBgGlucoseStateReceived(bgGlucoseState);
                                break;
                            case "BpState":
                                BpState bloodPressureState = (BpState) content;
                                onBpStateReceived(bloodPressureState);
                                break;
                            case "ZyWatchState":
                                ZyWatchState zyWatchState = (ZyWatchState) content;
                                onZyWatchStateReceived(zyWatchState);
                                break;
                            case "USER_NOTIFICATION":
                                UserNotification userNotification = (UserNotification) content;
                                onUserNotificationStateReceived(userNotification);
                                break;
                            case "TRANSMITTER_STATE":
                                TransmitterState transmitterState = (TransmitterState) content;
                                onTransmitterStateReceived(transmitterState);
                                break;
                            case "PUSH_EVENT_STATE":
                                PushEventState pushEventState = (PushEventState) content;
                                onPushEventStateReceived(pushEventState);
                                break;
                            default:
                        }
                    }
                }
            };
        }
        MessageSender.getInstance().register(eventListener);
    }

    private void unRegisterEventReceiver() {
        if (eventListener != null) {
            MessageSender.getInstance().unregister(eventListener);
        }
    }

    public void onBpStateReceived(BpState bpState) {
    }

    public void onBgGlucoseStateReceived(BgGlucoseState bgGlucoseState) {
    }

    public void onUserNotificationStateReceived(UserNotification userNotification) {
    }

    public void onTransmitterStateReceived(TransmitterState transmitterState) {
    }

    public void onPushEventStateReceived(PushEventState pushEventState) {

    }

    public void onZyWatchStateReceived(ZyWatchState zyWatchState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the code-17 branch uses resultOK. The code-18 branch reads the actual GPS setting
        // whatever the result code was.
        boolean resultOK = resultCode == Activity.RESULT_OK;
        switch (requestCode) {
            case 18:
                boolean gpsEnable = permissiontool.isGpsEnable();
                onGPSOpenResult(gpsEnable);
                break;
            case 17:
                onBleOpenResult(resultOK);
                break;
            default:
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i(this.getClass().getSimpleName(), "onHiddenChanged:" + hidden);
    }
}
