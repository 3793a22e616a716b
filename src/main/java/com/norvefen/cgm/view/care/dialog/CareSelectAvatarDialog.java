/*
 * Bottom sheet that offers the camera or the photo library as a picture source. show creates the
 * dialog, sets the caller's listener and displays it. initView makes the dialog itself the click
 * listener of both options. Each click goes through SystemClickAspect's around advice via
 * CareSelectAvatarDialog$AjcClosure1. That closure calls handleClick, which maps the tapped view
 * to a mode, reports the mode and dismisses the dialog.
 */
package com.norvefen.cgm.view.care.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogCareSelectPictureBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 拍照底部弹框
 */
public class CareSelectAvatarDialog extends BaseBottomDialogFragment<DialogCareSelectPictureBinding> implements View.OnClickListener {

    /**
     * Mode values passed to OnModeSelectListener. handleClick uses -1 internally for an unknown
     * view and never reports it.
     */
    public static final int MODE_CAMERA = 0;
    public static final int MODE_LIBRARY = 1;
    /**
     * Shared by every instance and set once by ajc$preClinit while the class is initialized.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public OnModeSelectListener modeSelectListener;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickJoinPoint = (factory = new Factory("CareSelectAvatarDialog.java", CareSelectAvatarDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.dialog.CareSelectAvatarDialog",
                "android.view.View", "view", "", "void"), 37);
    }

    /**
     * Dismisses the dialog on every call, even when the view id matches neither option or no
     * listener is set. In those cases nothing is reported. The listener is called before dismiss
     * is requested.
     */
    public static final void handleClick(CareSelectAvatarDialog dialog, View view, JoinPoint point) {
        final int id = view.getId();
        int mode = -1;
        if (id == R.id.textview_picture) {
            // 打开相机
            mode = MODE_CAMERA;
        } else if (id == R.id.textview_gallery) {
            // 打开相册
            mode = MODE_LIBRARY;
        }
        if (mode != -1 && dialog.modeSelectListener != null) {
            dialog.modeSelectListener.onModeSelect(mode);
        }
        dialog.dismiss();
    }

    /**
     * Builds a new dialog on each call with no check for one already showing. It uses the class's
     * simple name as the fragment tag.
     */
    public static CareSelectAvatarDialog show(FragmentManager fragmentManager, CareSelectAvatarDialog.OnModeSelectListener listener) {
        CareSelectAvatarDialog dialog = new CareSelectAvatarDialog();
        dialog.setModeSelectListener(listener);
        dialog.show(fragmentManager, CareSelectAvatarDialog.class.getSimpleName());
        return dialog;
    }

    // Runs the click through the SystemClickAspect around advice
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new CareSelectAvatarDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The advice call declares Throwable, and sneakyThrow passes any exception out of
            // onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public void setModeSelectListener(OnModeSelectListener modeSelectListener) {
        this.modeSelectListener = modeSelectListener;
    }

    @Override
    public DialogCareSelectPictureBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCareSelectPictureBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCareSelectPictureBinding binding) {
        // Only these two views send clicks to this dialog, so handleClick normally sees one of
        // their ids.
        binding.textviewPicture.setOnClickListener(this);
        binding.textviewGallery.setOnClickListener(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives MODE_CAMERA or MODE_LIBRARY once per chosen option.
     */
    public interface OnModeSelectListener {
        void onModeSelect(int mode);
    }
}
