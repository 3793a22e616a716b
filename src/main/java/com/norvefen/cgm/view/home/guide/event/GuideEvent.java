/*
 * Message posted on the EventBus to coordinate guide screens, carrying an action code and an
 * optional time value that stays 0 when the one-argument constructor is used.
 */
package com.norvefen.cgm.view.home.guide.event;

public class GuideEvent {

    public static final int FINISH_BEFORE_CONNECT = 1; //连接前的指导页完成
    public static final int FINISH_AFTER_CONNECT = 2;  //连接后的指导页完成
    public static final int VIDEO_PLAY = 3;  //视频播放

    private int action;
    private long time;

    public GuideEvent(int action) {
        this.action = action;
    }

    public GuideEvent(int action, long time) {
        this.action = action;
        this.time = time;
    }

    public int getAction() {
        return action;
    }

    public long getTime() {
        return time;
    }
}
