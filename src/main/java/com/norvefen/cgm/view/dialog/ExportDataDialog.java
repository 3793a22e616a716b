/*
 * Bottom dialog with two export options plus cancel and confirm buttons, reporting the choice
 * through an OnExportClickListener. Each of the four views sends its click to onClick, which
 * routes it through the click aspect's around advice. handleClick, reached via
 * ExportDataClickClosure, either updates the chosen option or calls the listener and dismisses.
 * The listener is set before showing and cleared in onDestroyView, and exportType keeps the chosen
 * option between clicks.
 */
package com.norvefen.cgm.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogExportDataBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ExportDataDialog extends BaseBottomDialogFragment<DialogExportDataBinding>
        implements View.OnClickListener {

    /**
     * 0 for the first option, 1 for the second; sent with onConfirm.
     */
    public int exportType = 0;

    public interface OnExportClickListener {
        void onConfirm(int exportType);
        void onCancel();
    }

    public OnExportClickListener exportClickListener;

    public static ExportDataDialog show(FragmentManager fm, OnExportClickListener clickListener) {
        ExportDataDialog dialog = new ExportDataDialog();
        dialog.setOnExportClickListener(clickListener);
        dialog.show(fm, "ExportDataDialog");
        return dialog;
    }

    public void setOnExportClickListener(OnExportClickListener clickListener) {
        this.exportClickListener = clickListener;
    }

    @Override
    public DialogExportDataBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return DialogExportDataBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(DialogExportDataBinding binding) {
        super.initView(binding);
        setCancelable(true);
        // Marks the first option checked, matching the default exportType of 0.
        updateOptionSelection(binding, 0);
        binding.llOption1.setOnClickListener(this);
        binding.llOption2.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    public final void updateOptionSelection(DialogExportDataBinding binding, int selectedIndex) {
        // Any index other than 0 checks the second option.
        if (selectedIndex == 0) {
            binding.ivCheck1.setImageResource(R.drawable.ic_check_circle);
            binding.ivCheck2.setImageResource(R.drawable.ic_uncheck_circle);
        } else {
            binding.ivCheck1.setImageResource(R.drawable.ic_uncheck_circle);
            binding.ivCheck2.setImageResource(R.drawable.ic_check_circle);
        }
    }

    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Fills onClickStaticPart once at class load, before any click.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ExportDataDialog.java", ExportDataDialog.class);
        onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.ExportDataDialog", "android.view.View", "view", "", "void"),
                53
        );
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[] { this, view, jp };
            // Dialog, view and join point travel in the closure state in this order, which
            // ExportDataClickClosure.run casts back; handleClick runs only if the advice proceeds.
            aspect.aroundSystemClick(new ExportDataClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(ExportDataDialog dialog, View view, JoinPoint jp) {
        DialogExportDataBinding binding = dialog.getViewBinding();
        if (binding == null) {
            return;
        }

        // With no listener, including after onDestroyView has cleared it, every click is ignored,
        // even option changes and cancel.
        if (dialog.exportClickListener == null) {
            return;
        }

        // Ids not matched below do nothing.
        int viewId = view.getId();
        if (viewId == R.id.ll_option1) {
            dialog.exportType = 0;
            dialog.updateOptionSelection(binding, 0);
        } else if (viewId == R.id.ll_option2) {
            dialog.exportType = 1;
            dialog.updateOptionSelection(binding, 1);
        } else if (viewId == R.id.btn_cancel) {
            // The listener is called before dismiss, while the dialog is still attached.
            dialog.exportClickListener.onCancel();
            dialog.dismiss();
        } else if (viewId == R.id.btn_confirm) {
            dialog.exportClickListener.onConfirm(dialog.exportType);
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the caller's listener so the dialog keeps no reference to it once the view is
        // gone.
        exportClickListener = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
