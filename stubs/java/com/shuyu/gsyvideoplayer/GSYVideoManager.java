// Stand-in for GSYVideoPlayer's GSYVideoManager: the one shared player state (current player, mute).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;
    public StandardGSYVideoPlayer current;
    public boolean playing;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /**
     * Reads a field nothing here sets, unlike the library, which asks its player.
     */
    public boolean isPlaying() {
        return playing;
    }
}
