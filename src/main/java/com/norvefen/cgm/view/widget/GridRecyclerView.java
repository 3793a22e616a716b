/*
 * A RecyclerView that arranges its children as a grid of square cells with fixed gaps, all sized
 * from the view's own width. addView forces each child's params to the cell size. onMeasure sets
 * the height to fit every adapter row, and onLayout moves each child to its grid slot after the
 * normal layout pass. All three read columnCount, horizontalSpace and verticalSpace. The width is
 * unknown until the first layout, so a global layout listener sets the adapter again once after
 * that pass. The nested layout manager adds flags that can lock scrolling.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.androidbase.tool.DensityUtil;

public class GridRecyclerView extends RecyclerView {
    /**
     * Column count and the two gaps, with the gaps in dp. All three are read again on every add,
     * measure and layout pass, so the setters below take effect from the next pass on.
     */
    public int horizontalSpace = 3;
    public int verticalSpace = 3;
    public int columnCount = 3;

    /**
     * Created in initialize, which every constructor reaches, so the scroll setters use it without
     * a null check.
     */
    public GridLayoutManager layoutManager;

    public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
        public boolean canScroll = true;
        public boolean canScrollVertical = true;
        public boolean canScrollHorizontal = true;

        public GridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean canScrollHorizontally() {
            // An axis scrolls only when the master flag, the axis flag and the base manager all
            // allow it. The base returns false for the axis it isn't oriented along, which is
            // horizontal by default. So the horizontal flag only matters for a horizontal
            // orientation.
            return canScroll && canScrollHorizontal && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return canScroll && canScrollVertical && super.canScrollVertically();
        }

        public void setCanScroll(boolean canScroll) {
            this.canScroll = canScroll;
        }

        public void setCanScrollHorizontally(boolean canScrollHorizontal) {
            this.canScrollHorizontal = canScrollHorizontal;
        }

        public void setCanScrollVertically(boolean canScrollVertical) {
            this.canScrollVertical = canScrollVertical;
        }
    }

    public GridRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public GridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Cell size is the width minus the padding and the gaps between columns, split evenly. For
        // example, 1080px wide, no padding, 3 columns and a 3dp gap at density 3 give
        // (1080 - 9 * 2) / 3 = 354px.
        int width = getWidth() - getPaddingLeft() - getPaddingRight() - DensityUtil.dip2px(getContext(), horizontalSpace) * (columnCount - 1);
        int size = width / columnCount;
        // square cells sized to the column width
        params.height = size;
        params.width = size;
        super.addView(child, index, params);
    }

    public final void initialize() {
        // The span count starts at columnCount, so the manager's spans agree with the cell
        // arithmetic in addView, onMeasure and onLayout.
        setLayoutManager(layoutManager = new GridLayoutManager(getContext(), columnCount));
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Field initializers have already run at this point, so layoutListener is set. It is
        // removed again in onDetachedFromWindow.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        boolean firstPass = true;

        @Override
        public void onGlobalLayout() {
            // re-apply the adapter once after the first layout pass
            if (firstPass && adapter != null) {
                // Before the first layout getWidth() is 0, so cells added then are sized from a
                // zero width. Setting the adapter again once the width is known makes the list add
                // its children again with real sizes. The base method is called so the adapter
                // field stays as it is. firstPass blocks any repeat while the listener stays
                // registered.
                GridRecyclerView.super.setAdapter(adapter);
                firstPass = false;
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The last adapter passed to setAdapter, read by the layout listener.
     */
    public RecyclerView.Adapter adapter;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // The base layout runs first, and the loop then overwrites each child's bounds. The grid
        // slot therefore replaces wherever the layout manager placed the child.
        super.onLayout(changed, l, t, r, b);

        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getPaddingRight();

        // These locals shadow the dp fields, hence the qualified access; they hold pixels.
        int verticalSpace = DensityUtil.dip2px(getContext(), GridRecyclerView.this.verticalSpace);
        int horizontalSpace = DensityUtil.dip2px(getContext(), GridRecyclerView.this.horizontalSpace);

        int width = getWidth() - DensityUtil.dip2px(getContext(), this.horizontalSpace) * (columnCount - 1);
        // The padding is taken off before dividing, as in addView and onMeasure.
        int size = (width - left - right) / columnCount;
        // layout
        for (int i = 0; i < getChildCount(); i++) {
            // Children are placed by their index among the attached children. With 3 columns,
            // child 4 goes to row 1, column 1. With 354px cells, a 9px gap and no padding, its
            // left and top are both 363.
            int rowIndex = i / columnCount;
            int columnIndex = i % columnCount;
            View child = getChildAt(i);
            child.setTop((size + verticalSpace) * rowIndex + top);
            child.setBottom(child.getTop() + size);
            child.setLeft((horizontalSpace + size) * columnIndex + left);
            child.setRight(child.getLeft() + size);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Without an adapter, or before the first layout gives a width, the cell size can't be
        // computed, so base measurement is used.
        if (getAdapter() == null || getWidth() == 0) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }

        int verticalSpace = DensityUtil.dip2px(getContext(), GridRecyclerView.this.verticalSpace);

        // width and size
        int width = getWidth() - getPaddingLeft() - getPaddingRight() - DensityUtil.dip2px(getContext(), this.horizontalSpace) * (columnCount - 1);
        int size = width / columnCount;
        // height
        int rowCount = getAdapter().getItemCount() / columnCount + (getAdapter().getItemCount() % columnCount == 0 ? 0 : 1);
        int height = size * rowCount + verticalSpace * (rowCount - 1) + getPaddingTop() + getPaddingBottom();

        // reset measure
        setMeasuredDimension(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // Stored first so the layout listener can set the same adapter again.
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    /**
     * set scroll can
     *
     * @param canScroll can scroll vertical and horizontal
     */
    public void setCanScroll(boolean canScroll) {
        layoutManager.setCanScroll(canScroll);
    }

    /**
     * set scroll can horizontal
     *
     * @param canScrollHorizontally can scroll horizontal
     */
    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        layoutManager.setCanScrollHorizontally(canScrollHorizontally);
    }

    /**
     * set scroll can vertical
     *
     * @param canScrollVertically can scroll vertical
     */
    public void setCanScrollVertically(boolean canScrollVertically) {
        layoutManager.setCanScrollVertically(canScrollVertically);
    }

    /**
     * reset column
     */
    public void setColumn(int column) {
        // Zero and negative values are ignored, so every division and modulo by columnCount stays
        // defined. The span count is updated to match, keeping the manager and this view in step.
        if (column < 1) return;
        this.columnCount = column;
        layoutManager.setSpanCount(column);
        invalidate();
    }

    /**
     * reset horizontal space
     */
    public void setHorizontalSpace(int space) {
        this.horizontalSpace = space;
        invalidate();
    }

    /**
     * reset vertical space
     */
    public void setVerticalSpace(int space) {
        this.verticalSpace = space;
        invalidate();
    }
}
