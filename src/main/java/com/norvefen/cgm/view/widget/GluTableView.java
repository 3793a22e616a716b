/*
 * Draws a fixed table on a canvas: a two-level header with a date column, three groups that each
 * span two sub-columns, and four full-height columns, followed by one row per RowData with a date
 * cell and ten value cells. setData replaces the rows and asks for both a new layout and a redraw,
 * because onMeasure derives the height from the row count while onDraw lays out every cell from
 * the current width. init scales all sizes by the screen density, each value is colored by its
 * cell's level, and a missing value shows a gray dash.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.norvefen.cgm.R;

import java.util.ArrayList;
import java.util.List;

public class GluTableView extends View {

    /**
     * One value cell. Level 2 draws the text with alertPaint, level 3 with warningPaint, and any
     * other level with valuePaint.
     */
    public static class CellData {
        public String value;
        public int level;
        public long measureTime;
        public CellData(String value, int level, long measureTime) {
            this.value = value;
            this.level = level;
            this.measureTime = measureTime;
        }
    }
    public static final String[] mealLabels = {
            "", "早餐", "", "午餐", "", "晚餐", "", "", "", "", ""
    };
    public static final String[] columnTitles = {
            "日期", "空腹", "后", "前", "后", "前", "后", "睡前", "0点", "3点", "随机"
    };

    public static class RowData {
        public String date;
        // 10 data columns
        public CellData[] cells = new CellData[10];
        public RowData(String date) {
            this.date = date;
        }

        /**
         * Maps a table column from 1 to 10 to a cells index: 1 gives 7 and 2 gives 8; 3 to 9 shift
         * down by three to 0 to 6; 10 gives 9; any other value gives -1.
         */
        public int getColIndex(int tableColIdx) {
            switch (tableColIdx) {
                case 1:
                    return 7;
                case 2:
                    return 8;
                case 3:
                    return 0;
                case 4:
                    return 1;
                case 5:
                    return 2;
                case 6:
                    return 3;
                case 7:
                    return 4;
                case 8:
                    return 5;
                case 9:
                    return 6;
                case 10:
                    return 9;
                default:
                    return -1;
            }
        }
    }


    public Paint backgroundPaint;
    public Paint headerPaint;
    public Paint valuePaint;
    public Paint emptyValuePaint;
    public Paint warningPaint, alertPaint;
    public Typeface boldTypeface;
    /**
     * Rows are drawn top to bottom in this order. setData copies the caller's entries into this
     * list rather than keeping the caller's list.
     */
    public List<RowData> rows = new ArrayList<>();

    /**
     * The sizes below are in pixels, set in init from dp values; at density 3, for example,
     * rowHeight is 132 px.
     */
    public float cellSpacing;
    public float rowHeight;
    public float headerHeight;
    public float subHeaderHeight;
    public float dateColumnWidth;
    public float cornerRadius;

    public GluTableView(Context context) {
        this(context, null);
    }

    public GluTableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GluTableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from the three-argument constructor, which the other two delegate to, so each
     * instance has its sizes and paints before its first measure.
     */
    public final void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        cellSpacing = 4 * density;
        rowHeight = 44 * density;
        headerHeight = 28 * density;
        subHeaderHeight = 28 * density;
        dateColumnWidth = 36 * density;
        cornerRadius = 4 * density;

        try {
            // If loading the bundled font throws, the default bold face is used, so the value
            // paints still get a bold typeface.
            boldTypeface = ResourcesCompat.getFont(context, R.font.altinn_din_bold);
        } catch (Exception e) {
            boldTypeface = Typeface.DEFAULT_BOLD;
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0xfff7f8fa);
        backgroundPaint.setStyle(Paint.Style.FILL);

        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setColor(0xff999999);
        headerPaint.setTextSize(12 * density);
        // Center alignment is needed because drawCenteredText passes the rect's center x as the
        // text origin.
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setTypeface(Typeface.DEFAULT);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextSize(16 * density);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(boldTypeface);

        emptyValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyValuePaint.setColor(0xff999999);
        emptyValuePaint.setTextSize(16 * density);
        emptyValuePaint.setTextAlign(Paint.Align.CENTER);
        emptyValuePaint.setTypeface(boldTypeface);

        warningPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        warningPaint.setColor(0xffffcc00);
        warningPaint.setTextSize(16 * density);
        warningPaint.setTextAlign(Paint.Align.CENTER);
        warningPaint.setTypeface(boldTypeface);

        alertPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        alertPaint.setColor(0xfff53b3b);
        alertPaint.setTextSize(16 * density);
        alertPaint.setTextAlign(Paint.Align.CENTER);
        alertPaint.setTypeface(boldTypeface);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height ignores the parent's spec. At density 1 with 3 rows it is 28 + 4 + 28 + 3 × (44 +
        // 4) = 204, which is exactly where the last row ends in onDraw, because the spacing
        // counted per row also covers the gap under the header.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) Math.ceil(headerHeight + cellSpacing + subHeaderHeight + rows.size() * (rowHeight + cellSpacing));
        setMeasuredDimension(width, height);
    }

    public void setData(List<RowData> data) {
        rows.clear();
        if (data != null) rows.addAll(data);
        // requestLayout is needed because the row count changes the measured height; invalidate
        // alone would redraw at the old size.
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // A zero width means the view has not been laid out yet, and the cell width would come out
        // negative.
        if (width == 0) return;
        // Ten gaps are subtracted: one after the date column and nine between value cells. At
        // density 1 and width 400, cellWidth is (400 - 36 - 40) / 10 = 32.4, and the tenth cell
        // ends at 40 + 9 × 36.4 + 32.4 = 400.
        float availableWidth = width - dateColumnWidth - 10 * cellSpacing;
        float cellWidth = availableWidth / 10f;
        float top = 0;
        drawHeader(canvas, cellWidth);
        // The first row starts below both header levels and one extra spacing, at 64 px at density
        // 1.
        top = headerHeight + cellSpacing + subHeaderHeight + cellSpacing;
        for (int i = 0; i < rows.size(); i++) {
            drawRow(canvas, rows.get(i), top, cellWidth);
            top += rowHeight + cellSpacing;
        }
    }

    /**
     * Draws the headers left to right with one reused RectF. The date cell and the last four cells
     * span both header levels plus the gap between them. Each meal group cell spans two value
     * columns plus the gap between them, so it sits over its two sub-header cells.
     */
    public final void drawHeader(Canvas canvas, float cellWidth) {
        float left = 0;
        float top = 0;
        RectF rect = new RectF();
        rect.set(left, top, left + dateColumnWidth, top + headerHeight + cellSpacing + subHeaderHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "日期", rect, headerPaint);
        left += dateColumnWidth + cellSpacing;
        top = 0;
        rect.set(left, top, left + 2 * cellWidth + cellSpacing, top + headerHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "早餐", rect, headerPaint);
        top = headerHeight + cellSpacing;
        rect.set(left, top, left + cellWidth, top + subHeaderHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "空腹", rect, headerPaint);
        left += cellWidth + cellSpacing;
        top = headerHeight + cellSpacing;
        rect.set(left, top, left + cellWidth, top + subHeaderHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "后", rect, headerPaint);
        left += cellWidth + cellSpacing;
        top = 0;
        rect.set(left, top, left + 2 * cellWidth + cellSpacing, top + headerHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "午餐", rect, headerPaint);
        top = headerHeight + cellSpacing;
        rect.set(left, top, left + cellWidth, top + subHeaderHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "前", rect, headerPaint);
        left += cellWidth + cellSpacing;
        rect.set(left, top, left + cellWidth, top + subHeaderHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "后", rect, headerPaint);
        left += cellWidth + cellSpacing;
        top = 0;
        rect.set(left, top, left + 2 * cellWidth + cellSpacing, top + headerHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "晚餐", rect, headerPaint);
        top = headerHeight + cellSpacing;
        rect.set(left, top, left + cellWidth, top + subHeaderHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "前", rect, headerPaint);
        left += cellWidth + cellSpacing;
        rect.set(left, top, left + cellWidth, top + subHeaderHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        drawCenteredText(canvas, "后", rect, headerPaint);
        left += cellWidth + cellSpacing;
        top = 0;
        // These four cells sit to the right of the dinner group, above value columns 7 to 10.
        String[] times = {"睡前", "0点", "3点", "随机"};
        for (String time : times) {
            rect.set(left, top, left + cellWidth, top + headerHeight + cellSpacing + subHeaderHeight);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
            drawCenteredText(canvas, time, rect, headerPaint);
            left += cellWidth + cellSpacing;
        }
    }

    public final void drawRow(Canvas canvas, RowData row, float top, float cellWidth) {
        // 日期列：黑色字
        float left = 0;
        RectF rect = new RectF();
        rect.set(left, top, left + dateColumnWidth, top + rowHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        // A copy of headerPaint keeps its 12 dp size and center alignment but draws the date in
        // black; a new copy is made for every row drawn.
        Paint datePaint = new Paint(headerPaint);
        datePaint.setColor(Color.BLACK);
        datePaint.setTextSize(headerPaint.getTextSize());
        drawCenteredText(canvas, row.date, rect, datePaint);
        left += dateColumnWidth + cellSpacing;

        // 数据列：有值时按等级选择颜色；无值时显示灰色 "--"
        for (int i = 1; i < 11; i++) {
            rect.set(left, top, left + cellWidth, top + rowHeight);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
            CellData cell = row.cells[i - 1];
            if (cell != null && !TextUtils.isEmpty(cell.value)) {
                Paint p;
                switch (cell.level) {
                    case 2:
                        p = alertPaint;
                        break;
                    case 3:
                        p = warningPaint;
                        break;
                    default:
                        p = valuePaint;
                        break;
                }
                drawCenteredText(canvas, cell.value, rect, p);
            } else {
                drawCenteredText(canvas, "--", rect, emptyValuePaint);
            }
            left += cellWidth + cellSpacing;
        }
    }

    public final void drawCenteredText(Canvas canvas, String text, RectF rect, Paint paint) {
        // Empty or null text is skipped, so a row with no date leaves its date cell blank.
        if (TextUtils.isEmpty(text)) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = rect.centerX();
        // ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down to center the glyphs; with ascent -12 and descent 4, the baseline sits 4 px below
        // the rect's center.
        float y = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, x, y, paint);
    }
}
