/*
 * Shows a list of province names, one text view per row, and reports the position of a tapped row
 * to a single registered onProvinceClick. Each bind attaches a new ProvinceClickListener that
 * holds this adapter and the row position. At click time that listener reads clickListener through
 * getClickListener, so a listener set after the rows were bound still receives the clicks.
 */
package com.norvefen.cgm.view.care.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.databinding.ItemProvinceCareBinding;
import com.norvefen.cgm.view.care.viewholder.ProvinceCareViewHolder;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.List;

public class ProvinceCareAdapter extends BaseListAdapter<ProvinceCareViewHolder, String> {
    /**
     * Holds the same list object passed to setData, not a copy. It stays null until setData runs,
     * and getItemCount counts a null list as zero rows.
     */
    public List<String> provinces;
    public onProvinceClick clickListener;

    public static onProvinceClick getClickListener(ProvinceCareAdapter adapter) {
        return adapter.clickListener;
    }

    @NonNull
    @Override
    public ProvinceCareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProvinceCareBinding binding = ItemProvinceCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProvinceCareViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceCareViewHolder holder, int position) {
        holder.tvProvince.setText(provinces.get(position));
        // The position is fixed when the row is bound, so a row bound at position 3 reports
        // click(3) until it is bound again.
        holder.tvProvince.setOnClickListener(new ProvinceClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public void setData(List<String> data) {
        provinces = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (provinces != null) {
            // This clears the list given to setData in place, so the caller's list is emptied as
            // well. When no list was set, both the clear and the refresh are skipped.
            provinces.clear();
            notifyDataSetChanged();
        }
    }

    public void setClickListener(onProvinceClick listener) {
        clickListener = listener;
    }

    public interface onProvinceClick {
        void click(int position);
    }
}
