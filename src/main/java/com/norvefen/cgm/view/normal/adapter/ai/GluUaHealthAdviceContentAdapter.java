/*
 * Shows each string of a list as one text row, and serves as the inner list of each health-advice
 * group. setData keeps the given list and redraws, and clearData empties that list in place.
 */
package com.norvefen.cgm.view.normal.adapter.ai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemGluUaHealthAdviceContentBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GluUaHealthAdviceContentAdapter extends BaseListAdapter<GluUaHealthAdviceContentAdapter.ViewHolder, String> {
    /**
     * Starts empty so getItemCount returns 0 before any data arrives. After setData it is the
     * caller's own list object.
     */
    public List<String> contents = new ArrayList<>();

    @Override
    public void setData(List<String> data) {
        // Null input is ignored rather than clearing the rows.
        if (null == data) return;
        contents = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Clears in place, so the list the caller passed to setData is emptied as well.
        contents.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position always lies within 0..size-1 as long as the list changes only through
        // setData or clearData, because both notify RecyclerView.
        holder.textviewContent.setText(contents.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemGluUaHealthAdviceContentBinding binding = ItemGluUaHealthAdviceContentBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textviewContent;

        public ViewHolder(@NonNull ItemGluUaHealthAdviceContentBinding binding) {
            super(binding.getRoot());
            textviewContent = binding.textviewContent;
        }
    }
}
