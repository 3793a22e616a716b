/*
 * Shows a flat list of interpretation texts, one TextView row per GluUaInterpretationItem. Data
 * arrives either as ready items through setData or as raw strings through setContent, which wraps
 * each string in a new item. Both calls replace the whole list and redraw.
 */
package com.norvefen.cgm.view.normal.adapter.ai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.GluUaInterpretationItem;
import com.norvefen.cgm.databinding.ItemGluUaInterpretationBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class GluUaInterpretationAdapter extends BaseListAdapter<GluUaInterpretationAdapter.ViewHolder, GluUaInterpretationItem> {
    /**
     * Starts empty so the list shows zero rows, and is replaced wholesale by setContent or
     * setData.
     */
    public List<GluUaInterpretationItem> items = new ArrayList<>();

    public void setContent(List<String> data) {
        if (null == data) return;
        // Each string goes through the one-argument GluUaInterpretationItem constructor, so ["a",
        // "b"] gives two items and getItemCount returns 2. Collectors.toList builds a new list, so
        // a later clearData leaves the caller's string list untouched.
        items = data.stream().map(GluUaInterpretationItem::new).collect(Collectors.toList());
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<GluUaInterpretationItem> data) {
        // Unlike setContent, this keeps the caller's list object itself, so clearData will empty
        // that list too.
        if (null == data) return;
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GluUaInterpretationItem item = items.get(position);
        // Only the item's content text is shown on the row.
        holder.textviewContent.setText(item.content);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemGluUaInterpretationBinding binding = ItemGluUaInterpretationBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textviewContent;

        public ViewHolder(@NonNull ItemGluUaInterpretationBinding binding) {
            super(binding.getRoot());
            textviewContent = binding.textviewContent;
        }
    }
}
