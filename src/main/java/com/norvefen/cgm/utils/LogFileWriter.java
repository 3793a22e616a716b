/*
 * Appends timestamped log lines to a per-day file on one background thread, so lines land in call
 * order; the writer is guarded by the instance lock shared by writes and closeWriter.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LogFileWriter {
    public FileWriter writer;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LogFileWriter(Context context) {
        // The file name is fixed from the construction date, so a long-lived instance keeps
        // writing to that day's file past midnight.
        File file = new File(FileManager.getLogDir(context.getApplicationContext()),"CGM_" + DateUtil.formatYMD(new Date()));
        try {
            // Append mode keeps earlier entries; if opening fails, writer stays null and every
            // write is silently skipped.
            writer = new FileWriter(file, true);
        } catch (IOException e) {
            Log.e("LogFileWriter", "openWriter failed", e);
        }
    }


    public void closeWriter() {
        // Waits up to 2 seconds for queued lines; any still queued after that find writer null and
        // are dropped. writeLog must not be called after this, because a shut-down executor
        // rejects new tasks.
        executor.shutdown();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        synchronized (this) {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                    writer = null;
                } catch (IOException e) {
                    Log.e("LogFileWriter", "closeWriter failed", e);
                }
            }
        }
    }

    public void writeLog(String log) {
        executor.execute(() -> {
            synchronized (LogFileWriter.this) {
                if (writer != null) {
                    try {
                        writer.append(DateUtil.formatCustomPattern("MM-dd HH:mm:ss:SSS", new Date())).append(" ").append(log).append("\n");
                        // Flushed after every line, so each entry reaches the file without waiting
                        // for closeWriter.
                        writer.flush();
                    } catch (IOException e) {
                        Log.e("LogFileWriter", "write: " + log, e);
                    }
                }
            }
        });
    }
}
