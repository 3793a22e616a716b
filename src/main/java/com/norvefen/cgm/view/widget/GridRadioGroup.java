/*
 * Lets the normal linear layout run first. Then, when both rowCount and columnCount exceed 1, it
 * moves each child into a grid of equal cells computed from the group's size, padding and spacing.
 * Horizontal orientation fills the grid row by row; vertical orientation fills it column by
 * column, starting from where the linear pass put the first child. Each moved child is remeasured
 * at the exact cell size and laid out again at its new bounds. The counts come from the attribute
 * constructor; the one-argument constructor leaves them at 0, so no grid is applied.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.norvefen.cgm.R;

public class GridRadioGroup extends RadioGroup {

    public int rowCount;
    public int columnCount;
    public int verticalSpacing;
    public int horizontalSpacing;

    public GridRadioGroup(Context context) {
        super(context);
    }

    public GridRadioGroup(Context context, AttributeSet attr) {
        super(context, attr);

        // Attributes are read by their positions in R.styleable.GridRadioGroup. Without them both
        // counts default to 1 and the spacings to 0, which also leaves the grid off.
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.GridRadioGroup);
        rowCount = ta.getInteger(2, 1);
        columnCount = ta.getInteger(0, 1);
        verticalSpacing = ta.getDimensionPixelSize(3, 0);
        horizontalSpacing = ta.getDimensionPixelSize(1, 0);
        ta.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super places the children in a single line first; the grid pass below overrides those
        // positions.
        super.onLayout(changed, l, t, r, b);

        int childCount = getChildCount();

        if (rowCount > 1 && columnCount > 1) {
            //计算每个radiobutton的宽高（前提是每个Radiobutton的宽高是一样的）
            if (getOrientation() == LinearLayout.HORIZONTAL) {
                // Integer division drops any remainder: 300 px with no padding, 3 columns and 10
                // px spacing gives (300 - 20) / 3 = 93 px per cell.
                int itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - horizontalSpacing * (columnCount - 1)) / columnCount;
                int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom() - verticalSpacing * (rowCount - 1)) / rowCount;

                for (int index = 0; index < childCount; index++) {
                    // Children past rowCount × columnCount go on in further rows below the
                    // computed height.
                    int row = index / columnCount;//计算当前view在第几行
                    int column = index % columnCount;//计算当前view在第几列
                    View childView = getChildAt(index);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childView
                            .getLayoutParams();
                    // With the numbers above, index 4 lands in row 1, column 1, at left 103.
                    childView.setTop(row * (itemHeight + verticalSpacing) + getPaddingTop());//上边位置是（Radiobutton高度+纵向间距）*行号
                    childView.setLeft(column * (itemWidth + horizontalSpacing) + getPaddingLeft());//左边位置是（Radiobutton宽度+横向间距）*列号
                    childView.setRight(childView.getLeft() + itemWidth);
                    childView.setBottom(childView.getTop() + itemHeight);
                    // Remeasuring with EXACTLY specs gives the child the cell size, so its content
                    // is drawn for the new bounds rather than for the size from the linear pass.
                    childView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));

                    childView.layout(childView.getLeft(),
                                     childView.getTop(), childView.getRight(),
                                     childView.getBottom());
                }
            }
            if (getOrientation() == LinearLayout.VERTICAL) {
                int itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - horizontalSpacing * (columnCount - 1)) / columnCount;
                int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom() - verticalSpacing * (rowCount - 1)) / rowCount;

                int maxRight = 0;
                int onceLastLeft = 0;
                int oneceLastTop = 0;

                for (int index = 0; index < childCount; index++) {
                    View childView = getChildAt(index);
                    // RadioGroup's LayoutParams extend MarginLayoutParams, so this cast holds for
                    // children added with the group's params.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childView
                            .getLayoutParams();
                    //每列第一个需要特殊处理
                    int rowInColumn = index % rowCount;//计算当前view在所在列的第几行
                    // The first child keeps its position from the linear pass. Each later column
                    // starts at the top padding plus the child's top margin, one horizontal
                    // spacing to the right of the widest right edge seen so far.
                    if (rowInColumn == 0) {
                        if (index == 0) {
                            onceLastLeft = childView.getLeft();
                            oneceLastTop = childView.getTop();
                        } else {
                            oneceLastTop = getPaddingTop() + layoutParams.topMargin;
                            onceLastLeft = maxRight + horizontalSpacing + layoutParams.leftMargin;
                        }
                        childView.setLeft(onceLastLeft);
                        childView.setTop(oneceLastTop);
                    } else {
                        childView.setLeft(onceLastLeft);
                        // Only this child's own top margin is added. The running top moves down by
                        // the cell height plus the vertical spacing, so margins do not add up down
                        // the column.
                        childView.setTop(oneceLastTop + layoutParams.topMargin);
                    }
                    childView.setRight(childView.getLeft() + itemWidth);
                    childView.setBottom(childView.getTop() + itemHeight);

                    oneceLastTop += childView.getHeight() + verticalSpacing;
                    // With rowCount 2, 100 px cells, 10 px spacing, no margins and the first child
                    // at left 0: indices 0 and 1 fill the first column, maxRight becomes 100, and
                    // index 2 starts the next column at left 110.
                    int right = (onceLastLeft + layoutParams.leftMargin + childView.getWidth());
                    if (right > maxRight)
                        maxRight = right;

                    // getWidth and getHeight already reflect the setRight and setBottom calls
                    // above, so they equal the cell size.
                    childView.measure(MeasureSpec.makeMeasureSpec(childView.getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childView.getHeight(), MeasureSpec.EXACTLY));

                    childView.layout(childView.getLeft(),
                            childView.getTop(), childView.getRight(),
                            childView.getBottom());
                }
            }
        }
    }
}
