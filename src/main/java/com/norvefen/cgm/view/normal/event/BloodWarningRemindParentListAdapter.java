/*
 * Shows reminder events grouped by date. Each outer row prints a date heading and hosts an inner
 * RecyclerView driven by BloodWarningRemindListAdapter. setData swaps the outer list. On bind, the
 * row's own day list goes to the inner adapter the holder already owns, so a recycled holder
 * reuses its inner adapter and layout manager rather than building new ones.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.bloodremind.BloodRemindAllData;
import com.norvefen.cgm.data.model.local.bloodremind.BloodRemindData;
import com.norvefen.cgm.databinding.ItemParentBloodRemindBinding;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class BloodWarningRemindParentListAdapter extends RecyclerView.Adapter<BloodWarningRemindParentListAdapter.ParentViewHolder> {

    public List<BloodRemindAllData> items;

    public Context context;


    public BloodWarningRemindParentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Zero rows are shown while no list has been set.
        return items == null ? 0 : items.size();
    }

    public void setData(List<BloodRemindAllData> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, int position) {
        BloodRemindAllData data = items.get(position);
        // The pattern prints the year, then the month and day without leading zeros, then the
        // weekday abbreviation in the Chinese locale; a new formatter is built on every bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d E", Locale.CHINESE);
        holder.binding.tvDate.setText(sdf.format(data.mDate));
        // Hands the day's list to the inner adapter, whose setData triggers a full redraw of that
        // inner list.
        holder.bind(data.mBloodRemindData);
    }


    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemParentBloodRemindBinding binding = ItemParentBloodRemindBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ParentViewHolder(binding);
    }

    public static class ParentViewHolder extends RecyclerView.ViewHolder {

        public ItemParentBloodRemindBinding binding;

        public BloodWarningRemindListAdapter listAdapter;

        public ParentViewHolder(@NonNull ItemParentBloodRemindBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            // The inner adapter and its vertical LinearLayoutManager are set up once, when the
            // holder is created, not on each bind, so bind only has to swap data.
            listAdapter = new BloodWarningRemindListAdapter(itemView.getRoot().getContext());
            itemView.recyclerView.setAdapter(listAdapter);
            itemView.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getRoot().getContext()));
        }

        public void bind(List<BloodRemindData> data) {
            listAdapter.setData(data);
        }
    }
}
