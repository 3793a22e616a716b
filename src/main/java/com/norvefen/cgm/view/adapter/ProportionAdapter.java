/*
 * Draws one donut pie chart per ProportionData row, splitting readings into high, low and normal
 * shares. Each bind clears the chart and rebuilds its entries, colors, formatter and settings from
 * that row's counts. A recycled holder therefore keeps nothing from its previous row. High and low
 * slices get outside labels with a percentage and a high or low character. The normal share is
 * written as the row's percent text. clearData empties the shared list in place and refreshes.
 */
package com.norvefen.cgm.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.ProportionData;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.view.viewholder.ProportionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProportionAdapter extends BaseListAdapter<ProportionViewHolder, ProportionData> {

    private List<ProportionData> mData;

    private Context mContext;

    public ProportionAdapter(Context context){
        mContext = context;
    }

    @Override
    public void setData(List<ProportionData> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if(mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ProportionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProportionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_proportion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProportionViewHolder holder, int position) {
        ProportionData data = mData.get(position);
        PieChart piechart = holder.piechart;
        // Clearing first drops the previous row's data from a recycled chart.
        piechart.clear();
        List<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors follow slice order: high, low, then a third color added in the branch below for
        // the last slice.
        colors.add(mContext.getColor(R.color.bg_high));
        colors.add(mContext.getColor(R.color.bg_low));

        // entry holds counts in a fixed order: index 0 is the total, 1 the high count, 2 the low
        // count. The array needs at least three elements.
        int totalCount = data.entry[0];
        int heightCount = data.entry[1];
        int lowCount = data.entry[2];
        PieEntry dataEntry1 = new PieEntry(0);
        PieEntry dataEntry2 = new PieEntry(0);
        PieEntry dataEntry3 = new PieEntry(0);

        // With no readings, the third slice is set to 100 and the other two to 0, so a full grey
        // ring still draws. The formatter blanks zero values and the third slice, so no labels
        // show. The center shows the no-data status.
        if (totalCount == 0) {
            dataEntry1 = new PieEntry(0);
            dataEntry2 = new PieEntry(0);
            dataEntry3 = new PieEntry(100);
            entries.add(dataEntry1);
            entries.add(dataEntry2);
            entries.add(dataEntry3);
            holder.percent.setText("");
            holder.status.setText(R.string.no_data);
            colors.add(mContext.getColor(R.color.grey_1));
        } else {
            float total = totalCount;
            // Each share starts as an exact float percent before transformatToInt converts it. For
            // example, 3 high and 2 low out of 8 give 37.5 and 25.
            int heightPercent = FormatUtil.transformatToInt(heightCount * 1.0f / total * 100);
            int lowPercent = FormatUtil.transformatToInt(lowCount * 1.0f / total * 100);
            // Normal is whatever is left of 100, so the three slices add up. For example, if 37.5
            // became 37, normal is 100 - 37 - 25 = 38. It is clamped at 0 if the converted high
            // and low shares exceed 100.
            int normalPercent = 100 - heightPercent - lowPercent;
            if (normalPercent < 0) {
                normalPercent = 0;
            }

            dataEntry1 = new PieEntry(heightPercent);
            dataEntry2 = new PieEntry(lowPercent);
            dataEntry3 = new PieEntry(normalPercent);
            entries.add(dataEntry1);
            entries.add(dataEntry2);
            entries.add(dataEntry3);
            holder.percent.setText(normalPercent + "%");
            holder.status.setText(R.string.normal);
            colors.add(mContext.getColor(R.color.bg_normal));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);  //设置不同扇形区域的颜色数组
        dataSet.setValueTextColor(mContext.getColor(R.color.dark_blue_text));
        dataSet.setValueLinePart1Length(0.1f);  //引导线第一部分长度的比例（0f，1f）
        dataSet.setValueLinePart1OffsetPercentage(100);  //引导线距离饼状图的偏移量
        // A transparent line means outside labels appear without visible connector lines.
        dataSet.setValueLineColor(Color.TRANSPARENT);  //引导线颜色
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);  //显示在饼状图外
        dataSet.setSliceSpace(0f);  //扇形之间的间距
        dataSet.setHighlightEnabled(false);  //当点击图表时，该扇形区域是否会有外边框圈出的效果

        Legend legend = piechart.getLegend();  //获取图例
        legend.setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);

        PieData data1 = new PieData(dataSet);

        data1.setDrawValues(true);  //设置是否绘制Value
        // The formatter finds the slice's index in this data set, labels index 0 as high and index
        // 1 as low, and returns blank for the normal slice. It also returns blank for zero, NaN or
        // infinite values.
        data1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                int entryIndex = dataSet.getEntryIndex((PieEntry) entry);
                if (Float.isNaN(value) || Float.isInfinite(value) || value == 0f) {
                    return "";
                }
                if (entryIndex == 0) {
                    return (int) value + "%高";
                } else if (entryIndex == 1) {
                    return (int) value + "%低";
                }
                return "";
            }
        });
        data1.setValueTextSize(8f);

        piechart.setRotationAngle(0f);
        piechart.setCenterText(data.title);
        piechart.setCenterTextColor(mContext.getColor(R.color.dark_blue_text_50));
        piechart.setCenterTextSize(10f);

        // The padding on every side leaves room for the labels drawn outside the slices.
        piechart.setExtraOffsets(3.5f, 3.5f, 3.5f, 3.5f);
        piechart.setDescription(description);
        piechart.setRotationEnabled(false);
        piechart.setHoleRadius(60f);  //空心半径占比
        piechart.setTransparentCircleRadius(0f);  //半透明空心半径占比
        piechart.setHighlightPerTapEnabled(false);
        // The animation reruns on every bind, including when a row scrolls back into view.
        piechart.animateY(1000);
        piechart.setDrawCenterText(true);

        piechart.setData(data1);

        piechart.postInvalidate();  //更新图表
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
