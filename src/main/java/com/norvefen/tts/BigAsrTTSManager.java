/*
 * Wraps the platform SpeechRecognizer in one shared instance and turns its listener events into
 * BiTTSCallback calls. The caller sets a callback, calls initEngine to create a recognizer bound
 * to this listener, then startEngine to begin a session and stopEngine to end it. The recognized
 * field carries text through a session: each final result is appended to it, partial results are
 * shown as that text plus the current guess, and sentence start and end events report it. When no
 * recognizer exists, startEngine returns false and stopEngine does nothing.
 */
package com.norvefen.tts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 语音识别管理, 使用系统 SpeechRecognizer 引擎, 识别结果通过 BiTTSCallback 回调。
 * 需在主线程调用。
 */
public class BigAsrTTSManager implements RecognitionListener {

    /**
     * Created lazily by getInstance; volatile so the double-checked lock publishes a fully built
     * object to other threads.
     */
    private static volatile BigAsrTTSManager instance;

    private SpeechRecognizer recognizer;

    private BiTTSCallback callback;

    /** 识别语言, 如 zh-CN */
    private String language;

    /** 本轮识别已确定的文字, 每句结束后累加 */
    private String recognized = "";

    public static BigAsrTTSManager getInstance() {
        if (instance == null) {
            synchronized (BigAsrTTSManager.class) {
                if (instance == null) {
                    instance = new BigAsrTTSManager();
                }
            }
        }
        return instance;
    }

    public void setCallback(BiTTSCallback callback) {
        this.callback = callback;
    }

    /**
     * 初始化识别引擎
     * @param language 识别语言, 为空时使用中文
     * @return 设备无识别服务时返回 false
     */
    public boolean initEngine(Context context, String language) {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            return false;
        }
        // A second initEngine destroys the old recognizer before the field is replaced.
        if (recognizer != null) {
            recognizer.destroy();
        }
        this.language = TextUtils.isEmpty(language) ? Locale.CHINA.toLanguageTag() : language;
        // Uses the application context so the recognizer does not keep a passed-in Activity alive.
        recognizer = SpeechRecognizer.createSpeechRecognizer(context.getApplicationContext());
        recognizer.setRecognitionListener(this);
        return true;
    }

    /**
     * 开始识别
     * @return 未初始化时返回 false
     */
    public boolean startEngine() {
        if (recognizer == null) {
            return false;
        }
        // Clears text from any earlier session so this session's results start empty.
        recognized = "";
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        // Asks for partial results, which arrive through onPartialResults before the final result.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizer.startListening(intent);
        return true;
    }

    /**
     * 结束识别, 已说出的内容仍会通过 onTTSResult 返回
     */
    public void stopEngine() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (callback != null) {
            callback.onEngineStarted();
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        if (callback != null) {
            callback.onSentenceStart(recognized);
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        if (callback != null) {
            callback.onSentenceEnd(recognized);
        }
    }

    @Override
    public void onError(int error) {
        if (callback != null) {
            callback.onEngineError(errorText(error));
        }
    }

    @Override
    public void onResults(Bundle results) {
        // Appends the first hypothesis, so confirmed "ab" plus result "cd" gives "abcd"; an empty
        // or absent list adds nothing. The full text goes out before onEngineStopped.
        recognized = recognized + firstResult(results);
        if (callback != null) {
            callback.onTTSResult(recognized);
            callback.onEngineStopped();
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        String text = firstResult(partialResults);
        // Partials are shown but never stored in recognized, so the next final result replaces
        // them; empty partials are skipped.
        if (callback != null && !TextUtils.isEmpty(text)) {
            callback.onTTSResult(recognized + text);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    private static String firstResult(Bundle bundle) {
        // Returns the first entry of the standard results list, or an empty string when the
        // bundle, the list or that entry is null, or the list is empty.
        ArrayList<String> list = bundle == null ? null : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return list == null || list.isEmpty() || list.get(0) == null ? "" : list.get(0);
    }

    private static String errorText(int error) {
        // The two network codes share one message, as do no-match and speech timeout; any other
        // code gets a generic failure message with the code appended in parentheses.
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK:
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "网络异常";
            case SpeechRecognizer.ERROR_AUDIO:
                return "录音异常";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "没有录音权限";
            case SpeechRecognizer.ERROR_NO_MATCH:
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "未识别到语音";
            default:
                return "识别失败(" + error + ")";
        }
    }

    /**
     * 识别引擎回调
     */
    public interface BiTTSCallback {

        void onEngineStarted();

        void onEngineStopped();

        void onEngineError(String error);

        /**
         * Receives the text confirmed so far in this session when speech begins.
         */
        void onSentenceStart(String text);

        void onSentenceEnd(String text);

        void onPlayStart(String engineId);

        void onPlayFinish(String engineId);

        /**
         * Receives either confirmed text plus the current partial guess, or the confirmed text
         * right after a final result.
         */
        void onTTSResult(String text);
    }
}
