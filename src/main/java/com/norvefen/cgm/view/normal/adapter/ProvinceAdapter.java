/*
 * Lists province names as single text rows, and a tap on a row reports that row's adapter position
 * to the registered onProvinceClick.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.databinding.ItemProvinceBinding;
import com.norvefen.cgm.view.normal.viewholder.ProvinceViewHolder;

import java.util.List;

public class ProvinceAdapter extends BaseListAdapter<ProvinceViewHolder, String> {
    public interface onProvinceClick {
        public void click(int position);
    }

    public List<String> provinces;
    public onProvinceClick clickListener;

    @Override
    public void clearData() {
        if (provinces != null) {
            provinces.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData, shows no rows.
        return provinces == null ? 0 : provinces.size();
    }

    public void setClickListener(onProvinceClick lis) {
        clickListener = lis;
    }

    @Override
    public void setData(List<String> list) {
        provinces = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder holder, int position) {
        holder.tvProvince.setText(provinces.get(position));
        // The position is captured at bind time, and the listener is replaced on every bind so the
        // position stays current for the row.
        holder.tvProvince.setOnClickListener(v -> {
            // With no listener registered, taps are ignored.
            if (clickListener != null) {
                clickListener.click(position);
            }
        });
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProvinceViewHolder(ItemProvinceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
