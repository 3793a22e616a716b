/*
 * Keeps a job scheduled with the system JobScheduler so the app is woken about once a minute.
 * startJob builds the job for this service. On N and later, each onStartJob run schedules the next
 * one-shot run, while older releases use a periodic job instead.
 */
package com.norvefen.cgm.keeplive.jobscheduler;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.norvefen.cgm.utils.Logger;

/**
 * 后台保活JobService，定时重新调度自身
 */
public class KeepAliveJobService extends JobService {

    private static final String TAG = "KeepAliveJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.i(TAG, "JobService onStartJob start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startJob(this);
        }
        // Returning false tells the system the work is already finished, so no jobFinished call is
        // needed and the job is not kept running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.i(TAG, "JobService onStopJob close");
        return false;
    }

    public static void startJob(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // 创建一个JobBuilder的实例
        JobInfo.Builder builder = new JobInfo.Builder(10, new ComponentName(context.getPackageName(), KeepAliveJobService.class.getName()));
        // A persisted job survives reboots, which the platform allows only when the app holds the
        // RECEIVE_BOOT_COMPLETED permission; the fixed id 10 makes each schedule call replace the
        // pending job.
        builder.setPersisted(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 轮询的时间间隔(毫秒)
            builder.setPeriodic(60000); //millis
        } else {
            // 延迟的时长(单位毫秒)，超过这个时间后将会尝试运行该Job
            builder.setMinimumLatency(60000); //millis
        }
        JobInfo job = builder.build();
        // 开始定时执行该系统任务
        jobScheduler.schedule(job);
    }
}
