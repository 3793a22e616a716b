/*
 * Draws a calendar of consecutive days that ends at a given date, laid out as week rows under a
 * row of weekday headings. Callers set the end date and the day count, or pass an explicit list of
 * dates to setPageDates. Each path rebuilds the cells list, which records each day's grid row and
 * column and whether the day opens or closes the range, then requests layout and a redraw. The set
 * of marked dates is matched to cells by calendar day and drives the small dots. onMeasure takes
 * its height from rowCount, and onDraw paints in a fixed order (headings, bands, endpoint circles,
 * numbers, dots), so each later layer sits on top of the earlier ones.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class RangeCalendarView extends View {

    /**
     * Column headings indexed by weekColumn, where Sunday is index 0 because columns come from
     * Calendar.DAY_OF_WEEK minus one.
     */
    public static final String[] weekLabels = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * One grid cell per day; weekRow counts week rows from the first cell and weekColumn runs 0 to
     * 6 from Sunday. Only marked is mutable, so refreshMarks can change marks without rebuilding
     * the layout.
     */
    public static class CellInfo {
        public final Date date;
        public final int dayOfMonth;
        public final int weekRow;
        public final int weekColumn;
        public final boolean rangeStart;
        public final boolean rangeEnd;
        public boolean marked;

        public CellInfo(Date date, int dayOfMonth, int weekRow, int weekColumn,
                 boolean rangeStart, boolean rangeEnd, boolean marked) {
            this.date = date;
            this.dayOfMonth = dayOfMonth;
            this.weekRow = weekRow;
            this.weekColumn = weekColumn;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.marked = marked;
        }
    }

    /**
     * Last day of the range; while it is null, rebuildCells produces no cells.
     */
    public Date endDate;
    /**
     * Inclusive count of days ending at endDate; 0 or less produces no cells.
     */
    public int rangeDays = 7;
    /**
     * Dates that get a dot, compared by year and day of year, so the time of day does not matter.
     */
    public Set<Date> markedDates;

    public final List<CellInfo> cells = new ArrayList<>();
    /**
     * Number of week rows that hold cells; 0 when empty, which leaves only the header height.
     */
    public int rowCount = 0;

    /**
     * Pixel sizes converted from dp in initPaints; markRadius is both the half-height of a range
     * band and the radius of an endpoint circle, so bands and circles line up.
     */
    public int headerHeight;
    public int cellHeight;
    public int markRadius;
    public int dotRadius;
    public int edgePadding;

    public final Paint weekLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint endpointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every band, so drawing allocates no RectF.
     */
    public final RectF rangeRect = new RectF();

    public RangeCalendarView(@NonNull Context context) {
        super(context);
        initPaints(context);
    }

    public RangeCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public RangeCalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Runs from every constructor and turns the fixed dp sizes into pixels for this context's
     * density. Endpoint circles and mark dots share the selected green, the band uses the range
     * background colour, and selected text is white so it shows on the green circle.
     */
    public final void initPaints(Context context) {
        headerHeight = DensityUtil.dip2px(context, 28);
        cellHeight = DensityUtil.dip2px(context, 52);
        markRadius = DensityUtil.dip2px(context, 18);
        dotRadius = DensityUtil.dip2px(context, 2);
        edgePadding = DensityUtil.dip2px(context, 8);

        int greenColor = ContextCompat.getColor(context, R.color.glucose_calendar_selected_green);
        int greenBg = ContextCompat.getColor(context, R.color.glucose_calendar_range_bg);
        int textColor = ContextCompat.getColor(context, R.color.color_333333);
        int subColor = ContextCompat.getColor(context, R.color.dark_blue_text_99);

        weekLabelPaint.setTextAlign(Paint.Align.CENTER);
        weekLabelPaint.setTextSize(DensityUtil.dip2px(context, 14));
        weekLabelPaint.setColor(subColor);

        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setTextSize(DensityUtil.dip2px(context, 14));
        dayTextPaint.setColor(textColor);
        dayTextPaint.setFakeBoldText(true);

        selectedDayPaint.setTextAlign(Paint.Align.CENTER);
        selectedDayPaint.setTextSize(DensityUtil.dip2px(context, 14));
        selectedDayPaint.setColor(Color.WHITE);
        selectedDayPaint.setFakeBoldText(true);

        selectedLabelPaint.setTextAlign(Paint.Align.CENTER);
        selectedLabelPaint.setTextSize(DensityUtil.dip2px(context, 10));
        selectedLabelPaint.setColor(Color.WHITE);

        endpointPaint.setStyle(Paint.Style.FILL);
        endpointPaint.setColor(greenColor);

        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(greenBg);

        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setColor(greenColor);

        setBackgroundColor(Color.WHITE);
    }

    /**
     * A new end date moves every day, so the whole grid is rebuilt.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
        rebuildCells();
    }

    public void setRangeDays(int rangeDays) {
        this.rangeDays = rangeDays;
        rebuildCells();
    }

    /**
     * Marks do not change the layout, so only the existing cells' flags are refreshed and a redraw
     * is requested, with no relayout. Cells built later read markedDates again through isMarked.
     */
    public void setMarkedDates(Set<Date> markedDates) {
        this.markedDates = markedDates;
        refreshMarks();
        invalidate();
    }

    /**
     * Builds cells from an explicit list of dates rather than a computed run. The start flag is
     * set on the cell whose midnight equals the day rangeDays-1 before endDate, and the end flag
     * on endDate's midnight, so a list can hold neither endpoint. A new row starts whenever the
     * weekday does not increase, so dates should come in ascending order. The endDate and
     * rangeDays fields are left as they are, and a later setter call replaces these cells.
     */
    public void setPageDates(List<Date> dates, int rangeDays, Date endDate) {
        cells.clear();
        rowCount = 0;

        // An empty or null list still relayouts, so the view shrinks to the header height.
        if (dates == null || dates.isEmpty()) {
            requestLayout();
            invalidate();
            return;
        }

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(endDate);
        // Example: an endDate on the 14th with rangeDays 7 gives a start day on the 8th.
        startCal.add(Calendar.DAY_OF_YEAR, -(rangeDays - 1));
        long startMs = startOfDay(startCal.getTime());
        long endMs = startOfDay(endDate);

        int currentRow = 0;
        int prevWeekDay = -1;
        Calendar cal = Calendar.getInstance();
        for (Date date : dates) {
            cal.setTime(date);
            int weekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
            // Saturday is 6 and Sunday is 0, so going from Saturday to Sunday, or seeing the same
            // weekday again, begins a new row.
            if (prevWeekDay != -1 && weekDay <= prevWeekDay) {
                currentRow++;
            }
            prevWeekDay = weekDay;
            long dayMs = startOfDay(date);
            boolean isStart = dayMs == startMs;
            boolean isEnd = dayMs == endMs;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            boolean marked = isMarked(date);
            cells.add(new CellInfo(date, day, currentRow, weekDay, isStart, isEnd, marked));
        }
        rowCount = currentRow + 1;

        requestLayout();
        invalidate();
    }

    /**
     * Midnight of the date's day in the default time zone, in epoch milliseconds, so two times on
     * the same day compare equal.
     */
    public static long startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Generates rangeDays consecutive days ending at endDate, oldest first. Example: an end on a
     * Wednesday with rangeDays 7 starts on the previous Thursday; Thursday to Saturday take
     * columns 4 to 6 of row 0, and Sunday to Wednesday take columns 0 to 3 of row 1, so rowCount
     * is 2.
     */
    public final void rebuildCells() {
        cells.clear();
        rowCount = 0;

        if (endDate == null || rangeDays <= 0) {
            requestLayout();
            invalidate();
            return;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(endDate);
        int daysBack = rangeDays - 1;
        // Adding to DAY_OF_YEAR rolls across month and year boundaries.
        cal.add(Calendar.DAY_OF_YEAR, -daysBack);

        int currentRow = 0;
        int prevWeekDay = -1;
        for (int i = 0; i < rangeDays; i++) {
            Date date = cal.getTime();
            int weekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;

            if (prevWeekDay != -1 && weekDay <= prevWeekDay) {
                currentRow++;
            }
            prevWeekDay = weekDay;

            // Endpoints come from position, not from comparing dates; with rangeDays 1 the single
            // cell is both start and end.
            boolean isStart = (i == 0);
            boolean isEnd = (i == rangeDays - 1);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            boolean marked = isMarked(date);

            cells.add(new CellInfo(date, day, currentRow, weekDay, isStart, isEnd, marked));
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        rowCount = currentRow + 1;

        requestLayout();
        invalidate();
    }

    /**
     * Recomputes each cell's flag from the current markedDates; rows and columns stay as they are.
     */
    public final void refreshMarks() {
        for (CellInfo cell : cells) {
            cell.marked = isMarked(cell.date);
        }
    }

    /**
     * True when any non-null marked date falls on the same year and day of year as date in the
     * default time zone. A null or empty set marks nothing; otherwise the whole set is scanned
     * with a new Calendar for each entry.
     */
    public final boolean isMarked(Date date) {
        if (markedDates == null || markedDates.isEmpty()) {
            return false;
        }
        Calendar check = Calendar.getInstance();
        check.setTime(date);
        int year = check.get(Calendar.YEAR);
        int day = check.get(Calendar.DAY_OF_YEAR);
        for (Date m : markedDates) {
            if (m == null) {
                continue;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(m);
            if (c.get(Calendar.YEAR) == year && c.get(Calendar.DAY_OF_YEAR) == day) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: two rows give 28dp + 2 × 52dp, in pixels.
     */
    public int getContentHeight() {
        return headerHeight + rowCount * cellHeight;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * Width is the parent's spec size whatever its mode, and the height is always the content
     * height, ignoring the height spec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getContentHeight();
        setMeasuredDimension(width, height);
    }

    /**
     * Nothing is drawn until the view has a width; the width is split into seven equal columns.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        if (w == 0) {
            return;
        }
        float colWidth = w / 7f;

        drawWeekLabels(canvas, colWidth);
        drawRangeBands(canvas, colWidth);
        drawEndpointCircles(canvas, colWidth);
        drawDayNumbers(canvas, colWidth);
        drawMarkDots(canvas, colWidth);
    }

    public final void drawWeekLabels(Canvas canvas, float colWidth) {
        Paint.FontMetrics fm = weekLabelPaint.getFontMetrics();
        // Because ascent is negative, shifting the baseline by minus half of (ascent + descent)
        // puts the text's vertical middle on the header's midpoint.
        float baseline = headerHeight / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < 7; i++) {
            float cx = i * colWidth + colWidth / 2f;
            canvas.drawText(weekLabels[i], cx, baseline, weekLabelPaint);
        }
    }

    /**
     * For each week row, finds the leftmost and rightmost occupied columns and draws one band 2 ×
     * markRadius tall across them. A band edge stops at its column's centre when that cell is the
     * range start or end, where the endpoint circle is drawn; otherwise it runs to 8dp from the
     * view edge, so the band appears to continue into the next or previous row.
     */
    public final void drawRangeBands(Canvas canvas, float colWidth) {
        if (cells.isEmpty()) {
            return;
        }

        for (int row = 0; row < rowCount; row++) {
            int minCol = Integer.MAX_VALUE;
            int maxCol = Integer.MIN_VALUE;
            boolean hasStart = false;
            boolean hasEnd = false;

            for (CellInfo cell : cells) {
                if (cell.weekRow != row) {
                    continue;
                }
                if (cell.weekColumn < minCol) {
                    minCol = cell.weekColumn;
                    hasStart = cell.rangeStart;
                }
                if (cell.weekColumn > maxCol) {
                    maxCol = cell.weekColumn;
                    hasEnd = cell.rangeEnd;
                }
            }

            // A row with no cells leaves minCol above maxCol and is skipped.
            if (minCol > maxCol) {
                continue;
            }

            float cy = headerHeight + row * cellHeight + cellHeight / 2f;
            float top = cy - markRadius;
            float bottom = cy + markRadius;

            float left = hasStart ? minCol * colWidth + colWidth / 2f : DensityUtil.dip2px(getContext(), 8);
            float right = hasEnd ? maxCol * colWidth + colWidth / 2f : getWidth() - DensityUtil.dip2px(getContext(), 8);

            rangeRect.set(left, top, right, bottom);
            canvas.drawRect(rangeRect, rangePaint);
        }
    }

    /**
     * Drawn after the bands, so each green circle covers the end of its band.
     */
    public final void drawEndpointCircles(Canvas canvas, float colWidth) {
        for (CellInfo cell : cells) {
            if (cell.rangeStart || cell.rangeEnd) {
                float cx = cell.weekColumn * colWidth + colWidth / 2f;
                float cy = headerHeight + cell.weekRow * cellHeight + cellHeight / 2f;
                canvas.drawCircle(cx, cy, markRadius, endpointPaint);
            }
        }
    }

    /**
     * An endpoint cell stacks the day number over a small start or end label, and the two are
     * centred as one group on the cell. The -3dp gap pulls the label up toward the number.
     * Example: with dayH 20px, labelH 14px and gap -6px, the group is 28px tall and topY sits 14px
     * above the centre.
     */
    public final void drawDayNumbers(Canvas canvas, float colWidth) {
        for (CellInfo cell : cells) {
            float cx = cell.weekColumn * colWidth + colWidth / 2f;
            float cy = headerHeight + cell.weekRow * cellHeight + cellHeight / 2f;

            if (cell.rangeStart || cell.rangeEnd) {
                Paint.FontMetrics dfm = selectedDayPaint.getFontMetrics();
                float dayH = dfm.descent - dfm.ascent;
                Paint.FontMetrics lfm = selectedLabelPaint.getFontMetrics();
                float labelH = lfm.descent - lfm.ascent;
                float gap = DensityUtil.dip2px(getContext(), -3);
                float group = dayH + gap + labelH;
                float topY = cy - group / 2f;

                // Subtracting the negative ascent moves from the group's top down to the first
                // line's baseline.
                float dayBaseline = topY - dfm.ascent;
                canvas.drawText(String.valueOf(cell.dayOfMonth), cx, dayBaseline, selectedDayPaint);

                // When a cell is both start and end, the start label is shown.
                String label = cell.rangeStart ? "开始" : "结束";
                float labelBaseline = topY + dayH + gap - lfm.ascent;
                canvas.drawText(label, cx, labelBaseline, selectedLabelPaint);
            } else {
                Paint.FontMetrics dfm = dayTextPaint.getFontMetrics();
                // Same vertical centring as the weekday headings.
                float baseline = cy - (dfm.ascent + dfm.descent) / 2f;
                canvas.drawText(String.valueOf(cell.dayOfMonth), cx, baseline, dayTextPaint);
            }
        }
    }

    /**
     * The dot sits 4dp below the band and circle area, at the cell centre plus markRadius plus
     * 4dp.
     */
    public final void drawMarkDots(Canvas canvas, float colWidth) {
        for (CellInfo cell : cells) {
            if (!cell.marked) {
                continue;
            }
            float cx = cell.weekColumn * colWidth + colWidth / 2f;
            float cy = headerHeight + cell.weekRow * cellHeight + cellHeight / 2f;
            float dotY = cy + markRadius + DensityUtil.dip2px(getContext(), 4);
            canvas.drawCircle(cx, dotY, dotRadius, markPaint);
        }
    }

}
