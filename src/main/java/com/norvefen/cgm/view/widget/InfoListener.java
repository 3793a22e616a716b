/*
 * Forwards media player info events to the owning VideoView's overlay. Rendering start hides the
 * play button, cover image and spinner. Buffering start shows only the spinner, and buffering end
 * hides all three again. Every event, matched or not, is reported as handled.
 */
package com.norvefen.cgm.view.widget;

import android.media.MediaPlayer;

public class InfoListener implements MediaPlayer.OnInfoListener {

    private final VideoView videoView;

    public InfoListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // 视频开始播放
            videoView.hideControls();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // 视频开始缓冲
            videoView.showLoading();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // 视频结束缓冲
            videoView.hideBuffering();
        }
        return true;
    }
}
