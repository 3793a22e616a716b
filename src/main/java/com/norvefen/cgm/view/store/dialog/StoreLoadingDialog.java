/*
 * Loading dialog whose only content is an image spinning endlessly around its own centre. All
 * setup happens in onCreate, which runs on the first show, so the animation exists only once the
 * dialog has been shown.
 */
package com.norvefen.cgm.view.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;

public class StoreLoadingDialog extends Dialog {
    private ImageView myImageView;
    private Animation myAlphaAnimation;

    public StoreLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_store_loading);

        // load animations：
        myImageView = (ImageView) findViewById(R.id.ivLoading);
        myImageView.setImageResource(R.drawable.store_loading);
        // A full turn from 0 to 360 degrees, pivoting at 0.5 of the view's own width and height,
        // which is its centre. Each turn takes one second at constant speed.
        myAlphaAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        myAlphaAnimation.setRepeatCount(Integer.MAX_VALUE);// 一直循環
        myAlphaAnimation.setDuration(1000L);           // 动画的执行时间
        myAlphaAnimation.setInterpolator(new LinearInterpolator());// 线性差值器
        // setAnimation with the default start time makes the animation begin on the view's next
        // drawn frame, which comes when the dialog appears.
        myImageView.setAnimation(myAlphaAnimation);
    }



    /**
     * Only defers to Dialog.show. The first call triggers onCreate and, with it, the animation
     * setup.
     */
    @Override
    public void show() {
        super.show();

    }
}
