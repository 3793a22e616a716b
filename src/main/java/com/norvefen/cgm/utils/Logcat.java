/*
 * Thread that, once started, empties the log directory, writes a one-line device description to a
 * DeviceInfo file, and starts a logcat process that writes this app's log lines to a timestamped
 * file in the same directory. It then waits for the directory to hold files and, in its finally
 * block, runs a logcat buffer clear.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * logcat 工具
 */
public class Logcat extends Thread {
    public Context context;
    public String logDir;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public AtomicBoolean isRunning = new AtomicBoolean(true);

    public Logcat(Context context, String logDir) {
        this.logDir = logDir;
        this.context = context;
    }

    @Override
    public void run() {
        super.run();
        Runtime runtime = Runtime.getRuntime();
        Process process = null;

        // Removes every entry in logDir; a subdirectory that still has content stays, because
        // File.delete fails on non-empty directories.
        File logFiles = new File(logDir);
        if (logFiles != null && logFiles.listFiles() != null) {
            for (File file : logFiles.listFiles()) {
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        }
        File file = new File(logDir + File.separator + "DeviceInfo");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            String deviceInfo = DateUtil.formatCustomPattern("MM-dd HH:mm:ss.SSS", new Date()) + "  "
                    + "Hello! MANUFACTURER:" + Build.MANUFACTURER
                    + ", BRAND:" + Build.BRAND
                    + ", MODEL:" + Build.MODEL
                    + ", OS:" + Build.VERSION.RELEASE;
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(deviceInfo);
            fileWriter.close();

            //-f  save to file
            //--pid app pid
            process = runtime.exec("logcat " +
                    "-f " + logDir + File.separator + "CGM" + dateFormat.format(new Date()) + " --pid " + android.os.Process.myPid() + "\n");
            // DeviceInfo was created in logDir just before, so the directory is already non-empty
            // on the loop's first check.
            while (true) {
                if (logFiles.listFiles() == null || logFiles.listFiles().length == 0) {
                    Thread.sleep(20);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("Shell", e.getMessage(), e);
        } finally {
            try {
                // The process variable now refers to the logcat -c process, which clears the
                // logcat buffer, and destroy applies to that process.
                process = runtime.exec("logcat -c");
                if (process != null) {
                    process.destroy();
                    process = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                runtime = null;
            }
        }
    }

    public void exit(){

    }
}
