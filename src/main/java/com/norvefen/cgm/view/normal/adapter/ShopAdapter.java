/*
 * Binds a list of PlatformInfo entries to item_shop rows, each showing the platform name, and
 * reports a tapped row's entry to OnItemClickListener. The list is kept by reference, so clearData
 * empties the caller's list as well.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.data.model.remote.response.postsale.PlatformInfo;
import com.norvefen.cgm.databinding.ItemShopBinding;
import com.norvefen.cgm.view.normal.viewholder.ShopViewHolder;

import java.util.List;

/**
 * 线上商城列表adapter
 */
public class ShopAdapter extends BaseListAdapter<ShopViewHolder, PlatformInfo> {

    /**
     * Null until setData is called; getItemCount reports zero rows while it is null.
     */
    public List<PlatformInfo> data;
    public OnItemClickListener onItemClickListener;

    @Override
    public void clearData() {
        // Before any setData there is nothing to clear, so no refresh is made.
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void setData(List<PlatformInfo> data) {
        // Stores the given list itself rather than a copy, so later changes to it show after the
        // next refresh.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, int position) {
        PlatformInfo info = data.get(position);
        holder.textview.setText(info.PlatformName);
        // Each row's tap reports the entry bound here; taps are ignored while no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(info);
            }
        });
    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShopBinding binding = ItemShopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShopViewHolder(binding);
    }

    public interface OnItemClickListener {
        void onItemClick(PlatformInfo info);
    }
}
