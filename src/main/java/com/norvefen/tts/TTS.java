/*
 * Wraps the platform TextToSpeech engine, whose init is asynchronous, with a one-slot buffer: text
 * asked for before onInit succeeds is kept in pending and spoken with flush once it does. The
 * constructor starts init with this object as the listener and forwards utterance start to
 * TTSCallback, while completion and errors only reach the optional TTSLogger. release clears the
 * state, then stops and shuts the engine down.
 */
package com.norvefen.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 语音播报, 使用系统 TextToSpeech 引擎
 */
public class TTS implements TextToSpeech.OnInitListener {

    private final TextToSpeech textToSpeech;

    private final TTSCallback callback;

    private final TTSLogger logger;

    /** 引擎是否初始化成功 */
    private boolean ready;

    /** 引擎初始化完成前请求播报的内容, 初始化成功后播报 */
    private String pending;

    public TTS(Context context, TTSCallback callback, TTSLogger logger) {
        this.callback = callback;
        this.logger = logger;
        textToSpeech = new TextToSpeech(context.getApplicationContext(), this);
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                log("onStart " + utteranceId);
                if (TTS.this.callback != null) {
                    TTS.this.callback.onTTSStart();
                }
            }

            @Override
            public void onDone(String utteranceId) {
                log("onDone " + utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                log("onError " + utteranceId);
            }
        });
    }

    @Override
    public void onInit(int status) {
        log("onInit status : " + status);
        // On a failed init ready stays false, so later speak calls only keep replacing pending.
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        int result = textToSpeech.setLanguage(Locale.CHINA);
        // An unsupported or missing language is only logged; ready is still set and speaking goes
        // ahead.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            log("language not supported : " + result);
        }
        ready = true;
        // Spoken after ready is set, since speak would otherwise store it in pending again.
        if (pending != null) {
            speak(pending, true);
            pending = null;
        }
    }

    /**
     * 播报文字
     * @param text 内容, 为空时不播报
     * @param flush true 打断正在播报的内容, false 排在其后
     */
    public void speak(String text, boolean flush) {
        if (TextUtils.isEmpty(text)) {
            log("speak empty text");
            return;
        }
        if (!ready) {
            log("engine not ready, speak later : " + text);
            // Only the latest request is kept: an earlier pending text is overwritten and the
            // flush flag is not stored.
            pending = text;
            return;
        }
        log("speak : " + text);
        // The utterance id is the current time in milliseconds.
        textToSpeech.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 停止播报并释放引擎, 释放后不可再使用
     */
    public void release() {
        log("release");
        ready = false;
        pending = null;
        textToSpeech.stop();
        textToSpeech.shutdown();
    }

    private void log(String log) {
        if (logger != null) {
            logger.ttsLog(log);
        }
    }
}
