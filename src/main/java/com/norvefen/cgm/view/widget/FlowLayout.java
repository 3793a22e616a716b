/*
 * Arranges child views left to right and wraps to a new row when the next child, with its
 * horizontal margins, would pass the width inside the padding. onMeasure runs the wrapping pass
 * once to add up row heights for its own height. onLayout runs it again against the laid-out
 * width, stores the rows and their heights in the public rows and rowHeights lists, and then
 * places each child. Rows stack down from the top padding, and each child sits at its row's top
 * plus its own top margin, so shorter children are top-aligned rather than centered.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义View之自动换行线性布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * Rebuilt on every onLayout. Each inner list holds one row's children in child order, and
     * index i here matches index i in rowHeights.
     */
    public List<List<View>> rows = new ArrayList<>(); // 记录所有行

    public List<Integer> rowHeights = new ArrayList<>(); // 记录所有行的高度

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    // 指定子View与父类的layoutParams
    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads margin attributes from XML, so the MarginLayoutParams casts in onMeasure and
        // onLayout hold for inflated children.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 设置默认的LayoutParams
     */
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used for children added without params, so such a child asks to match this layout in
        // both directions.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        super.generateLayoutParams(p);
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for plain params makes ViewGroup convert them through
        // generateLayoutParams(p) when a child is added, which keeps the margin casts below from
        // failing.
        return p instanceof MarginLayoutParams;
    }

    /**
     * 测量自己的尺寸以及决定子View的尺寸
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width comes straight from the spec in every mode, so even under a wrap-content width
        // this view takes the full size the parent offers.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 记录当前控件的高度，初始为上下内边距
        int height = getPaddingTop() + getPaddingBottom();

        // 存储一行的宽高
        int lineWidth = 0;
        int lineHeight = 0;

        // With zero children the loop never runs, and the height stays at the padding alone.
        int nChildViewCount = getChildCount();

        // 遍历每个子View，决定该视图ViewGroup的高度
        for (int i = 0; i < nChildViewCount; i++) {

            // Trace with 300 px inside the padding and children of 120x40, 120x50 and 120x30: the
            // first two share a row (width 240, height 50); the third would reach 360 and wraps,
            // adding 50; then the last-child step adds 30, so the height is the padding plus 80.
            View childView = getChildAt(i);
            // 测量子View的宽和高
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            // 子View占据的宽度
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // Margins count toward the occupied size, so a row breaks here exactly where onLayout
            // breaks it. A first child wider than the space takes the wrap branch while lineHeight
            // is still 0, so no empty row adds height.
            int childWidthDef = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 子View占据的高度
            int childHeightDef = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // 如果加入当前子View后，一行超过了最大宽度，则换行
            if (lineWidth + childWidthDef > widthSize - (getPaddingLeft() + getPaddingRight())) {
                //重置行的宽
                lineWidth = childWidthDef;
                //重置所叠加的高
                height += lineHeight;
                //重置行高
                lineHeight = childHeightDef;
            } else { //如果没有超过最大宽度，叠加行宽，同时记录行高
                lineWidth += childWidthDef;
                lineHeight = Math.max(lineHeight, childHeightDef);
            }

            // 如果是最后一个控件，则叠加最后一行的高度
            if (i == nChildViewCount - 1) {
                // The last row never triggers a wrap, so its height is added here.
                height += lineHeight;
            }
        }

        //宽度取父控件给出的大小；高度模式为EXACTLY时取父控件给出的高度
        setMeasuredDimension(widthSize,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    /**
     * 通过onLayout()将ViewGroup的宽高布局
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //清空已有行
        rows.clear();
        //清空行高
        rowHeights.clear();

        //临时的存储一行的所有子View
        List<View> lineView = new ArrayList<>();
        //记录当前行的宽度
        int lineWidth = 0;
        //记录当前行的最大高度
        int lineHeight = 0;

        //当前行头的top值
        int curTop = 0;

        //当前ViewGroup的子View个数
        int nChildViewCount = getChildCount();

        // 遍历所有的子View， 这一步主要用于确定每行子View的个数(lineView)，以及确定每行占据的最大高度(lineHeight)
        for (int i = 0; i < nChildViewCount; i++) {
            //获取子view
            View childView = getChildAt(i);
            //获取子view的宽和高
            int childWidth = childView.getMeasuredWidth();
            // Sizes come from the last onMeasure, and rows break against getWidth() with the same
            // rule as onMeasure, so both passes split rows alike when the laid-out width equals
            // the measured one.
            int childHeight = childView.getMeasuredHeight();
            //得到该view的 layoutParams对象
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

            // 如果需要换行，记录当前行并开启新行
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > getWidth() - (getPaddingLeft() + getPaddingRight())) {
                // If the first child is wider than the space, an empty row with height 0 is
                // recorded here; it takes no vertical room.
                rows.add(lineView); // 记录这一行的View,所有本行新添加的View，加入行集合记录
                // 行高为最高的子View高度
                rowHeights.add(lineHeight);
                //重置行的宽
                lineWidth = 0;
                //重置行高
                lineHeight = 0;
                //重置行View
                lineView = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;

            //如果需所需高度>lineHeight的最大高度，再次赋值lineHeight
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            // 将子view加入到当前行View中
            lineView.add(childView);
        }
        // Runs even with no children, which leaves a single empty row.
        rows.add(lineView); // 叠加余下的最后一行
        rowHeights.add(lineHeight);

        int left;
        int top;
        int lineNChildViewCount = rows.size();// 获取当前的行数


        // 遍历子View，给子视图布局
        for (int i = 0; i < lineNChildViewCount; i++) {
            // 行View
            List<View> row = rows.get(i);
            // 行高
            int rowHeight = rowHeights.get(i);
            // 行左坐标
            int rowLeft = 0;
            // 遍历行View，子View横向布局
            for (int j = 0; j < row.size(); j++) {
                // 需要显示的View
                View lineChild = row.get(j);
                //获取该子view的layoutParams
                MarginLayoutParams lp = (MarginLayoutParams) lineChild.getLayoutParams();
                //获取子view的宽和高
                int childWidth = lineChild.getMeasuredWidth();
                // Positions are relative to this view. Padding is added per child while curTop
                // only adds up row heights, so row i starts at the top padding plus the heights of
                // the rows before it.
                int childHeight = lineChild.getMeasuredHeight();

                //计算子view的左坐标
                left = rowLeft + lp.leftMargin + getPaddingLeft();
                //计算子view的上坐标
                top = curTop + lp.topMargin + getPaddingTop();

                //为子视图进行布局
                lineChild.layout(left, top, left + childWidth, top + childHeight);
                //叠加行左坐标
                rowLeft += lp.leftMargin + childWidth + lp.rightMargin;
            }
            //改变原有top值
            curTop += rowHeight;
        }

    }
}
