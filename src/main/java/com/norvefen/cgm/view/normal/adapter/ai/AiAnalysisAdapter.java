/*
 * Shows text rows that all carry the same icon; addData turns plain strings into Data entries.
 */
package com.norvefen.cgm.view.normal.adapter.ai;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemAiAnalysisBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AiAnalysisAdapter extends BaseListAdapter<AiAnalysisAdapter.ViewHolder, AiAnalysisAdapter.Data> {

    public List<Data> items = new ArrayList<>();
    /**
     * One drawable shared by every row. setIcon only stores it, so rows already on screen keep the
     * old icon until they are rebound.
     */
    public int iconRes = R.drawable.ic_circle_grey_2;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAiAnalysisBinding anakysisBinding = ItemAiAnalysisBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(anakysisBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Data item = items.get(position);
        holder.imageview.setImageResource(iconRes);
        holder.textview.setText(item.text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setData(List<Data> data) {
        // Null and empty lists are both ignored, so this cannot empty the list; clearData does
        // that.
        if (data != null && !data.isEmpty()) {
            this.items = data;
            notifyDataSetChanged();
        }
    }

    public void addData(List<String> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Replaces the current list with one Data per string instead of appending.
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

    public void setIcon(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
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
        public ImageView imageview;

        public ViewHolder(@NonNull ItemAiAnalysisBinding binding) {
            super(binding.getRoot());
            this.textview = binding.textview;
            this.imageview = binding.imageview;
        }
    }
}
