/*
 * Shows one bottom dialog with an optional title and a content text, closed by its close icon or
 * its confirm button. show either returns the instance already registered under the class's
 * simple-name tag or creates a new one. It passes title and content through fragment arguments,
 * which initView reads back. The dialog is its own click listener: onClick hands the click to
 * SystemClickAspect through a DismissOnClickClosure, which calls dismissOnButtonClick.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogCommonBottomBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonBottomDialog extends BaseBottomDialogFragment<DialogCommonBottomBinding> implements View.OnClickListener {

    public static CommonBottomDialog show(FragmentManager fragmentManager, String title, String content) {

        // A dialog already added under this tag is returned as it is, so a second call while it is
        // showing keeps the old title and content instead of replacing them.
        Fragment fragment = fragmentManager.findFragmentByTag(CommonBottomDialog.class.getSimpleName());
        if (fragment != null) {
            return (CommonBottomDialog) fragment;
        }

        Bundle args = new Bundle();
        CommonBottomDialog dialog = new CommonBottomDialog();
        // The texts travel in the Bundle, so getArguments in initView never returns null for
        // dialogs created here.
        args.putString("title", title);
        args.putString("content", content);
        dialog.setArguments(args);
        dialog.show(fragmentManager, CommonBottomDialog.class.getSimpleName());

        return dialog;
    }

    @Override
    public DialogCommonBottomBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCommonBottomBinding.inflate(inflater, container, false);
    }


    @Override
    public void initView(DialogCommonBottomBinding viewBinding) {

        viewBinding.ivClose.setOnClickListener(this);
        viewBinding.tvConfirm.setOnClickListener(this);
        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        // Only a non-empty title makes the title view visible; an empty or null title leaves its
        // visibility untouched.
        if (!TextUtils.isEmpty(title)) {
            viewBinding.textviewTitle.setVisibility(View.VISIBLE);
            viewBinding.textviewTitle.setText(title);
        }

        viewBinding.tvContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(staticPart, this, this, v);
            SystemClickAspect.
                    aspectOf().
                    aroundSystemClick(new DismissOnClickClosure(new Object[]{this, v, jp}).
                            linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Aspect
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {

        Factory factory = new Factory("CommonBottomDialog.java", CommonBottomDialog.class);
        staticPart = factory.makeSJP("method-execution", factory.
                makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog" +
                        ".CommonBottomDialog", "android.view.View", "v", "", "void"), 53);
    }

    /**
     * Only the close icon and confirm button ids dismiss the dialog; a click from any other view
     * is ignored.
     */
    public static final void dismissOnButtonClick(CommonBottomDialog dialog, View v, JoinPoint jp) {
        int id = v.getId();
        if (id == R.id.ivClose || id == R.id.tv_confirm) {
            dialog.dismiss();
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
