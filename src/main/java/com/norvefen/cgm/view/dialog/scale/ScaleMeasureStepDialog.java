/*
 * Shows a bottom dialog with a close icon and a contact-service link, and both close it. The
 * contact link first opens customer service through CustomerUtil. onClick packs the dialog, view
 * and a join point into ScaleMeasureStepDialog$AjcClosure1 and passes it to
 * SystemClickAspect.aroundSystemClick, which reaches handleClick. onClickStaticPart is built at
 * class load, before any click can use it.
 */
package com.norvefen.cgm.view.dialog.scale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogScaleMeasureStepBinding;
import com.norvefen.cgm.utils.CustomerUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScaleMeasureStepDialog extends BaseBottomDialogFragment<DialogScaleMeasureStepBinding> implements View.OnClickListener{

    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ScaleMeasureStepDialog.java", ScaleMeasureStepDialog.class);
        // Describes onClick as a method-execution join point. It is built once and shared by every
        // click on every instance.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.scale.ScaleMeasureStepDialog",
                        "android.view.View", "view", "", "void"), 32);
    }

    // Click body, run by SystemClickAspect through ScaleMeasureStepDialog$AjcClosure1
    public static final void handleClick(ScaleMeasureStepDialog dialog, View v, JoinPoint point) {
        // The context is read while the dialog is still attached, before the dismiss below. Any
        // other id, such as the close icon, skips this and only dismisses.
        if(v.getId() == R.id.textview_contact_service){
            CustomerUtil.startCustomer(dialog.getContext());
        }
        dialog.dismiss();
    }

    public static ScaleMeasureStepDialog show(FragmentManager fragmentManager) {
        ScaleMeasureStepDialog dialog = new ScaleMeasureStepDialog();
        dialog.show(fragmentManager, "ScaleMeasureStepDialog");
        return dialog;
    }

    @Override
    public DialogScaleMeasureStepBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogScaleMeasureStepBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogScaleMeasureStepBinding binding) {
        super.initView(binding);

        binding.imageviewClose.setOnClickListener(this);
        binding.textviewContactService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The state array order must match the casts in
            // ScaleMeasureStepDialog$AjcClosure1.run.
            aspect.aroundSystemClick(new ScaleMeasureStepDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Throws any Throwable unchecked. The generic cast is not checked at runtime, so checked
     * exceptions from the aspect pass out of onClick, which cannot declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
