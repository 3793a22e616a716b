/*
 * A non-cancelable dialog fragment that collects a name, prefilled from the view model's current
 * user, and saves it through ConfirmNameViewModel. Clicks go through onClick to SystemClickAspect
 * with a ConfirmNameDialog$AjcClosure1, and handleClick acts on them. Close calls onCancel and
 * dismisses; ensure checks the trimmed name, disables itself and starts the save. The save-result
 * observer re-enables ensure, then either reports the name and dismisses or shows the server
 * message.
 */
package com.norvefen.cgm.view.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogConfirmNameBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.vm.ConfirmNameViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Asks for the user's real name before a sensor is bound. The name is prefilled from the logged-in
 * user; ensure saves it and reports it to the listener, close cancels.
 */
public class ConfirmNameDialog extends BaseDialogFragment<DialogConfirmNameBinding> implements View.OnClickListener {

    /**
     * Set once in the static initializer and shared by every instance's onClick.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Only show sets this; a dialog created another way, or recreated by the fragment manager, has
     * none, and the null checks below then skip the callbacks.
     */
    public OnConfirmNameListener listener;

    public ConfirmNameViewModel viewModel;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfirmNameDialog.java", ConfirmNameDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.ConfirmNameDialog",
                        "android.view.View", "view", "", "void"), 90);
    }

    public static ConfirmNameDialog show(FragmentManager fragmentManager, OnConfirmNameListener listener) {
        ConfirmNameDialog dialog = new ConfirmNameDialog();
        dialog.listener = listener;
        // Back press and outside touches do not dismiss it. In this class, only the close button
        // and a successful save close it.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, ConfirmNameDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogConfirmNameBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogConfirmNameBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogConfirmNameBinding binding) {
        super.initView(binding);
        binding.textviewClose.setOnClickListener(this);
        binding.textviewEnsure.setOnClickListener(this);
        viewModel = new ViewModelProvider(this).get(ConfirmNameViewModel.class);
        // The prefill is skipped when the user or its RealName is empty, or when the view binding
        // is already gone.
        viewModel.getUser().observe(this, user -> {
            if (user != null && !TextUtils.isEmpty(user.RealName) && getViewBinding() != null) {
                getViewBinding().editName.setText(user.RealName);
                getViewBinding().editName.setSelection(user.RealName.length());
            }
        });
        // A failed save keeps the dialog open with the server message.
        viewModel.getUserSaveResult().observe(this, ret -> {
            if (getViewBinding() != null) {
                // handleClick disabled ensure when the save started; it is re-enabled on every
                // result so that a retry is possible.
                getViewBinding().textviewEnsure.setEnabled(true);
            }
            if (ret != null && ret.success) {
                if (listener != null) {
                    // The name reported is what the field holds now, trimmed again at result time,
                    // not the value that was sent.
                    listener.onConfirmName(getViewBinding().editName.getText().toString().trim());
                }
                dismissAllowingStateLoss();
            } else if (ret != null) {
                showMessage(ret.msg);
            }
        });
        // The request comes after the observer is registered, so the prefill arrives through that
        // observer.
        viewModel.getCurrentUser();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new ConfirmNameDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked exceptions leave unchanged through rethrow$, because onClick cannot declare
            // them.
            throw rethrow$(thrown);
        }
    }

    /**
     * Click body, run by SystemClickAspect through ConfirmNameDialog$AjcClosure1.
     */
    public static final void handleClick(ConfirmNameDialog dialog, View view, JoinPoint point) {
        if (view.getId() == R.id.textview_close) {
            if (dialog.listener != null) {
                dialog.listener.onCancel();
            }
            dialog.dismissAllowingStateLoss();
        } else if (view.getId() == R.id.textview_ensure) {
            String name = dialog.getViewBinding().editName.getText().toString().trim();
            // A blank name shows a prompt and starts no save.
            if (TextUtils.isEmpty(name)) {
                dialog.showMessage(R.string.err_note_input_name);
                return;
            }
            // Disabling ensure blocks a second save until the result observer re-enables it.
            view.setEnabled(false);
            dialog.viewModel.saveUserName(name);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T throws the original object itself, with no wrapping.
        throw (T) thrown;
    }

    public interface OnConfirmNameListener {
        void onConfirmName(String name);

        void onCancel();
    }
}
