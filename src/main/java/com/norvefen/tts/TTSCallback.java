package com.norvefen.tts;

/**
 * 语音播报回调
 */
public interface TTSCallback {

    /**
     * 开始播报
     */
    void onTTSStart();
}
