/*
 * A horizontally scrolling strip of text items in which the item nearest the view's centre is the
 * selected one, drawn larger, bold and in the selected colour. setItems fills one LinearLayout
 * with a half-width spacer, one TextView per string, then another spacer, so even the first and
 * last items can reach the centre. Both a released touch and the end of a fling call
 * selectNearestItem. It picks the item whose centre is closest to the middle, tells the listener
 * when the choice changes, and smooth-scrolls that item to the exact centre. onLayout recomputes
 * the spacer widths and centerOffset from the view width, and every item and spacer takes the
 * height of the tallest item.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollPicker extends HorizontalScrollView {
    // text view list for hold data info
    public List<TextView> itemViews = new ArrayList<>();
    /**
     * Parallel to itemViews: index i in both lists is the same entry. That entry is container
     * child i + 1, because the left spacer is child 0.
     */
    public List<String> items = new ArrayList<>();

    /**
     * Fallback colours used when the layout doesn't set the colour attributes.
     */
    public static final int SELECTED_COLOR = Color.parseColor("#FF4081");
    public static final int UNSELECTED_COLOR = Color.parseColor("#757575");

    // interface for monitor item selected changed
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);
    }

    // text selected size
    public float selectedTextSize;
    // text unselected size
    public float unselectedTextSize;
    // text selected color
    public int selectedTextColor;
    // text unselected color
    public int unselectedTextColor;
    // container 
    public LinearLayout container;
    public OnItemSelectedListener itemSelectedListener;
    // current item selected index
    public int selectedIndex = 0;

    // dimension unit default dp
    public int itemSpacing = dipToPx(12);

    // left width
    public int leftSpacerWidth;
    // right width
    public int rightSpacerWidth;
    // center offset
    public int centerOffset;

    // class for scroll anima
    public Scroller scroller;
    // velocity tracker fed with touch events
    public VelocityTracker velocityTracker;
    // fling velocity bounds and state
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * True from fling until the scroller finishes or a new touch aborts it. computeScroll uses it
     * to snap just once after a fling.
     */
    public boolean flinging;

    public HorizontalScrollPicker(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalScrollPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index: 3 is the selected size, 1 the unselected size, 2 the
        // selected colour and 0 the unselected colour. The sizes default to 18sp and 16sp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalScrollPicker);
        selectedTextSize = typedArray.getDimension(3, spToPx(18));
        unselectedTextSize = typedArray.getDimension(1, spToPx(16));
        selectedTextColor = typedArray.getColor(2, SELECTED_COLOR);
        unselectedTextColor = typedArray.getColor(0, UNSELECTED_COLOR);
        typedArray.recycle();
    }
    
    public final int spToPx(int sp) {
        // The converted value is truncated to an int; for example, 18sp at a scale of 3 gives
        // 54px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
    
    public final int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = getWidth();
        // Recomputed on every layout, before the spacers are resized. For example, a width of 1080
        // gives 540 for all three.
        centerOffset = width / 2;
        leftSpacerWidth = width / 2;
        rightSpacerWidth = width / 2;
        // The spacers are resized only when the bounds change and items exist. The re-centring is
        // posted because the new spacer widths move the items only after the next layout, so item
        // positions read now would be stale.
        if (changed) {
            if (!items.isEmpty()) {
                updateLayoutParams();
                // set scroll position to center
                post(this::scrollToSelectedPosition);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int xmode = MeasureSpec.getMode(widthMeasureSpec);
        int xsize = MeasureSpec.getSize(widthMeasureSpec);
        // The height is measured unconstrained so that it follows the tallest content. The width
        // is the exact size when the parent fixes it, and the measured width otherwise.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width;
        if (xmode != MeasureSpec.EXACTLY) {
            width = getMeasuredWidth();
        } else {
            width = xsize;
        }
        setMeasuredDimension(width, getMeasuredHeight());
    }

    public final void initView(Context context) {
        setHorizontalScrollBarEnabled(false);
        // must FrameLayout use params
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        
        // init scroller
        scroller = new Scroller(context, new DecelerateInterpolator());
        
        // Initialize fling velocities
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public void computeScroll() {
        // While the fling scroller runs, its position is copied to the view. Once it ends after a
        // fling, the nearest item is snapped to. Otherwise the base handles the scroll, which
        // includes the smoothScrollTo started by scrollToSelectedPosition.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (flinging) {
            // When fling animation ends, update state and snap to nearest item
            flinging = false;
            selectNearestItem();
        } else {
            super.computeScroll();
        }
    }

    @Override
    public void fling(int velocityX) {
        // The base touch handling may call this on release with the gesture's velocity. The
        // velocity is clamped to plus or minus the maximum, and the scroll is bounded from 0 to
        // the container width minus the view width. For example, a 3000px container in a 1080px
        // view can scroll to at most 1920.
        flinging = true;
        // Clamp to the max fling velocity
        velocityX = Math.max(-maxFlingVelocity, Math.min(velocityX, maxFlingVelocity));
        
        // Start the fling with the scroller
        scroller.fling(getScrollX(), 0, 
                velocityX, 0, 
                0, container.getWidth() - getWidth(), 
                0, 0);
        
        // Trigger a re-render for animation
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getAction();
        // A new touch stops a running fling so the finger takes over. Clearing flinging keeps
        // computeScroll from snapping afterwards.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && !scroller.isFinished()) {
            scroller.abortAnimation();
            flinging = false;
        }
        // The snap runs before the base handler. If the base then starts a fling, the end of that
        // fling snaps again through computeScroll.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // snap to nearest item
            selectNearestItem();
            // Nulled after recycling, so the next gesture obtains a fresh tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
        return super.onTouchEvent(event);
    }

    public void scrollToSelectedPosition() {
        // Returns when there are no items or the index is out of range. For example, an item at x
        // 600 that is 120 wide has its centre at 660, and with centerOffset 540 the scroll target
        // is 120.
        if (itemViews.isEmpty() || selectedIndex >= itemViews.size()) return;
        TextView selectedView = itemViews.get(selectedIndex);
        float start = selectedView.getX();
        int viewHalfWidth = selectedView.getWidth() / 2;
        int center = (int) (start + viewHalfWidth);
        int scrollX = center - centerOffset;
        smoothScrollTo(scrollX, 0);
    }

    /**
     * recompute item style
     */
    public final void refreshItemStyles() {

        for (int i = 0; i < itemViews.size(); i++) {
            TextView tv = itemViews.get(i);
            boolean selected = (i == selectedIndex);
            if (selected) {
                // The sizes are already in pixels from getDimension, hence the PX unit.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tv.setTextColor(selectedTextColor);
                tv.setTypeface(null, Typeface.BOLD);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                tv.setTextColor(unselectedTextColor);
                tv.setTypeface(null, Typeface.NORMAL);
            }
            // cause layout changed
            tv.requestLayout();
        }
        // Bold or larger text changes the measured heights, so all heights are worked out again.
        updateLayoutParams();
    }

    /**
     * size spacers and items to the tallest item
     */
    public final void updateLayoutParams() {
        // Container child 0 is the left spacer and child items.size() + 1 is the right spacer. The
        // count check skips the right spacer until it has been added.
        int maxHeight = getMaxTextViewHeight();
        
        // measure spacers
        if (container.getChildCount() > 0) {
            // start spacer
            View startSpacer = container.getChildAt(0);
            LinearLayout.LayoutParams startParams = (LinearLayout.LayoutParams) startSpacer.getLayoutParams();
            startParams.width = leftSpacerWidth;
            startParams.height = maxHeight;
            startSpacer.setLayoutParams(startParams);
            
            // end spacer
            if (container.getChildCount() > items.size() + 1) {
                View endSpacer = container.getChildAt(items.size() + 1);
                LinearLayout.LayoutParams endParams = (LinearLayout.LayoutParams) endSpacer.getLayoutParams();
                endParams.width = rightSpacerWidth;
                endParams.height = maxHeight;
                endSpacer.setLayoutParams(endParams);
            }
        }
        
        // set heights for items
        for (TextView tv : itemViews) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params.height = maxHeight;
            tv.setLayoutParams(params);
        }
    }

    /**
     * get max text view height
     */
    private int getMaxTextViewHeight() {
        int maxHeight = 0;
        for (TextView tv : itemViews) {
            // measure item unconstrained
            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int itemHeight = tv.getMeasuredHeight();
            if (itemHeight > maxHeight) maxHeight = itemHeight;
        }
        return maxHeight;
    }

    /**
     * base text view style
     */
    public final TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = itemSpacing;
        tv.setLayoutParams(params);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(itemSpacing, itemSpacing, itemSpacing, itemSpacing);
        // Up to two lines, without ellipsis.
        tv.setSingleLine(false);
        tv.setMaxLines(2);
        tv.setEllipsize(null);
        tv.setClickable(true);
        return tv;
    }

    public final void addLeftSpacer() {
        View spacer = new View(getContext());
        int maxHeight = 0 ;

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(Math.max(leftSpacerWidth, 1), ViewGroup.LayoutParams.WRAP_CONTENT);

        if(!itemViews.isEmpty()){
            maxHeight = getMaxTextViewHeight();
            params.height = maxHeight;
        }
        container.addView(spacer,params);
    }

    public final void addRightSpacer() {
        View spacer = new View(getContext());
        int maxHeight = 0 ;
        // In setItems this spacer is added after the items, so it gets the tallest item height
        // right away.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.max(rightSpacerWidth, 1), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!itemViews.isEmpty()){
            maxHeight = getMaxTextViewHeight();
            params.height = maxHeight;
        }
        container.addView(spacer,params);
    }

    /**
     * set list info
     */
    public void setItems(List<String> itemList) {
        // A null or empty list is ignored, and the previous items stay shown.
        if (itemList == null || itemList.isEmpty()) return;
        items.clear();
        items.addAll(itemList);

        itemViews.clear();
        // Clearing both lists and the container keeps the child order of spacer, items, spacer
        // that updateLayoutParams relies on.
        container.removeAllViews();
        
        // update spacer based on width
        int availableWidth = getWidth();
        if (availableWidth > 0) {
            leftSpacerWidth = availableWidth / 2;
            rightSpacerWidth = availableWidth / 2;
            centerOffset = availableWidth / 2;
        } else {
            // Before the first layout the spacers start at 0 (then clamped to 1px) and
            // centerOffset keeps its old value. onLayout later sets all three from the real width.
            leftSpacerWidth = 0;
            rightSpacerWidth = 0;
        }
        addLeftSpacer();
        // add every item textView
        for (int i = 0; i < itemList.size(); i++) {
            TextView item = createItemView(itemList.get(i));
            itemViews.add(item);
            container.addView(item);
        }

        addRightSpacer();

        // The selection resets to the first item without notifying the listener.
        selectedIndex = 0;
        refreshItemStyles();
        
        // Posted, and skipped while the width is 0; in that case the changed branch of onLayout
        // does the centring.
        post(() -> {
            if (getWidth() > 0) {
                scrollToSelectedPosition();
            }
        });
    }

    /**
     * set selected position
     */
    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored. The listener is notified even when the position
        // doesn't change, whereas selectNearestItem notifies only on a change.
        if (position < 0 || position >= items.size()) return;
        selectedIndex = position;
        refreshItemStyles();
        scrollToSelectedPosition();
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(position, items.get(position));
        }
    }

    /**
     * set item select listener
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public final void selectNearestItem() {
        int scrollX = getScrollX();
        int closestIndex = selectedIndex;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < itemViews.size(); i++) {
            TextView item = itemViews.get(i);
            // The item centre in container coordinates minus scrollX gives its centre on screen.
            // For example, with scrollX 100, an item at x 600 that is 120 wide is centred at 560,
            // which is 20 from a centerOffset of 540. Ties keep the earlier index, because the
            // comparison is strict.
            int center = (int) (item.getX() + item.getWidth() / 2) - scrollX;
            int distance = Math.abs(center - centerOffset);
            if (distance < minDistance) {
                minDistance = distance;
                closestIndex = i;
            }
        }
        if (closestIndex != selectedIndex) {
            selectedIndex = closestIndex;
            refreshItemStyles();
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(closestIndex, items.get(closestIndex));
            }
        }
        // Runs even when the selection is unchanged, so the chosen item always ends exactly
        // centred. With no items it returns at once.
        scrollToSelectedPosition();
    }
}
