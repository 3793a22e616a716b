/*
 * A RecyclerView whose height is capped, either by a pixel maximum from attributes or
 * setMaxHeight, or by a visible-item count times the first child's height. onMeasure replaces the
 * height spec with an AT_MOST spec before the base measures. The item-count cap applies only when
 * more children are attached than the limit, and when both caps apply it replaces the pixel one.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;
    // max display item num
    public int maxVisibleItems;


    public MaxHeightRecyclerView(@NonNull Context context) {
        // This constructor reads no attributes, so both caps stay 0 and no cap applies until
        // setMaxHeight is called.
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }


    public final void readAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The default is the field's current value, 0, so a missing attribute means no cap.
        // Negative layout constants also fail the positive check below.
        maxHeight = typedArray.getLayoutDimension(0,maxHeight);
        maxVisibleItems = typedArray.getInt(1, -1);
        typedArray.recycle();

    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {

        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        // For example, with maxVisibleItems 4 and a first child measuring 50px, the height is
        // limited to at most 200px. The child is measured with the list's own specs.
        if(maxVisibleItems > 0 && getLayoutManager() != null && getLayoutManager().getChildCount() > maxVisibleItems){
            View firstChild = getLayoutManager().getChildAt(0);
            if(firstChild != null){
                // measure first item
                firstChild.measure(widthSpec,heightSpec);
                // get item height
                int maxItemHeight = firstChild.getMeasuredHeight();
                // set max size
                heightSpec = MeasureSpec.makeMeasureSpec(maxItemHeight * maxVisibleItems,MeasureSpec.AT_MOST);

            }
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     *  set max height
     */
    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
        // A layout is requested so the new cap is used in the next measure.
        requestLayout();
    }

}
