package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis renderer for labels with two lines that are pinned inside the chart width.
 */
public class DataXAxisRender extends WrapXAxisRender {
    public Rect textBounds =new Rect();
    public Paint.FontMetrics paintFontMetrics = new Paint.FontMetrics();

    public DataXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        super(viewPortHandler, xAxis, transformer);
    }

    @Override
    public void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        float valueToLineMargin = Utils.convertDpToPixel(2);
        // Only the first two lines are drawn. The second goes below the first by the first line's
        // height plus 2dp.
        String[] values = formattedLabel.split("\n");
        float valueHeight = getTextHeight(values[0],mAxisLabelPaint);
        if (values.length > 1) {
            drawXAxisValue(c, values[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            drawXAxisValue(c, values[1],x, y + valueHeight + valueToLineMargin, mAxisLabelPaint, anchor, angleDegrees);
        } else {
            drawXAxisValue(c, formattedLabel,x, y, mAxisLabelPaint, anchor, angleDegrees);
        }
    }

    public void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                               MPPointF anchor, float angleDegrees) {

        // Reuses the fields for bounds and metrics so each label allocates nothing.
        float fontHeight = paint.getFontMetrics(paintFontMetrics);

        paint.getTextBounds(text, 0, text.length(), textBounds);

        float valueleft = 0.f;
        float drawOffsetX = 0.f - textBounds.left;

        // draw top down
        float drawOffsetY = -paintFontMetrics.ascent + 0.f;

        Paint.Align align = paint.getTextAlign();
        // Positions are worked out from the left edge. The caller's alignment is put back at the
        // end.
        paint.setTextAlign(Paint.Align.LEFT);
        if (angleDegrees != 0.f) {

            // Move the text drawing rect in a way that it always rotates around its center
            float rotatedOffsetX = drawOffsetX - textBounds.width() * 0.5f;
            float rotatedOffsetY = drawOffsetY - fontHeight * 0.5f;

            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                FSize rotatedSize = getSizeOfRotatedRectangleByDegrees(
                        textBounds.width() ,
                        fontHeight,
                        angleDegrees);

                x -= rotatedSize.width * (anchor.x - 0.5f);
                y -= rotatedSize.height * (anchor.y - 0.5f);

                FSize.recycleInstance(rotatedSize);
            }

            // Move and Rotate text around "view rect center"
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, rotatedOffsetX, rotatedOffsetY, paint);
            c.restore();
        } else {
            if (anchor.x != 0.f || anchor.y != 0.f) {

                drawOffsetX -= textBounds.width() * anchor.x;
                drawOffsetY -= fontHeight * anchor.y;
            }

            drawOffsetX += x;
            drawOffsetY += y;

            // keep the label inside the chart horizontally
            if (drawOffsetX > 0) {
                valueleft = drawOffsetX;
            }

            if (valueleft + textBounds.width() > mViewPortHandler.getChartWidth()){
                // Moves the label left when it would overflow. With chart width 1080 and text 60,
                // it starts at 1020 minus 1dp.
                valueleft = mViewPortHandler.getChartWidth()-textBounds.width() - Utils.convertDpToPixel(1);
            }
            c.drawText(text, valueleft, drawOffsetY, paint);
        }

        paint.setTextAlign(align);
    }

    /**
     * @param width the width of the rectangle to rotate.
     * @param height the height of the rectangle to rotate.
     * @param angle the angle in degrees to rotate.
     * @return the size of the rotated rectangle.
     */
    public FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float angle) {
        // Multiplies by pi / 180 to convert degrees to radians.
        return getSizeOfRotatedRectangleByRadians(width, height, angle * 0.017453292f);
    }

    /**
     * @param width the width of the rectangle to rotate.
     * @param height the height of the rectangle to rotate.
     * @param angle the angle in radians to rotate.
     * @return the size of the rotated rectangle.
     */
    public FSize getSizeOfRotatedRectangleByRadians(float width, float height, float angle) {
        // Bounding box of the rotated rectangle. A 100x20 box turned 90 degrees gives about
        // 20x100.
        return FSize.getInstance(Math.abs((float) Math.cos(angle) * width) + Math.abs((float) Math.sin(angle) * height),
                Math.abs(width * (float) Math.sin(angle)) + Math.abs(height * (float) Math.cos(angle)));
    }

}
