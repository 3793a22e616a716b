/*
 * Bottom sheet that shows a user's real name, certificate type and certificate number, with the
 * name and number masked. showDialog puts the three values in the fragment arguments, and initView
 * reads them back, masks them and maps the type key to a localized label. Taps on the close image
 * go to onClick. onClick builds a JoinPoint and hands SystemClickAspect a closure that calls
 * dismissOnClick if the aspect lets the click proceed. Unlike the modal dialogs, a tap outside
 * this sheet dismisses it.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogAuthInfoBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AuthInfoDialog extends BaseBottomDialogFragment<DialogAuthInfoBinding>
        implements View.OnClickListener {

    /**
     * Describes onClick's signature. It is filled once by the static initializer and reused for
     * every click's JoinPoint.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Must run before any click, because onClick reads onClickStaticPart.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("AuthInfoDialog.java", AuthInfoDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.wallet.AuthInfoDialog",
                "android.view.View", "v", "", "void"), 67);
    }

    /**
     * The click body run by the aspect through AuthInfoDialog$AjcClosure1. The view and point are
     * not used, and every routed click dismisses.
     */
    public static final void dismissOnClick(AuthInfoDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
    }

    public static AuthInfoDialog showDialog(FragmentManager fm, String type, String name, String number) {
        AuthInfoDialog dialog = new AuthInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("name", name);
        // The number is stored under the key "code", which is the key initView reads.
        bundle.putString("code", number);
        dialog.setArguments(bundle);
        dialog.show(fm, AuthInfoDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Click handling is routed through SystemClickAspect
        try {
            // A fresh JoinPoint is built per click, with this dialog as both this and target and
            // the clicked view as the sole argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // Whether and when dismissOnClick runs is up to aroundSystemClick. Any Throwable it
            // raises passes through rethrow unchanged.
            aspect.aroundSystemClick(new AuthInfoDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public DialogAuthInfoBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAuthInfoBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogAuthInfoBinding binding) {
        super.initView(binding);
        // getArguments() is non-null only when the dialog was created through showDialog.
        String name = getArguments().getString("name");
        String code = getArguments().getString("code");
        String type = getArguments().getString("type");
        if (!TextUtils.isEmpty(name)) {
            // Replaces the first character with an asterisk: "Alice" becomes "*lice", and a
            // one-character name becomes "*".
            name = "*" + name.substring(1);
        }
        if (!TextUtils.isEmpty(code)) {
            String prefix = "";
            // Adds length − 2 asterisks. An 18-character number becomes its first character, 16
            // asterisks and its last character, 18 characters in all. A 1-character number comes
            // out as that character twice.
            for (int i = 0; i < code.length() - 2; i++) {
                prefix += "*";
            }
            code = code.charAt(0) + prefix + code.charAt(code.length() - 1);
        }
        if (!TextUtils.isEmpty(type)) {
            // Only the two exact keys are matched. Any other non-empty value gets the
            // tw_resident_id_card label, while a null or empty type is left as it is.
            if (type.equals("ChineseMainlandResidentIDCard")) {
                type = getString(R.string.resident_id_card);
            } else if (type.equals("ResidencePermitForHongKongandMacauResidents")) {
                type = getString(R.string.hk_mo_resident_id_card);
            } else {
                type = getString(R.string.tw_resident_id_card);
            }
        }
        binding.textviewRealNameValue.setText(name);
        binding.textviewTypeValue.setText(type);
        binding.textviewCodeValue.setText(code);
        // The close image uses this dialog as its listener, so its taps go through the
        // aspect-routed onClick.
        binding.imageviewClose.setOnClickListener(this);
    }

    /**
     * The cast to T is unchecked because of erasure, so any Throwable, checked ones included, is
     * thrown as it is. The RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
