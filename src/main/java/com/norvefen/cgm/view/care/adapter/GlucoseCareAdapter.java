/*
 * Lists glucose readings with a descending row number, the value and its formatted time. The value
 * is colored against low and high thresholds once both are set. setHigh and setLow do not refresh
 * the list, so they apply to rows bound afterwards, for example after setData.
 */
package com.norvefen.cgm.view.care.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.databinding.ItemGlucoseDataCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.care.viewholder.GlucoseCareViewHolder;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.List;

/**
 * 血糖数据列表适配器
 */
public class GlucoseCareAdapter extends BaseListAdapter<GlucoseCareViewHolder, Glucose> {
    public List<Glucose> data;
    /**
     * -1 means unset; coloring is skipped until both thresholds differ from -1.
     */
    public float lowThreshold = -1;
    public float highThreshold = -1;
    public Context context;

    public GlucoseCareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void setData(List<Glucose> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setHigh(float highThreshold) {
        this.highThreshold = highThreshold;
    }

    public void setLow(float lowThreshold) {
        this.lowThreshold = lowThreshold;
    }

    @Override
    public void onBindViewHolder(@NonNull GlucoseCareViewHolder holder, int position) {
        Glucose glucose = data.get(position);
        float showGlu = Tool.getDecimal(glucose.showGlu, 1);
        // Row numbers count down to zero, e.g. with 5 readings position 0 shows "4" and the last
        // row shows "0".
        holder.id.setText(String.valueOf(data.size() - 1 - position));
        // A value of zero or below shows a dash instead of a number.
        holder.value.setText(showGlu > 0 ? String.valueOf(showGlu) : "—");
        //根据血糖高低着色
        if (lowThreshold != -1 && highThreshold != -1){
            holder.value.setTextColor(context.getColor(showGlu < lowThreshold ? R.color.low :
                    (showGlu > highThreshold ? R.color.high : R.color.dark_blue_text)));
        }
        holder.date.setText(DateUtil.formatYMDHM(glucose.time));
    }

    @NonNull
    @Override
    public GlucoseCareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GlucoseCareViewHolder(ItemGlucoseDataCareBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
