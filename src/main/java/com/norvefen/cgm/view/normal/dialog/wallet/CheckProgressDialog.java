/*
 * Bottom sheet that loads the detail records for one application id and lists them. showDialog
 * puts the id in the fragment arguments. onViewCreated then calls initViewModel, which attaches
 * the result observer and then requests the data through CheckProgressViewModel. A successful
 * result fills a new ApplyDetailAdapter in a one-column grid, and a failure shows its message if
 * it has one. Taps on the image view are routed through SystemClickAspect to dismissOnClick.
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

import com.norvefen.cgm.databinding.DialogCheckProgressBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.ApplyDetailAdapter;
import com.norvefen.cgm.vm.CheckProgressViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CheckProgressDialog extends BaseBottomDialogFragment<DialogCheckProgressBinding>
        implements View.OnClickListener {

    /**
     * Describes onClick's signature. It is built once in the static initializer and reused for
     * every click's JoinPoint.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public CheckProgressViewModel viewModel;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("CheckProgressDialog.java", CheckProgressDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.wallet.CheckProgressDialog",
                "android.view.View", "view", "", "void"), 67);
    }

    /**
     * The click body run by the aspect through CheckProgressDialog$AjcClosure1. The view and point
     * are unused, and every routed click dismisses.
     */
    public static final void dismissOnClick(CheckProgressDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
    }

    public static CheckProgressDialog showDialog(FragmentManager fm, String id) {
        Bundle bundle = new Bundle();
        // initViewModel reads this key, so the dialog must be created through showDialog.
        bundle.putString("id", id);
        CheckProgressDialog dialog = new CheckProgressDialog();
        dialog.setArguments(bundle);
        dialog.show(fm, CheckProgressDialog.class.getSimpleName());
        return dialog;
    }

    public final void initViewModel() {
        // Scoped to this dialog, so the ViewModel's data lives as long as the fragment.
        viewModel = new ViewModelProvider(this).get(CheckProgressViewModel.class);
        viewModel.getData().observe(this, ret -> {
            if (ret.success) {
                // Each successful result builds a new adapter and layout manager, so the earlier
                // list is replaced, not appended to.
                ApplyDetailAdapter adapter = new ApplyDetailAdapter(getContext());
                adapter.setData(ret.data);
                // A span count of 1 in vertical orientation lays the records out as a single
                // column.
                getViewBinding().recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
                getViewBinding().recyclerview.setAdapter(adapter);
            } else if (!TextUtils.isEmpty(ret.msg)) {
                showMessage(ret.msg);
            }
        });
        // getArguments() is non-null only when the dialog came from showDialog.
        viewModel.getShoppingApplyDetailInfo(getArguments().getString("id"));
    }

    @Override
    public void onClick(View view) {
        // Click handling is routed through SystemClickAspect
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // Whether and when dismissOnClick runs is up to aroundSystemClick. Any Throwable it
            // raises passes through rethrow unchanged.
            aspect.aroundSystemClick(new CheckProgressDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public DialogCheckProgressBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCheckProgressBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCheckProgressBinding binding) {
        super.initView(binding);
        // This image view is the only view wired to onClick, so it is the one that closes the
        // sheet through the aspect.
        binding.imageview.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
