/*
 * Splits the horizontal gap of an evenly divided grid across the left and right edges of each
 * cell.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据报告 TIR 日历热力图：均分网格对应的 ItemDecoration。
 * 水平 spacing 为项间总空隙，每列按 spanCount 等比例拆分到相邻两侧。
 */
public class TirCalendarItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    /**
     * @param spanCount 每行列数
     * @param spacing   项间水平总空隙(px)
     */
    public TirCalendarItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        int column = position % spanCount;

        // 等比例分配水平间距到左右两侧
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
    }
}
