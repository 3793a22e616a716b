/*
 * Groups blood-glucose calibration records into one section per calendar day and shows each
 * section as a date header over a nested list. setData does the grouping. Each bind builds a fresh
 * HistoryCalibrationDetailAdapter for that day's records and hands it the Setting from setSetting.
 * Because of this, the setting must be set before rows bind, or the detail rows get the old value.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ItemHistoryCalibrationBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.HistoryCalibrationViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryCalibrationAdapter extends BaseListAdapter<HistoryCalibrationViewHolder, BgGlucose> {

    public List<HistoryCalibrationData> groups;
    public Context context;
    public Setting setting;

    public HistoryCalibrationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void clearData() {
        if (groups != null) {
            groups.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void setData(List<BgGlucose> list) {
        HistoryCalibrationData data = new HistoryCalibrationData();
        List<HistoryCalibrationData> groups = new ArrayList<>();
        Date date = null;
        for (int i = 0; i < list.size(); i++) {
            BgGlucose bgGlucose = list.get(i);
            // On a new day, the finished group is stored and a new one is started, with its date
            // label in yyyy/M/d form.
            if (date == null || !DateUtil.isSameDay(date, bgGlucose.measure_time)) {
                if (date != null && !DateUtil.isSameDay(date, bgGlucose.measure_time)) {
                    groups.add(data);
                }
                date = bgGlucose.measure_time;
                data = new HistoryCalibrationData();
                data.date = DateUtil.formatCustomPattern("yyyy/M/d", date);
                data.list.add(bgGlucose);
            } else {
                if (DateUtil.isSameDay(date, bgGlucose.measure_time)) {
                    data.list.add(bgGlucose);
                }
            }
            // The last group is stored only here, after the final record, because no later change
            // of day would store it.
            if (i == list.size() - 1) {
                groups.add(data);
            }
        }
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    @Override
    public @NonNull HistoryCalibrationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHistoryCalibrationBinding binding = ItemHistoryCalibrationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HistoryCalibrationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryCalibrationViewHolder holder, int position) {
        HistoryCalibrationData data = groups.get(position);
        // A new detail adapter and layout manager are made on every bind, so a row that scrolls
        // back into view rebuilds its nested list.
        HistoryCalibrationDetailAdapter adapter = new HistoryCalibrationDetailAdapter();
        adapter.setSetting(setting);
        adapter.setData(data.list);
        holder.textviewDate.setText(data.date);
        holder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerview.setAdapter(adapter);
    }

    /**
     * One day's section: the display date and that day's records, in input order. It is an inner
     * non-static class, so each instance refers to its adapter.
     */
    public class HistoryCalibrationData {
        public String date;
        public List<BgGlucose> list = new ArrayList<>();
    }
}
