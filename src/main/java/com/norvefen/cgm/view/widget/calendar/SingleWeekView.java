/*
 * Draws a horizontal strip of eight day cells starting from a given date and lets the user pick
 * one by tapping. Each cell may show a month label, shows its day number, a filled circle behind
 * it when selected and a dot when the day is marked full. initAttributes reads the styled
 * attributes and builds cells for today, and initDate rebuilds the strip from a start date with
 * full, selected and disabled days. onMeasure gives each cell its rectangle through computeLayout,
 * which sets the positions and touch area that drawing and hit-testing read. All cells share the
 * outer paint, so each draw step sets text size and color first.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SingleWeekView extends View {

    public Paint paint;

    public int measuredWidth;
    public int measuredHeight;
    public Date selectedDate;
    public OnDateSelectedListener dateSelectedListener;
    /**
     * Eight cells; cell i stands for the start date plus i days.
     */
    public DayCell[] cells = new DayCell[8];
    /**
     * itemWidth and itemHeight hold the largest minimum size seen over all built cells; buildCells
     * only raises them with Math.max, so they never shrink when the strip is rebuilt.
     */
    public float itemWidth;
    public float itemHeight;
    public float itemSpacing;
    public int dayTextSize;
    public int monthTextSize;
    public int monthTextColor;
    public int dayTextColor;
    public int selectedTextColor;
    public int otherMonthColor;
    public int ringColor;
    public int ringRadius;
    public int dotColor;
    public int dotRadius;

    /**
     * -1 means no cell is selected.
     */
    public int selectedIndex = -1;
    /**
     * Indices of the cells to mark FULL, not day-of-month numbers.
     */
    public List<Integer> fullDays;
    public float lineGap;
    public float dotGap;

    public SingleWeekView(Context context) {
        this(context, null);
    }

    public SingleWeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs);
    }

    public void initDate(Date date, int selectedIndex, List<Integer> fullDays) {
        this.fullDays = fullDays;
        // The gap between the start date and now, as DateUtil.getDayBetween reports it, decides
        // which later cells are disabled.
        int daysApart = DateUtil.getDayBetween(date, new Date());
        this.buildCells(date);
        // Reset first so the index stays -1 when the selectedIndex argument lies outside 0 to 7.
        this.selectedIndex = -1;
        for (int i = 0; i < cells.length; i++) {
            // fullDays is read without a null check here, so callers pass a list, possibly empty.
            for (int j = 0; j < this.fullDays.size(); j++) {
                if(i == this.fullDays.get(j)) {
                    cells[i].setFull();
                }
            }
            // Cells are marked FULL before this check, so a selected full day becomes
            // SELECTED_FULL and keeps its dot.
            if (i == selectedIndex) {
                cells[i].setSelectedState(cells[i].getState() == CellState.FULL);
                this.selectedIndex = i;
            }
            // Disabling runs last and overrides any earlier state; with daysApart 3, cells 4 to 7
            // become DISABLED, even one chosen as selected, while selectedIndex still points at
            // it.
            if (i > daysApart) {
                cells[i].setDisabled();
            }
        }
        // New cells have no positions until onMeasure runs computeLayout, and their sizes may
        // differ, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < this.cells.length; i++) {
            cells[i].draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST wraps the content: padding plus eight item widths plus seven gaps.
        if (modeW == MeasureSpec.AT_MOST) {
            measuredWidth = (int) (this.getPaddingLeft() + this.getPaddingRight() +
                    itemWidth * cells.length + itemSpacing * (cells.length - 1));
        } else if (modeW == MeasureSpec.EXACTLY) {
            // An exact width keeps itemWidth and spreads the rest over the seven gaps: width 700,
            // no padding and itemWidth 50 give (700 - 400) / 7 ≈ 42.86 per gap. UNSPECIFIED leaves
            // measuredWidth at its previous value.
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            // 均匀分布
            itemSpacing = (float) ((measuredWidth * 1.00d - getPaddingLeft() - getPaddingRight() - itemWidth * cells.length) /
                    (cells.length - 1));
        }

        if (modeH == MeasureSpec.AT_MOST || modeH == MeasureSpec.UNSPECIFIED) {
            measuredHeight = (int) (this.getPaddingTop() + this.getPaddingBottom() + itemHeight);
        } else if (modeH == MeasureSpec.EXACTLY) {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        // Each measure pass builds fresh rectangles; with the numbers above, cell 2 starts at 2 ×
        // (50 + 42.86) ≈ 185.7 from the left padding.
        for (int i = 0; i < cells.length; i++) {
            RectF rectF = new RectF();
            rectF.left = this.getPaddingLeft() + (itemWidth + itemSpacing) * i;
            rectF.top = this.getPaddingTop();
            rectF.right = rectF.left + itemWidth;
            rectF.bottom = rectF.top + itemHeight;
            cells[i].computeLayout(rectF);
        }
        this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the press starts a selection; later events of the gesture just redraw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean valid = false;
            for (int i = 0; i < this.cells.length; i++) {
                // Selected and disabled cells are skipped, so tapping the current selection or a
                // disabled day changes nothing and fires no callback.
                if (cells[i].getState() == CellState.SELECTED_FULL ||
                        cells[i].getState() == CellState.SELECTED_EMPTY ||
                        cells[i].getState() == CellState.DISABLED) {
                    continue;
                }
                if (cells[i].isTouched(event.getX(), event.getY())) {
                    valid = true;
                    // remove previous selected
                    if (this.selectedIndex >= 0 && cells[this.selectedIndex].getState() != CellState.DISABLED) {
                        if (null != fullDays && fullDays.contains(selectedIndex)) {
                            cells[this.selectedIndex].setFull();
                        }else {
                            cells[this.selectedIndex].setEmpty();
                        }
                    }
                    this.selectedIndex = i;
                    break;
                }
            }
            if (valid) {
                // The new cell is FULL or EMPTY at this point, so this picks the matching selected
                // variant.
                cells[selectedIndex].setSelectedState(cells[selectedIndex].getState()==CellState.FULL);

                if (this.dateSelectedListener != null) {
                    // The reported date is the strip's start plus the index in days, so the
                    // Calendar rolls months: starting on the 28th of a 30-day month, index 4 gives
                    // the 2nd of the next month.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(this.selectedDate);
                    calendar.add(Calendar.DAY_OF_MONTH, this.selectedIndex);
                    this.dateSelectedListener.onDateSelected(this.selectedIndex, calendar.getTime());
                }
            }
        }
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * Both helpers set the text size on the shared paint as a side effect and return the tight
     * glyph bounds from getTextBounds, not the advance width.
     */
    public final float textHeight(String text, float fontSize) {
        this.paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        this.paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public final float textWidth(String text, float fontSize) {
        this.paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        this.paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }
    /**
     * Only adds FULL marks: unlisted cells keep their state, and a listed cell that was selected
     * or disabled becomes FULL. A null or empty list is stored and the view is just redrawn.
     */
    public void resetFull(List<Integer> fullDays){
        this.fullDays = fullDays;
        if(null != fullDays && fullDays.size() > 0){
            for (int i = 0; i < cells.length; i++) {
                for (int j = 0; j < this.fullDays.size(); j++) {
                    if(i == this.fullDays.get(j)) {
                        cells[i].setFull();
                    }
                }
            }
        }
       invalidate();
    }
    /**
     * Replaces all eight cells, so every state and layout point is lost until initDate or
     * onMeasure sets them again.
     */
    public final void buildCells(Date start) {
        this.selectedDate = start;
        Calendar calendar = Calendar.getInstance();
        boolean showCurRange = false;
        boolean showOtherRange = false;
        for (int i = 0; i < this.cells.length; i++) {
            calendar.setTime(start);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            Date date = calendar.getTime();
            String monthText = DateUtil.getMonth(date) + "月";
            String dayText = DateUtil.getDay(date) + "";

            // The first cell in today's month and the first cell outside it get the month label;
            // the others get empty month text, so a strip crossing into another month labels the
            // first day on each side.
            if (isCurrentMonth(date)) {
                if (!showCurRange) {
                    cells[i] = new DayCell(monthText, dayText);
                    showCurRange = true;
                } else {
                    cells[i] = new DayCell("", dayText);
                }
            } else {
                if (!showOtherRange) {
                    cells[i] = new DayCell(monthText, dayText);
                    showOtherRange = true;
                } else {
                    cells[i] = new DayCell("", dayText);
                }
            }
            // At the first build, from initAttributes, getMinWidth runs before the default
            // ringRadius below is set, so the ring term is only the stroke width then.
            this.itemWidth = Math.max(this.itemWidth, this.cells[i].getMinWidth());
            this.itemHeight = Math.max(this.itemHeight, this.cells[i].getMinHeight());
        }
        // A ring radius of 0 means none was configured; it then defaults to 0.8 times the width of
        // "00" at the day text size.
        if (ringRadius == 0) {
            this.ringRadius = (int) (textWidth("00", this.dayTextSize) * 0.8);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    /**
     * Does nothing when the cell is already selected; otherwise it does not clear the previous
     * selection or call the listener, and a DISABLED cell becomes SELECTED_EMPTY. The index must
     * be 0 to 7.
     */
    public void setSelected(int selectedIndex) {
        if (cells[selectedIndex].getState() != CellState.SELECTED_FULL
                && cells[selectedIndex].getState() != CellState.SELECTED_EMPTY) {
            this.selectedIndex = selectedIndex;
            cells[selectedIndex].setSelectedState(cells[selectedIndex].getState() == CellState.FULL);
            invalidate();
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The numeric indices are positions in the SingleWeekView styleable array and must match
        // its attribute order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SingleWeekView);
        this.dayTextSize = ta.getDimensionPixelSize(5, DensityUtil.sp2px(context,13));
        this.monthTextSize = ta.getDimensionPixelSize(12, DensityUtil.sp2px(context,13));
        this.monthTextColor = ta.getColor(10, context.getColor(R.color.dark_blue_text));
        this.dayTextColor = ta.getColor(3, context.getColor(R.color.dark_blue_text));
        this.selectedTextColor = ta.getColor(4, Color.WHITE);
        this.otherMonthColor = ta.getColor(2, context.getColor(R.color.dark_blue_text_30));
        this.ringColor = ta.getColor(0, context.getColor(R.color.dark_blue_text));
        this.dotColor = ta.getColor(7, context.getColor(R.color.dark_blue_text));
        this.ringRadius = ta.getDimensionPixelSize(1, 0);
        this.dotRadius = ta.getDimensionPixelSize(9, DensityUtil.dip2px(context,2));
        this.lineGap = ta.getDimensionPixelSize(11, 0);
        this.dotGap = ta.getDimensionPixelSize(8, DensityUtil.dip2px(context,2));
        this.itemSpacing = ta.getDimensionPixelSize(6, 0);
        ta.recycle();
        // Builds cells for today so the view can be measured and drawn before initDate is called.
        this.buildCells(new Date());
    }

    /**
     * Compares only the month from DateUtil.getMonth with today's, not the year.
     */
    public final boolean isCurrentMonth(Date date) {
        return DateUtil.getMonth(date) == DateUtil.getMonth(new Date());
    }

    /**
     * One column of the strip; its state picks how the day is drawn, and computeLayout must run
     * before it can be drawn in place or hit-tested.
     */
    public class DayCell {
        public CellState state = CellState.EMPTY;
        public String monthText;
        public String dayText;
        public RectF cellBounds;
        public RectF touchBounds;
        public PointF monthTextPoint;
        public PointF dayTextPoint;
        public PointF ringCenter;
        public PointF dotCenter;


        public DayCell(String monthText, String dayText) {
            this.monthText = monthText;
            this.dayText = dayText;
        }

        public CellState getState() {
            return this.state;
        }

        public boolean isTouched(float x, float y) {
            return this.touchBounds.contains(x, y);
        }

        public void draw(Canvas canvas) {
            this.drawMonthText(canvas);
            this.drawDay(canvas);
        }

        public void setSelectedState(boolean full){
            if (full) {
                this.setSelectedFull();
            }else {
                this.setSelectedEmpty();
            }

        }

        public void setSelectedEmpty() {
            this.state = CellState.SELECTED_EMPTY;
        }
        public void setSelectedFull() {
            this.state = CellState.SELECTED_FULL;
        }

        public void setEmpty() {
            this.state = CellState.EMPTY;
        }

        public void setFull() {
            this.state = CellState.FULL;
        }

        public void setDisabled() {
            this.state = CellState.DISABLED;
        }

        /**
         * Stacks month text, gap, day text, gap and the dot's diameter plus stroke: no month
         * label, day height 14, gaps 0 and 5, dot radius 5 and stroke 0 give 0 + 0 + 14 + 5 + 10 =
         * 29.
         */
        public float getMinHeight() {
            float monthHeight = 0;
            if (!TextUtils.isEmpty(this.monthText)) {
                monthHeight = textHeight(this.monthText, monthTextSize);
            }
            float dayHeight = textHeight(dayText, dayTextSize);
            float ringHeight = dotRadius * 2 + paint.getStrokeWidth();
            return monthHeight + lineGap + dayHeight + dotGap + ringHeight;
        }

        /**
         * The widest of month text, day text and the ring's diameter plus stroke.
         */
        public float getMinWidth() {
            float monthWidth = 0;
            if (!TextUtils.isEmpty(this.monthText)) {
                monthWidth = textWidth(this.monthText, monthTextSize);
            }

            float dayWidth = textWidth(dayText, dayTextSize);
            float ringWidth = ringRadius * 2 + paint.getStrokeWidth();
            return Math.max(Math.max(monthWidth, dayWidth), ringWidth);
        }

        public final void computeLayout(RectF rectF) {
            this.cellBounds = rectF;
            float monthW = 0;
            // An empty month label is measured as "12月", so every cell puts its day number at the
            // same height whether or not it shows a label.
            if (TextUtils.isEmpty(this.monthText)) {
                monthW=textWidth("12月",monthTextSize);
            }else {
                monthW = textWidth(this.monthText, monthTextSize);
            }
            float monthH = 0;
            if (TextUtils.isEmpty(this.monthText)) {
                monthH=textHeight("12月",monthTextSize);
            }else {
                monthH = textHeight(this.monthText, monthTextSize);
            }
            float dayW = textWidth(dayText, dayTextSize);
            float dayH = textHeight(dayText, dayTextSize);

            float offsetX = 0;
            // A two-digit day containing "1" is shifted by half the width difference between "1"
            // and "2"; the single day "1" is shifted left by half the width of "1".
            if(dayText.length() > 1 && dayText.contains("1") ) {
                offsetX = 0.5f * (textWidth("1", dayTextSize) - textWidth("2", dayTextSize));
            }else if(dayText.equals("1")) {
                offsetX = -0.5f * (textWidth("1", dayTextSize));
            }

            this.monthTextPoint = new PointF();
            // The paint keeps its default left alignment, so x is the left edge of the centred
            // text.
            this.monthTextPoint.x = this.cellBounds.left + (itemWidth - monthW) / 2F;
            // The month baseline sits one tight text height below the cell top, so descenders are
            // not counted.
            this.monthTextPoint.y = this.cellBounds.top + monthH;

            this.dayTextPoint = new PointF();
            this.dayTextPoint.x = this.cellBounds.left + (itemWidth - dayW) / 2F + offsetX;
            this.dayTextPoint.y = this.monthTextPoint.y + lineGap + dayH;

            this.ringCenter = new PointF();
            this.ringCenter.x = this.cellBounds.left + itemWidth / 2F;
            // The ring is centred on the middle of the day text's height.
            this.ringCenter.y = this.cellBounds.top + monthH + lineGap + dayH / 2;

            this.dotCenter = new PointF();
            this.dotCenter.x = this.cellBounds.left + itemWidth / 2F;
            // The dot hangs below the day baseline by dotGap plus its radius.
            this.dotCenter.y = this.dayTextPoint.y + dotGap + dotRadius;

            this.touchBounds = new RectF();
            this.touchBounds.left = this.cellBounds.left;
            // The touch area starts halfway through the gap below the month baseline, so the month
            // label itself does not take taps.
            this.touchBounds.top = this.monthTextPoint.y + lineGap/2;
            this.touchBounds.right = this.touchBounds.left + itemWidth;
            this.touchBounds.bottom = this.cellBounds.bottom;
        }

        public final void drawMonthText(Canvas canvas) {
            if (!TextUtils.isEmpty(this.monthText) && this.monthTextPoint != null) {
                paint.setTextSize(monthTextSize);
                paint.setColor(monthTextColor);
                canvas.drawText(this.monthText, this.monthTextPoint.x, this.monthTextPoint.y, paint);
            }
        }

        /**
         * SELECTED_FULL and SELECTED_EMPTY draw the ring and selected-color text, with a dot only
         * for the full one; FULL draws day text and dot; EMPTY draws day text only; DISABLED draws
         * text in the other-month color.
         */
        public final void drawDay(Canvas canvas) {
            paint.setTextSize(dayTextSize);
            if (this.state == CellState.SELECTED_FULL) {
                drawSelectedDay(canvas,true);
            } else if (this.state == CellState.SELECTED_EMPTY) {
                drawSelectedDay(canvas,false);
            } else if (this.state == CellState.FULL) {
                drawFullDay(canvas, true);
            } else if (this.state == CellState.EMPTY) {
                drawFullDay(canvas, false);
            } else {
                drawEmptyDay(canvas);
            }
        }

        public final void drawEmptyDay(Canvas canvas) {
            paint.setColor(otherMonthColor);
            if (this.dayTextPoint != null) {
                canvas.drawText(dayText, this.dayTextPoint.x, this.dayTextPoint.y, paint);
            }
        }

        public final void drawFullDay(Canvas canvas, boolean drawDot) {
            paint.setColor(dayTextColor);
            if (this.dayTextPoint != null) {
                canvas.drawText(dayText, this.dayTextPoint.x, this.dayTextPoint.y, paint);
                if (drawDot) {
                    drawDot(canvas);
                }
            }
        }

        public final void drawSelectedDay(Canvas canvas, boolean drawDot) {
            // The ring is drawn before the text so the number stays on top of it.
            drawRing(canvas);
            if (this.dayTextPoint != null) {
                paint.setColor(selectedTextColor);
                canvas.drawText(dayText, this.dayTextPoint.x, this.dayTextPoint.y, paint);
                if (drawDot) {
                    drawDot(canvas);
                }
            }
        }

        public final void drawDot(Canvas canvas) {
            if (this.dotCenter != null) {
                paint.setColor(dotColor);
                canvas.drawCircle(this.dotCenter.x, this.dotCenter.y, dotRadius, paint);
            }
        }

        public final void drawRing(Canvas canvas) {
            if (this.ringCenter != null) {
                paint.setColor(ringColor);
                // The shared paint keeps its default FILL style, so the ring shows as a filled
                // disc.
                canvas.drawCircle(this.ringCenter.x, this.ringCenter.y, ringRadius, paint);
            }
        }
    }

    /**
     * The selected states keep the full or empty distinction so a selected full day still shows
     * its dot.
     */
    public enum CellState {
        SELECTED_FULL(0),
        SELECTED_EMPTY(1),
        FULL(3),
        EMPTY(4),
        DISABLED(5);

        public int value;

        CellState(int value) {
            this.value = value;
        }
    }

    /**
     * Called only after a tap selects a new cell, with its index 0 to 7 and the start date plus
     * that many days.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int idx, Date date);
    }
}
