/*
 * Shows a bottom-sheet dialog that lists devices in a two-column grid and reports the tapped
 * position back to the caller. show() stores the listener in a static field, packs the list and a
 * MAC address into the fragment arguments, and adds the dialog through a fragment transaction.
 * initView later reads those arguments back and hands them to GluDeviceAdapter. A tap forwards the
 * adapter position to the static listener, if one is set, and then dismisses the dialog. Because
 * the listener is static, a later show() call replaces the listener set by an earlier one.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.GluUaDevice;
import com.norvefen.cgm.databinding.DialogSelectGluuaDeviceBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.smartdevice.adapter.GluDeviceAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;

public class SelectGluUaDeviceDialog extends BaseBottomDialogFragment<DialogSelectGluuaDeviceBinding> {

    public List<GluUaDevice> devices;
    public String macAddress;
    /**
     * Shared by every instance of the dialog; it is written by show() and read only when an item
     * is tapped.
     */
    public static java.util.function.Consumer<Integer> itemSelectListener;

    public static void setItemSelectListener(Consumer<Integer> listener){
        itemSelectListener = listener;
    }
    @Override
    public DialogSelectGluuaDeviceBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return DialogSelectGluuaDeviceBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void initView(DialogSelectGluuaDeviceBinding binding) {
        super.initView(binding);
        binding.ivClose.setOnClickListener(v -> dismiss());
        // The keys "list" and "mac" must match those written in show(), and arguments must be
        // present, so the dialog is expected to be created through show().
        devices = (List<GluUaDevice>) getArguments().getSerializable("list");
        macAddress = getArguments().getString("mac");
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(new GluDeviceAdapter(requireContext(), devices, macAddress,
                integer ->{
                    if (itemSelectListener != null) {
                        itemSelectListener.accept(integer);
                    }
                    // Dismissal happens after the callback, whether or not a listener was set.
                    dismiss();
                }));
    }

    public static SelectGluUaDeviceDialog show(FragmentManager fragmentManager,
                                               List<GluUaDevice> list, String macAddress,
                                               java.util.function.Consumer<Integer> itemSelectListener) {
        SelectGluUaDeviceDialog dialog = new SelectGluUaDeviceDialog();
        setItemSelectListener(itemSelectListener);
        Bundle bundle = new Bundle();
        // The cast requires the List implementation passed in to be Serializable, for example an
        // ArrayList.
        bundle.putSerializable("list", (Serializable) list);
        bundle.putString("mac", macAddress);
        dialog.setArguments(bundle);

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, SelectGluUaDeviceDialog.class.getSimpleName());
            // After the state has been saved, a plain commit() throws IllegalStateException, so
            // commitAllowingStateLoss still lets the dialog appear.
            if (fragmentManager.isStateSaved()) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (Exception e) {
            // Any failure while adding the dialog is only logged, and the dialog is still returned
            // to the caller.
            Logger.e("SelectGluUaDeviceDialog", "Failed to show dialog", e);
        }

        return dialog;
    }
}
