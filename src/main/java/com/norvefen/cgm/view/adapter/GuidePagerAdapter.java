/*
 * Pages through guide images, one image resource id per page. setResIds replaces the array and
 * refreshes; until it is called the pager is empty.
 */
package com.norvefen.cgm.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemGuidePageBinding;
import com.norvefen.cgm.view.viewholder.GuidePagerViewHolder;

public class GuidePagerAdapter extends RecyclerView.Adapter<GuidePagerViewHolder> {

    private int[] resIds;

    @NonNull
    @Override
    public GuidePagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuidePagerViewHolder(ItemGuidePageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GuidePagerViewHolder holder, int position) {
        // Positions map one to one onto the array, with no looping padding.
        holder.mImage.setImageResource(resIds[position]);
    }

    @Override
    public int getItemCount() {
        return resIds == null ? 0 : resIds.length;
    }

    public void setResIds(int[] resIds) {
        this.resIds = resIds;
        notifyDataSetChanged();
    }
}
