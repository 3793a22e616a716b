/*
 * Bottom sheet that lists platforms from ShopViewModel in a ShopAdapter and reports the tapped
 * one's name and UID to a caller-supplied listener before closing. showDialog sets the listener
 * and then shows the sheet. initView creates an empty adapter that the platform-list observer
 * fills once the request started in initViewModel returns.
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

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.postsale.PlatformInfo;
import com.norvefen.cgm.databinding.DialogSelectShopBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.ShopAdapter;
import com.norvefen.cgm.vm.ShopViewModel;

import java.util.List;

public class SelectShopDialog extends BaseBottomDialogFragment<DialogSelectShopBinding> implements ShopAdapter.OnItemClickListener{
    public ShopViewModel viewModel;
    /**
     * Kept only in this field and not in arguments, so an instance rebuilt by the framework has it
     * null.
     */
    public OnClickListener listener;
    public ShopAdapter adapter;

    public interface OnClickListener {
        void onClick(String name, int uid);
    }

    public static SelectShopDialog showDialog(FragmentManager fragmentManager, OnClickListener listener) {
        SelectShopDialog dialog = new SelectShopDialog();
        // Set before show so the listener is in place before any item can be tapped.
        dialog.setOnClickListener(listener);
        dialog.show(fragmentManager, SelectShopDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogSelectShopBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSelectShopBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSelectShopBinding binding) {
        super.initView(binding);
        // Starts empty and is filled when the platform list arrives in initViewModel.
        adapter = new ShopAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerview.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        // On success, the received list replaces the adapter's data. On failure, the message is
        // shown only when non-empty, and the current list stays.
        viewModel.getPlatformList().observe(this, t -> {
            if (t.success) {
                adapter.setData((List) t.data);
            } else {
                if (!TextUtils.isEmpty(t.msg)) {
                    showMessage(t.msg);
                }
            }
        });
        // The request starts after the observer is registered, so its result reaches the observer
        // above.
        viewModel.getPlatformInfo();
    }

    public void setOnClickListener(OnClickListener listener) {
       this.listener = listener;
    }
    @Override
    public void onItemClick(PlatformInfo info) {
        // Without a listener, the pick is not reported anywhere, but the sheet still closes below.
        if (listener != null) {
            listener.onClick(info.PlatformName, info.UID);
        }
        dismiss();
    }
}
