/*
 * Lists text rows that reveal their icons one after another on a timer. When a reveal lands on the
 * last fully visible row, the list scrolls down by one row. onBindViewHolder posts a delayed
 * Runnable for each row and stores it on that row's Data so a later bind can cancel it. The
 * Runnable calls animateScroll, which drives RecyclerView.scrollBy from a ValueAnimator. The
 * RecyclerView is captured on attach, cleared on detach, and shared by the Runnables and the
 * animator.
 */
package com.norvefen.cgm.view.normal.adapter.ai;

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
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AiAnalyzingAdapter extends BaseListAdapter<AiAnalyzingAdapter.ViewHolder, AiAnalyzingAdapter.Data> {

    public List<Data> items = new ArrayList<>();
    /**
     * Null while detached, so reveals that fire then only show the icon and skip scrolling.
     */
    public RecyclerView recyclerView;
    public ValueAnimator scrollAnimator;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAiAnalyzingBinding binding = ItemAiAnalyzingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Data data = items.get(position);
        // Each bind starts with the icon hidden, so a rebind restarts that row's reveal.
        holder.imageview.setVisibility(View.GONE);
        holder.textview.setText(data.text);
        
        // 清理之前的延时Runnable
        if (data.runnable != null) {
            // Cancels a reveal still pending from an earlier bind of this row so it cannot fire
            // twice.
            holder.imageview.removeCallbacks(data.runnable);
            data.runnable = null;
        }
        
        // 最后一个项目不设置延时显示
        if (position != items.size() - 1) {
            // 创建新的延时Runnable
            data.runnable = new Runnable() {
                @Override
                public void run() {
                    holder.imageview.setVisibility(View.VISIBLE);
                    if (recyclerView != null) {
                        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                        // The cast expects the list to use a GridLayoutManager.
                        if (position == manager.findLastCompletelyVisibleItemPosition()) {
                            animateScroll(holder);
                        }
                    }
                }
            };
            // The delay grows by 1.5 s per position: position 0 shows at 1500 ms and position 2 at
            // 4500 ms.
            long time = (long) ((position + 1) * 1.5f * 1000);
            holder.imageview.postDelayed(data.runnable, time);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    public final void animateScroll(ViewHolder headerViewHolder) {
        Logger.i("AiAnalyzingAdapter", "scrollAnimator:" + headerViewHolder.itemView.getHeight());
        // 使用属性动画实现平滑滚动
        scrollAnimator = ValueAnimator.ofInt(0, headerViewHolder.itemView.getHeight());
        scrollAnimator.setDuration(500); // 设置动画时长为500ms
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
        // 添加动画更新监听器
        final int[] lastValue = {0};
        scrollAnimator.addUpdateListener(animation -> {
            // Each frame scrolls by the change since the previous frame, so the whole run moves
            // one row height.
            int value = (Integer) animation.getAnimatedValue();
            int deltaY = value - lastValue[0];
            lastValue[0] = value;
            if (recyclerView != null) {
                recyclerView.scrollBy(0, deltaY);
            }
        });
        scrollAnimator.start();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setData(List<Data> data) {
        // Expects a non-null list, since getItemCount reads its size without a check.
        this.items = data;
        notifyDataSetChanged();
    }

    public void addData(List<String> datas) {
        if (datas != null && !datas.isEmpty()) {
            this.items = datas.stream().map(it -> new Data(it)).collect(Collectors.toList());
            notifyDataSetChanged();
        }
    }

    public void addData(String data) {
        // Appends without notifying; refresh or a notify call is needed before the new row
        // appears.
        this.items.add(new Data(data));
    }

    @Override
    public void clearData() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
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

    public void refresh() {
        // Stops a scroll in progress so it does not keep moving the list while the rows rebind and
        // restart their reveals.
        if (scrollAnimator != null && scrollAnimator.isStarted()) {
            scrollAnimator.cancel();
        }
        notifyDataSetChanged();
    }

    public class Data {
        public String text;
        public Runnable runnable;

        public Data(String text) {
            this.text = text;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textview;
        public ImageView imageview;

        public ViewHolder(@NonNull ItemAiAnalyzingBinding binding) {
            super(binding.getRoot());
            this.textview = binding.textview;
            this.imageview = binding.imageview;
        }
    }
}
