/*
 * Keeps one shared seconds counter. start spawns a thread that resets index to zero and adds one
 * after each second of sleep. stop ends it by clearing worker, which the thread checks before each
 * sleep and before each increment.
 */
package com.norvefen.cgm.keeplive;

import android.annotation.SuppressLint;

import com.norvefen.cgm.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Logic {
    public final String tag = "Logic";

    public static final Logic instance = new Logic();
    public static Logic getInstance() {
        return instance;
    }

    public boolean running = false;
    public String startTime = "";
    public int index = 0;
    /**
     * Identity of the current counting thread. A thread keeps running only while it is still the
     * one stored here, so clearing or replacing it retires that thread.
     */
    private volatile Thread worker;

    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public int getIndex() {
        return index;
    }
    public String getStartTime(){
        return startTime;
    }



    public synchronized void setStartTime(Date time) {
    	startTime = timeFormat.format(time);
    }
    public void start() {
        if (running) return;
        Logger.i(tag, "start logic");
        running = true;
        // Counts elapsed seconds on a background thread
        worker = new Thread(() -> {
            index = 0;
            while (worker == Thread.currentThread()) {
                try {
                    Thread.sleep(1000);
                    if (worker == Thread.currentThread()) index++;
                } catch (Exception e) {
                    Logger.e(tag, "err : ", e);
                }
            }
        });
        worker.start();
    }

    public void stop(){
        running = false;
        worker = null;
    }
}
