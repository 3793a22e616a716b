/*
 * Lists sensor wear records as cards, each built from a DataReportData and its transmitter,
 * showing time, measurement count, serial or transmitter name, type, wear state and data source.
 * The card layout is chosen when a holder is created, from careMode, and the card whose
 * transmitter objId equals transId gets a stroked background. Taps on the count area and on the
 * whole card go to two separate listener callbacks.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.view.normal.viewholder.DataReportListBottomViewHolder;

import java.util.List;

public class DataReportBottomListAdapter extends BaseListAdapter<DataReportListBottomViewHolder, DataReportData> {

    public Context context;
    public List<DataReportData> dataList;
    public OnItemClickListener itemClickListener;
    /**
     * Read only in onCreateViewHolder, so it must be set before the first holders are created;
     * setIsCare itself triggers no refresh.
     */
    public boolean careMode;
    /**
     * objId of the transmitter whose card is highlighted; empty or unset highlights none.
     */
    public String transId;

    public DataReportBottomListAdapter(Context context) {
        this.context = context;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setIsCare(boolean careMode) {
        this.careMode = careMode;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void clearData() {
        // Clears the list object given to setData in place; with no list nothing is refreshed.
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List<DataReportData> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    @NonNull
    @Override
    public DataReportListBottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (careMode) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_report_bottom_care, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_report_bottom, parent, false);
        }
        return new DataReportListBottomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DataReportListBottomViewHolder holder, int position) {
        DataReportData item = dataList.get(position);
        // The empty check keeps an empty transId from matching, even against an empty objId.
        if (item.transmitter.objId.equals(transId)&& !TextUtils.isEmpty(transId)){
            holder.layout.setBackgroundResource(R.drawable.bg_f8f9fc_8_stroke);
        }else {
            holder.layout.setBackgroundResource(R.drawable.bg_f8f9fc_8);
        }
        // count must be an integer string or parseInt throws; zero or less hides both count views.
        int measureCount = Integer.parseInt(item.count);
        holder.textviewTime.setText(item.time);
        holder.textviewMeasureCount.setText(measureCount > 0 ? item.count : "");
        holder.textviewMeasureCount.setVisibility(measureCount > 0 ? View.VISIBLE : View.GONE);
        holder.textviewCount.setVisibility(measureCount > 0 ? View.VISIBLE : View.GONE);
        // For CT5 series the serial falls back from SensorInfo to HandInputSensorCode to
        // UpdateSensorInfo, e.g. empty SensorInfo and "ab12" typed by hand shows "ab12"; other
        // series show the transmitter name.
        holder.textviewSN.setText(item.transmitter.isCT5Series() ? (TextUtils.isEmpty(item.transmitter.SensorInfo) ?
                (TextUtils.isEmpty(item.transmitter.HandInputSensorCode) ? item.transmitter.UpdateSensorInfo
                        : item.transmitter.HandInputSensorCode)
                : item.transmitter.SensorInfo)
                : item.transmitter.name);
        holder.textviewType.setText(item.type);
        // Unbound means wear finished, in grey; bound shows the green wearing state plus the extra
        // wearing label.
        if (!item.transmitter.isBound()) {
            holder.textviewState.setBackgroundResource(R.drawable.rectangle_round_corner_grey_4);
            holder.textviewState.setTextColor(context.getColor(R.color.unselected));
            holder.textviewState.setText(R.string.finish_wear);
            holder.textViewWearing.setVisibility(View.GONE);
        } else {
            holder.textviewState.setBackgroundResource(R.drawable.rectangle_round_corner_green);
            holder.textviewState.setTextColor(context.getColor(R.color.average));
            holder.textviewState.setText(R.string.wearing);
            holder.textViewWearing.setVisibility(View.VISIBLE);
        }

        // CT5 cards put the sensor code in the serial field, so the separate sensor row is hidden;
        // other cards show it, preferring SensorInfo, then the upper-cased hand-entered code.
        if (item.transmitter.isCT5Series()) {
            holder.textviewSNTitle.setText("序列号");
            holder.layoutSensor.setVisibility(View.GONE);
        } else {
            holder.textviewSNTitle.setText("发射器");
            holder.layoutSensor.setVisibility(View.VISIBLE);
            holder.textViewSensor.setText(!TextUtils.isEmpty(item.transmitter.SensorInfo) ? item.transmitter.SensorInfo :
                    !TextUtils.isEmpty(item.transmitter.HandInputSensorCode) ?
                item.transmitter.HandInputSensorCode.toUpperCase() :item.transmitter.HandInputSensorCode);
        }
        // The count area and the whole card lead to different callbacks: view data and view
        // detail.
        holder.layoutCount.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onViewDataClick(item);
            }
        });
        holder.layout.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onViewDetailClick(item);
            }
        });
        // Source label and watch model appear only for DataSource 1, though the text is set on
        // every bind.
        holder.textViewSource.setVisibility(item.transmitter.DataSource == 1 ? View.VISIBLE : View.GONE);
        holder.textViewSourceValue.setVisibility(item.transmitter.DataSource == 1 ? View.VISIBLE : View.GONE);
        holder.textViewSourceValue.setText(item.transmitter.WatchModel);
    }

    public interface OnItemClickListener {
        void onViewDataClick(DataReportData item);

        void onViewDetailClick(DataReportData item);
    }
}
