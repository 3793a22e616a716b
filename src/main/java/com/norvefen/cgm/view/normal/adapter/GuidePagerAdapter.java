/*
 * Pager adapter that shows one image per drawable resource id in resIds. The page count follows
 * the array length, and setResIds redraws every page.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemGuidePageBinding;
import com.norvefen.cgm.view.normal.viewholder.GuidePagerViewHolder;

public class GuidePagerAdapter extends RecyclerView.Adapter<GuidePagerViewHolder> {

    public int[] resIds;

    @Override
    public int getItemCount() {
        return resIds == null ? 0 : resIds.length;
    }

    public void setResIds(int[] resIds) {
        this.resIds = resIds;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GuidePagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGuidePageBinding binding = ItemGuidePageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GuidePagerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GuidePagerViewHolder holder, int position) {
        // The position is used directly as an index into resIds, so the pages must stay in step
        // with the array last given to setResIds.
        holder.mImage.setImageResource(resIds[position]);
    }
}
