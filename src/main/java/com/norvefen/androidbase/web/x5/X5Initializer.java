/*
 * Sets up the X5 engine. The class-loader settings and permission to download over mobile data are
 * applied first, and then environment initialization starts with a callback. When the callback
 * reports that the X5 core did not load, a core download is started. A listener registered
 * afterwards receives the download, install and progress callbacks.
 */
package com.norvefen.androidbase.web.x5;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

public class X5Initializer {
    public static void init(Context context) {
        HashMap map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // Both settings, along with the download policy, are applied before initX5Environment is
        // called.
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        //x5内核初始化接口
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                //x5內核初始化完成的回调，為true表示x5内核加载成功，否则表示x5内核被加载失败，被加载的内核是系统内核。
                new StringBuilder().append("内核初始化完成，是否是X5内核：").append(isX5Core)
                        .append("  内核版本号：").append(QbSdk.getTbsVersion(context.getApplicationContext()));
                // When isX5Core is false, TbsDownloader starts downloading the X5 core using the
                // same context.
                if (!isX5Core) {
                    TbsDownloader.startDownload(context);
                }
            }

            @Override
            public void onCoreInitFinished() {

            }

        });
        // The download and install callbacks receive integer result codes, and onDownloadProgress
        // receives the progress value.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                new StringBuilder().append("tbs内核下载完成回调: ").append(i);
            }

            @Override
            public void onInstallFinish(int i) {
                new StringBuilder().append("内核安装完成回调: ").append(i);
            }

            @Override
            public void onDownloadProgress(int progress) {
                new StringBuilder().append("下载进度监听: ").append(progress);
            }
        });

    }
}
