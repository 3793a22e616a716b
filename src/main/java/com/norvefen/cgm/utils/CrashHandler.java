/*
 * Process-wide uncaught-exception handler that logs every crash. It drops a narrow class of speech
 * SDK WebSocket NullPointerExceptions on background threads and passes everything else to the
 * handler that was installed before it. init must be called once to capture that previous handler,
 * register this one and send RxJava's otherwise undeliverable errors to the log.
 */
package com.norvefen.cgm.utils;

import android.os.Looper;

import androidx.annotation.NonNull;

import io.reactivex.plugins.RxJavaPlugins;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Handler that was the process default when init ran; null makes uncaughtException kill the
     * process instead.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Returns true only for a NullPointerException whose stack has a frame from a file named with
     * OkHttpWsClient, or has both a speech SDK package frame and an OkHttp internal WebSocket
     * frame.
     */
    public final boolean isSpeechSdkCrash(Throwable e) {
        // 检查异常类型
        if (!(e instanceof NullPointerException)) {
            return false;
        }

        // 检查堆栈信息中是否包含OkHttpWsClient和WebSocket相关代码
        StackTraceElement[] stackTrace = e.getStackTrace();
        if (stackTrace == null || stackTrace.length == 0) {
            return false;
        }

        boolean hasSpeechSdkClass = false;
        boolean hasWebSocketClass = false;

        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            String fileName = element.getFileName();
            
            // 检查是否包含OkHttpWsClient
            if (fileName != null && fileName.contains("OkHttpWsClient")) {
                // One matching file name is enough; the rest of the stack is not checked.
                return true;
            }

            // 检查是否有语音 SDK 的类在堆栈中
            if (className != null) {
                if (className.startsWith("com.bytedance.speech.")) {
                    hasSpeechSdkClass = true;
                }
                // 检查是否有WebSocket相关类
                if (className.contains("okhttp3.internal.ws.RealWebSocket") || className.contains("okhttp3.internal.ws.WebSocket")) {
                    hasWebSocketClass = true;
                }
            }
        }

        // 如果堆栈中同时包含语音 SDK 类和 WebSocket 类，且是 NPE，则认为是 SDK 内部异常
        return hasSpeechSdkClass && hasWebSocketClass;
    }


    public final boolean isMainThread(Thread thread) {
        Looper mainLooper = Looper.getMainLooper();
        // With no main looper, no thread counts as main.
        return mainLooper != null && thread == mainLooper.getThread();
    }

    public void init() {
        // 获取系统默认的 UncaughtException 处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该 CrashHandler 为默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);

        // 设置 RxJava 错误处理器，捕获 RxJava 抛出的未捕获异常
        RxJavaPlugins.setErrorHandler(e -> {
            Logger.e("CrashHandler", "RxJavaPlugins Exception", e);
        });

    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        Logger.e("CrashHandler", "uncaughtException", ex);

        // 检查是否是语音 SDK 的内部异常
        if (isSpeechSdkCrash(ex) && !isMainThread(thread)) {
            // 记录警告但不弹窗，让应用继续运行
            Logger.w("CrashHandler", "Caught bytedance speech SDK internal crash on thread: " + thread.getName() + ", ignoring");
            // 不交给系统处理，直接吞掉异常，让应用继续运行
            return;
        }

        if (defaultHandler != null) {
            // 如果有系统默认的处理器，交给它处理（通常会弹出系统崩溃对话框）
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // 退出当前应用进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
