/*
 * Base for bottom-anchored dialog fragments built on a subclass-supplied ViewBinding: the binding
 * is created and given to initView in onCreateView and cleared in onDestroyView. The dialog window
 * has no title and uses the overridable background. In onStart it is stretched to full width,
 * wrapped in height, pinned to the bottom and given the bottom_dialog animation. A toast helper is
 * built on attach for showMessage. An opt-in Bluetooth state receiver forwards on and off changes
 * to overridable hooks and is unregistered in onDestroy.
 */
package com.norvefen.cgm.view.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

/**
 * 底部弹出对话框基类
 */
public abstract class BaseBottomDialogFragment<T extends ViewBinding> extends DialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; subclasses must not read it outside
     * that span.
     */
    public T binding;
    /**
     * Built in onAttach, so showMessage needs the fragment to be attached first.
     */
    public ToastUtil toastUtil;
    public BroadcastReceiver bleStateReceiver;

    /** 创建ViewBinding */
    public abstract T createViewBinding(LayoutInflater inflater, ViewGroup container);

    /** 初始化页面UI */
    public void initView(T binding) {
    }

    /** onCreateView 之后才有值 */
    public T getViewBinding() {
        return binding;
    }

    /** 对话框背景 */
    public int getDialogBackground() {
        return R.drawable.bg_dialog_bottom;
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
        // requestFeature must run before the dialog's content is set, which is why it is done
        // right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(getDialogBackground());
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
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and the window setup is
        // skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 宽度铺满，贴底显示
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Reapplied on every start, so the full-width bottom layout holds after the dialog
            // returns from the background.
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.bottom_dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBleStateReceiver so the receiver registered on the host context is
        // removed with the fragment.
        unregisterBleStateReceiver();
    }

    public void showMessage(String msg) {
        toastUtil.showToast(msg, 0, 0, R.drawable.toast_black);
    }

    public void showMessage(int id) {
        toastUtil.showToast(getString(id), 0, 0, R.drawable.toast_black);
    }

    /** 事件注册，由需要的子类实现 */
    public void registerEventReceiver() {
    }

    public void registerBleStateReceiver() {
        // The null check makes repeated calls register only one receiver.
        if (bleStateReceiver == null) {
            bleStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                        // -1 is the default when the extra is missing; it matches neither branch,
                        // and the turning-on and turning-off states are ignored as well.
                        int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        Logger.i(getClass().getSimpleName(), "ble state: " + bleState);
                        if (bleState == BluetoothAdapter.STATE_ON) {
                            onBleOn();
                        } else if (bleState == BluetoothAdapter.STATE_OFF) {
                            onBleOff();
                        }
                    }
                }
            };
            // Registered on the host context through requireContext, which throws if the fragment
            // is not attached.
            requireContext().registerReceiver(bleStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void unregisterBleStateReceiver() {
        if (bleStateReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(bleStateReceiver);
            // Cleared so that a later register call creates and registers a fresh receiver.
            bleStateReceiver = null;
        }
    }

    public void onBleOn() {
    }

    public void onBleOff() {
    }
}
