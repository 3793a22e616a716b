/*
 * A dialog fragment anchored to the bottom of the screen, whose only wired action is a confirm
 * view that dismisses it. show() returns a fragment already added under the class's simple name,
 * or adds a new one. initView registers the fragment as the click listener. onClick packs the
 * fragment, the view and a join point into a closure and hands it to SystemClickAspect's around
 * advice, which runs dismissOnConfirm through that closure. clickJoinPoint is set in the static
 * initializer, before any click.
 */
package com.norvefen.cgm.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogIndexInterpretationBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DialogIndexInterpretation extends BaseDialogFragment<DialogIndexInterpretationBinding> implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static DialogIndexInterpretation show(FragmentManager fm) {
        // Looking the tag up first means repeated calls return the instance already added, rather
        // than stacking a second dialog.
        Fragment fragment = fm.findFragmentByTag(DialogIndexInterpretation.class.getSimpleName());
        if (fragment != null) {
            return (DialogIndexInterpretation) fragment;
        }
        DialogIndexInterpretation dialogIndexInterpretation = new DialogIndexInterpretation();
        dialogIndexInterpretation.show(fm, DialogIndexInterpretation.class.getSimpleName());
        return dialogIndexInterpretation;
    }

    @Override
    public void onClick(View view) {
        try {
            // The state array order (this, view, join point) must match the casts in
            // DialogIndexInterpretation$AjcClosure1.run, or the closure fails with a
            // ClassCastException.
            SystemClickAspect.aspectOf().aroundSystemClick(new DialogIndexInterpretation$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundSystemClick declares Throwable, so rethrow$ passes any checked throwable
            // through unchanged instead of wrapping it.
            throw rethrow$(throwable);
        }
    }

    // Click body, run by the click aspect through the closure
    public static final void dismissOnConfirm(DialogIndexInterpretation interpretation, View view, JoinPoint point) {
        // Only the confirm id has a case, so clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.tv_confirm:
                interpretation.dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the dialog's content is set, which is why it runs
        // here as the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, and the window
        // setup is then skipped.
        if (null != getDialog()) {
            Window win = getDialog().getWindow();
            WindowManager.LayoutParams par = win.getAttributes();
            // Pins the window to the bottom at full width and content height, then applies the
            // bottom_dialog window animation.
            par.gravity = Gravity.BOTTOM;
            par.width = ViewGroup.LayoutParams.MATCH_PARENT;
            par.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(par);
            win.setWindowAnimations(R.style.bottom_dialog);
        }
    }

    @Override
    public DialogIndexInterpretationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogIndexInterpretationBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogIndexInterpretationBinding mBinding) {
        super.initView(mBinding);
        mBinding.tvConfirm.setOnClickListener(this);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DialogIndexInterpretation.java", DialogIndexInterpretation.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.DialogIndexInterpretation", "android.view.View", "v", "", "void"), 63);
    }

    static {
        ajc$preClinit();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
