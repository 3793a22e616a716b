package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Resend button of the SMS code. While counting down it shows the seconds left and takes no
 * clicks; at the end it is clickable again and tells the listener.
 */
public class AuthCodeButton extends AppCompatTextView {
    public long time = 60 * 1000;
    public long timeRemain;
    public CountDownTimer timer;
    public CountDownListener countDownListener;

    public AuthCodeButton(Context context) {
        this(context, null);
    }

    public AuthCodeButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AuthCodeButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTimeRemain() {
        return timeRemain;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void startCountDown() {
        stopCountDown();
        setClickable(false);
        timeRemain = time;
        setText((time / 1000) + "s");
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeRemain = millisUntilFinished;
                // Rounded up, so a 60 s countdown shows 60s first and 1s last.
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                timeRemain = 0;
                timer = null;
                setClickable(true);
                if (countDownListener != null) {
                    countDownListener.onCountDownFinish();
                }
            }
        };
        timer.start();
    }

    /**
     * Cancels a running countdown without calling the listener.
     */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }

    public interface CountDownListener {
        void onCountDownFinish();
    }
}
