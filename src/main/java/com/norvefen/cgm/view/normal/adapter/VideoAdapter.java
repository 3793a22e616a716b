/*
 * Shows guide videos as rows, each with a cover image loaded by Glide and a title. Row taps are
 * reported by position to the IAdapterClick callback set through setInterface. setElements copies
 * the given list into the adapter's own list, so later changes to the caller's list do not reach
 * it; clear empties that list.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.ItemUseVideoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用引导图像适配器
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Created empty in the constructor; this class only clears and refills it, so getItemCount
     * reads its size without a null check.
     */
    public List<GuideVideoRes.VideoInfo> videos;
    public IAdapterClick mIAdapterClick;

    public VideoAdapter() {
        videos = new ArrayList<>();
    }

    public void setInterface(IAdapterClick adapterClick) {
        mIAdapterClick = adapterClick;
    }

    /**
     * 设置数据
     */
    public void setElements(List<GuideVideoRes.VideoInfo> videos) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (videos != null) {
            this.videos.clear();
            this.videos.addAll(videos);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemUseVideoBinding binding = ItemUseVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        GuideVideoRes.VideoInfo info = videos.get(position);
        Glide.with(holder.binding.getRoot().getContext())
                .load(info.coverImage)
                .into(holder.binding.imageHead);
        holder.binding.textWord.setText(info.title);
        // The position captured here is the one at bind time; taps are dropped while no callback
        // is set.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (null != mIAdapterClick) {
                mIAdapterClick.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * 清空数据
     */
    public void clear() {
        videos.clear();
        notifyDataSetChanged();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ItemUseVideoBinding binding;

        public VideoViewHolder(ItemUseVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface IAdapterClick {
        void click(int position);
    }
}
