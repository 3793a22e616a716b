/*
 * Adapter for reading rows in the child item layout. Each row shows the value, or a dash for zero
 * or negative readings, and the hour and minute. It uses the same low and high colouring as the
 * day list but has no per-position decoration. A limit of -1 means unset, and the set calls do not
 * notify, so new limits show on the next bind.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.databinding.ItemGlucoseReportChildBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class GlucoseReportDataChildAdapter extends RecyclerView.Adapter<GlucoseReportDataChildAdapter.ChildViewHolder> {

    public List<Glucose> glucoseList = new ArrayList<>();
    public Context context;
    public float lowLimit = -1f;
    public float highLimit = -1f;
    public GlucoseReportDataChildAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public GlucoseReportDataChildAdapter.ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemGlucoseReportChildBinding binding = ItemGlucoseReportChildBinding.inflate(inflater, parent, false);
        return new ChildViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return glucoseList.size();
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row.
     */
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
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        Glucose glucose = glucoseList.get(position);
        // The value is passed through Tool.getDecimal with 1 once, so the dash test and the colour
        // test use the same number.
        float showGlu = Tool.getDecimal(glucose.showGlu, 1);
        holder.binding.tvValue.setText(showGlu > 0 ? String.valueOf(showGlu) : "—");
        holder.binding.tvTime.setText(DateUtil.formatHM(glucose.time));

        // Worked case with low 3.9 and high 10.0: 3.8 gets the low colour, 3.9 through 10.0 the
        // normal colour, and 10.1 the high colour. A dash row or an unset limit uses the plain
        // text colour.
        if (showGlu > 0 && lowLimit != -1f && highLimit != -1f){
            holder.binding.tvValue.setTextColor(context.getColor(showGlu < lowLimit ? R.color.low : showGlu > highLimit ? R.color.high : R.color.bg_normal));
        }else{
            holder.binding.tvValue.setTextColor(context.getColor(R.color.dark_blue_text));
        }

    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public ItemGlucoseReportChildBinding binding;

        public ChildViewHolder(@NonNull ItemGlucoseReportChildBinding b) {
            super(b.getRoot());
            binding = b;
        }

    }
}
