/*
 * Handles both the normal and the direct-boot completed broadcasts by initialising the shared
 * CGMController, so device handling resumes after the phone restarts.
 */
package com.norvefen.cgm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.vm.CGMController;

import java.util.Objects;

/**
 * 手机重启后监听器
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // Objects.requireNonNull throws if the intent carries no action, rather than reaching the
        // default branch.
        switch (Objects.requireNonNull(intent.getAction())) {
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_LOCKED_BOOT_COMPLETED:
                //需要在BootCompleteReceiver组件intent-filter中添加开机启动检测属性
                CGMController.getInstance(context).init();
                break;
            default:
                break;
        }
    }
}
