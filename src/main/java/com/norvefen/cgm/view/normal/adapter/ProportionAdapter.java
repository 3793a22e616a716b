/*
 * Binds each ProportionData to a donut PieChart showing what share of readings were low, in target
 * and high, with text labels beside the chart. data.entry holds the total count, then the high
 * count, then the low count. A total of -1 or 0 draws a full grey ring with a no-data status.
 * Otherwise the high and low shares become whole percentages and normal takes the remainder.
 * Slices are always added low, normal, high, and the colour list is built to line up with them by
 * index.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.norvefen.cgm.data.model.local.chart.ProportionData;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.view.normal.viewholder.ProportionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProportionAdapter extends BaseListAdapter<ProportionViewHolder, ProportionData> {

    /**
     * May be null until setData is called; getItemCount treats null as no rows.
     */
    public List<ProportionData> dataList;
    public Context context;



    public ProportionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void setData(List<ProportionData> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProportionViewHolder holder, int position) {
        ProportionData data = dataList.get(position);
        PieChart piechart = holder.piechart;
        piechart.clear();
        List<PieEntry> values = new ArrayList<>();
        // Colours are matched to slices by index, in the order low, normal, high; the third colour
        // is added in whichever branch runs below.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(context.getColor(R.color.lower_than_target));
        colors.add(context.getColor(R.color.within_target));
        // Reads indexes 0 to 2, so every entry array needs at least three elements.
        int[] entry = data.entry;
        int allCount = entry[0];
        int mHigh = entry[1];
        int mLow = entry[2];
        PieEntry high = new PieEntry(0);
        PieEntry low = new PieEntry(0);
        PieEntry normal = new PieEntry(0);
        // -1 and 0 both mean nothing to chart; the ring is drawn as a single 100 slice so it still
        // shows as a full circle.
        if (allCount == -1 || allCount == 0) {
            high = new PieEntry(0);
            low = new PieEntry(0);
            normal = new PieEntry(100);
            values.add(low);
            values.add(normal);
            values.add(high);
            holder.percent.setText("");
            holder.constraintLayout.setVisibility(View.INVISIBLE);
            // -1 shows the item's emptyTip when it has one, otherwise the no-data string; 0 always
            // shows the no-data string.
            if (allCount == -1) {
                if (!TextUtils.isEmpty(data.emptyTip)) {
                    holder.status.setText(data.emptyTip);
                } else {
                    holder.status.setText(R.string.no_data);
                }
            } else {
                holder.status.setText(R.string.no_data);
            }
            // Inserting grey at index 1 makes the list lower, grey, within, so the 100 normal
            // slice is drawn grey and the within colour falls on the empty high slice.
            colors.add(1, context.getColor(R.color.grey_1));
        } else {
            // Example: total 200, high 30, low 10 gives 15.0 and 5.0.
            float mHighP = mHigh * 1f / allCount * 100;
            float mLowP = mLow * 1f / allCount * 100;
            int highp = FormatUtil.transformatToInt(mHighP);
            int lowp = FormatUtil.transformatToInt(mLowP);
            // Normal is the remainder, so the three slices add up to 100, for example 100 - 15 - 5
            // = 80; it is clamped at 0 in case the two converted shares add up to more than 100.
            int normalp = 100 - highp - lowp;
            if (normalp < 0) {
                normalp = 0;
            }
            high = new PieEntry(highp);
            low = new PieEntry(lowp);
            normal = new PieEntry(normalp);
            values.add(low);
            values.add(normal);
            values.add(high);

            // The high/low breakdown is hidden when every reading was in range.
            holder.constraintLayout.setVisibility(normalp == 100 ? View.INVISIBLE:View.VISIBLE);
            holder.high.setText(String.valueOf(highp) + "%高");
            holder.high.setVisibility(highp > 0 ? View.VISIBLE : View.GONE);

            holder.low.setText(String.valueOf(lowp) + "%低");
            holder.low.setVisibility(lowp > 0 ? View.VISIBLE : View.GONE);

            // The divider only makes sense between two visible labels, so it needs both shares
            // above zero.
            holder.divier.setVisibility(highp > 0 && lowp > 0 ? View.VISIBLE : View.INVISIBLE);

            holder.percent.setText(String.valueOf(normalp) + "%");
            holder.status.setText(R.string.normal);
            // Appended third, so the high slice gets the higher-than-target colour.
            colors.add(context.getColor(R.color.higher_than_target));
        }
        PieDataSet set = new PieDataSet(values, "");
        set.setColors(colors);
        set.setValueTextColor(context.getColor(R.color.dark_blue_text));

        set.setValueLinePart1Length(0.1f);
        set.setValueLinePart1OffsetPercentage(100f);
        set.setValueLineColor(Color.TRANSPARENT);

        set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        set.setSliceSpace(0);
        set.setHighlightEnabled(false);
        Legend legend = piechart.getLegend();
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        PieData pieData = new PieData(set);
        pieData.setDrawValues(true);

        // Slice values are drawn as empty strings, so no numbers appear on the ring; the
        // percentages live in the text views.
        pieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });


        pieData.setValueTextSize(8);

        piechart.setCenterText(data.title);
        piechart.setCenterTextColor(context.getColor(R.color.dark_blue_text_50));
        piechart.setCenterTextSize(10);

        piechart.setExtraOffsets(4, 4, 4, 4);
        piechart.setDescription(description);
        piechart.setRotationEnabled(false);
        piechart.setHoleRadius(60);
        piechart.setTransparentCircleRadius(0);
        piechart.setHighlightPerTapEnabled(false);
        // The ring animates again on every bind, including rebinds of a recycled holder.
        piechart.animateY(1000);
        piechart.setDrawCenterText(true);
        // Data is set after all styling so the chart draws with the full configuration.
        piechart.setData(pieData);
        piechart.postInvalidate();
    }

    @NonNull
    @Override
    public ProportionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProportionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_proportion, parent, false));
    }
}
