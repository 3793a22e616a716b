/*
 * Shows a list of plain text lines, each wrapped in a Data item and bound to the single TextView
 * of the row layout. addData builds the list from strings, setData takes ready-made items and
 * clearData empties the list. Each change redraws the whole list.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemBgInsightBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class BgInsightAdapter
        extends BaseListAdapter<BgInsightAdapter.ViewHolder, BgInsightAdapter.Data> {
    public List<Data> items = new ArrayList<>();

    /**
     * Replaces the current items rather than appending to them; null or empty input leaves the old
     * list untouched.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<String> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        items = dataList.stream().map(Data::new).collect(Collectors.toList());
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<Data> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // The redraw is skipped when items is null, which happens only after setData(null).
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BgInsightAdapter.ViewHolder holder, int position) {
        Data item = items.get(position);
        holder.textview.setText(item.text);
    }

    @NonNull
    @Override
    public BgInsightAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBgInsightBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    public class Data {
        public String text;

        public Data(String text) {
            this.text = text;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textview;

        public ViewHolder(@NonNull ItemBgInsightBinding binding) {
            super(binding.getRoot());
            textview = binding.textview;
        }
    }
}
