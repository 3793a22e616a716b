/*
 * Blinks one view's background between two colors, keeping at most one blink running app-wide
 * through the static blinkTag and blinkAnimator. startBlinkAnimation ignores a request whose tag
 * matches the running blink. Otherwise it cancels that blink and builds an AnimatorSet that fades
 * startColor to endColor and back. The set's listener restarts it until repeatCount passes have
 * played, then clears both static fields. Cancellation clears them too, so the fields hold either
 * the live blink or nothing.
 */
package com.norvefen.cgm.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

public class ColorAnimationUtils {
    /**
     * Tag of the running blink; reset to empty when the blink finishes or is cancelled.
     */
    public static String blinkTag;
    public static AnimatorSet blinkAnimator;

    public static AnimatorSet getBlinkAnimator() {
        return blinkAnimator;
    }

    public static AnimatorSet setBlinkAnimator(AnimatorSet animator) {
        blinkAnimator = animator;
        return blinkAnimator;
    }

    public static String setBlinkTag(String tag) {
        blinkTag = tag;
        return blinkTag;
    }

    /**
     * A call with the running blink's tag changes nothing, even if the colors, duration or count
     * differ.
     */
    public static void startBlinkAnimation(View view, String tag, int startColor, int endColor, int duration, int repeatCount) {
        if (blinkAnimator != null && blinkAnimator.isRunning()) {
            if (TextUtils.equals(tag, blinkTag)) {
                return;
            } else {
                // Cancelling runs the old listener's onAnimationCancel, which nulls both static
                // fields, so it must happen before the new tag and animator are assigned below or
                // it would wipe them.
                blinkAnimator.cancel();
            }
        }
        // 没有颜色闪烁动画执行中或者tag不同，执行新的闪烁
        blinkTag = tag;
        // 创建颜色渐变动画 startColor -> endColor
        ValueAnimator animator1 = ValueAnimator.ofArgb(startColor, endColor);
        animator1.setDuration(duration);
        // 创建endColor -> startColor动画
        ValueAnimator animator2 = ValueAnimator.ofArgb(endColor, startColor);
        animator2.setDuration(duration);
        // 设置动画更新监听器
        ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
            int currentColor = (int) animation.getAnimatedValue();
            if (view != null) {
                view.setBackgroundColor(currentColor);
            }
        };
        animator1.addUpdateListener(updateListener);
        animator2.addUpdateListener(updateListener);
        // 创建动画：颜色闪烁duration * 2时长，按repeatCount次数重复
        blinkAnimator = new AnimatorSet();
        blinkAnimator.playSequentially(animator1, animator2);
        blinkAnimator.setStartDelay(0);
        // On an AnimatorSet this sets each child's duration, so one pass lasts 2 * duration; for
        // example, duration 300 gives a 600 ms blink.
        blinkAnimator.setDuration(duration);
        blinkAnimator.addListener(new Animator.AnimatorListener() {
            // Lives in this call's listener instance, so every blink counts its own passes from
            // zero.
            public int playCount = 0;
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel as well; the cancel handler
                // has already nulled blinkAnimator, so this check keeps a cancelled blink from
                // restarting.
                if (getBlinkAnimator() != null) {
                    playCount++;
                    // Counts finished passes, so repeatCount 3 plays three passes, while 0 or 1
                    // still plays one.
                    if (playCount < repeatCount) {
                        getBlinkAnimator().start();
                    } else {
                        // 执行完成
                        getBlinkAnimator().cancel();
                        setBlinkTag("");
                        setBlinkAnimator(null);
                        playCount = 0;
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setBlinkTag("");
                setBlinkAnimator(null);
                playCount = 0;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // 开始动画
        blinkAnimator.start();
    }
}
