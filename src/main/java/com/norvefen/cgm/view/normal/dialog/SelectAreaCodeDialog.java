/*
 * Bottom sheet offering three area-code entries (values 1, 2 and 3) in a single-column grid, with
 * the entry equal to areaType marked. Picking an entry forwards its position to the caller's
 * listener and closes the sheet. The type and listener are plain fields set before show() and are
 * not stored in the arguments, so a recreated instance falls back to type 1 and has no listener.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norvefen.cgm.databinding.DialogSelectAreaCodeBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.SelectCountryCodeAdapter;

public class SelectAreaCodeDialog extends BaseBottomDialogFragment<DialogSelectAreaCodeBinding> implements SelectCountryCodeAdapter.OnItemSelectListener {
    public SelectCountryCodeAdapter.OnItemSelectListener itemSelectListener;
    /**
     * Defaults to 1; a value outside 1 to 3 leaves no entry marked.
     */
    public int areaType = 1;

    public static SelectAreaCodeDialog show(FragmentManager fragmentManager, int type, SelectCountryCodeAdapter.OnItemSelectListener onItemSelectListener) {
        SelectAreaCodeDialog bottomDialogFragment = new SelectAreaCodeDialog();
        bottomDialogFragment.setOnItemSelectListener(onItemSelectListener);
        bottomDialogFragment.setType(type);
        bottomDialogFragment.show(fragmentManager, SelectAreaCodeDialog.class.getSimpleName());
        return bottomDialogFragment;
    }

    @Override
    public void onItemSelect(int position) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(position);
        }
        dismiss();
    }

    public void setOnItemSelectListener(SelectCountryCodeAdapter.OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setType(int type) {
        this.areaType = type;
    }

    @Override
    public DialogSelectAreaCodeBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return DialogSelectAreaCodeBinding.inflate(layoutInflater);
    }

    @Override
    public void initView(DialogSelectAreaCodeBinding binding) {
        super.initView(binding);
        SelectCountryCodeAdapter adapter = new SelectCountryCodeAdapter();
        // The second argument is true only for the entry equal to areaType; for example, with
        // areaType 2 only the middle add gets true.
        adapter.add(1, areaType == 1);
        adapter.add(2, areaType == 2);
        adapter.add(3, areaType == 3);

        adapter.setOnItemSelectListener(this);
        adapter.notifyDataSetChanged();
        // A GridLayoutManager with span count 1 lays the entries out as a single column.
        binding.recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 1));
        binding.recyclerview.setAdapter(adapter);
    }
}
