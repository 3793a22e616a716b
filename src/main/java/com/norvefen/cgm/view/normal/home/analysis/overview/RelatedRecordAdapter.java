/*
 * Lists records linked to an event summary card. Each row shows an icon, type, time and content,
 * and reports its record id when tapped. The parent card calls setData with the records and its
 * expanded flag. getItemCount asks OverviewCalc.visibleRelatedCount how many rows to show, so a
 * collapsed card can hold more records than it displays.
 */
package com.norvefen.cgm.view.normal.home.analysis.overview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.overview.RelatedRecordItem;
import com.norvefen.cgm.databinding.ItemOverviewRelatedRecordBinding;

import java.util.ArrayList;
import java.util.List;

public class RelatedRecordAdapter extends RecyclerView.Adapter<RelatedRecordAdapter.RelatedRecordViewHolder> {

    public final List<RelatedRecordItem> records = new ArrayList<>();
    public OnRelatedRecordClickListener listener;
    /**
     * Set only through setData together with the records, so the row count and the list change in
     * one redraw.
     */
    public boolean expanded;

    @NonNull
    @Override
    public RelatedRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RelatedRecordViewHolder(ItemOverviewRelatedRecordBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedRecordViewHolder holder, int position) {
        // The listener is read at bind time, so replacing it affects rows only once they are bound
        // again.
        holder.bind(records.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return OverviewCalc.visibleRelatedCount(records.size(), expanded);
    }

    public void setData(List<RelatedRecordItem> data, boolean expanded) {
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public void setOnRelatedRecordClickListener(OnRelatedRecordClickListener listener) {
        this.listener = listener;
    }

    public interface OnRelatedRecordClickListener {
        void onRelatedRecordClick(String eventObjId);
    }

    public static class RelatedRecordViewHolder extends RecyclerView.ViewHolder {

        public final ItemOverviewRelatedRecordBinding binding;

        public RelatedRecordViewHolder(@NonNull ItemOverviewRelatedRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(RelatedRecordItem item, OnRelatedRecordClickListener listener) {
            binding.imageviewRecordIcon.setImageResource(item.iconRes);
            binding.textviewRecordType.setText(item.typeName);
            binding.textviewRecordTime.setText(item.timeText);
            binding.textviewRecordContent.setText(item.contentText);
            // The click handler is replaced on every bind, so a reused row reports its current
            // record.
            binding.layoutRelatedRecord.setOnClickListener(v -> dispatchRecordClick(listener, item, v));
        }

        public static void dispatchRecordClick(OnRelatedRecordClickListener listener,
                                               RelatedRecordItem item,
                                               View view) {
            // Taps are ignored when no listener is set.
            if (listener != null) {
                listener.onRelatedRecordClick(item.eventObjId);
            }
        }
    }
}
