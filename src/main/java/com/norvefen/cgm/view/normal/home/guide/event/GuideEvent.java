/*
 * Carries one guide event: an action code from the four constants and a duration. The duration
 * stays 0 when the single-argument constructor is used.
 */
package com.norvefen.cgm.view.normal.home.guide.event;

/**
 * 操作指引相关事件
 */

public class GuideEvent {

    /**
     * 完成指引(没有完成扫描前)
     */
    public static final int FINISH_BEFORE_CONNECT = 1;

    /**
     * 完成指引(完成扫描后)
     */
    public static final int FINISH_AFTER_CONNECT = 2;

    /**
     * 视频播放
     */
    public static final int VIDEO_PLAY = 3;

    /**
     * 视频关闭
     */
    public static final int VIDEO_CLOSE = 4;

    /**
     * 事件类型
     */
    public int action;

    /**
     * 时长
     */
    public long time;

    public GuideEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public long getTime() {
        return time;
    }

    /**
     * Sets both the action code and the duration; only this constructor sets time.
     */
    public GuideEvent(int action, long time) {
        this.action = action;
        this.time = time;
    }
}
