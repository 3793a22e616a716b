/*
 * Shows tracking steps as a vertical timeline. setData copies the given steps and refreshes the
 * list. Binding draws position 0 as the current step with an enabled ball, no line above it and
 * fully opaque text. Later rows get a disabled ball, a line above and text at about half opacity.
 */
package com.norvefen.cgm.view.store.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.databinding.ItemTrackInfoBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息 列表
 */
public class TrackInfoAdapter extends BaseListAdapter<TrackInfoAdapter.VhTrackItem, TrackInfo.TrackDetailItemDTO> {

    private static final String TAG = "TrackInfoAdapter";

    /**
     * Holds a copy of the list given to setData, so later changes to the caller's list do not show
     * until setData is called again.
     */
    private final List<TrackInfo.TrackDetailItemDTO> mData = new ArrayList<>();

    public TrackInfoAdapter() {

    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setData(List<TrackInfo.TrackDetailItemDTO> list) {

        mData.clear();

        // A null list leaves the timeline empty rather than failing.
        if (null != list) {
            mData.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * Does not notify, so rows already shown stay until the next refresh.
     */
    @Override
    public void clearData() {
        mData.clear();
    }

    @NonNull
    @Override
    public VhTrackItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemTrackInfoBinding binding = ItemTrackInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new VhTrackItem(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VhTrackItem vh, int position) {
        if (position >= mData.size()) {
            Logger.e(TAG, "position err " + position);
            return;
        }

        TrackInfo.TrackDetailItemDTO itemDTO = mData.get(position);

        // The colours are ARGB: 0xff is full alpha for the first row, and 0x7f is roughly half
        // alpha for the rest.
        if (position == 0) {
            vh.binding.ivBall.setEnabled(true);
            vh.binding.vLineUp.setVisibility(View.GONE);
            vh.binding.tvStatus.setTextColor(0xff353f67);
            vh.binding.tvCont.setTextColor(0xff353f67);
            vh.binding.tvTime.setTextColor(0xff353f67);
        } else {
            vh.binding.ivBall.setEnabled(false);
            vh.binding.vLineUp.setVisibility(View.VISIBLE);
            vh.binding.tvStatus.setTextColor(0x7f353f67);
            vh.binding.tvCont.setTextColor(0x7f353f67);
            vh.binding.tvTime.setTextColor(0x7f353f67);
        }

        vh.binding.tvStatus.setText(itemDTO.getStatus());
        vh.binding.tvTime.setText(itemDTO.getFtime());
        // The last row's text gets an extra newline, which leaves a blank line below the end of
        // the timeline.
        if (position == mData.size() - 1) {
            vh.binding.tvCont.setText(itemDTO.getContext() + "\n");
        } else {
            vh.binding.tvCont.setText(itemDTO.getContext());
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    public static class VhTrackItem extends RecyclerView.ViewHolder {

        /**
         * Binding generated from item_track_info, kept so that onBindViewHolder can reach its
         * views directly.
         */
        ItemTrackInfoBinding binding;

        public VhTrackItem(ItemTrackInfoBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

}
