/*
 * Shows tracking entries, each with a status, a time and a text, as a vertical timeline in the
 * order the list is given. The entry at position 0 is drawn as the current step, with its ball
 * enabled, no line above it and darker text. Every later entry gets the line above and uniform
 * grey text. setData replaces the copied list and refreshes everything, while clearData only
 * empties it.
 */
package com.norvefen.cgm.view.normal.store.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.databinding.ItemTrackInfoBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrackInfoAdapter extends BaseListAdapter<TrackInfoAdapter.VhTrackItem, TrackInfo.TrackDetailItemDTO> {

    /**
     * The adapter's own copy, filled by setData, so the caller's list is not shared.
     */
    public final List<TrackInfo.TrackDetailItemDTO> trackItems = new ArrayList<>();

    @Override
    public void clearData() {
        // Empties the list without notifying, so the owner has to trigger the refresh.
        trackItems.clear();
    }

    @Override
    public int getItemCount() {
        return trackItems.size();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<TrackInfo.TrackDetailItemDTO> datum) {
        // A null list leaves the timeline empty instead of failing.
        trackItems.clear();
        if (null != datum) {
            trackItems.addAll(datum);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VhTrackItem holder, final int pos) {
        //==防止越界错误==
        if (pos >= trackItems.size()) {
            Logger.e("TrackInfoAdapter", "position err " + pos);
            return;
        }
        TrackInfo.TrackDetailItemDTO trackDetailItemDTO = trackItems.get(pos);
        //==根据第一个来更新样式==
        if (pos == 0) {
            holder.binding.ivBall.setEnabled(true);
            holder.binding.vLineUp.setVisibility(View.GONE);
            holder.binding.tvStatus.setTextColor(0xff000000);
            holder.binding.tvCont.setTextColor(0xff333333);
            holder.binding.tvTime.setTextColor(0xff666666);
        } else {
            holder.binding.ivBall.setEnabled(false);
            holder.binding.vLineUp.setVisibility(View.VISIBLE);
            holder.binding.tvStatus.setTextColor(0xff999999);
            holder.binding.tvCont.setTextColor(0xff999999);
            holder.binding.tvTime.setTextColor(0xff999999);
        }
        holder.binding.tvStatus.setText(trackDetailItemDTO.getStatus());
        holder.binding.tvTime.setText(trackDetailItemDTO.getFtime());
        // This holds only for the final entry; with a single entry that row is both first and
        // last, so it gets the top styling and the trailing newline.
        if (pos == trackItems.size() - 1) {
            //最后一条末尾加一个回车
            holder.binding.tvCont.setText(trackDetailItemDTO.getContext() + "\n");
        } else {
            holder.binding.tvCont.setText(trackDetailItemDTO.getContext());
        }

    }

    @NonNull
    @Override
    public VhTrackItem onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        return new VhTrackItem(ItemTrackInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class VhTrackItem extends RecyclerView.ViewHolder {
        public ItemTrackInfoBinding binding;

        public VhTrackItem(ItemTrackInfoBinding trackInfoBinding) {
            super(trackInfoBinding.getRoot());
            binding = trackInfoBinding;
        }
    }
}
