/*
 * Bottom sheet showing one withdrawal request, looked up by the id that showDialog stores in its
 * arguments. initViewModel observes the detail stream and then requests it with that id. Each
 * successful response builds a fresh list adapter and fills the amount, request number and account
 * labels. Clicking the close image goes through onClick and SystemClickAspect, and when the advice
 * proceeds the closure dismisses the sheet.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyDetailInfoResponse;
import com.norvefen.cgm.databinding.DialogWithdrawalDetailBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.WithdrawalDetailAdapter;
import com.norvefen.cgm.vm.WithdrawalDetailViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WithdrawalDetailDialog extends BaseBottomDialogFragment<DialogWithdrawalDetailBinding> implements View.OnClickListener {
    /**
     * Set once during class initialization and reused for every join point that onClick builds.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public WithdrawalDetailViewModel viewModel;

    static {
        ajc$preClinit();
    }

    // Join point describing onClick(View), used by SystemClickAspect
    public static void ajc$preClinit() {
        Factory factory;
        clickStaticPart = (factory = new Factory("WithdrawalDetailDialog.java", WithdrawalDetailDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.wallet.WithdrawalDetailDialog",
                "android.view.View", "view", "", "void"), 94);
    }

    /**
     * imageview is the only view given this listener, so every click that arrives here simply
     * closes the sheet.
     */
    public static final void handleDismissClick(WithdrawalDetailDialog dialog, View v, JoinPoint point) {
        dialog.dismiss();
    }

    // Click handling is routed through SystemClickAspect
    @Override
    public void onClick(View v) {
        try {
            // The state order (dialog, view, point) must match the indexes that the closure's run
            // casts.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new WithdrawalDetailDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The id travels in the arguments bundle so it is still available after the framework
     * recreates the fragment.
     */
    public static WithdrawalDetailDialog showDialog(FragmentManager fragmentManager, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        WithdrawalDetailDialog dialog = new WithdrawalDetailDialog();
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, WithdrawalDetailDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogWithdrawalDetailBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogWithdrawalDetailBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogWithdrawalDetailBinding binding) {
        super.initView(binding);
        binding.imageview.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        // Keyed on this fragment, so recreations of the dialog share the same view model instance.
        viewModel = new ViewModelProvider(this).get(WithdrawalDetailViewModel.class);
        // On failure, a non-empty message is shown and the views keep their layout defaults.
        viewModel.getShoppingMoneyDetailInfo().observe(this, t -> {
            if (t.success) {
                bindWithdrawalDetail(t.data);
            } else {
                if (!TextUtils.isEmpty(t.msg)) {
                    showMessage(t.msg);
                }
            }
        });
        // Needs arguments to have been set, as showDialog does, because getArguments() is
        // otherwise null.
        viewModel.getShoppingMoneyDetailInfo(getArguments().getString("id"));
    }

    /**
     * Expects a non-null response, since its fields are read directly.
     */
    public final void bindWithdrawalDetail(ShoppingMoneyDetailInfoResponse data) {
        // A new adapter and layout manager are created for every successful result, replacing any
        // earlier list.
        WithdrawalDetailAdapter adapter = new WithdrawalDetailAdapter(getContext());
        adapter.setData(data);
        // One span in vertical orientation lays the rows out as a single column.
        getViewBinding().recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        getViewBinding().recyclerview.setAdapter(adapter);
        getViewBinding().textviewWithdrawalAmountValue.setText(data.TakingAmount);
        getViewBinding().textviewRequestNumberValue.setText(data.UID);
        // Only the exact, case-sensitive string Alipay selects the alipay resources here and
        // AlipayAccount below. Any other value, e.g. alipay, selects the wechat resources and
        // WxNickname.
        getViewBinding().textviewPaymentMethodValue.setText(getString(data.AccountType.equals("Alipay") ? R.string.alipay_balance : R.string.wechat_wallet));
        getViewBinding().textviewAccount.setText(getString(data.AccountType.equals("Alipay") ? R.string.alipay_account : R.string.wechat_account));
        getViewBinding().textviewAccountValue.setText(data.AccountType.equals("Alipay") ? data.AlipayAccount : data.WxNickname);
    }

    /**
     * Passes any Throwable from the advice through unchanged, including checked ones.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
