/*
 * Shows the failure page of the scale binding flow, which either names the phone number reported
 * for the scale or shows a tip with a retry button. refresh picks the mode from the "reason"
 * argument and runs on the first view setup and whenever the fragment is shown again. A retry
 * click goes to SystemClickAspect inside a closure that wraps handleRebindClick. That method calls
 * rebind on the BindScaleViewModel shared with BindScale, which then returns to scanning and binds
 * again.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentBindScaleFailBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.BindScaleViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindScaleFail extends BaseFragment<FragmentBindScaleFailBinding> implements View.OnClickListener {
    /**
     * Describes the onClick execution for the aspect; it is built once in the static initializer
     * and reused for every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public BindScaleViewModel viewModel;

    static {
        ajc$preClinit();
    }

    // Builds the join point description of onClick for the click aspect
    public static void ajc$preClinit() {
        Factory factory = new Factory("BindScaleFail.java", BindScaleFail.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.smartdevice.scale.BindScaleFail",
                        "android.view.View", "view", "", "void"), 108);
    }

    /**
     * Runs only when the aspect proceeds with the click, and viewModel must already be set, which
     * onViewCreated does.
     */
    public static final void handleRebindClick(BindScaleFail fail, View view, JoinPoint point) {
        fail.viewModel.rebind();
    }

    /**
     * Keeps the first three and the last four characters, so "12345678901" becomes "123****8901";
     * null or empty input returns null.
     */
    public final String maskPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            int end = phone.length();
            String head = phone.substring(0, Math.min(3, end));
            String tail = phone.substring(Math.max(end - 4, 0));
            return head + "****" + tail;
        }

        return null;
    }

    public final void refresh() {
        Bundle data = getArguments();
        String phone = data != null ? data.getString("reason") : null;
        // A non-empty reason is treated as a phone number; in this mode the retry button stays
        // hidden.
        if (!TextUtils.isEmpty(phone)) {
            getViewBinding().constraintlayout.setVisibility(View.GONE);
            getViewBinding().textviewBindPhone.setText(getString(R.string.scale_bind_fail_format, maskPhone(phone)));
            getViewBinding().textviewBindPhone.setVisibility(View.VISIBLE);
            getViewBinding().textviewTip.setVisibility(View.GONE);
            getViewBinding().textviewEnsure.setVisibility(View.GONE);
        } else {
            getViewBinding().textviewBindPhone.setVisibility(View.GONE);
            getViewBinding().textviewTip.setVisibility(View.VISIBLE);
            getViewBinding().textviewEnsure.setVisibility(View.VISIBLE);
            // Only this mode registers the click listener, so onClick is reached from
            // textviewEnsure alone.
            getViewBinding().textviewEnsure.setOnClickListener(this);
        }
    }
    @Override
    public FragmentBindScaleFailBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentBindScaleFailBinding.inflate(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        // The view model is scoped to the activity, so rebind reaches the same BindScaleViewModel
        // instance that BindScale observes.
        viewModel = new ViewModelProvider(requireActivity()).get(BindScaleViewModel.class);
    }

    // The click is routed through SystemClickAspect, which runs handleRebindClick
    @Override
    public void onClick(View view) {
        try {
            // A join point is built for each click, with this as both the caller and the target
            // and the view as the argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // handleRebindClick runs only if the aspect invokes the closure it is given.
            aspect.aroundSystemClick(new BindScaleFail$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect propagates unchanged, without being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void initView(FragmentBindScaleFailBinding binding) {
        super.initView(binding);
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // refresh runs again when the fragment goes from hidden to shown, so the layout follows
        // the current arguments.
        if (!hidden) {
            refresh();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T does nothing at runtime, so the original throwable is thrown unchanged;
        // the RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
