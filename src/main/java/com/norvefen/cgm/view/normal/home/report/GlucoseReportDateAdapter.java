/*
 * Adapter for the day picker: each row shows a date as year/month/day and highlights the selected
 * day. The first date bound while nothing is selected becomes the selection. A tap stores the new
 * date, reports it to the dateClick callback and redraws every row, so the old highlight clears.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemGlucoseReportDateBinding;
import com.norvefen.cgm.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GlucoseReportDateAdapter extends RecyclerView.Adapter<GlucoseReportDateAdapter.DateViewHolder>{

    public List<Date> dateList = new ArrayList<>();
    public dateClick callback;
    /**
     * Compared by calendar day, not exact time. setList never resets it, so a later list
     * highlights the same day if it contains it, and no row if it does not.
     */
    public Date selectedDate;

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemGlucoseReportDateBinding binding = ItemGlucoseReportDateBinding.inflate(inflater, parent, false);
        return new DateViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    public void setCallback(dateClick click){
        callback = click;
    }

    public void setList(List<Date> list) {
        dateList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        Date date = dateList.get(position);
        // Month and day are printed without zero padding. A new formatter is built on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
        holder.binding.tvDate.setText(sdf.format(date));
        if (selectedDate == null){
            selectedDate = date;
        }

        // Every branch sets both background and text colour because holders are recycled.
        if (DateUtil.isSameDay(date,selectedDate)){
            holder.binding.tvDate.setBackgroundResource(R.drawable.bg_f7f8fa_18);
            holder.binding.tvDate.setTextColor(Color.BLACK);
        }else {
            holder.binding.tvDate.setBackgroundResource(0);
            holder.binding.tvDate.setTextColor(Color.parseColor("#999999"));
        }

        holder.binding.tvDate.setOnClickListener(v -> {
            // Taps do nothing until setCallback has been called; the selection only changes when a
            // callback exists.
            if (callback != null){
                selectedDate = date;
                callback.click(date);
                notifyDataSetChanged();
            }

        });
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public ItemGlucoseReportDateBinding binding;

        public DateViewHolder(@NonNull ItemGlucoseReportDateBinding b) {
            super(b.getRoot());
            binding = b;
        }

    }

    /**
     * The report screen implements this to show one day's rows.
     */
    public interface dateClick{
        void click(Date date);
    }
}
