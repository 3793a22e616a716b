/*
 * Extends GSYVideoPlayer's NormalGSYVideoPlayer to give the start button the app's own play and
 * pause icons. It also exposes the inherited bottom container, time labels and seek bar through
 * public getters.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.norvefen.cgm.R;

public class YuStandardGSYVideoPlayer extends NormalGSYVideoPlayer {

    public YuStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YuStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public YuStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Shows the pause icon only while playing, and the play icon in every other state, including
     * error. A start button that is not an ImageView is left unchanged.
     */
    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_mall_video_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_mall_video_play);
            } else {
                imageView.setImageResource(R.drawable.ic_mall_video_play);
            }
        }
    }

    /**
     * These getters return the player's own inherited views, so callers change the same views the
     * player updates.
     */
    public ViewGroup getmBottomContainer() {
        return mBottomContainer;
    }

    public TextView getmCurrentTimeTextView() {
        return mCurrentTimeTextView;
    }

    public SeekBar getmProgressBar(){
        return mProgressBar;
    }

    public TextView getmTotalTimeTextView() {
        return mTotalTimeTextView;
    }
}
