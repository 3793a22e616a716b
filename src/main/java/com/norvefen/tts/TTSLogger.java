/*
 * Receives each diagnostic line that TTS writes, when a logger is given.
 */
package com.norvefen.tts;

/**
 * 语音播报日志输出
 */
public interface TTSLogger {

    void ttsLog(String log);
}
