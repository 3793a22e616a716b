/*
 * Report version of the proportion donut: binds each ProportionData to a PieChart built from the
 * total, high and low counts in data.entry. Empty items (total -1 or 0) hide the whole row. Other
 * items show percentages passed through Tool.getDecimal with one decimal and a status line naming
 * low and high shares. The care flag picks the row layout when holders are created.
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
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.normal.viewholder.ProportionReportViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProportionReportAdapter extends BaseListAdapter<ProportionReportViewHolder, ProportionData> {

    public List<ProportionData> dataList;
    public Context context;
    /**
     * Read only in onCreateViewHolder, so it must be set before holders exist; changing it later
     * does not affect rows already created.
     */
    public boolean care;

    public ProportionReportAdapter(Context context) {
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

    public void setIsCare(boolean care) {
        this.care = care;
    }

    @Override
    public void onBindViewHolder(@NonNull ProportionReportViewHolder holder, int position) {
        ProportionData data = dataList.get(position);
        if (!TextUtils.isEmpty(data.title)) {
            // Newlines are stripped so the title stays on one line; an empty title leaves whatever
            // text a recycled holder already had.
            holder.title.setText(data.title.replace("\n", ""));
        }
        PieChart piechart = holder.piechart;
        piechart.clear();
        List<PieEntry> values = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(context.getColor(R.color.lower_than_target));
        colors.add(context.getColor(R.color.within_target));
        int[] entry = data.entry;
        int allCount = entry[0];
        int mHigh = entry[1];
        int mLow = entry[2];
        PieEntry high = new PieEntry(0);
        PieEntry low = new PieEntry(0);
        PieEntry normal = new PieEntry(0);
        // Both -1 and 0 hide the row, and emptyTip makes no difference to the outcome here.
        if (allCount == -1 || allCount == 0) {
            high = new PieEntry(0);
            low = new PieEntry(0);
            normal = new PieEntry(100);
            values.add(low);
            values.add(normal);
            values.add(high);
            holder.percent.setText("");
            if (allCount == -1) {
                if (!TextUtils.isEmpty(data.emptyTip)) {
                    holder.item.setVisibility(View.GONE);
                } else {
                    holder.item.setVisibility(View.GONE);
                }
            } else {
                holder.item.setVisibility(View.GONE);
            }
            // Grey goes at index 1 so the full 100 normal slice is drawn grey, the same as the
            // empty case of the other proportion adapter.
            colors.add(1, context.getColor(R.color.grey_1));
        } else {
            // a recycled holder may have been hidden by an empty item
            holder.item.setVisibility(View.VISIBLE);
            // Example: total 400, high 40, low 10 gives 10.0 and 2.5.
            float mHighP = mHigh * 1f / allCount * 100f;
            float mLowP = mLow * 1f / allCount * 100f;
            float highp = Tool.getDecimal(mHighP, 1);
            float lowp = Tool.getDecimal(mLowP, 1);
            // Normal is the remainder of the processed high and low shares, so the three slices
            // add up to 100 within that precision; it is clamped at 0 in case those shares exceed
            // 100.
            float normalp = Tool.getDecimal(100 - highp - lowp, 1);
            if (normalp < 0) {
                normalp = 0;
            }
            high = new PieEntry(highp);
            low = new PieEntry(lowp);
            normal = new PieEntry(normalp);
            values.add(low);
            values.add(normal);
            values.add(high);

            String result = "";
            // With both shares, low comes first with a trailing full-width comma and high goes on
            // a new line: low 2.5 and high 10.0 give "低血糖2.5%，", a newline, then "高血糖10.0%"; with
            // only high the text is just "高血糖10.0%".
            if (lowp > 0 && highp > 0) {
                result = "低血糖"+lowp+"%，";
            } else if (lowp > 0) {
                result = "低血糖"+lowp+"%";
            }
            if (highp > 0) {
                result = result+(TextUtils.isEmpty(result)? "高血糖":"\n高血糖")+highp+"%";
            }
            if (lowp > 0 || highp > 0) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(result);
            } else {
                // INVISIBLE rather than GONE keeps the row's layout the same when every reading
                // was in range.
                holder.status.setVisibility(View.INVISIBLE);
            }

            // Shown without a percent sign, unlike the status text.
            holder.percent.setText(String.valueOf(normalp));
            if (!TextUtils.isEmpty(data.title)) {
                holder.title.setText(data.title.replace("\n", ""));
            }
            // Appended third so the high slice gets the higher-than-target colour.
            colors.add(context.getColor(R.color.higher_than_target));
        }
        PieDataSet set = new PieDataSet(values, "");
        set.setColors(colors);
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
        // Slice values are drawn as empty strings, so only the coloured ring shows.
        pieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });

        piechart.setDescription(description);
        piechart.setRotationEnabled(false);
        piechart.setHoleRadius(50);
        piechart.setTransparentCircleRadius(0);
        piechart.setHighlightPerTapEnabled(false);
        piechart.animateY(1000);
        piechart.setDrawCenterText(true);
        piechart.setData(pieData);
        piechart.postInvalidate();
    }

    @NonNull
    @Override
    public ProportionReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The care layout is chosen per holder at creation time from the current care flag.
        return new ProportionReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(care?R.layout.item_proportion_report_care:R.layout.item_proportion_report, parent, false));
    }
}
