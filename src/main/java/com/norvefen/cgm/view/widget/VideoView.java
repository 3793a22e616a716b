/*
 * Wraps an inflated layout holding an inner video view, a cover image, a play button, a loading
 * spinner and a sound toggle. XML attributes set the source, cover, title, autoplay, mute, replay
 * on completion, sound-button visibility and fullscreen on click. Overlay state always changes
 * through setControlsVisibility, called by the play controls here and by InfoListener during
 * playback. mediaPlayer is captured when the video is prepared. It is used to set volume and to
 * recognise errors from a prepared player, and is cleared by stop when the view detaches.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.LayoutVideoViewBinding;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;

public class VideoView extends LinearLayout {

    public LayoutVideoViewBinding binding;
    public String videoUrl;
    public int placeholderRes;
    public String videoTitle;
    public String coverUrl;
    public boolean autoPlay;
    public boolean muted;
    public boolean replayOnComplete;
    public boolean soundButtonVisible;
    public boolean fullscreenOnClick;

    /**
     * Null before the first prepare and after stop. prepareControls uses this to decide whether
     * the cover and spinner show while starting.
     */
    public MediaPlayer mediaPlayer;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching; the root is added at the end of init with full width and
        // height.
        binding = LayoutVideoViewBinding.inflate(inflater, this, false);

        // Without attributes, every field keeps its Java default. The URL is then null, so neither
        // loading nor play ever starts.
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoView, defStyleAttr, 0);
            videoUrl = ta.getString(8);
            placeholderRes = ta.getResourceId(5, 0);
            videoTitle = ta.getString(7);
            coverUrl = ta.getString(6);
            autoPlay = ta.getBoolean(0, false);
            muted = ta.getBoolean(2, false);
            replayOnComplete = ta.getBoolean(1, false);
            soundButtonVisible = ta.getBoolean(4, false);
            fullscreenOnClick = ta.getBoolean(3, false);
            ta.recycle();
        }

        binding.imageviewSound.setVisibility(soundButtonVisible ? VISIBLE : GONE);
        binding.imageviewSound.setImageResource(muted ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);

        if (placeholderRes != 0) {
            binding.imageview.setImageResource(placeholderRes);
        }

        // A tap does nothing unless fullscreen on click is set. Otherwise it opens PlayerActivity
        // with the current position and the inverse of muted, then pauses the inline video.
        binding.videoview.setOnClickListener(v -> {
            if (fullscreenOnClick) {
                PlayerActivity.start(context, videoTitle, videoUrl, binding.videoview.getCurrentPosition(), !muted, coverUrl);
                pause();
            }
        });

        // The volume and the info listener are applied on every prepare, including the reload done
        // by the error handler.
        binding.videoview.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setVolume(muted ? 0f : 1f, muted ? 0f : 1.0f);
            mp.setOnInfoListener(new InfoListener(this));
        });

        binding.videoview.setOnCompletionListener(mp -> onPlaybackComplete());
        // On error, the same url is reloaded, and after 800ms playback seeks 800ms past the failed
        // position. Example: a failure at 10,000ms resumes at 10,800ms. A player that failed
        // before it was ever prepared (a dead link or an unplayable file) is not reloaded: the
        // stopped state shows instead. Returning true marks the error as handled, so VideoView
        // shows no error dialog and does not call the completion listener.
        binding.videoview.setOnErrorListener((mp, what, extra) -> {
            if (mp != mediaPlayer) {
                showStopped();
                return true;
            }
            int currentPosition = mp.getCurrentPosition();
            binding.videoview.setVideoURI(Uri.parse(videoUrl));
            binding.videoview.start();
            new Handler().postDelayed(() -> {
                binding.videoview.seekTo(currentPosition + 800);
            }, 800);
            return true;
        });

        // The flag and icon flip even before prepare. Without a player, the new state takes effect
        // on the next prepare through muted.
        binding.imageviewSound.setOnClickListener(v -> {
            muted = !muted;
            binding.imageviewSound.setImageResource(muted ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1.0f);
            }
        });

        binding.imageviewPlay.setOnClickListener(v -> play());

        // The source is set only for a non-empty URL, and autoplay is honoured only then.
        if (!TextUtils.isEmpty(videoUrl)) {
            binding.videoview.setVideoURI(Uri.parse(videoUrl));
            if (autoPlay) {
                play();
            }
        }

        addView(binding.getRoot(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Before prepare, the cover and spinner show while the video loads. Once a player exists, all
     * overlays are hidden.
     */
    public final void prepareControls() {
        setControlsVisibility(false, mediaPlayer == null, mediaPlayer == null);
    }

    public final void hideControls() {
        setControlsVisibility(false, false, false);
    }

    public final void hideBuffering() {
        setControlsVisibility(false, false, false);
    }

    public final void showLoading() {
        setControlsVisibility(false, false, true);
    }

    public final void showPlayButton() {
        setControlsVisibility(true, false, false);
    }

    public final void showStopped() {
        setControlsVisibility(true, true, false);
    }

    /**
     * Called when playback completes. It either starts again through play or shows the cover and
     * play button.
     */
    public final void onPlaybackComplete() {
        if (replayOnComplete) {
            play();
        } else {
            showStopped();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onMeasure(int wms, int hms) {
        // Each axis given AT_MOST, as with wrap_content, gets an exact size instead: the
        // placeholder's intrinsic size, or 343×192dp without one. For example, a wrap_content
        // width with no placeholder at density 3 becomes exactly 1029px. EXACTLY and UNSPECIFIED
        // axes pass through unchanged.
        int pw = MeasureSpec.getSize(wms);
        int ph = MeasureSpec.getSize(hms);
        int mw = MeasureSpec.getMode(wms);
        int mh = MeasureSpec.getMode(hms);
        int w = pw;
        int h = ph;
        if (mw == MeasureSpec.AT_MOST || mh == MeasureSpec.AT_MOST) {
            BitmapDrawable placeholder = null;
            if (placeholderRes != 0) {
                // The cast requires placeholderRes to resolve to a bitmap drawable.
                placeholder = (BitmapDrawable) getContext().getResources().getDrawable(placeholderRes, null);
            }
            if (mw == MeasureSpec.AT_MOST) {
                w = placeholder == null ?
                    DensityUtil.dip2px(getContext(), 343) :
                    placeholder.getIntrinsicWidth();
                mw = MeasureSpec.EXACTLY;
            }
            if (mh == MeasureSpec.AT_MOST) {
                h = placeholder == null ?
                    DensityUtil.dip2px(getContext(), 192) :
                    placeholder.getIntrinsicHeight();
                mh = MeasureSpec.EXACTLY;
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, mw), MeasureSpec.makeMeasureSpec(h, mh));
    }

    /**
     * Hidden overlays use GONE, so they take no layout space.
     */
    public final void setControlsVisibility(boolean playBtnVisible, boolean bgImageVisible, boolean progressVisible) {
        binding.imageviewPlay.setVisibility(playBtnVisible ? VISIBLE : GONE);
        binding.imageview.setVisibility(bgImageVisible ? VISIBLE : GONE);
        binding.progressbarLoading.setVisibility(progressVisible ? VISIBLE : GONE);
    }

    /**
     * Only acts while playing, and leaves the play button visible for resuming.
     */
    public void pause() {
        if (binding.videoview.isPlaying()) {
            showPlayButton();
            binding.videoview.pause();
        }
    }

    public void play() {
        // Starting needs the video to be not already playing and a non-empty URL. Requesting focus
        // before start lets the inner video view take focus.
        if (!binding.videoview.isPlaying() && !TextUtils.isEmpty(videoUrl)) {
            prepareControls();
            binding.videoview.requestFocus();
            binding.videoview.start();
        }
    }

    /**
     * Leaves the cover and play button showing. Clearing mediaPlayer makes the next
     * prepareControls treat the video as unprepared.
     */
    public void stop() {
        showStopped();
        binding.videoview.stopPlayback();
        mediaPlayer = null;
    }

}
