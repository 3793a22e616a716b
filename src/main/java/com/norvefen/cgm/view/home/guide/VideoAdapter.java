/*
 * Shows guide videos in a RecyclerView, one row per VideoInfo, with the cover image loaded through
 * Glide and the title as text. The caller supplies data through setElements, which replaces the
 * whole list and redraws every row. Row taps are forwarded as positions to an optional
 * IAdapterClick set through setInterface.
 */
package com.norvefen.cgm.view.home.guide;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.databinding.ItemUseVideoBinding;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder>{

    private static final int BIG = 1;
    private static final int SMALL = 2;
    /**
     * The adapter's own copy of the data, so later changes to the caller's list do not change what
     * is shown until setElements is called again.
     */
    private List<GuideVideoRes.VideoInfo> mVideoLists = new ArrayList<>();
    public IAdapterClick mIAdapterClick;

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemUseVideoBinding binding;

        public ViewHolder(ItemUseVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setElements(List<GuideVideoRes.VideoInfo> lists) {
        // A null argument is ignored and keeps the current rows; an empty list clears them.
        if (lists != null) {
            mVideoLists.clear();
            mVideoLists.addAll(lists);
            // The whole list may change, so every row is rebound rather than individual items.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemUseVideoBinding binding = ItemUseVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GuideVideoRes.VideoInfo videoInfo = mVideoLists.get(position);
        Glide.with(holder.binding.getRoot().getContext()).load(videoInfo.coverImage).into(holder.binding.imageHead);
        holder.binding.textWord.setText(videoInfo.title);
        // The listener captures the position at bind time, and it is read when the tap happens, so
        // a listener set after binding still receives taps; with no listener a tap does nothing.
        holder.binding.getRoot().setOnClickListener(v->{
            if (mIAdapterClick != null) {
                mIAdapterClick.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoLists.size();
    }

    public void setInterface(IAdapterClick iAdapterClick) {
        mIAdapterClick = iAdapterClick;
    }

    /**
     * Callback for row taps, given the tapped item's index into the current list.
     */
    public interface IAdapterClick {
        void click(int position);
    }
}
