/*
 * Shows each string of a list as the advice text of one item row; setList swaps the whole list and
 * redraws every row.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemReportDetailBinding;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder>{
    public List<String> list;

    public ReportAdapter() {
        list = new ArrayList<>();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemReportDetailBinding binding = ItemReportDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public void setList(List<String> list){
        // The passed list is stored as given; a null list yields zero items through getItemCount.
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvAdvice.setText(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the item binding, so onBindViewHolder sets text straight on it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemReportDetailBinding binding;
        public ViewHolder(@NonNull ItemReportDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
