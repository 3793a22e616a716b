/*
 * Binds report entries to rows showing the transmitter name, the wear start and end dates (year
 * shown apart from month, day and time), the measurement count, the report type, an optional
 * source model and a wearing-state badge. The transmitter of an entry may be null, and every value
 * read from it then falls back to empty text or the finished state. Two buttons per row hand the
 * bound entry to the OnItemClickListener; the click lambdas read that field at click time, so a
 * listener set after binding still receives clicks.
 */
package com.norvefen.cgm.view.care.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.care.viewholder.DataReportListCareViewHolder;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 报告列表适配器
 */
public class DataReportListCareAdapter extends BaseListAdapter<DataReportListCareViewHolder, DataReportData> {
    public List<DataReportData> data;
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * The pattern leaves out the year, which onBindViewHolder shows in its own view through
     * DateUtil.getYear; it uses the device default locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());

    public DataReportListCareAdapter(Context context) {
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
    public void setData(List<DataReportData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DataReportListCareViewHolder holder, int position) {
        final DataReportData reportData = data.get(position);
        // count must be a decimal integer string, since Integer.parseInt throws otherwise; zero or
        // less hides both the count and its label, e.g. "0" hides them while "12" shows "12".
        int reportCount = Integer.parseInt(reportData.count);
        Transmitter transmitter = reportData.transmitter;
        Date startDate = transmitter == null ? null : transmitter.initBeginDate;
        Date endDate = transmitter == null ? null : transmitter.unBindDate;
        holder.textviewStartYear.setText(startDate == null ? "" : String.valueOf(DateUtil.getYear(startDate)));
        holder.textviewStart.setText(startDate == null ? "" : dateFormat.format(startDate));
        holder.textviewEndYear.setText(endDate == null ? "" : String.valueOf(DateUtil.getYear(endDate)));
        holder.textviewEnd.setText(endDate == null ? "" : dateFormat.format(endDate));
        holder.textviewMeasureCount.setText(reportCount > 0 ? reportData.count : "");
        holder.textviewMeasureCount.setVisibility(reportCount > 0 ? View.VISIBLE : View.GONE);
        holder.textviewCount.setVisibility(reportCount > 0 ? View.VISIBLE : View.GONE);
        holder.textviewSN.setText(transmitter == null ? "" : transmitter.name);
        holder.textviewType.setText(reportData.type);
        // The model text is shown only for a non-null transmitter with a nonzero DataSource;
        // otherwise it is cleared so a recycled row does not keep an earlier model.
        if (transmitter != null && transmitter.DataSource != 0){
            holder.textviewSource.setText(transmitter.WatchModel);
        } else {
            holder.textviewSource.setText("");
        }
        // A missing transmitter is treated like an unbound one and gets the grey finished badge;
        // only a bound transmitter gets the green wearing badge.
        if (transmitter == null || !transmitter.isBound()){
            holder.textviewState.setBackgroundResource(R.drawable.rectangle_round_corner_grey_4);
            holder.textviewState.setTextColor(context.getColor(R.color.unselected));
            holder.textviewState.setText(R.string.finish_wear);
        }else {
            holder.textviewState.setBackgroundResource(R.drawable.rectangle_round_corner_green);
            holder.textviewState.setTextColor(context.getColor(R.color.average));
            holder.textviewState.setText(R.string.wearing);
        }
        holder.textviewViewData.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.onViewDataClick(reportData);
            }
        });
        holder.textviewViewDetail.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.onViewDetailClick(reportData);
            }
        });
    }

    @NonNull
    @Override
    public DataReportListCareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataReportListCareViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_data_report_care, parent,false));
    }

    public interface OnItemClickListener {
        //查看原始数据
        void onViewDataClick(DataReportData data);
        //查看报告详情
        void onViewDetailClick(DataReportData data);
    }
}
