/*
 * Draws a grid of date labels, seven per row, and keeps three things in step: each label's
 * selected flag and style, the colour of the chart data set for that day, and a select-all
 * CheckBox. bind must run first, because it sizes the flag and view arrays that toggleDay,
 * setAllSelected and areAllValidSelected read; before that, those methods return early. A label
 * click goes through toggleDay, which restyles the label, recolours one data set through
 * updateChartDataSet, then re-syncs the CheckBox. A CheckBox change goes the other way, through
 * setAllSelected, and the updatingCheckBox flag keeps the two directions from feeding each other.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.utils.DateUtil;

import java.util.Date;

/**
 * 叠加日线日期标签的绑定与联动。
 * <p>
 * 责任：
 * 1. 按传入日期范围绘制可点击的日期标签，并渲染底边颜色。
 * 2. 日期标签点击后，联动修改图表对应日期数据曲线的颜色（选中=原色，取消=transparent）。
 * 3. 维护 全选 CheckBox 与各日标签选中状态的双向联动。
 */
public class OverlapDateLabelBinder {

    /**
     * 图表起始日期的来源，每次联动图表时重新获取当前值。
     */
    public interface DateStartProvider {
        Date getDateStart();
    }

    public final Context context;
    public final LinearLayout container;
    public final CheckBox checkBox;
    public final LineChart chart;
    public final DateStartProvider dateStartProvider;

    /**
     * Date of label 0; updateChartDataSet measures the label-to-data-set offset from this value.
     */
    public Date startDate;
    /**
     * Number of labels, getEndDay() + 1, and the length of all three arrays below.
     */
    public int dayCount;
    // 各日期是否处于叠加显示状态
    public boolean[] selectedFlags;
    // 各日期是否有有效数据（监听日期范围内，可点击）
    public boolean[] validFlags;
    // 记录日期 View，便于统一刷新样式
    public View[] dayViews;
    // 防止 全选 CheckBox 状态变化时反向触发清空/全选导致的死循环
    public boolean updatingCheckBox = false;

    public OverlapDateLabelBinder(Context context,
                                  LinearLayout container,
                                  CheckBox checkBox,
                                  LineChart chart,
                                  DateStartProvider dateStartProvider) {
        this.context = context;
        this.container = container;
        this.checkBox = checkBox;
        this.chart = chart;
        this.dateStartProvider = dateStartProvider;
        // The listener is attached before bind, so a CheckBox change that comes first reaches
        // setAllSelected and stops at its null check.
        bindCheckBoxListener();
    }

    /**
     * 按日期索引返回配色 R.color.day_N（N = 索引 + 1）。
     */
    public final int getDayColor(int dayIndex) {
        // Index 0 builds the name day_1 and index 6 builds day_7; the colour id is then looked up
        // by that name at run time.
        String colorName = "day_" + (dayIndex + 1);
        int colorId = ResourceUtil.getColorId(context, colorName);
        return ContextCompat.getColor(context, colorId);
    }

    public final void bindCheckBoxListener() {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // True only while syncCheckBox sets the box from code; returning here stops that echo
            // from selecting or clearing every day.
            if (updatingCheckBox) {
                return;
            }
            setAllSelected(isChecked);
        });
    }

    /**
     * 根据传入的日期范围渲染日期标签。
     * 按周分组，每周一行，末行不足 7 格时补空位以对齐。
     *
     * @param transmitter 发射器实体
     * @param startDate   标签起始日期
     */
    public void bind(Transmitter transmitter, Date startDate) {
        this.startDate = startDate;
        int days = transmitter.getEndDay();
        Date endDate = null;
        if (transmitter.unBindDate != null) {
            endDate = transmitter.unBindDate;
        } else {
            endDate = new Date();
        }
        // Labels whose index is past this value fall after the unbind date, or after today if
        // there is no unbind date, and are disabled.
        int validUntilIndex = DateUtil.getDayBetween(startDate, endDate);
        // getEndDay gives the last index, so a value of 13 yields 14 labels in two full rows.
        dayCount = days + 1;
        selectedFlags = new boolean[dayCount];
        validFlags = new boolean[dayCount];
        dayViews = new View[dayCount];

        // Old rows are removed and the arrays above are recreated, so a repeated bind rebuilds
        // everything from scratch.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout currentRow = null;
        for (int i = 0; i < dayCount; i++) {
            // A new row starts at indexes 0, 7, 14 and so on; every row except the first gets an
            // 8dp top margin.
            if (i % 7 == 0) {
                currentRow = createWeekRow(i > 0);
                container.addView(currentRow);
            }
            View dateView = inflater.inflate(R.layout.item_overview_date_label, currentRow, false);
            TextView tv = dateView.findViewById(R.id.textview_date_label);
            tv.setText(DateUtil.formatCustomPattern("M/d", DateUtil.getDateDelayDay(startDate, i)));

            // 监听日期范围外禁用：置灰且不可点击；范围内可点击
            final int dayIndex = i;
            boolean valid = i <= validUntilIndex;
            validFlags[i] = valid;
            // Each valid day starts selected and each invalid day unselected, so the CheckBox
            // starts checked whenever at least one day is valid.
            selectedFlags[i] = validFlags[i];
            styleDayLabel(dateView, i, valid, selectedFlags[i]);
            if (valid) {
                // 仅有效日期注册点击监听，保证范围外的日期无法触发选中态变化
                dateView.setOnClickListener(v -> toggleDay(dayIndex));
            }
            currentRow.addView(dateView);
            dayViews[i] = dateView;
        }
        // 末行不足 7 格时补空位，使各列对齐
        if (currentRow != null) {
            // Example: 10 labels leave 3 in the last row, so 4 invisible placeholders are added.
            int remainder = dayCount % 7;
            if (remainder != 0) {
                for (int i = remainder; i < 7; i++) {
                    currentRow.addView(createPlaceholderView(currentRow));
                }
            }
        }
        // bind changes only the labels and the CheckBox; chart colours change only through
        // toggleDay or setAllSelected.
        syncCheckBox();

    }

    /**
     * 统一控制日期标签样式。
     *
     * @param  valid    日期是否在监听日期范围内
     * <p>
     * - 有效 + 选中：原色底边 + 同色 10% 浅色背景 + 可点击
     * - 有效 + 未选：原色底边 + 透明背景 + 可点击
     * - 无效       ：原色底边 + 整体半透明 + 不可点击
     */
    public final void styleDayLabel(View dateView, int dayIndex, boolean valid, boolean selected) {
        View underline = dateView.findViewById(R.id.view_date_underline);
        // toggleDay and setAllSelected both pass valid as true, because they skip invalid days
        // before calling this.
        int color = getDayColor(dayIndex);
        // 底边始终跟随 day 颜色
        underline.setBackgroundTintList(ColorStateList.valueOf(color));
        if (selected) {
            // 选中底色：对应 day 颜色约 10% 透明度
            int bgColor = ColorUtils.setAlphaComponent(color, 26);
            dateView.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        } else {
            // 取消时清空底色叠加（0 = ColorStateList.valueOf(0) → 0x00000000）
            dateView.setBackgroundTintList(ColorStateList.valueOf(0));
        }
        // 无效日期整体降透明度，并不可点击
        dateView.setAlpha(valid ? 1.0f : 0.3f);
        // Together with bind registering no listener for them, this leaves disabled labels inert.
        dateView.setClickable(valid);
    }

    public final LinearLayout createWeekRow(boolean withTopMargin) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        if (withTopMargin) {
            rowParams.topMargin = dpToPx(8);
        }
        row.setLayoutParams(rowParams);
        return row;
    }

    /**
     * An invisible, zero-width view with weight 1, so it claims a weighted share of the row's
     * spare width as a column would.
     */
    public final View createPlaceholderView(LinearLayout row) {
        View placeholder = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                1,
                1
        );
        placeholder.setLayoutParams(params);
        placeholder.setVisibility(View.INVISIBLE);
        return placeholder;
    }

    public final int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.0, which is
        // cast to 5.
        return (int) (dp * density + 0.5f);
    }


    /**
     * 切换某一天的叠加状态。
     */
    public final void toggleDay(int dayIndex) {
        // selectedFlags is null until bind runs; out-of-range indexes and disabled days are
        // ignored as well.
        if (selectedFlags == null) return;
        if (dayIndex < 0 || dayIndex >= dayCount) return;
        // 无效日期（监听日期范围外）不响应点击
        if (!validFlags[dayIndex]) return;
        boolean newState = !selectedFlags[dayIndex];
        selectedFlags[dayIndex] = newState;
        // The order is style, then chart, then syncCheckBox, so the CheckBox reflects the new
        // flag; the guard in syncCheckBox keeps this from re-entering setAllSelected.
        styleDayLabel(dayViews[dayIndex], dayIndex, true, newState);
        updateChartDataSet(dayIndex, newState);
        syncCheckBox();
    }

    /**
     * 根据标签选中状态，联动设置图表对应日期曲线的颜色。
     */
    public final void updateChartDataSet(int dayIndex, boolean selected) {
        LineData lineData = chart.getLineData();
        // 通过 provider 拿到当前的图表起始日期
        Date chartStart = dateStartProvider != null ? dateStartProvider.getDateStart() : null;
        if (lineData == null || chartStart == null || this.startDate == null) {
            return;
        }
        int dataSetCount = lineData.getDataSetCount();
        if (dataSetCount <= 0) {
            return;
        }
        // 标签起始日期相对图表起始日期的天数偏移 (negative when the labels start earlier)
        int offset = DateUtil.getDayBetween(chartStart, this.startDate) * (this.startDate.before(chartStart) ? -1 : 1);
        int dataSetIndex = dayIndex + offset;
        // A day with no matching data set, before the first or past the last, leaves the chart
        // untouched.
        if (dataSetIndex < 0) {
            return;
        }
        if (dataSetIndex >= dataSetCount) {
            return;
        }
        ILineDataSet dataSet = lineData.getDataSetByIndex(dataSetIndex);
        if (dataSet instanceof LineDataSet) {
            ((LineDataSet) dataSet).setColor(selected ? getDayColor(dayIndex) : Color.TRANSPARENT);
            chart.invalidate();
        }
    }

    /**
     * 全选 / 清空所有可用日期。
     * 监听日期范围外的日期保持不变（不被 全选 / 清空影响）。
     */
    public final void setAllSelected(boolean selected) {
        // Reached from the CheckBox listener. It does not call syncCheckBox, and disabled days
        // keep their current flag.
        if (selectedFlags == null) return;
        for (int i = 0; i < dayCount; i++) {
            if (!validFlags[i]) continue;
            selectedFlags[i] = selected;
            styleDayLabel(dayViews[i], i, true, selected);
            // Each day's updateChartDataSet calls chart.invalidate, so there is one redraw request
            // per valid day.
            updateChartDataSet(i, selected);
        }
    }

    /**
     * 同步 全选 CheckBox 与 当前选中状态。
     * - 所有有效日期都被选中 → 勾选
     * - 否则 → 取消勾选
     */
    public final void syncCheckBox() {
        boolean allSelected = areAllValidSelected();
        // setChecked runs the listener synchronously when the state changes, so the flag must be
        // set before it and cleared after it.
        updatingCheckBox = true;
        checkBox.setChecked(allSelected);
        updatingCheckBox = false;
    }

    /**
     * 是否所有"有效"日期（监听日期范围内）都已被选中。
     */
    public final boolean areAllValidSelected() {
        if (selectedFlags == null) {
            return false;
        }
        boolean any = false;
        for (int i = 0; i < dayCount; i++) {
            if (!validFlags[i]) continue;
            any = true;
            if (!selectedFlags[i]) {
                return false;
            }
        }
        // With no valid day, any stays false and the result is false, which leaves the box
        // unchecked.
        return any;
    }
}
