/*
 * Shows one summary card in idle, streaming, finished, failed or empty layouts, chosen by the
 * caller through the show methods, which switch the star animation, title, body, disclaimer and
 * hint. During streaming the latest full text is kept in fullText and typed out one character
 * every 50 ms by a main-thread Handler. The Handler reposts revealRunnable until revealedCount
 * reaches the text length; if the stream is then marked finished, the disclaimer layout appears.
 * While attached, scroll and layout callbacks check on-screen visibility and tell the listener
 * each time the view comes into sight.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ViewAiSummaryBinding;
import com.norvefen.cgm.utils.AiSummaryTextFormatter;

/**
 * AI 总结主体：标题、正文、免责声明、hint
 */
public class AiSummaryView extends FrameLayout {

    /**
     * Delay between typed characters; a 20-character text takes about 20 × 50 = 1000 ms to appear
     * in full.
     */
    private static final int STREAM_CHAR_INTERVAL_MS = 50;

    /**
     * Bound to the main looper so revealNextChar runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance for every post, so removeCallbacks in cancelScheduledReveal can find
     * and drop the pending one.
     */
    public final Runnable revealRunnable = () -> revealNextChar();
    public final Rect visibleRect = new Rect();

    public ViewAiSummaryBinding binding;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public String fullText = "";
    /**
     * Number of leading characters of fullText already shown; set back to 0 only by resetState.
     */
    public int revealedCount;
    /**
     * True while a post of revealRunnable is pending, so showStreaming does not post a second one
     * and double the typing rate.
     */
    public boolean revealScheduled;
    /**
     * Once the last character is typed and this is true, the finished layout replaces the
     * streaming one.
     */
    public boolean streamFinished;
    /**
     * Visibility seen at the previous check; lets checkVisibleEnter react only to a change from
     * hidden to visible.
     */
    public boolean wasVisible;
    public OnVisibleListener visibleListener;

    public AiSummaryView(@NonNull Context context) {
        this(context, null);
    }

    public AiSummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiSummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must come first because readAttributes writes to the binding it creates;
        // handler already exists here, since field initializers run right after super returns.
        initViews(context);
        readAttributes(context, attrs);
        // Lets the star animation play even when system animations are turned off.
        binding.lottieanimationviewStar.setIgnoreDisabledSystemAnimations(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both listeners recheck visibility, so scrolling a parent or a relayout can trigger
        // onVisibleEnter.
        scrollListener = () -> checkVisibleEnter();
        layoutListener = () -> checkVisibleEnter();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending reveal and the animation so neither runs against the detached view;
        // fullText and revealedCount are kept.
        cancelScheduledReveal();
        resetStarAnimation();
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        // Cleared so that, after reattaching, the first visible check counts as a fresh entry.
        wasVisible = false;
    }

    public void setOnVisibleListener(OnVisibleListener listener) {
        this.visibleListener = listener;
    }

    public final void initViews(Context context) {
        binding = ViewAiSummaryBinding.inflate(LayoutInflater.from(context), this, true);
        showIdle();
    }

    public final void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AiSummaryView);
        String title = a.getString(0);
        a.recycle();

        // A missing or empty title leaves the title text from the layout in place.
        if (!TextUtils.isEmpty(title)) {
            binding.textviewTitle.setText(title);
        }
    }

    public void setTitle(String title) {
        binding.textviewTitle.setText(title);
    }

    public void showIdle() {
        resetState();
        resetStarAnimation();
        binding.textviewBody.setText("");
        binding.lottieanimationviewStar.setVisibility(VISIBLE);
        binding.textviewTitle.setVisibility(VISIBLE);
        binding.textviewBody.setVisibility(GONE);
        binding.textviewDisclaimer.setVisibility(GONE);
        binding.textviewHint.setVisibility(GONE);
    }

    public void showStreaming(String text, boolean streamFinished) {
        if (text == null) {
            text = "";
        }

        playStarAnimation();
        binding.lottieanimationviewStar.setVisibility(VISIBLE);
        binding.textviewTitle.setVisibility(VISIBLE);
        binding.textviewBody.setVisibility(VISIBLE);
        binding.textviewDisclaimer.setVisibility(GONE);
        binding.textviewHint.setVisibility(GONE);

        // New text that extends the old one keeps typing from revealedCount; anything else
        // restarts. Example: fullText "Hel" with 3 shown, then "Hello" continues at the 4th
        // character, while "Hi" clears the body and types from the start.
        if (!text.startsWith(fullText)) {
            resetState();
            binding.textviewBody.setText("");
        }

        fullText = text;
        this.streamFinished = streamFinished;

        // Nothing is left to type. Text whose stream has finished switches to the full layout with
        // the disclaimer. Otherwise the views stay as they are.
        if (isFullyRevealed(fullText, revealedCount)) {
            if (streamFinished) {
                showFinishedContent();
            }
            return;
        }

        // Only one reveal is pending at a time; a running chain of reveals reads the longer
        // fullText on its next tick.
        if (!revealScheduled) {
            scheduleReveal();
        }
    }

    public void showFailed() {
        resetState();
        resetStarAnimation();
        binding.textviewBody.setText("");
        binding.textviewHint.setText(R.string.ai_summary_failed);
        binding.lottieanimationviewStar.setVisibility(VISIBLE);
        binding.textviewTitle.setVisibility(VISIBLE);
        binding.textviewBody.setVisibility(GONE);
        binding.textviewDisclaimer.setVisibility(GONE);
        binding.textviewHint.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        resetState();
        resetStarAnimation();
        binding.textviewBody.setText("");
        binding.textviewHint.setText(R.string.ai_summary_empty);
        binding.lottieanimationviewStar.setVisibility(VISIBLE);
        binding.textviewTitle.setVisibility(VISIBLE);
        binding.textviewBody.setVisibility(GONE);
        binding.textviewDisclaimer.setVisibility(GONE);
        binding.textviewHint.setVisibility(VISIBLE);
    }

    public final void playStarAnimation() {
        if (!binding.lottieanimationviewStar.isAnimating()) {
            binding.lottieanimationviewStar.playAnimation();
        }
    }

    public final void resetStarAnimation() {
        binding.lottieanimationviewStar.cancelAnimation();
        binding.lottieanimationviewStar.setProgress(0f);
    }

    public final void resetState() {
        // Cancelling here means a layout switch never gets a late character typed into its body.
        cancelScheduledReveal();
        fullText = "";
        revealedCount = 0;
        streamFinished = false;
    }

    public final void scheduleReveal() {
        handler.postDelayed(revealRunnable, STREAM_CHAR_INTERVAL_MS);
        revealScheduled = true;
    }

    public final void cancelScheduledReveal() {
        handler.removeCallbacks(revealRunnable);
        revealScheduled = false;
    }

    public final void revealNextChar() {
        // Cleared first because this post has now run; scheduleReveal below sets it again if
        // characters remain.
        revealScheduled = false;
        if (isFullyRevealed(fullText, revealedCount)) {
            return;
        }

        revealedCount++;
        updateBody();

        // Keeps the chain going one character per tick; at the end the finished layout appears
        // only if the stream was marked finished, otherwise the view waits for showStreaming to
        // bring more text.
        if (!isFullyRevealed(fullText, revealedCount)) {
            scheduleReveal();
        } else if (streamFinished) {
            showFinishedContent();
        }
    }

    public final void updateBody() {
        // The whole visible prefix is passed through the formatter and set again on every tick.
        String current = takePrefix(fullText, revealedCount);
        binding.textviewBody.setText(AiSummaryTextFormatter.format(current));
    }

    public final void showFinishedContent() {
        // Stops typing and rests the star at its first frame; the body keeps the text it last had.
        cancelScheduledReveal();
        resetStarAnimation();
        binding.lottieanimationviewStar.setVisibility(VISIBLE);
        binding.textviewTitle.setVisibility(VISIBLE);
        binding.textviewBody.setVisibility(VISIBLE);
        binding.textviewDisclaimer.setVisibility(VISIBLE);
        binding.textviewHint.setVisibility(GONE);
    }

    public final void checkVisibleEnter() {
        boolean visible = isVisibleNow();
        // Fires only on the change from not visible to visible, so repeated scroll events while on
        // screen call the listener once; without a listener the state is still tracked.
        if (visible && !wasVisible && visibleListener != null) {
            visibleListener.onVisibleEnter();
        }
        wasVisible = visible;
    }

    public final boolean isVisibleNow() {
        // All four must hold: the view is VISIBLE, every ancestor is shown, part of it lies inside
        // its parents' clipping, and that part has height above zero.
        return getVisibility() == VISIBLE
                && isShown()
                && getLocalVisibleRect(visibleRect)
                && visibleRect.height() > 0;
    }

    public boolean isVisibleOnScreen() {
        return isVisibleNow();
    }

    public static String takePrefix(String text, int length) {
        // Null text or a non-positive length gives an empty string; longer lengths are clamped,
        // e.g. takePrefix("abc", 5) returns "abc".
        if (text == null || length <= 0) {
            return "";
        }
        return text.substring(0, Math.min(length, text.length()));
    }

    public static boolean isFullyRevealed(String text, int revealedCount) {
        // Null counts as zero length, so null or empty text is fully revealed even at a count of
        // 0.
        int textLength = text == null ? 0 : text.length();
        return revealedCount >= textLength;
    }

    public interface OnVisibleListener {
        void onVisibleEnter();
    }
}
