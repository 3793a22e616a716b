/*
 * Draws a swipeable carousel of goods pictures: one large picture in the middle, smaller
 * neighbours lower down on the left and right, and a shrinking copy used for the buy effect. A
 * list passed to setGoodsBeanItems is loaded through Glide into a bitmap array indexed like the
 * list, while a size check posted from onMeasure computes the slot geometry once the real size is
 * known; when the last picture arrives after that, the slots are laid out again. Each CarouselItem
 * holds a start and an end pose and moves between them in 32 steps, either directly from finger
 * drags or on a worker thread that sleeps 20 ms per step and asks the handler to redraw. The
 * shared animating flag blocks touches, index changes and new animations while a thread runs, and
 * index changes, clicks on the centre picture and finished buys are reported through
 * IStoreViewSelect.
 */
package com.norvefen.cgm.view.widget.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class StoreView extends View {

    private final float baseOffset = 0.0f;
    private final float baseScale = 1.0f;
    private final float scaleFactor = 2.0f;
    /**
     * Size the geometry was last computed for; the check posted from onMeasure compares the real
     * size against these and recomputes only when they differ.
     */
    private float viewHeight = 634;
    private float viewWidth = 1440;
    /**
     * Size of the large centre picture; the side slots use half of each. Stays 0 until
     * calculateLayout runs, which the image loader checks before laying out.
     */
    private float itemWidth = 0f;
    private float itemHeight = 0f;
    /**
     * Side slot centres sit a quarter item width in from each edge and a full item height below
     * the top margin, lower than the centre slot.
     */
    private float leftCenterX = 0f;
    private float leftCenterY = 0f;
    private float centerX = 0f;
    private float centerY = 0f;
    private float rightCenterX = 0f;
    private float rightCenterY = 0f;

    /**
     * In a slide set up by setGoodPos, centerItem moves into the middle, rightItem leaves the
     * middle for a side, outerItem fades out on a side and leftItem fades in on the other; buyItem
     * is used only by onBuy.
     */
    private final CarouselItem leftItem = new CarouselItem(); // left
    private final CarouselItem centerItem = new CarouselItem(); // center
    private final CarouselItem rightItem = new CarouselItem(); // right
    /**
     * Its step holds the progress a drag reached; startAnimation(true) resumes from it.
     */
    private final CarouselItem outerItem = new CarouselItem(); // outer
    private final CarouselItem buyItem = new CarouselItem(); // buy


    private float originX = 0f;
    private float topMargin = 0f;
    private float sideSpacing = 0f;
    private float contentWidth = 0f;

    /**
     * Position in goodsItems and bitmaps of the centre picture; -1 until a list is set, then
     * wrapped by setCurrIndex into 0..size-1.
     */
    private int currIndex = -1;
    /**
     * Filled by Glide callbacks in any order, so entries stay null until their picture arrives; a
     * new array is made for each new list.
     */
    private Bitmap[] bitmaps = null;

    /**
     * Cart picture and its size from calculateLayout: 40% of the view width, with the height
     * scaled to keep the picture's aspect ratio.
     */
    private Bitmap cartBitmap = null;
    private float cartWidth = 0f;
    private float cartHeight = 0f;


    private final List<GoodsItemBean> goodsItems = new ArrayList<>();


    /**
     * Set by the code that starts an animation thread and cleared by that thread after its last
     * step; volatile so the UI thread sees the change.
     */
    volatile boolean animating = false;
    private IStoreViewSelect selectListener = null;


    /**
     * Runs on the looper of the thread that builds the view. Worker threads send 1 after every
     * step to request a redraw and 2 after a buy finishes, which reports the current index with
     * buy set.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("SwitchIntDef")
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1: //刷新
                    postInvalidate();
                    break;
                case 2: // 停止
                    if (selectListener != null) {
                        selectListener.onSelect(currIndex, true, false);
                    }
                    break;
                default:
                    Logger.e("StoreView", "msg.what is err " + msg.what);
                    break;
            }
        }
    };


    private final Paint paint = new Paint();


    public StoreView(Context context) {
        super(context);
    }

    public StoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Pictures delivered for the current list; the slots are laid out again when it reaches the
     * list size.
     */
    private int loadedCount = 0;

    /**
     * Puts the current picture back into the centre slot, which onBuy leaves empty, and redraws;
     * does nothing until a list with a valid index exists.
     */
    public void flush() {
        if (bitmaps != null && bitmaps.length > 0 && currIndex >= 0) {
            centerItem.setBitmap(bitmaps[currIndex]);
            postInvalidate();
        }
    }

    public int getCurrIndex() {
        return currIndex;
    }

    /**
     * Starts loading every goods picture and installs the touch handler. When the index falls
     * outside the new list, such as the initial -1, it is set to 0 before any picture arrives,
     * which also reports index 0 to the listener. Each callback writes to the slot of its own list
     * position, so the order of arrival does not matter.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void loadGoodsBitmaps() {
        loadedCount = 0;

        final int count = goodsItems.size();
        Logger.i("StoreView", "goodsBeanItems : " + goodsItems);

        bitmaps = new Bitmap[goodsItems.size()];
        // Keeps the array this call made; a callback that finds bitmaps replaced by a later list
        // returns without touching the new array or the counter.
        final Bitmap[] target = bitmaps;
        if (currIndex < 0 || currIndex >= count) {
            setCurrIndex(0, false);
        }

        for (int i = 0; i < count; i++) {
            final int index = i;
            Glide.with(getContext()).asBitmap().load(goodsItems.get(i).getPicPath()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (target != bitmaps) {
                        return;
                    }
                    bitmaps[index] = resource;
                    loadedCount++;
                    Logger.i("StoreView", "get pic : " + index + ", " + goodsItems.get(index).getPicPath());

                    // Slots are refilled only after the last picture arrives; if the size is not
                    // known yet, itemWidth is 0 and calculateLayout does the arrangement later.
                    if (loadedCount >= count) {
                        Logger.i("StoreView", "download finish");
                        if (itemWidth > 0) {
                            arrangeItems();
                        }
                        postInvalidate();
                    }
                }
            });
        }

        setOnTouchListener((v, event) -> handleTouch(event));
    }



    /**
     * The buy copy starts at the centre slot at full size and opacity and ends at 60% size,
     * horizontally centred, with its bottom edge at 80% of the view height. With itemHeight 720
     * and viewHeight 634 the end height is 432 and the end centre y is 507.2 - 216 = 291.2.
     */
    private void initBuyItem() {
        CarouselItem.setStartAlpha(buyItem, 255);
        CarouselItem.setEndAlpha(buyItem, 255);
        setCurrentPose(buyItem, true);
        CarouselItem.getEndPos(buyItem)[0] = centerX;
        CarouselItem.getEndSize(buyItem)[0] = itemWidth * 0.6f;
        CarouselItem.getEndSize(buyItem)[1] = itemHeight * 0.6f;
        CarouselItem.getEndPos(buyItem)[1] = viewHeight * 0.8f - CarouselItem.getEndSize(buyItem)[1] / 2;
    }

    private float downX = 0f;
    private float downY = 0f;
    /**
     * Index that was in the centre when the finger went down; every move is measured against it,
     * not against the index set by earlier moves.
     */
    private int downIndex = -1;

    /**
     * Derives all slot geometry from the view size. With no spacing, a 1440 x 634 view gives
     * itemWidth 720, a top margin of 44.38, the centre slot at (720, 404.38) and the side slots at
     * x 180 and 1260, both at y 764.38. Then moves the centre to index 0 when pictures exist and
     * no animation runs, and lays out the slots and the buy copy.
     */
    private void calculateLayout() {
        float spacing = DensityUtil.dip2px(getContext(), 0);
        itemWidth = (viewWidth - 2 * spacing) / 2;
        itemHeight = itemWidth * 1f;

        sideSpacing = itemWidth + 1 * (itemWidth / 2) / 2;
        contentWidth = viewWidth;
        originX = 0;

        topMargin = viewHeight * 0.07f;

        leftCenterX = 0 + (itemWidth / 2) / 2;
        leftCenterY = topMargin + itemHeight;

        centerX = 0 + contentWidth / 2;
        centerY = topMargin + itemHeight / 2;

        rightCenterX = 0 + contentWidth - (itemWidth / 2) / 2;
        rightCenterY = topMargin + itemHeight;

        cartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_store_buy_car);

        cartWidth = viewWidth * 0.4f;
        // Keeps the cart picture's aspect ratio: a 100 x 80 picture at cartWidth 576 gets height
        // 460.8.
        cartHeight = cartWidth / cartBitmap.getWidth() * cartBitmap.getHeight();

        setCurrIndex(0, false);

        arrangeItems();
        initBuyItem();
    }

    /**
     * True from ACTION_DOWN until the gesture ends; while set, selectIndexChanged stays silent
     * about index changes made by the drag.
     */
    private boolean dragging = false;

    /**
     * Last index reported by selectIndexChanged; starts at -1 so the first index is always
     * reported.
     */
    private int lastSelectedIndex = -1;


    /**
     * Refuses touches while an animation runs. A move maps horizontal travel to one of 32 steps,
     * so a third of the view width is a full slide; a release without movement is a click on a
     * slot, and any other release finishes the slide from where the drag left it.
     */
    private boolean handleTouch(MotionEvent event) {
        if (animating) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                downX = event.getX();
                downY = event.getY();
                downIndex = currIndex;
                Logger.i("StoreView", "downIndex :" + downIndex);
                break;

            case MotionEvent.ACTION_MOVE:
                float diffX = event.getX() - downX;
                // In a 1440 px view, 120 px to the right gives 120 / 480 * 32 = 8; the cast
                // truncates toward zero.
                float percentage = diffX / (viewWidth / 3) * 32;
                int offset = (int) percentage;
                // setCurrIndex returns at once when the index already matches, so this only undoes
                // an earlier switch in the same drag.
                if (offset == 0) {
                    setCurrIndex(downIndex, false);
                } else {
                    if (offset > 0) {
                        // Under 10 steps the drag only nudges the current picture: the slide is
                        // set up as coming back from the right slot and shown at step 32 - offset,
                        // so offset 8 leaves it at step 24, a quarter of the way off centre toward
                        // the right.
                        if (offset < 10) {
                            setCurrIndex(downIndex, false);
                            setGoodPos(false);
                            offset = 32 - offset;
                        } else {
                            // Ten steps or more switch to the next picture, which comes in from
                            // the left slot by offset steps; 16 is halfway.
                            setCurrIndex(downIndex + 1, false);
                            setGoodPos(true);
                        }
                    } else {
                        // Mirror of the right-hand case: a short drag left shifts the current
                        // picture a little to the left, a longer one brings in the previous
                        // picture from the right slot.
                        if (offset > -10) {
                            setCurrIndex(downIndex, false);
                            setGoodPos(true);
                            offset = (32 + offset);
                        } else {
                            setCurrIndex(downIndex - 1, false);
                            setGoodPos(false);
                        }
                    }

                    // Beyond 32 steps every slot snaps to its end pose and stays there.
                    if (animateToStep(offset)) {
                        Logger.i("StoreView", "max");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Only exactly the same position as at ACTION_DOWN counts as a click; any movement
                // counts as a drag.
                if (event.getX() == downX && event.getY() == downY) {
                    Logger.i("StoreView", "click");
                    // Side slots are tested at their drawn half size and before the centre, so
                    // they win where the boxes meet. The left slot shows the next picture, so
                    // clicking it moves forward; the right slot moves back; the centre reports a
                    // check with checking set.
                    if (hitTest(event.getX(), event.getY(), leftCenterX, leftCenterY, itemWidth / 2, itemHeight / 2)) {
                        setCurrIndex(currIndex + 1);
                    } else if (hitTest(event.getX(), event.getY(), rightCenterX, rightCenterY, itemWidth / 2, itemHeight / 2)) {
                        setCurrIndex(currIndex - 1);
                    } else if (hitTest(event.getX(), event.getY(), centerX, centerY, itemWidth, itemHeight)) {
                        if (selectListener != null) {
                            selectListener.onSelect(currIndex, false, true);
                        }
                    } else {
                        Logger.e("StoreView", "click others");
                    }
                } else {
                    // Plays the rest of the slide from the step the drag reached, stored in
                    // outerItem, to the end pose.
                    startAnimation(true);
                }
                // dragging is already false here, so an index change made during the drag is
                // reported now.
                selectIndexChanged();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                startAnimation(true);
                selectIndexChanged();
                break;
            default:
                // Any other action ends the drag and reports the index the drag left.
                dragging = false;
                selectIndexChanged();
                break;
        }
        return true;
    }

    /**
     * The current picture leaves the centre slot and the buy copy shrinks toward the lower middle
     * over 32 steps of 20 ms, then vanishes. The listener hears of the buy through the handler
     * only after animating is cleared. The centre slot stays empty until flush or a new
     * arrangement sets a picture.
     */
    public void onBuy() {
        Logger.i("StoreView", "buy : " + currIndex);

        if (animating) {
            Logger.i("StoreView", "Running now");
            return;
        }

        animating = true;

        // Requires a loaded list: bitmaps and currIndex are used without checks.
        buyItem.setBitmap(bitmaps[currIndex]);
        centerItem.setBitmap(null);

        new Thread(() -> {
            // Step -1 puts the item at its start pose, 0 to 31 interpolate and 32 snaps to the
            // end; every step is followed by a redraw request, 34 frames or about 680 ms.
            for (int step = -1; step <= 32; step++) {
                if (-1 == step) {
                    buyItem.reset();
                } else if (32 == step) {
                    buyItem.setBitmap(null);
                    buyItem.snapToEnd();
                } else {
                    buyItem.interpolate(step);
                }

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
            animating = false;
            handler.sendEmptyMessage(2);
        }).start();
    }

    /**
     * Later draws cover earlier ones: side slots are painted over the centre picture and the buy
     * copy over everything.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerItem.draw(canvas);
        rightItem.draw(canvas);
        leftItem.draw(canvas);
        outerItem.draw(canvas);
        buyItem.draw(canvas);
    }

    /**
     * Width and height are known only after layout, so the check is posted to run later; geometry
     * is rebuilt only when the size differs from the last one used.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        post(() -> {
            if (viewWidth == getWidth() && viewHeight == getHeight()) {
                Logger.v("StoreView", "The same size");
                return;
            }

            viewWidth = getWidth();
            viewHeight = getHeight();

            calculateLayout();

            Logger.i("StoreView", viewWidth + " , " + viewHeight);
        });
    }

    /**
     * Sets the resting arrangement around currIndex: the centre picture fades from half to full
     * opacity in place, the next picture slides into the left slot from half an item width beyond
     * the left edge, and the previous one into the right slot from outside the right edge, with
     * rightItem hidden. With 5 pictures and currIndex 0, left shows 1 and right shows 4. Then
     * plays the full 32-step animation.
     */
    private void arrangeItems() {
        if (bitmaps == null || bitmaps.length == 0) {
            Logger.e("StoreView", "bitmaps is null");
            return;
        }

        centerItem.setBitmap(bitmaps[currIndex]);
        // (int)(255 * 0.5f) is 127; with integer steps the alpha rises by 128 / 32 = 4 per step.
        CarouselItem.setStartAlpha(centerItem, (int) (255 * 0.5f));
        CarouselItem.setEndAlpha(centerItem, (int) (255 * 1f));
        setCurrentPose(centerItem, true);
        setCurrentPose(centerItem, false);

        CarouselItem.setStartAlpha(leftItem, (int) (255 * 0.5f));
        CarouselItem.setEndAlpha(leftItem, (int) (255 * 1f));
        leftItem.setBitmap(bitmaps[(currIndex + 1) % bitmaps.length]);
        setLeftPose(leftItem, true);
        CarouselItem.getStartPos(leftItem)[0] = originX - (itemWidth / 2);
        setLeftPose(leftItem, false);

        CarouselItem.setStartAlpha(outerItem, (int) (255 * 0.5f));
        CarouselItem.setEndAlpha(outerItem, (int) (255 * 1f));
        // Adding the length before the modulo keeps the index non-negative: index 0 of 5 gives 4.
        outerItem.setBitmap(bitmaps[(currIndex - 1 + bitmaps.length) % bitmaps.length]);
        setRightPose(outerItem, true);
        CarouselItem.getStartPos(outerItem)[0] = rightCenterX + (itemWidth / 2);
        setRightPose(outerItem, false);

        rightItem.setBitmap(null);

        startAnimation(false);
    }

    /**
     * Writes the centre pose into the start or end arrays of item; the accessors return the item's
     * own arrays, so this changes the item.
     */
    private void setCurrentPose(CarouselItem item, boolean start) {
        if (start) {
            CarouselItem.getStartPos(item)[0] = centerX;
            CarouselItem.getStartPos(item)[1] = centerY;
            CarouselItem.getStartSize(item)[0] = itemWidth;
            CarouselItem.getStartSize(item)[1] = itemHeight;
        } else {
            CarouselItem.getEndPos(item)[0] = centerX;
            CarouselItem.getEndPos(item)[1] = centerY;
            CarouselItem.getEndSize(item)[0] = itemWidth;
            CarouselItem.getEndSize(item)[1] = itemHeight;
        }
    }

    /**
     * Same as setCurrentPose for the left slot, at half the item size.
     */
    private void setLeftPose(CarouselItem item, boolean start) {
        if (start) {
            CarouselItem.getStartPos(item)[0] = leftCenterX;
            CarouselItem.getStartPos(item)[1] = leftCenterY;
            CarouselItem.getStartSize(item)[0] = itemWidth / 2;
            CarouselItem.getStartSize(item)[1] = itemHeight / 2;
        } else {
            CarouselItem.getEndPos(item)[0] = leftCenterX;
            CarouselItem.getEndPos(item)[1] = leftCenterY;
            CarouselItem.getEndSize(item)[0] = itemWidth / 2;
            CarouselItem.getEndSize(item)[1] = itemHeight / 2;
        }
    }

    /**
     * Same as setCurrentPose for the right slot, at half the item size.
     */
    private void setRightPose(CarouselItem item, boolean start) {
        if (start) {
            CarouselItem.getStartPos(item)[0] = rightCenterX;
            CarouselItem.getStartPos(item)[1] = rightCenterY;
            CarouselItem.getStartSize(item)[0] = itemWidth / 2;
            CarouselItem.getStartSize(item)[1] = itemHeight / 2;
        } else {
            CarouselItem.getEndPos(item)[0] = rightCenterX;
            CarouselItem.getEndPos(item)[1] = rightCenterY;
            CarouselItem.getEndSize(item)[0] = itemWidth / 2;
            CarouselItem.getEndSize(item)[1] = itemHeight / 2;
        }
    }

    /**
     * Runs the four carousel slots to their end poses on a new thread. Without skipSpecial it
     * starts at step -1, first putting every slot at its start pose; with it, it resumes from
     * outerItem's last step, so a drag released at step 20 plays steps 20 to 32, about 260 ms.
     * animating is set before the thread starts, so a second call in between is refused.
     */
    private void startAnimation(boolean skipSpecial) {
        if (animating) {
            Logger.i("StoreView", "Running now");
            return;
        }

        animating = true;

        int startStep = 0;

        if (skipSpecial) {
            startStep = CarouselItem.getStep(outerItem);
        } else {
            startStep = -1;
        }

        int finalStartStep = startStep;

        new Thread(() -> {
            // Step 32 sets the end values exactly, which the truncated integer alpha steps would
            // otherwise miss.
            for (int step = finalStartStep; step <= 32; step++) {
                if (-1 == step) {
                    centerItem.reset();
                    rightItem.reset();
                    leftItem.reset();
                    outerItem.reset();
                } else if (32 == step) {
                    centerItem.snapToEnd();
                    rightItem.snapToEnd();
                    leftItem.snapToEnd();
                    outerItem.snapToEnd();
                } else {
                    centerItem.interpolate(step);
                    rightItem.interpolate(step);
                    leftItem.interpolate(step);
                    outerItem.interpolate(step);
                }

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
            animating = false;
        }).start();
    }

    /**
     * The parameters shadow the fields of the same names, so this tests any box given by its
     * centre and full width and height; edges count as inside.
     */
    private boolean hitTest(float touchX, float touchY, float centerX, float centerY, float width, float height) {
        float left = centerX - width / 2;
        float right = centerX + width / 2;
        float top = centerY - height / 2;
        float bottom = centerY + height / 2;
        return touchX >= left && touchX <= right && touchY >= top && touchY <= bottom;
    }

    /**
     * Applies a drag step to the four carousel slots on the calling thread, ignoring its sign.
     * Returns true when the step is beyond 32 and the slots were snapped to their ends instead.
     */
    private boolean animateToStep(int offset) {
        int absOffset = Math.abs(offset);

        if (absOffset > 32) {
            centerItem.snapToEnd();
            rightItem.snapToEnd();
            leftItem.snapToEnd();
            outerItem.snapToEnd();
            return true;
        } else {
            centerItem.interpolate(absOffset);
            rightItem.interpolate(absOffset);
            leftItem.interpolate(absOffset);
            outerItem.interpolate(absOffset);
            postInvalidate();
            return false;
        }
    }

    /**
     * Reports the current index again even when it has not changed.
     */
    public void reSelect() {
        if (selectListener != null) {
            selectListener.onSelect(currIndex, false, false);
        }
    }

    /**
     * Reports currIndex only when no drag is in progress and it differs from the last reported
     * index, so repeated calls for the same index stay silent.
     */
    public void selectIndexChanged() {
        if (selectListener != null) {
            if (!dragging && lastSelectedIndex != currIndex) {
                lastSelectedIndex = currIndex;
                selectListener.onSelect(currIndex, false, false);
            }
        }
    }

    /**
     * A public index change always animates.
     */
    public void setCurrIndex(int i) {
        setCurrIndex(i, true);
    }

    /**
     * Prepares a one-position slide for currIndex without starting it. With forward, the new
     * centre comes from the left slot, currIndex - 1 moves from the centre to the right slot,
     * currIndex - 2 fades out in place on the right and currIndex + 1 fades in on the left;
     * otherwise the sides are mirrored. With 5 pictures and currIndex 0 forward: centre 0, leaving
     * 4, fading 3, appearing 1.
     */
    private void setGoodPos(boolean forward) {
        if (bitmaps == null || bitmaps.length == 0) {
            Logger.e("StoreView", "bitmaps is null");
            return;
        }

        centerItem.setBitmap(bitmaps[currIndex]);
        CarouselItem.setStartAlpha(centerItem, 255);
        if (forward) {
            setLeftPose(centerItem, true);
        } else {
            setRightPose(centerItem, true);
        }
        CarouselItem.setEndAlpha(centerItem, 255);
        setCurrentPose(centerItem, false);

        CarouselItem.setStartAlpha(rightItem, 255);
        setCurrentPose(rightItem, true);
        CarouselItem.setEndAlpha(rightItem, 255);
        if (forward) {
            rightItem.setBitmap(bitmaps[(currIndex - 1 + bitmaps.length) % bitmaps.length]);
            setRightPose(rightItem, false);
        } else {
            rightItem.setBitmap(bitmaps[(currIndex + 1) % bitmaps.length]);
            setLeftPose(rightItem, false);
        }

        CarouselItem.setStartAlpha(outerItem, 255);
        // Alpha falls by 255 / 32 = 7 per step after integer division, so at step 31 it is still
        // 255 - 217 = 38 until step 32 snaps it to 0.
        CarouselItem.setEndAlpha(outerItem, 0);
        if (forward) {
            outerItem.setBitmap(bitmaps[(currIndex - 2 + bitmaps.length) % bitmaps.length]);
            setRightPose(outerItem, true);
            setRightPose(outerItem, false);
        } else {
            outerItem.setBitmap(bitmaps[(currIndex + 2) % bitmaps.length]);
            setLeftPose(outerItem, true);
            setLeftPose(outerItem, false);
        }

        CarouselItem.setStartAlpha(leftItem, 0);
        CarouselItem.setEndAlpha(leftItem, 255);
        if (forward) {
            leftItem.setBitmap(bitmaps[(currIndex + 1) % bitmaps.length]);
            setLeftPose(leftItem, true);
            setLeftPose(leftItem, false);
        } else {
            leftItem.setBitmap(bitmaps[(currIndex - 1 + bitmaps.length) % bitmaps.length]);
            setRightPose(leftItem, true);
            setRightPose(leftItem, false);
        }
    }

    /**
     * Moves the centre to index i, wrapping values outside the list, and optionally animates the
     * slide. Ignored with no pictures, for the current index, or while an animation runs. The
     * direction comes from i before wrapping, so with 5 pictures i = 5 from index 4 becomes 0 and
     * still slides forward; -1 becomes 4 by adding the length.
     */
    public void setCurrIndex(int i, boolean animate) {
        if (bitmaps == null || bitmaps.length == 0) {
            Logger.e("StoreView", "bitmaps is null or empty");
            return;
        }

        if (i == currIndex) {
            return;
        }
        if (animating) {
            return;
        }

        boolean right = i > currIndex;

        if (i < 0) {
            currIndex = i + bitmaps.length;
        } else if (i >= bitmaps.length) {
            currIndex = i % bitmaps.length;
        } else {
            currIndex = i;
        }

        Logger.i("StoreView", "currIndex : " + currIndex);

        if (animate) {
            setGoodPos(right);
            startAnimation(false);
        }
        // Notifies the listener unless a drag is in progress.
        selectIndexChanged();
    }

    /**
     * Copies the given items into the view's own list, so later changes to the caller's list have
     * no effect, then starts loading their pictures.
     */
    public void setGoodsBeanItems(List<GoodsItemBean> goodsItems) {
        Logger.i("StoreView", "setGoodsBeanItems : " + goodsItems);

        this.goodsItems.clear();
        this.goodsItems.addAll(goodsItems);

        loadGoodsBitmaps();
    }

    public void setOnSelect(IStoreViewSelect select) {
        selectListener = select;
    }

    /**
     * Receives the centre index: buy is true after the buy effect ends, checking is true when the
     * centre picture is clicked, and both are false for an index change or reSelect.
     */
    public interface IStoreViewSelect {

        void onSelect(int index, boolean buy, boolean checking);
    }

    /**
     * One animated picture with a start pose, an end pose and the current pose drawn each frame; a
     * pose is a centre point, a size and an alpha. StoreView writes the start and end values
     * through the static accessors, and reset, interpolate or snapToEnd derive the current values
     * from them.
     */
    public static class CarouselItem {

        Bitmap bitmap;

        final boolean mirrored = false;

        final float[] startPos = new float[2]; // x, y
        final float[] startSize = new float[2]; // width, height
        int startAlpha = 0;

        final float[] endPos = new float[2]; // x, y
        final float[] endSize = new float[2]; // width, height
        int endAlpha = 0;


        final float[] currentPos = new float[2]; // x, y
        final float[] currentSize = new float[2]; // width, height
        int currentAlpha = 0;

        final float glowScale = 0.8f;
        final Paint bitmapPaint = new Paint();
        final Paint glowPaint = new Paint();
        /**
         * Last step applied, 0 after reset and 32 after snapToEnd; read by startAnimation(true) to
         * resume.
         */
        int step = 0;
        boolean showGlow = false;
        /**
         * Source rectangle covering the whole bitmap, rebuilt whenever a non-null bitmap is set.
         */
        Rect srcRect = null;

        /**
         * These accessors hand out the item's own arrays and fields, so callers change the item by
         * writing into them.
         */
        public static int getStep(CarouselItem item) {
            return item.step;
        }

        public static float[] getStartSize(CarouselItem item) {
            return item.startSize;
        }

        public static int setStartAlpha(CarouselItem item, int alpha) {
            item.startAlpha = alpha;
            return alpha;
        }

        public static int setEndAlpha(CarouselItem item, int alpha) {
            item.endAlpha = alpha;
            return alpha;
        }

        public static float[] getEndPos(CarouselItem item) {
            return item.endPos;
        }

        public static float[] getEndSize(CarouselItem item) {
            return item.endSize;
        }

        public static float[] getStartPos(CarouselItem item) {
            return item.startPos;
        }

        /**
         * Draws nothing without a bitmap; otherwise scales the whole bitmap into a box centred on
         * currentPos with currentSize, edges truncated to whole pixels, at currentAlpha.
         */
        void draw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }

            Rect destRect = new Rect((int) (currentPos[0] - currentSize[0] / 2), (int) (currentPos[1] - currentSize[1] / 2),
                    (int) (currentPos[0] + currentSize[0] / 2), (int) (currentPos[1] + currentSize[1] / 2));
            bitmapPaint.setAlpha(currentAlpha);

            canvas.drawBitmap(bitmap, srcRect, destRect, bitmapPaint);

            if (showGlow) {
                int glowAlpha = (int) (currentAlpha * 0.2f);
                glowPaint.setColor((glowAlpha << 24) | 0xaaaaaa);

                float glowCenterX = startPos[0] + ((endPos[0] - startPos[0]) / 32 * step * glowScale);
                Logger.i("StoreView", glowCenterX + " , " + destRect.centerX() + " , " + startPos[0] + " , " + endPos[0]);

                float glowCenterY = startPos[1] + ((endPos[1] - startPos[1]) / 32 * step * glowScale);
                float glowWidth = destRect.width() * glowScale;
                float glowHeight = destRect.width() * glowScale;

                Rect newDestRect = new Rect((int) (glowCenterX - glowWidth / 2), (int) (glowCenterY - glowHeight / 2),
                        (int) (glowCenterX + glowWidth / 2), (int) (glowCenterY + glowHeight / 2));
                canvas.drawBitmap(bitmap, srcRect, newDestRect, glowPaint);
            }
        }


        /**
         * Passing null hides the item; srcRect keeps its old value, but draw returns before using
         * it.
         */
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            if (bitmap != null) {
                srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        }

        /**
         * Copies the end values exactly and records step 32.
         */
        public void snapToEnd() {
            step = 32;
            currentPos[0] = endPos[0];
            currentPos[1] = endPos[1];
            currentSize[0] = endSize[0];
            currentSize[1] = endSize[1];
            currentAlpha = endAlpha;
            showGlow = false;
        }

        /**
         * Linear blend by offset/32 between start and end: moving x from 180 to 720, step 16 gives
         * 180 + 540 / 32 * 16 = 450. Alpha uses integer arithmetic, so its per-step change is
         * truncated.
         */
        public void interpolate(int offset) {
            step = offset;

            currentPos[0] = startPos[0] + ((endPos[0] - startPos[0]) / 32 * offset);
            currentPos[1] = startPos[1] + ((endPos[1] - startPos[1]) / 32 * offset);
            currentSize[0] = startSize[0] + ((endSize[0] - startSize[0]) / 32 * offset);
            currentSize[1] = startSize[1] + ((endSize[1] - startSize[1]) / 32 * offset);
            currentAlpha = startAlpha + ((endAlpha - startAlpha) / 32 * offset);
        }

        /**
         * Returns to the start pose; step reads 0 although the animation loops call this at step
         * -1.
         */
        public void reset() {
            currentPos[0] = startPos[0];
            currentPos[1] = startPos[1];
            currentSize[0] = startSize[0];
            currentSize[1] = startSize[1];
            currentAlpha = startAlpha;
            step = 0;
            showGlow = false;
        }
    }
}
