/*
 * Arranges its children into centered rows, keeping only the rows that a line splitter chooses and
 * hiding every other child. onMeasure measures each child against the padded width and passes the
 * widths to PromptLineSplitter.split. It marks the children in the returned rows VISIBLE and the
 * rest GONE, and stores the rows and their heights in lines and lineHeights. onLayout reads those
 * two lists, so it depends on a measure pass having run first with the current children. Spacing
 * and the row cap come from XML attributes, with dp-based defaults.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.PromptLineSplitter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示语布局
 * 超过布局 maxLines 行的文本不显示。
 */
public class PromptFlowLayout extends ViewGroup {
    /**
     * Row cap handed to the splitter; replaced by the styleable value when the XML sets it.
     */
    public int maxLines = 3;
    /**
     * Rows of child indexes, rebuilt on every measure; onLayout positions only the children listed
     * here.
     */
    public final List<List<Integer>> lines = new ArrayList<>();// 记录每行显示的文本索引
    /**
     * Tallest measured height in each row, parallel to lines by index; rows are spaced by these
     * heights, not by each child's own height.
     */
    public final List<Integer> lineHeights = new ArrayList<>(); // 记录每行高度
    /**
     * Field initializers run after the super constructor, so getResources is ready here; these
     * defaults are in place before readAttributes runs and act as its fallbacks.
     */
    public int horizontalSpacing = dpToPx(8);    // 水平间距
    public int verticalSpacing = dpToPx(8);      // 垂直间距

    public PromptFlowLayout(Context context) {
        this(context, null);
    }

    public PromptFlowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromptFlowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取自定义属性
        readAttributes(context, attrs);
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()
        );
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PromptFlowLayout);
        // The numeric indexes must match the order of the entries in the PromptFlowLayout
        // styleable array; an attribute missing from the XML keeps the current field value.
        maxLines = typedArray.getInt(2, maxLines);
        horizontalSpacing = typedArray.getDimensionPixelSize(0, horizontalSpacing);
        verticalSpacing = typedArray.getDimensionPixelSize(1, verticalSpacing);
        // The typed array must be recycled once read and not used afterwards.
        typedArray.recycle();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();

        // Rows are stacked down from the top padding; each row advances y by its stored height
        // plus verticalSpacing, and children shorter than their row stay top-aligned.
        for (int i = 0; i < lines.size(); i++) {
            List<Integer> line = lines.get(i);
            // 计算当前行的总宽度（子项宽度+间距）
            int lineWidth = horizontalSpacing * (line.size() - 1);
            // Row width is the children's measured widths plus one spacing between each pair; e.g.
            // padded width 300, children 100 and 80, spacing 8 gives 188, so the row starts (300 -
            // 188) / 2 = 56 px right of the left padding.
            for (int index : line) {
                lineWidth += getChildAt(index).getMeasuredWidth();
            }

            // 居中对齐
            int x = getPaddingLeft() + (parentWidth - lineWidth) / 2;

            for (int index : line) {
                View child = getChildAt(index);
                int childWidth = child.getMeasuredWidth();

                // 布局子项
                child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());

                // 更新水平位置
                x += childWidth + horizontalSpacing;
            }

            // 更新垂直位置
            y += lineHeights.get(i) + verticalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is always this spec size, whatever the spec mode.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int availableWidth = parentWidth - getPaddingLeft() - getPaddingRight();

        final int childCount = getChildCount();
        // Children may be at most the padded width (clamped at zero when padding exceeds it) and
        // any height, so no child is reported wider than a row.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(availableWidth, 0), MeasureSpec.AT_MOST);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int[] width = new int[childCount];
        int[] height = new int[childCount];
        // 测量每个子 View 的宽度和高度
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            width[i] = child.getMeasuredWidth();
            height[i] = child.getMeasuredHeight();
        }

        // 算法计算哪些View可见
        lines.clear();
        // The splitter sees only the widths; the height array is used after it returns.
        lines.addAll(PromptLineSplitter.split(width, availableWidth, horizontalSpacing, maxLines));

        // Any child whose index appears in no row is hidden, so prompts beyond maxLines disappear
        // rather than being laid out.
        boolean[] shouldShow = new boolean[childCount];
        for (List<Integer> line : lines) {
            for (Integer index : line) {
                shouldShow[index]=true;
            }
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int visibility = shouldShow[i] ? VISIBLE : GONE;

            // Visibility is written only for children whose state differs.
            if (child.getVisibility() != visibility) {
                child.setVisibility(visibility);
            }
        }

        // 计算高度
        lineHeights.clear();
        int totalHeight = 0;
        // Height example: two rows whose tallest children are 40 and 32, spacing 8 and padding 4
        // top and bottom give 40 + 32 + 8 + 4 + 4 = 88.
        for (List<Integer> line : lines) {
            int lineHeight = 0;
            for (int index : line) {
                lineHeight = Math.max(lineHeight,height[index]);
            }
            lineHeights.add(lineHeight);
            totalHeight += lineHeight;
        }

        // One spacing goes between each pair of rows; the guard keeps an empty result at zero
        // instead of subtracting a spacing.
        if (!lines.isEmpty()) {
            totalHeight += (lines.size() - 1) * verticalSpacing;
        }

        totalHeight += getPaddingTop() + getPaddingBottom();

        // resolveSize honours an exact or at-most height spec and uses the computed height when
        // the spec is unspecified.
        setMeasuredDimension(
                parentWidth,
                resolveSize(totalHeight, heightMeasureSpec)
        );
    }
}
