/*
 * Shows a list of SmartDeviceInfo rows, each with an optional icon, a title, a content line and
 * the item's own click listener. setData keeps the caller's list by reference and redraws
 * everything. clearData empties that same list object, so the caller's list is emptied too.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.data.model.local.SmartDeviceInfo;
import com.norvefen.cgm.databinding.ItemSmartDeviceBinding;
import com.norvefen.cgm.view.normal.viewholder.SmartDeviceViewHolder;

import java.util.List;

/**
 * 智能设备适配器
 */
public class SmartDeviceAdapter extends BaseListAdapter<SmartDeviceViewHolder, SmartDeviceInfo> {

    /**
     * Null until setData is called; getItemCount reports zero for null, so binding never runs
     * before data arrives.
     */
    public List<SmartDeviceInfo> items;

    @NonNull
    @Override
    public SmartDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSmartDeviceBinding binding = ItemSmartDeviceBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new SmartDeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartDeviceViewHolder holder, int position) {
        SmartDeviceInfo device = items.get(position);
        // Zero means no icon, and the image view is cleared.
        if (device.icon != 0) {
            holder.imageview.setImageResource(device.icon);
        } else {
            holder.imageview.setImageDrawable(null);
        }
        holder.textviewTitle.setText(device.title);
        holder.textviewContent.setText(device.content);
        // The listener comes from the item itself, so a null listener also removes any handler
        // left on a recycled row.
        holder.itemView.setOnClickListener(device.onClickListener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setData(List<SmartDeviceInfo> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }
}
