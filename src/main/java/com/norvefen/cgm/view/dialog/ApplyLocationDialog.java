/*
 * Non-cancelable dialog asking for location permission, which loops a bundled raw video and offers
 * cancel and ensure buttons. Button clicks go through onClick, which wraps them in an AspectJ join
 * point and closure and hands them to SystemClickAspect. When the aspect runs the closure,
 * handleClick forwards to the listener and dismisses. Video playback follows the lifecycle:
 * started in onResume, paused in onStop and stopped on dismiss.
 */
package com.norvefen.cgm.view.dialog;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogApplyLocationBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 申请授权
 */
public class ApplyLocationDialog extends BaseDialogFragment<DialogApplyLocationBinding> implements View.OnClickListener {

    /**
     * Static description of the onClick execution, built once in the static initializer and shared
     * by every click's join point.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public OnItemClickListener listener;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ApplyLocationDialog.java", ApplyLocationDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.ApplyLocationDialog",
                        "android.view.View", "view", "", "void"), 87);
    }

    /**
     * Attaches the listener before showing and tags the dialog with its simple class name.
     */
    public static ApplyLocationDialog show(FragmentManager fragmentManager, ApplyLocationDialog.OnItemClickListener onItemClickListener) {
        ApplyLocationDialog dialog = new ApplyLocationDialog();
        dialog.setOnClickListener(onItemClickListener);
        dialog.show(fragmentManager, ApplyLocationDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogApplyLocationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogApplyLocationBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogApplyLocationBinding viewBinding) {
        super.initView(viewBinding);
        // Back presses and outside touches do not close it, so only the two buttons dismiss it.
        setCancelable(false);
        //指定资源路径
        String path = "android.resource://" + getContext().getPackageName() + "/" + R.raw.auth_location;
        viewBinding.videoView.setVideoURI(Uri.parse(path));
        viewBinding.videoView.setOnPreparedListener(mp -> {
            // Scales the view so the video keeps its aspect ratio, using video aspect divided by
            // view aspect. A 1080x1920 video (0.5625) in a 900x1200 view (0.75) gives 0.75, so Y
            // is stretched by 1/0.75 = 1.333. A ratio of 1 or more stretches X by the ratio
            // instead.
            float videoRation = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
            float rotationY = videoRation / ((float) viewBinding.videoView.getWidth() / (float) viewBinding.videoView.getHeight());
            if (rotationY >= 1) {
                viewBinding.videoView.setScaleX(rotationY);
            } else {
                viewBinding.videoView.setScaleY(1 / rotationY);
            }
        });

        viewBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarts on completion so the video loops.
                viewBinding.videoView.start();
            }
        });
        viewBinding.videoView.requestFocus();

        viewBinding.textviewCancel.setOnClickListener(this);
        viewBinding.textviewEnsure.setOnClickListener(this);
    }

    // Click handling that runs inside the click aspect
    public static final void handleClick(ApplyLocationDialog dialog, View view, JoinPoint point) {
        // A click with no listener still dismisses.
        if (dialog.listener != null) {
            int id = view.getId();
            if (id == R.id.textview_cancel) {
                dialog.listener.onCancel();
            } else if (id == R.id.textview_ensure) {
                dialog.listener.onEnsure();
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Packs this dialog, the view and the join point in the order the closure's run reads
            // them.
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new ApplyLocationDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable escape onClick without being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the player when the dialog closes.
        getViewBinding().videoView.stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewBinding().videoView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        getViewBinding().videoView.pause();
    }

    public void setOnClickListener(ApplyLocationDialog.OnItemClickListener listener) {
        this.listener = listener;
    }

    // Rethrows a checked throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnItemClickListener {
        void onCancel();

        void onEnsure();
    }

}
