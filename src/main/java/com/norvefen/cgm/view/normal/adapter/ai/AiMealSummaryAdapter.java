/*
 * Shows a plain, ungrouped list of text rows, filled from a list of strings, from a single text,
 * or from ready-made Data entries.
 */
package com.norvefen.cgm.view.normal.adapter.ai;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemAiMealSummaryBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * AI 餐后摘要 - 简单列表适配器（不分组）
 */
public class AiMealSummaryAdapter extends BaseListAdapter<AiMealSummaryAdapter.ViewHolder, AiMealSummaryAdapter.Data> {

    public List<Data> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAiMealSummaryBinding binding = ItemAiMealSummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Data data = items.get(position);
        holder.textview.setText(data.text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setData(List<Data> data) {
        // Expects a non-null list, since getItemCount reads its size without a check.
        this.items = data;
        notifyDataSetChanged();
    }

    public void addSingleData(String text) {
        // Always clears the list and notifies. Null or empty text leaves the list empty.
        this.items.clear();
        if (text != null && !text.isEmpty()) {
            this.items.add(new Data(text));
        }
        notifyDataSetChanged();
    }

    public void addData(List<String> datas) {
        // Null or empty input is ignored and the current rows stay. Otherwise the list is
        // replaced, not appended to.
        if (datas != null && !datas.isEmpty()) {
            this.items = datas.stream().map(it -> new Data(it)).collect(Collectors.toList());
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearData() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A non-static inner class, so each entry is tied to an adapter instance and is built here
     * from strings.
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
            this.textview = binding.textview;
        }
    }
}
