/*
 * Adapter for the selected day's readings on the report screen. Each row shows the value, or a
 * dash when the value is not above zero, plus the hour and minute, coloured against the low and
 * high limits. Limits start at -1, meaning unset. setLow and setHigh only store a limit, so it
 * shows on the next bind, such as the notify from setData.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.databinding.ItemGlucoseReportDataBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class GlucoseReportDataAdapter extends RecyclerView.Adapter<GlucoseReportDataAdapter.DataViewHolder> {

    /**
     * Replaced by reference in setData. It starts empty so getItemCount works before data arrives.
     */
    public List<Glucose> glucoseList = new ArrayList<>();
    public Context context;
    public float lowLimit = -1f;
    public float highLimit = -1f;

    public GlucoseReportDataAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemGlucoseReportDataBinding binding = ItemGlucoseReportDataBinding.inflate(inflater, parent, false);
        return new DataViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return glucoseList.size();
    }

    public void setData(List<Glucose> list) {
        glucoseList = list;
        notifyDataSetChanged();
    }

    public void setHigh(float high){
        highLimit = high;
    }

    public void setLow(float low){
        lowLimit = low;
    }

    @Override
    public void onBindViewHolder(@NonNull GlucoseReportDataAdapter.DataViewHolder holder, int position) {
        Glucose glucose = glucoseList.get(position);
        float showGlu = Tool.getDecimal(glucose.showGlu,1);
        holder.binding.tvValue.setText(showGlu > 0 ? String.valueOf(showGlu) : "—");
        holder.binding.tvTime.setText(DateUtil.formatHM(glucose.time));
        // Colours only when the value is positive and both limits are set. With low 3.9 and high
        // 10.0, 3.5 is low, 10.0 is normal and 10.1 is high, since values equal to a bound count
        // as normal.
        if (showGlu > 0 && lowLimit != -1f && highLimit != -1f){
            holder.binding.tvValue.setTextColor(context.getColor(showGlu < lowLimit ? R.color.low : showGlu > highLimit ? R.color.high : R.color.bg_normal));
        }else{
            holder.binding.tvValue.setTextColor(context.getColor(R.color.dark_blue_text));
        }
        // Both branches set both views because holders are recycled; only the first row shows
        // view2 instead of view1.
        if (position == 0){
            holder.binding.view1.setVisibility(View.GONE);
            holder.binding.view2.setVisibility(View.VISIBLE);
        }else{
            holder.binding.view1.setVisibility(View.VISIBLE);
            holder.binding.view2.setVisibility(View.GONE);
        }
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        public ItemGlucoseReportDataBinding binding;

        public DataViewHolder(@NonNull ItemGlucoseReportDataBinding b) {
            super(b.getRoot());
            binding = b;
        }

    }
}
