/*
 * Reveals a list of text rows one by one with timed icons, and scrolls the list up by one row as
 * the reveal reaches the bottom of the visible area. Each bind hides the row icon and schedules a
 * Runnable on it. When the Runnable fires, it shows the icon, and if the row is the last
 * completely visible one, startScrollAnimator scrolls by that row's height. The attached
 * RecyclerView is kept in a field between attach and detach so the runnables and the animator can
 * reach it. refresh cancels a running scroll before rebinding.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemAiAnalyzingBinding;
import com.norvefen.cgm.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AiAnalyzingAdapter extends BaseListAdapter<AiAnalyzingAdapter.ViewHolder, AiAnalyzingAdapter.Data> {

    public List<Data> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ValueAnimator scrollAnimator;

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

    public final void startScrollAnimator(ViewHolder holder) {
        Logger.i("AiAnalyzingAdapter", "scrollAnimator:" + holder.itemView.getHeight());
        // The value runs from 0 to the row height over 500 ms, and each frame passes the change
        // since the previous frame to scrollBy.
        scrollAnimator = ValueAnimator.ofInt(0, holder.itemView.getHeight());
        scrollAnimator.setDuration(500);
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // A one-element array lets the lambda keep mutable state. Summing the deltas gives the
        // full height even with uneven frames: height 120 with values 0, 30, 80, 120 scrolls 30,
        // 50 and 40.
        final int[] lastValue = {0};
        scrollAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            int delta = value - lastValue[0];
            lastValue[0] = value;
            if (recyclerView != null)
                recyclerView.scrollBy(0, delta);
        });
        scrollAnimator.start();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never hands one position's holder to
        // a different position.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Rebinding every row reschedules each icon reveal with its full delay, after any scroll in
     * progress has been cancelled.
     */
    public void refresh() {
        if (scrollAnimator != null && scrollAnimator.isStarted()) {
            scrollAnimator.cancel();
        }
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<Data> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Data data = items.get(position);
        holder.imageview.setVisibility(View.GONE);
        holder.textview.setText(data.text);
        if (data.runnable != null) {
            // A row bound again drops its earlier pending reveal first, so a rebind does not queue
            // a second reveal on this view.
            holder.imageview.removeCallbacks(data.runnable);
            data.runnable = null;
        }
        // The last row gets no reveal, so its icon stays hidden.
        if (position != items.size() - 1) {
            data.runnable = new Runnable() {
                @Override
                public void run() {
                    holder.imageview.setVisibility(View.VISIBLE);
                    if (recyclerView != null) {
                        // The layout manager must be a GridLayoutManager, or this cast throws.
                        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        // 滚动
                        if (position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                            startScrollAnimator(holder);
                        }
                    }
                }
            };
            // Delays grow by 1.5 s per row: position 0 fires at 1500 ms and position 2 at 4500 ms.
            holder.imageview.postDelayed(data.runnable, (long) ((position + 1) * 1.5f * 1000));
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAiAnalyzingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Appends without notifying, so the new row shows only after a later notify such as refresh.
     */
    public void addData(String text) {
        items.add(new Data(text));
    }

    public class Data {
        public String text;
        public Runnable runnable;

        public Data(String text) {
            this.text = text;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageview;
        public TextView textview;

        public ViewHolder(@NonNull ItemAiAnalyzingBinding itemAiAnalyzingBinding) {
            super(itemAiAnalyzingBinding.getRoot());
            imageview = itemAiAnalyzingBinding.imageview;
            textview = itemAiAnalyzingBinding.textview;
        }
    }
}
