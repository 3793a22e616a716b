/*
 * Shows one row per Glucose reading: a descending sequence number, the rounded value and its
 * timestamp. The value is coloured against optional low and high thresholds given through setLow
 * and setHigh. The list from setData is kept by reference, so clearData empties the caller's list.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.databinding.ItemGlucoseDataBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.normal.viewholder.GlucoseViewHolder;

import java.util.List;

public class GlucoseAdapter extends BaseListAdapter<GlucoseViewHolder, Glucose> {

    public List<Glucose> glucoseList;
    public Context context;
    /**
     * -1 means unset. Colouring applies only when both thresholds are set, so setting just one has
     * no effect.
     */
    public float lowThreshold = -1;
    public float highThreshold = -1;

    public GlucoseAdapter(Context context) {
        this.context = context;
    }

    public void setHigh(float high) {
        this.highThreshold = high;
    }

    public void setLow(float low) {
        this.lowThreshold = low;
    }

    @Override
    public void clearData() {
        if (glucoseList != null) {
            glucoseList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return glucoseList == null ? 0 : glucoseList.size();
    }

    @Override
    public void setData(List<Glucose> glucoseList) {
        this.glucoseList = glucoseList;
        notifyDataSetChanged();
    }

    @Override
    public @NonNull GlucoseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGlucoseDataBinding binding = ItemGlucoseDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GlucoseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GlucoseViewHolder holder, int position) {
        Glucose glucose = glucoseList.get(position);
        float value = Tool.getDecimal(glucose.showGlu,1);
        // Rows are numbered in reverse: with 5 readings, position 0 shows 4 and the last row shows
        // 0.
        holder.id.setText((glucoseList.size() - 1 - position) + "");
        holder.value.setText(value > 0 ? String.valueOf(value) : "—");
        holder.date.setText(DateUtil.formatYMDHM(glucose.time));
        int color = R.color.dark_blue_text;
        // A non-positive value shows as a dash and keeps the default colour. Example: low 3.9,
        // high 10.0 and value 3.5 give the low colour. A value of exactly 10.0 stays default,
        // because both comparisons are strict.
        if (value > 0 && lowThreshold != -1 && highThreshold != -1) {
            color = value < lowThreshold ? R.color.low : value > highThreshold ? R.color.high : R.color.dark_blue_text;
        }
        holder.value.setTextColor(context.getColor(color));
    }
}
