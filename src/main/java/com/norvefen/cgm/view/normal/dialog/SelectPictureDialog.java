/*
 * Bottom sheet offering two choices: taking a photo or picking from the gallery. Both text views
 * send their clicks to onClick, which wraps this dialog, the view and a join point in
 * SelectPictureDialog$AjcClosure1. It passes that closure to SystemClickAspect.aroundSystemClick.
 * When the closure runs, handleClick maps the view id to a mode, reports it to the listener and
 * dismisses the sheet.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSelectPictureBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 拍照底部弹框
 */
public class SelectPictureDialog extends BaseBottomDialogFragment<DialogSelectPictureBinding> implements View.OnClickListener {

    /**
     * These two are the only values handleClick ever passes to OnModeSelectListener.onModeSelect.
     */
    public static final int MODE_CAMERA = 0;
    public static final int MODE_LIBRARY = 1;
    /**
     * Built once in the static initializer; each onClick creates its runtime join point from it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public OnModeSelectListener modeSelectListener;
    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickJoinPoint = (factory = new Factory("SelectPictureDialog.java", SelectPictureDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.SelectPictureDialog",
                "android.view.View", "view", "", "void"), 44);
    }

    /**
     * Any other view id leaves mode at -1, so the listener is skipped but the sheet is still
     * dismissed; a null listener likewise only skips the report.
     */
    public static final void handleClick(SelectPictureDialog dialog, View view, JoinPoint point) {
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
     * Creates a fresh dialog on every call; the listener is set before show, so it is in place
     * before any click can arrive.
     */
    public static SelectPictureDialog show(FragmentManager fragmentManager, OnModeSelectListener listener) {
        SelectPictureDialog dialog = new SelectPictureDialog();
        dialog.setModeSelectListener(listener);
        dialog.show(fragmentManager, SelectPictureDialog.class.getSimpleName());
        return dialog;
    }

    // Runs the click through the SystemClickAspect around advice
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The state order must match the casts in SelectPictureDialog$AjcClosure1.run:
            // dialog, view, join point.
            aspect.aroundSystemClick(new SelectPictureDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void setModeSelectListener(OnModeSelectListener modeSelectListener) {
        this.modeSelectListener = modeSelectListener;
    }

    @Override
    public DialogSelectPictureBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSelectPictureBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSelectPictureBinding binding) {
        // Both options share this dialog as their listener, so handleClick tells them apart by
        // view id.
        binding.textviewPicture.setOnClickListener(this);
        binding.textviewGallery.setOnClickListener(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnModeSelectListener {
        void onModeSelect(int mode);
    }
}
