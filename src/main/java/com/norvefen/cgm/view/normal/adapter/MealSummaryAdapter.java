/*
 * Shows text lines in a RecyclerView, each string wrapped in a Data holder. addData replaces the
 * whole list with Data built from the strings. addSingleData empties the list and shows at most
 * one line. setData installs a ready-made Data list.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemAiMealSummaryBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MealSummaryAdapter extends BaseListAdapter<MealSummaryAdapter.ViewHolder, MealSummaryAdapter.Data> {

    public List<Data> items = new ArrayList<>();

    public void addData(List<String> items) {
        // A null or empty list returns early, so the rows already shown stay. Despite its name, a
        // non-empty call replaces the rows rather than appending.
        if (items == null || items.isEmpty()) return;
        this.items = items.stream().map(item -> new Data(item)).collect(Collectors.toList());
        notifyDataSetChanged();
    }

    public void addSingleData(String item) {
        // The current list is cleared in place, so a list handed in through setData is emptied as
        // well.
        items.clear();
        // A null or empty string leaves zero rows; otherwise exactly one row remains.
        if (item != null && !item.isEmpty()) this.items.add(new Data(item));
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (items != null) {
            // Clearing in place also empties any list the caller passed to setData.
            items.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAiMealSummaryBinding binding = ItemAiMealSummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textview.setText(items.get(position).text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setData(List<Data> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Plain holder for one line of text.
     */
    public class Data {
        public String text;
        public Data(String text) {
            this.text = text;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textview;

        public ViewHolder(@NonNull ItemAiMealSummaryBinding binding) {
            super(binding.getRoot());
            textview = binding.textview;
        }
    }
}
