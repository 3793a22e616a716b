/*
 * Bottom sheet for linking an Alipay account to a fixed real name. show stores the name and a
 * listener, and initView fills and locks the name field, filters the account input and focuses it
 * after a delay. A tap on ensure is routed through SystemClickAspect to handleClick. handleClick
 * rejects an empty account and otherwise sets submitting and asks BindAlipayViewModel to bind. The
 * result observer, attached in onViewCreated, clears submitting. On success it toasts, passes the
 * entered account to the listener and dismisses; on failure it shows an error and leaves the
 * dialog open for another try.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogBindAlipayBinding;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.BindAlipayViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindAlipayDialog extends BaseBottomDialogFragment<DialogBindAlipayBinding> implements View.OnClickListener {

    /**
     * Describes onClick's signature. It is set once in the static initializer and reused for every
     * click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Kept in a field because the static handleClick and the result observer both read the text
     * fields through it.
     */
    public DialogBindAlipayBinding binding;
    public BindAlipayViewModel viewModel;

    /**
     * The real name, used for the hint, the locked name field and the error message. It is null if
     * setName was never called.
     */
    public String name;

    public OnBindListener onBindListener;

    // Guards against submitting the binding request twice
    public boolean submitting;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("BindAlipayDialog.java", BindAlipayDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.wallet.BindAlipayDialog",
                "android.view.View", "view", "", "void"), 111);
    }

    public interface OnBindListener {
        void onBindSuccess(String account);
    }

    public static BindAlipayDialog show(FragmentManager fm, String name, OnBindListener listener) {
        BindAlipayDialog dialog = new BindAlipayDialog();
        dialog.setName(name);
        // show only schedules the fragment, so the listener set on the next line is in place long
        // before any bind result arrives.
        dialog.show(fm, BindAlipayDialog.class.getSimpleName());
        dialog.setOnBindListener(listener);
        return dialog;
    }

    public final void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this a soft request that the input method may decline.
        imm.showSoftInput(getViewBinding().edittextAccount, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void showSuccessToast(String tip) {
        new ToastUtil(getContext())
                .showToast(tip, R.drawable.ic_toast_success, 0, R.drawable.toast_black);
    }

    public final void initViewModel() {
        // Scoped to this dialog, so the ViewModel and its bind result live as long as the fragment
        // does.
        viewModel = new ViewModelProvider(this).get(BindAlipayViewModel.class);
        viewModel.getBindResult().observe(this, ret -> {
            // Cleared first, on success and failure alike, so a failed attempt can be submitted
            // again.
            submitting = false;
            if (ret.success) {
                showSuccessToast(getString(R.string.bind_success));
                if (onBindListener != null) {
                    // The account is read from the field at the time the result arrives, not from
                    // the value that was sent.
                    onBindListener.onBindSuccess(binding.edittextAccount.getText().toString());
                }
                dismiss();
            } else {
                showMessage(getString(R.string.bind_fail));
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
    }

    @Override
    public DialogBindAlipayBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogBindAlipayBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogBindAlipayBinding binding) {
        super.initView(binding);
        this.binding = binding;
        // Only the account field is filtered. The name field is set from code and then disabled.
        binding.edittextAccount.setFilters(new InputFilter[]{new UserActivity.EmojiInputFilter()});
        binding.edittextAccount.setHint(getString(R.string.please_input_alipay_account_format, name));
        binding.edittextRealName.setText(name);
        // Disabled so the real name sent on ensure is always the one passed to show.
        binding.edittextRealName.setEnabled(false);

        binding.textviewClose.setOnClickListener(this);
        binding.textviewEnsure.setOnClickListener(this);

        // Focus and the soft keyboard are deferred by 200 ms after the view is built, and skipped
        // if the dialog was closed by then.
        binding.edittextAccount.postDelayed(() -> {
            if (!isAdded()) return;
            binding.edittextAccount.requestFocus();
            showKeyboard();
        }, 200);
    }

    public static final void handleClick(BindAlipayDialog dialog, View view, JoinPoint point) {
        // Dispatches by view id. Any id other than close or ensure is ignored.
        int id = view.getId();

        if (id == R.id.textview_close) {
            dialog.dismiss();
        } else if (id == R.id.textview_ensure) {
            if(dialog.submitting){
                return;
            }
            String account = dialog.binding.edittextAccount.getText().toString();
            String realName = dialog.binding.edittextRealName.getText().toString();
            // Only an empty account is rejected. Whitespace-only input passes and is sent as
            // typed.
            if (!TextUtils.isEmpty(account)) {
                dialog.submitting = true;
                dialog.viewModel.bindAlipay(realName, account);
            } else {
                // Reuses the hint text as the error, so the message names the expected account
                // format for this name.
                dialog.showMessage(dialog.getString(R.string.please_input_alipay_account_format, dialog.name));
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Click handling is routed through SystemClickAspect
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // Whether and when handleClick runs is up to aroundSystemClick. Any Throwable it
            // raises passes through rethrow unchanged.
            aspect.aroundSystemClick(new BindAlipayDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
