/*
 * Lists past transmitter wearing periods, one row per Transmitter, showing the device name, the
 * sensor code and when each period began and ended. The start comes from initBeginDate and the end
 * from unBindDate. For each, the year goes in its own view and the month, day and time are
 * formatted by the shared dateFormat; a null date leaves both views blank. setData keeps the
 * caller's list, and clearData empties that list in place and refreshes only when a list was set.
 */
package com.norvefen.cgm.view.care.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.databinding.ItemWearingHistoryCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.care.viewholder.WearingHistoryCareViewHolder;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class WearingHistoryCareAdapter extends BaseListAdapter<WearingHistoryCareViewHolder, Transmitter>{
    public List<Transmitter> transmitters;
    /**
     * Gives month.day followed by 24-hour hour:minute in the device's default locale. The year is
     * left out here because it is shown in a separate view.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());

    @NonNull
    @Override
    public WearingHistoryCareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WearingHistoryCareViewHolder(ItemWearingHistoryCareBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull WearingHistoryCareViewHolder holder, int position) {
        Transmitter transmitter = transmitters.get(position);
        // CT5-series devices get the serial-number label and hide both sensor views, while other
        // devices get the transmitter label and show them. The else branch is needed because a
        // recycled holder keeps whatever visibility its previous bind set.
        if(transmitter.isCT5Series()){
            holder.textviewTransmitterName.setText("设备序列号");
            holder.textviewSensor.setVisibility(View.GONE);
            holder.textviewSensorName.setVisibility(View.GONE);
        }else{
            holder.textviewTransmitterName.setText("发射器");
            holder.textviewSensor.setVisibility(View.VISIBLE);
            holder.textviewSensorName.setVisibility(View.VISIBLE);
        }
        holder.textviewStartYear.setText(transmitter.initBeginDate!=null?String.valueOf(DateUtil.getYear(transmitter.initBeginDate)):"");
        holder.textviewStart.setText(transmitter.initBeginDate!=null? dateFormat.format(transmitter.initBeginDate):"");

        holder.textviewEndYear.setText(transmitter.unBindDate!=null?String.valueOf(DateUtil.getYear(transmitter.unBindDate)):"");
        holder.textviewEnd.setText(transmitter.unBindDate!=null? dateFormat.format(transmitter.unBindDate):"");
        holder.textviewTransmitter.setText(transmitter.name);
        // Uses SensorInfo when it is non-empty. Otherwise it falls back to the hand-entered code,
        // upper-cased only when that code is non-empty; TextUtils.isEmpty is true for null, so
        // toUpperCase is never called on null. For example, an empty SensorInfo with the code
        // "ab12" shows "AB12".
        holder.textviewSensor.setText(
                !TextUtils.isEmpty(transmitter.SensorInfo)?
                transmitter.SensorInfo : TextUtils.isEmpty(transmitter.HandInputSensorCode)?
                transmitter.HandInputSensorCode : transmitter.HandInputSensorCode.toUpperCase()
        );
    }

    @Override
    public int getItemCount() {
        return transmitters == null ? 0 :transmitters.size();
    }

    @Override
    public void setData(List<Transmitter> data) {
        transmitters = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (transmitters!=null){
            transmitters.clear();
            notifyDataSetChanged();
        }
    }
}
