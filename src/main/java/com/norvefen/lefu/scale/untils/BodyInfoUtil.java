/*
 * Loads a JSON asset of parameter info once, in the background, and serves values by key. init
 * stores the logger first and then starts the load, so load messages reach it. The parsed object
 * sits in a static field shared by every instance, and getBodyInfo returns null until the
 * background read has finished.
 */
package com.norvefen.lefu.scale.untils;

import android.content.Context;
import android.content.res.AssetManager;

import com.norvefen.lefu.scale.log.Logger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 体脂参数信息管理类。
 */
public class BodyInfoUtil {
    public static volatile BodyInfoUtil instance;

    /**
     * Double-checked locking: the volatile field lets the first null check skip the lock once
     * created, and the second check inside the lock stops two threads both constructing.
     */
    public static BodyInfoUtil getInstance() {
        if (instance == null) {
            synchronized (BodyInfoUtil.class) {
                if (instance == null) {
                    instance = new BodyInfoUtil();
                }
            }
        }
        return instance;
    }

    public Logger logger;
    //只在首次读取后缓存
    public static JSONObject bodyInfo;

    public final void loadBodyInfo(Context context) {
        // Skips the read once a value is stored; a second call made before the first read finishes
        // starts another read.
        if (bodyInfo == null) {
            Observable.create((ObservableEmitter<JSONObject> emitter) -> {
                        AssetManager assetManager = context.getAssets();
                        BufferedReader bufferedReader = null;
                        try {
                            String fileName = "body_zh.json";
                            InputStream inputStream = assetManager.open(fileName);
                            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            // Valid JSON has no raw line breaks inside strings, so joining lines
                            // without separators keeps it parseable.
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            emitter.onNext(new JSONObject(stringBuilder.toString()));
                        } catch (Exception e) {
                            if (bufferedReader != null) {
                                try {
                                    bufferedReader.close();
                                } catch (Exception ex) {
                                    emitter.onError(ex);
                                }
                            }
                            emitter.tryOnError(e);
                        }
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io()).subscribe((JSONObject jsonObject) -> {
                                bodyInfo = jsonObject;
                            }
                            , (Throwable throwable) -> {
                                // Failures such as a missing asset or bad JSON are only logged
                                // through the current logger; bodyInfo stays null, so a later call
                                // retries the load.
                                log("readFileFromAssets fail:" + throwable.getMessage());
                            }, () -> {
                                log("file data read finish");
                            });
        }
    }

    public BodyInfoUtil() {
    }

    public final void log(String logger) {
        if (this.logger != null) {
            this.logger.log(logger);
        }
    }

    /**
     * 从json中取值
     */
    public String getBodyInfo(String title) {
        if (bodyInfo != null) {
            String info = null;
            try {
                // A missing key makes getString throw; that is logged and null is returned, the
                // same result as when no data is loaded yet.
                info = bodyInfo.getString(title);
            } catch (Exception e) {
                log("getBodyInfo fail:" + e.getMessage());
            }
            return info;
        }
        return null;
    }

    public void init(Context context, Logger logger) {
        setLogger(logger);
        loadBodyInfo(context);
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }
}
