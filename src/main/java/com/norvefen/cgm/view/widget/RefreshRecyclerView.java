/*
 * Adds load-more and refresh callbacks to a RecyclerView driven by a LinearLayoutManager. Every
 * constructor registers one inner scroll listener, which records the direction of the latest
 * scroll in onScrolled and, when scrolling settles, checks whether the list rests at its end or
 * its start. The outer canLoadMore flag, read by the inner class, can switch off load-more; a
 * listener set through setOnUserScrollListener receives both events.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.utils.Logger;

public class RefreshRecyclerView extends RecyclerView {
    public RecyclerViewOnScrollListener scrollListener;
    /**
     * When false, reaching the last item no longer calls onLoadMore; refresh is unaffected.
     */
    public boolean canLoadMore = true;

    public RefreshRecyclerView(@NonNull Context context) {
        super(context);
        scrollListener = new RecyclerViewOnScrollListener();
        addOnScrollListener(scrollListener);
    }

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollListener = new RecyclerViewOnScrollListener();
        addOnScrollListener(scrollListener);
    }

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollListener = new RecyclerViewOnScrollListener();
        addOnScrollListener(scrollListener);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Stored on the inner listener; with none set, both events are dropped.
     */
    public void setOnUserScrollListener(OnScrollListener listener) {
        scrollListener.setOnScrollListener(listener);
    }

    public interface OnScrollListener {
        void onLoadMore();

        void onRefresh();
    }

    public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Direction of the most recent onScrolled call; a dy of 0 counts as not scrolling down.
         */
        public boolean isScrollingDown = false;
        public OnScrollListener listener;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                // Any layout manager other than LinearLayoutManager, or none at all, throws here;
                // the exception is caught and logged, so no callback fires.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = layoutManager.getItemCount();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Example: with 20 items, a downward scroll ending with item 19 fully visible
                    // calls onLoadMore. The itemCount guard also keeps a no-position result of -1
                    // from matching an empty list.
                    if (canLoadMore && itemCount > 0 && lastVisibleItemPosition == (itemCount - 1) && isScrollingDown) {
                        //调用加载更多方法
                        if (listener != null) {
                            listener.onLoadMore();
                        }
                    }
                    // This needs isScrollingDown false while load-more needs it true, so at most
                    // one of the two callbacks runs per idle state.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && !isScrollingDown) {
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("RefreshRecyclerView", "onScrollStateChanged", e);
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy means the content moved toward its end.
            isScrollingDown = dy > 0;
        }

        public void setOnScrollListener(OnScrollListener listener) {
            this.listener = listener;
        }
    }
}
