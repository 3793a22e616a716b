/*
 * Decides whether a locally recognized voice result is sent to the server. The returned Decision
 * holds either the trimmed text to submit or a string resource id for the toast. Blank text is
 * checked before the network, so a blank result with no network reports too-short or not-clear,
 * never the network error.
 */
package com.norvefen.cgm.utils;

import com.norvefen.cgm.R;

/**
 * 语音识别「是否提交」规则：
 * <ul>
 *   <li>空结果 + 录音时间 &lt; 1000ms → 提示过短，不提交</li>
 *   <li>空结果 + 录音时间 ≥ 1000ms → 识别不清，不提交</li>
 *   <li>识别到文字 + 无网络 → 提示网络异常，不提交</li>
 *   <li>识别到文字 + 有网络 → 提交</li>
 * </ul>
 */
public final class VoiceRecognizeRule {

    /**
     * 小于此时长（ms）视为「时间太短」，用于空结果时区分 toast 文案。
     */
    public static final long MIN_VALID_DURATION_MS = 1000L;

    /**
     * A rejection carries null submitText, so submitText should only be read when submit is true.
     */
    public static Decision rejectWithMessage(int messageResId) {
        return new Decision(false, null, messageResId);
    }

    /**
     * An accepted decision uses 0 as messageResId, meaning no message.
     */
    public static Decision accept(String submitText) {
        return new Decision(true, submitText, 0);
    }

    /**
     * @param recognizeText   本地识别原文，可能为空
     * @param voiceDurationMs 录音时长 ms
     * @param hasNetwork      当前是否已连网
     */
    public static Decision decide(String recognizeText, long voiceDurationMs, boolean hasNetwork) {
        boolean blankText = isBlank(recognizeText);

        if (blankText) {
            // Exactly 1000 ms counts as not clear: 999 gives voice_toast_too_short and 1000 gives
            // voice_toast_not_clear.
            int messageResId = voiceDurationMs < MIN_VALID_DURATION_MS
                    ? R.string.voice_toast_too_short
                    : R.string.voice_toast_not_clear;
            return rejectWithMessage(messageResId);
        }

        if (!hasNetwork) {
            return rejectWithMessage(R.string.voice_toast_network_error);
        }

        // The text cannot be null here because blank input already returned; "  hi " is submitted
        // as "hi".
        return accept(recognizeText.trim());
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Whitespace-only text also falls back to defaultValue, while non-blank text is returned
     * untrimmed.
     */
    public static String orDefault(String text, String defaultValue) {
        return isBlank(text) ? defaultValue : text;
    }

    public static final class Decision {
        /** 是否需要提交服务端 */
        public final boolean submit;
        /** 提交时使用的文本 */
        public final String submitText;
        /** 不提交时的提示 */
        public final int messageResId;

        private Decision(boolean submit, String submitText, int messageResId) {
            this.submit = submit;
            this.submitText = submitText;
            this.messageResId = messageResId;
        }
    }
}
