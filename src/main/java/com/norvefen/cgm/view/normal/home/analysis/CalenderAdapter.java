/*
 * Feeds a RecyclerView of day cells from a list of CalendarData and highlights the selected day
 * kept in currentDate. Cells with empty content are blank spacers, dated cells before a cutoff
 * built from the current time are clickable, and later ones are greyed out. A click stores the
 * cell's date as currentDate, reports it through calenderClick, then rebinds every cell so the
 * highlight moves. setData and setCurrentDate replace state and likewise rebind all cells.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCalenderBinding;
import com.norvefen.cgm.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日历适配器
 */
public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.CalenderViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before setData; setData replaces it with
     * the caller's list itself.
     */
    public List<CalendarData> data = new ArrayList<>();
    public Date currentDate;
    public calenderClick callback;


    @NonNull
    @Override
    public CalenderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CalenderViewHolder(ItemCalenderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CalenderViewHolder holder, int position) {
        // Each branch below sets text, listener and background again because holders are recycled
        // and would otherwise keep a previous day's state.
        CalendarData data= this.data.get(position);
        if(!TextUtils.isEmpty(data.content)) {
            holder.binding.tvDay.setText(data.content);
            Date endTime = DateUtil.currentDateEnd(new Date());
            // Only days earlier than the cutoff from DateUtil.currentDateEnd(new Date()) become
            // selectable.
            if(data.date.before(endTime)) {
                // The selected day gets a visible background and white text; any other selectable
                // day gets black text and no background.
                if (currentDate != null && DateUtil.isSameDay(currentDate, data.date)) {
                  holder.binding.ivBg.setVisibility(View.VISIBLE);
                    holder.binding.tvDay.setTextColor(Color.WHITE);
                } else {
                    holder.binding.ivBg.setVisibility(View.GONE);
                    holder.binding.tvDay.setTextColor(Color.parseColor("#000000"));
                }
                holder.binding.tvDay.setOnClickListener((view) -> {
                    currentDate = data.date;
                    if(callback != null) {
                        callback.click(currentDate);
                    }
                    // A whole-list refresh clears the highlight from the previously selected cell,
                    // which sits in another position.
                    notifyDataSetChanged();
                });
            } else {
                holder.binding.tvDay.setTextColor(Color.parseColor("#999999"));
                holder.binding.tvDay.setOnClickListener(null);
                holder.binding.ivBg.setVisibility(View.GONE);
            }
        } else {
            holder.binding.tvDay.setText("");
            holder.binding.tvDay.setOnClickListener(null);
            holder.binding.ivBg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class CalenderViewHolder extends RecyclerView.ViewHolder {
        public ItemCalenderBinding binding;

        public CalenderViewHolder(@NonNull ItemCalenderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 设置监听器
     * @param callback
     */
    public void setCallBack(calenderClick callback) {
        this.callback = callback;
    }

    /**
     * 设置当前日期并刷新
     * @param date
     */
    public void setCurrentDate(Date date) {
        currentDate = date;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(List<CalendarData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface calenderClick {
        void click(Date date);
    }
}
