/*
 * Lazily created singleton holding the scan session, a started flag, and the Timer and
 * SearchTimeoutTask that initTimer builds in the constructor.
 */
package com.dornenex.ppbluetoothkit.core;

import com.dornenex.ppbase.util.Logger;

import java.util.Timer;

/**
 * 管理搜索超时定时器的单例
 */
public final class SearchManager {

    /**
     * volatile lets getInstance's double-checked lock publish a fully built instance.
     */
    public volatile static SearchManager instance;

    public ScanSession session;

    public boolean started = false;

    public Timer timer;

    public SearchTimeoutTask task;

    public static long searchTimeout = 20000L;

    public SearchManager() {
        initTimer();
    }

    /**
     * @return the instance
     */
    public static SearchManager getInstance() {
        if (instance == null) {
            synchronized (SearchManager.class) {
                if (instance == null) {
                    instance = new SearchManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化定时器
     */
    public final void initTimer() {
        Logger.d("c0", "initTimer");
        // A TimerTask can be scheduled only once, so each new Timer gets a fresh task.
        task = new SearchTimeoutTask(this);
        timer = new Timer();
    }


}
