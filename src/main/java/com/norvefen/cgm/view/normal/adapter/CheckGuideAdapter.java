/*
 * Shows a list of image resources in a RecyclerView, one ImageView per row. Callers either add one
 * image at a time with addData or replace the whole list with setData. onBindViewHolder sets each
 * row's image from the entry at its position.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCheckGuideBinding;

import java.util.ArrayList;
import java.util.List;

public class CheckGuideAdapter extends BaseListAdapter<CheckGuideAdapter.CheckGuideViewHolder, CheckGuideAdapter.CheckGuideData> {
    public List<CheckGuideData> items = new ArrayList<>();

    /**
     * Unlike setData and clearData, this does not call notifyDataSetChanged, so images added after
     * the list is on screen appear only at the next refresh.
     */
    public void addData(int imageResource) {
        CheckGuideData checkGuideData = new CheckGuideData(imageResource);
        items.add(checkGuideData);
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
    public void setData(List<CheckGuideData> data) {
        // The caller's list is kept itself, not copied, so a later clearData empties that same
        // list and later addData calls grow it.
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CheckGuideViewHolder holder, int position) {
        CheckGuideData item = items.get(position);
        CheckGuideViewHolder.getImageView(holder).setImageResource(item.imageResource);
    }

    @NonNull
    @Override
    public CheckGuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCheckGuideBinding binding = ItemCheckGuideBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CheckGuideViewHolder(binding);
    }

    public class CheckGuideViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CheckGuideViewHolder(@NonNull ItemCheckGuideBinding binding) {
            super(binding.getRoot());
            // The ImageView is taken from the binding once here so binding can be dropped after
            // construction.
            imageView = binding.imageview;
        }

        public static ImageView getImageView(CheckGuideViewHolder holder) {
            return holder.imageView;
        }

    }

    public class CheckGuideData {

        public int imageResource;

        public CheckGuideData(int imageResource) {
            this.imageResource = imageResource;
        }

    }

}
