// Stand-in for carbswang's NumberPickerView: a vertical wheel of text values that the user drags to pick one.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerRelativeToRaw {
        void onValueChangeRelativeToRaw(NumberPickerView picker, int oldPickedIndex, int newPickedIndex, String[] displayedValues);
    }

    private String[] displayedValues = new String[0];
    private int minValue, maxValue, value;
    private int showCount = 3;
    private boolean wrap = true;
    private String hintText;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private int normalColor = Color.GRAY, selectedColor = Color.BLACK;
    private float normalSize, selectedSize;
    private float downY, dragOffset;
    private int valueAtDown;
    private OnValueChangeListener changeListener;
    private OnValueChangeListenerInScrolling scrollingListener;
    private OnValueChangeListenerRelativeToRaw rawListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        selectedSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
        if (attrs != null) {
            showCount = Math.max(1, attrs.getAttributeIntValue(NS, "npv_ShowCount", showCount));
            wrap = attrs.getAttributeBooleanValue(NS, "npv_WrapSelectorWheel", wrap);
            int hintRes = attrs.getAttributeResourceValue(NS, "npv_HintText", 0);
            hintText = hintRes != 0 ? context.getString(hintRes) : attrs.getAttributeValue(NS, "npv_HintText");
            normalColor = color(attrs, "npv_TextColorNormal", normalColor);
            selectedColor = color(attrs, "npv_TextColorSelected", selectedColor);
            dividerPaint.setColor(color(attrs, "npv_DividerColor", dividerPaint.getColor()));
            int texts = attrs.getAttributeResourceValue(NS, "npv_TextArray", 0);
            if (texts != 0) refreshByNewDisplayedValues(getResources().getStringArray(texts));
        }
    }

    private int color(AttributeSet attrs, String name, int def) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? getContext().getColor(res) : attrs.getAttributeIntValue(NS, name, def);
    }

    public void setDisplayedValues(String[] values) {
        setDisplayedValues(values, true);
    }

    public void setDisplayedValues(String[] values, boolean needRefresh) {
        displayedValues = values == null ? new String[0] : values;
        if (needRefresh) invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /** New values, shown from index 0; the picked index stays if it still exists. */
    public void refreshByNewDisplayedValues(String[] values) {
        int index = value - minValue;
        displayedValues = values == null ? new String[0] : values;
        minValue = 0;
        maxValue = Math.max(0, displayedValues.length - 1);
        value = index >= 0 && index <= maxValue ? index : 0;
        invalidate();
    }

    public void setMinValue(int min) {
        minValue = min;
        value = Math.max(value, min);
        invalidate();
    }

    public void setMaxValue(int max) {
        maxValue = max;
        value = Math.min(value, max);
        invalidate();
    }

    public int getMinValue() { return minValue; }
    public int getMaxValue() { return maxValue; }
    public int getValue() { return value; }

    public void setValue(int v) {
        value = Math.max(minValue, Math.min(maxValue, v));
        invalidate();
    }

    public void setPickedIndexRelativeToMin(int index) {
        setValue(minValue + index);
    }

    public void setPickedIndexRelativeToRaw(int index) {
        setValue(minValue + index);
    }

    public int getPickedIndexRelativeToRaw() {
        return value - minValue;
    }

    /** Moves to the value and reports it as a user's pick would be. */
    public void smoothScrollToValue(int v) {
        int old = value;
        // In this stub the value changes at once and the listeners are called before returning,
        // unlike the library, whose smoothScrollToValue animates the wheel to the value.
        setValue(v);
        notifyChange(old, true);
    }

    public String getContentByCurrValue() {
        int i = value - minValue;
        return i >= 0 && i < displayedValues.length ? displayedValues[i] : "";
    }

    public int getRawContentSize() {
        return displayedValues.length;
    }

    public void setHintText(String text) {
        hintText = text;
        invalidate();
    }

    public void setWrapSelectorWheel(boolean wrap) {
        this.wrap = wrap;
    }

    public void setOnValueChangedListener(OnValueChangeListener l) { changeListener = l; }
    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling l) { scrollingListener = l; }
    public void setOnValueChangedListenerRelativeToRaw(OnValueChangeListenerRelativeToRaw l) { rawListener = l; }

    private void notifyChange(int old, boolean finished) {
        if (old == value) return;
        if (!finished) {
            if (scrollingListener != null) scrollingListener.onValueChangeInScrolling(this, old, value);
            return;
        }
        if (changeListener != null) changeListener.onValueChange(this, old, value);
        if (rawListener != null) rawListener.onValueChangeRelativeToRaw(this, old - minValue, value - minValue, displayedValues);
    }

    private float itemHeight() {
        return Math.max(1f, getHeight() / (float) showCount);
    }

    private int step(int v, int by) {
        int count = maxValue - minValue + 1;
        int next = v + by;
        if (wrap && count > 0) return minValue + ((next - minValue) % count + count) % count;
        return Math.max(minValue, Math.min(maxValue, next));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled() || displayedValues.length == 0) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                valueAtDown = value;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float moved = downY - e.getY();
                int steps = Math.round(moved / itemHeight());
                int old = value;
                value = step(valueAtDown, steps);
                dragOffset = moved - steps * itemHeight();
                notifyChange(old, false);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0f;
                if (Math.abs(e.getY() - downY) < itemHeight() / 4f && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    int tapped = (int) Math.floor(e.getY() / itemHeight()) - showCount / 2;
                    int old = value;
                    value = step(value, tapped);
                    notifyChange(old, false);
                }
                notifyChange(valueAtDown, true);
                invalidate();
                return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (selectedSize * 2.2f * showCount);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth() + (int) (selectedSize * 4), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight(), cx = getWidth() / 2f;
        int half = showCount / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int v = value + i;
            if (wrap) v = step(value, i);
            else if (v < minValue || v > maxValue) continue;
            int index = v - minValue;
            if (index < 0 || index >= displayedValues.length) continue;
            float centerY = (half + i) * h + h / 2f - dragOffset;
            textPaint.setColor(i == 0 ? selectedColor : normalColor);
            textPaint.setTextSize(i == 0 ? selectedSize : normalSize);
            canvas.drawText(displayedValues[index], cx, centerY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        canvas.drawLine(0, half * h, getWidth(), half * h, dividerPaint);
        canvas.drawLine(0, (half + 1) * h, getWidth(), (half + 1) * h, dividerPaint);
        if (hintText != null && !hintText.isEmpty() && displayedValues.length > 0) {
            textPaint.setColor(selectedColor);
            textPaint.setTextSize(normalSize);
            float x = cx + textPaint.measureText(getContentByCurrValue()) / 2f + textPaint.measureText(hintText) / 2f + selectedSize / 2f;
            canvas.drawText(hintText, x, half * h + h / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }
}
