/*
 * Drives a task held by TaskService. It stores the current task's code, name, type and return URL,
 * starts and binds the service, and forwards show, dismiss, tip and completion calls once bound.
 * On connection, the stored task info and this controller as listener are handed to the service.
 * When the service reports completion or failure, the controller sends an event through
 * MessageSender where relevant, opens the return URL, and stops and unbinds the service.
 */
package com.norvefen.cgm.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.service.TaskService;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;

public class TaskController implements TaskService.TaskListener {
    public static final String TASK_COMPLETE = "task_complete";
    public static final String TASK_SHOP = "task_complete_shop";
    /**
     * volatile makes the instance built by the double-checked locking in getInstance visible to
     * other threads.
     */
    public static volatile TaskController instance;
    public String taskCode;
    public String taskName;
    public int taskType;
    public String returnUrl;
    public Context context;
    /**
     * Set only from the binder in onServiceConnected; null means not bound, and every forwarding
     * method then does nothing.
     */
    public TaskService taskService;

    public static TaskController getInstance() {
        if (instance == null) {
            synchronized (TaskController.class) {
                if (instance == null) {
                    instance = new TaskController();
                }
            }
        }
        return instance;
    }

    public TaskController() {
        // Holds the application context, so the singleton keeps no activity alive.
        context = CGMApplication.getInstance().getApplicationContext();
    }

    public void setTaskInfo(String taskCode, String taskName) {
        setTaskInfo(taskCode, taskName, 0);
    }

    public void setTaskInfo(String taskCode, String taskName, int taskType) {
        setTaskInfo(taskCode, taskName, taskType, null);
    }

    /**
     * Ignores the call unless both code and name are non-empty, and an empty returnUrl keeps the
     * previously stored one. Values set after the service has connected reach it only on the next
     * connection.
     */
    public void setTaskInfo(String taskCode, String taskName, int taskType, String returnUrl) {
        if (!TextUtils.isEmpty(taskCode) && !TextUtils.isEmpty(taskName)) {
            this.taskCode = taskCode;
            this.taskName = taskName;
            this.taskType = taskType;
            if (!TextUtils.isEmpty(returnUrl)) {
                this.returnUrl = returnUrl;
            }
        }
    }

    public void setTaskTip(String title, String content) {
        if (taskService != null) {
            taskService.setTaskTip(title, content);
        }
    }

    public void showTask() {
        if (taskService != null) {
            taskService.showTask();
        }
    }

    public void dismissTask() {
        if (taskService != null) {
            taskService.dismissTask();
        }
    }

    public void startService() {
        if (taskService == null) {
            Logger.i("TaskController", "startService");
            Intent intent = new Intent();
            intent.setClass(context, TaskService.class);
            // From Android O, startForegroundService is the platform call for starting a service
            // that will run in the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            // Binding delivers the TaskService instance to serviceConnection; taskService stays
            // null until that callback, so the guard above checks the bound state.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            Logger.i("TaskController", "start service failed : service is running");
        }
    }

    public void stopService() {
        Logger.i("TaskController", "stopService");
        if (taskService != null) {
            // Unbinds first, then stops the service, and clears taskService so that startService
            // works again.
            context.unbindService(serviceConnection);
            TaskService.stopService(context);
            taskService = null;
        } else {
            Logger.i("TaskController", "Service is null");
        }
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Logger.i("TaskController", "onServiceConnected");
            // The cast requires the binder to be the service's LocalBinder, which holds the
            // service running in this process.
            taskService = ((TaskService.LocalBinder) service).getService();
            taskService.setTaskInfo(taskCode, taskName, taskType);
            taskService.setTaskListener(TaskController.this);
            taskService.refreshTaskInfo();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Logger.i("TaskController", "onServiceDisconnected");
            taskService = null;
        }
    };

    @Override
    public void onTaskComplete() {
        boolean isShopping = TextUtils.equals(taskCode, "T001")
                || TextUtils.equals(taskCode, "T003");
        // Codes "T001" and "T003" send TASK_COMPLETE; every other code sends TASK_SHOP.
        Intent intent = new Intent(isShopping ? TASK_COMPLETE : TASK_SHOP);
        MessageSender.getInstance().sendEvent(intent);
        // A return URL opens the web screen with the service as context, reusing an existing
        // screen for T001 and T003; the service is stopped afterwards either way.
        if (!TextUtils.isEmpty(returnUrl)) {
            if (isShopping) {
                CGMWebViewActivity.startReturnToExisting(taskService, returnUrl);
            } else {
                CGMWebViewActivity.start(taskService, returnUrl);
            }
        }
        stopService();
    }

    public void completeTask() {
        completeTask(null);
    }

    public void completeTask(String tips) {
        // tips may be null, which is what completeTask() passes.
        if (taskService != null) {
            taskService.completeTask(tips);
        }
    }

    @Override
    public void onTaskFail() {
        // A failed task just stops and unbinds the service without sending any event.
        stopService();
    }

    public int getPageType() {
        if (taskService != null) {
            return taskService.getPageType();
        }
        // Returns 0 when no service is bound.
        return 0;
    }
}
