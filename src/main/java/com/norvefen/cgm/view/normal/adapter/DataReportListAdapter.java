package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.view.normal.viewholder.DataReportListViewHolder;

import java.util.List;

/**
 * Lists sensor wear records, one DataReportData per row, showing time, measurement count,
 * transmitter name, type, data source and wear state. Rows use a single layout, with no highlight
 * or alternate mode. Two buttons on each row send the item to the view-data and view-detail
 * callbacks.
 */
public class DataReportListAdapter extends BaseListAdapter<DataReportListViewHolder, DataReportData> {

    /**
     * Used only to resolve state text colours.
     */
    public Context context;
    public List<DataReportData> dataList;
    public OnItemClickListener itemClickListener;

    public DataReportListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void clearData() {
        // Empties the list object given to setData itself, so the caller's list is cleared as
        // well.
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List<DataReportData> list) {
        // Keeps the caller's reference without copying it.
        dataList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    @NonNull
    @Override
    public DataReportListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_report, parent, false);
        return new DataReportListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DataReportListViewHolder holder, int position) {
        DataReportData item = dataList.get(position);
        // count must be an integer string or parseInt throws; zero or less hides the count and its
        // label.
        int measureCount = Integer.parseInt(item.count);
        holder.textviewTime.setText(item.time);
        holder.textviewMeasureCount.setText(measureCount > 0 ? item.count : "");
        holder.textviewMeasureCount.setVisibility(measureCount > 0 ? View.VISIBLE : View.GONE);
        holder.textviewCount.setVisibility(measureCount > 0 ? View.VISIBLE : View.GONE);
        // Always the transmitter name here, for every series.
        holder.textviewSN.setText(item.transmitter.name);
        holder.textviewType.setText(item.type);
        // The source text is the watch model when DataSource is nonzero, and empty for DataSource 0.
        if (item.transmitter.DataSource != 0){
            holder.textviewSource.setText(item.transmitter.WatchModel);
        } else {
            holder.textviewSource.setText("");
        }
        // Unbound means wear finished, shown in grey; bound shows the green wearing state.
        if (!item.transmitter.isBound()) {
            holder.textviewState.setBackgroundResource(R.drawable.rectangle_round_corner_grey_4);
            holder.textviewState.setTextColor(context.getColor(R.color.unselected));
            holder.textviewState.setText(R.string.finish_wear);
        } else {
            holder.textviewState.setBackgroundResource(R.drawable.rectangle_round_corner_green);
            holder.textviewState.setTextColor(context.getColor(R.color.average));
            holder.textviewState.setText(R.string.wearing);
        }
        // Each lambda captures this bind's item, so rebinding a recycled row points both buttons
        // at the new item.
        holder.textviewViewData.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onViewDataClick(item);
            }
        });
        holder.textviewViewDetail.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onViewDetailClick(item);
            }
        });
    }

    /**
     * Receives the tapped row's item; with no listener set, taps are ignored.
     */
    public interface OnItemClickListener {
        void onViewDataClick(DataReportData item);

        void onViewDetailClick(DataReportData item);
    }
}
