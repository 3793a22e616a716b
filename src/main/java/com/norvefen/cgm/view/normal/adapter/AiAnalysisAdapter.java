/*
 * Lists text lines in a RecyclerView, each row showing the same icon beside one string. addData
 * wraps plain strings into Data rows and setData takes prepared rows. Both ignore null or empty
 * input and keep the current rows, while clearData empties the list. Each change redraws the whole
 * list.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemAiAnalysisBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AiAnalysisAdapter extends BaseListAdapter<AiAnalysisAdapter.ViewHolder, AiAnalysisAdapter.Data> {

    public List<Data> items = new ArrayList<>();
    public int iconRes = R.drawable.ic_circle_grey_2;

    /**
     * Replaces rather than appends: three existing rows followed by addData of ["a","b"] leaves
     * two rows.
     */
    public void addData(List<String> datas) {
        if (datas == null || datas.isEmpty()) return;
        items = datas.stream().map(Data::new).collect(Collectors.toList());
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setData(List<Data> items) {
        if (items == null || items.isEmpty()) return;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The icon applies to every row and is read at bind time, so a change shows only on rows bound
     * afterwards unless the list is notified.
     */
    public void setIcon(int icon) {
        this.iconRes = icon;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Data data = items.get(position);
        holder.imageview.setImageResource(iconRes);
        holder.textview.setText(data.text);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAiAnalysisBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class Data {
        public String text;

        public Data(String text) {
            this.text = text;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageview;
        public TextView textview;

        public ViewHolder(@NonNull ItemAiAnalysisBinding itemAiAnalysisBinding) {
            super(itemAiAnalysisBinding.getRoot());
            imageview = itemAiAnalysisBinding.imageview;
            textview = itemAiAnalysisBinding.textview;
        }
    }
}
