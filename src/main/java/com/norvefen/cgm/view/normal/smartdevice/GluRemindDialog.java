/*
 * A bottom dialog showing a guide image with a close icon and a confirm button, both of which
 * dismiss it. Clicks go through AspectJ: onClick builds a join point for its own execution and
 * passes SystemClickAspect a closure around handleClick, so the handling runs only when the
 * aspect's around advice proceeds. The static part that describes onClick is created once, when
 * the class is initialised.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogRemindUseBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 血糖请注意弹框提示
 */
public class GluRemindDialog extends BaseBottomDialogFragment<DialogRemindUseBinding> implements View.OnClickListener {
    /**
     * Describes the execution of onClick; shared by every click so the signature is not rebuilt
     * each time.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        ajc$preClinit();
    }

    /**
     * Run from the static initialiser, so onClickStaticPart is set before any onClick call uses
     * it.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("GluRemindDialog.java", GluRemindDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.smartdevice.GluRemindDialog",
                        "android.view.View", "view", "", "void"), 39);
    }

    @Override
    public DialogRemindUseBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogRemindUseBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogRemindUseBinding viewBinding) {
        super.initView(viewBinding);
        // Back press or an outside touch can also close the dialog.
        setCancelable(true);

        // Glide loads the instruction drawable into the guide image.
        Glide.with(requireContext()).load(R.drawable.gu_300_instruction).into(viewBinding.ivGuideImage);

        viewBinding.ivClose.setOnClickListener(this);
        viewBinding.btnConfirm.setOnClickListener(this);
    }

    // 点击处理经由 SystemClickAspect 包装后执行
    @Override
    public void onClick(View view) {
        try {
            // The join point records this dialog as both this and target, with the clicked view as
            // its argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // The closure carries the dialog, view and join point, which handleClick receives when
            // the advice proceeds.
            aspect.aroundSystemClick(new GluRemindDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the advice propagate unchanged without being
            // declared or wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns early when the binding is gone, so a click arriving after the view is destroyed is
     * ignored.
     */
    public static final void handleClick(GluRemindDialog dialog, View view, JoinPoint point) {
        if (dialog.getViewBinding() == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ivClose || id == R.id.btn_confirm) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a new instance under the "RemindUserDialog" tag and returns it so callers can keep a
     * reference.
     */
    public static GluRemindDialog show(FragmentManager fragmentManager) {
        GluRemindDialog remindUserDialog = new GluRemindDialog();
        remindUserDialog.show(fragmentManager, "RemindUserDialog");
        return remindUserDialog;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
