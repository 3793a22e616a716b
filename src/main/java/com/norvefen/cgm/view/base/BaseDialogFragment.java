/*
 * Base for centered dialog fragments built on a subclass-supplied ViewBinding, with an untitled,
 * transparent window so the layout draws its own background. The binding lives from onCreateView
 * to onDestroyView, and showMessage uses a toast helper built on attach. Two extra show paths are
 * offered: committing with state loss allowed, or waiting until the activity is resumed. An opt-in
 * MessageSender listener routes three actions, by their "content" extra, to overridable handlers
 * and is unregistered in onDestroy.
 */
package com.norvefen.cgm.view.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 居中对话框基类
 */
public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public T binding;
    public ToastUtil toastUtil;
    /**
     * Created once and kept after unregistering, so later register and unregister calls use the
     * same object.
     */
    public MessageSender.EventListener eventListener;

    /** 创建ViewBinding */
    public abstract T createViewBinding(LayoutInflater inflater, ViewGroup container);

    /** 初始化页面UI */
    public void initView(T binding) {
    }

    /** onCreateView 之后才有值 */
    public T getViewBinding() {
        return binding;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        toastUtil = new ToastUtil(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //没有标题，背景透明，由布局自身绘制
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createViewBinding(inflater, container);
        initView(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventReceiver();
    }

    public void showMessage(String msg) {
        toastUtil.showToast(msg, 0, 0, R.drawable.toast_black);
    }

    public void showMessage(int id) {
        toastUtil.showToast(getString(id), 0, 0, R.drawable.toast_black);
    }

    /**
     * 状态保存后也可显示
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // add plus commitAllowingStateLoss skips the saved-state check that show performs, so this
        // works after onSaveInstanceState, but the dialog may not survive if the activity state is
        // later restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * 页面在前台时立即显示，否则等到页面回到前台再显示
     */
    public void showWhenResumed(FragmentActivity activity, FragmentManager manager, String tag) {
        Lifecycle lifecycle = activity.getLifecycle();
        // Below RESUMED, for example STARTED or CREATED, showing waits for the next resume.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            show(manager, tag);
            return;
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull androidx.lifecycle.LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The observer removes itself before showing, so one call shows the dialog at
                    // most once even if the activity resumes again.
                    lifecycle.removeObserver(this);
                    show(manager, tag);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // If the activity is destroyed before it resumes, the dialog is never shown
                    // and the observer is dropped.
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

    public void registerEventReceiver() {
        if (eventListener == null) {
            eventListener = new MessageSender.EventListener() {
                @Override
                public List<String> getAction() {
                    // These are the actions this listener declares to MessageSender, and the
                    // switch below handles the same three strings.
                    return Arrays.asList("TRANSMITTER_STATE", "USER_NOTIFICATION", "BgGlucoseState");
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
                    // An event with an empty action or no "content" extra is dropped without
                    // calling any handler.
                    if (!TextUtils.isEmpty(action) && content != null) {
                        switch (action) {
                            case "BgGlucoseState":
                                // Each cast relies on the sender putting the matching type under
                                // that action; any other type throws ClassCastException.
                                onBgGlucoseStateReceived((BgGlucoseState) content);
                                break;
                            case "USER_NOTIFICATION":
                                onUserNotificationStateReceived((UserNotification) content);
                                break;
                            case "TRANSMITTER_STATE":
                                onTransmitterStateReceived((TransmitterState) content);
                                break;
                            default:
                        }
                    }
                }
            };
        }
        // Registers on every call, including when the listener was already created by an earlier
        // call.
        MessageSender.getInstance().register(eventListener);
    }

    public void unRegisterEventReceiver() {
        if (eventListener != null) {
            // eventListener is not nulled, so a later registerEventReceiver registers the same
            // object again.
            MessageSender.getInstance().unregister(eventListener);
        }
    }

    public void onBgGlucoseStateReceived(BgGlucoseState bgGlucoseState) {
    }

    public void onUserNotificationStateReceived(UserNotification userNotification) {
    }

    public void onTransmitterStateReceived(TransmitterState transmitterState) {
    }
}
