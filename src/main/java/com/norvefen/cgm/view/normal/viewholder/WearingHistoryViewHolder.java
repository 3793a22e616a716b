/*
 * Caches the text views of one wearing-history list row so an adapter can fill them on every bind
 * without looking them up again. The constructor copies each reference once from the inflated row
 * binding, and the row's root view becomes the holder's item view.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemWearingHistoryBinding;

public class WearingHistoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * The start and end fields receive the start-date and end-date views of the row.
     */
    public TextView textviewStart;
    public TextView textviewEnd;
    public TextView textviewTransmitter;
    public TextView textviewTransmitterName;
    public TextView textviewSensor;
    public TextView textviewSensorName;
    public TextView textviewWearing;
    public TextView textviewCountValue;
    public TextView textviewCardTip;
    public TextView textviewSource;
    public TextView textviewSourceValue;

    public WearingHistoryViewHolder(@NonNull ItemWearingHistoryBinding itemWearingHistoryBinding) {
        super(itemWearingHistoryBinding.getRoot());
        textviewStart = itemWearingHistoryBinding.textviewStartDate;
        textviewEnd = itemWearingHistoryBinding.textviewEndDate;
        // Fields without the Name suffix hold the value views, and the Name fields hold the
        // transmitter and sensor label views. An adapter writing a value should therefore use
        // textviewTransmitter and textviewSensor.
        textviewTransmitter = itemWearingHistoryBinding.textviewTransmitterValue;
        textviewSensor = itemWearingHistoryBinding.textviewSensorValue;
        textviewTransmitterName = itemWearingHistoryBinding.textviewTransmitter;
        textviewSensorName = itemWearingHistoryBinding.textviewSensor;
        textviewWearing = itemWearingHistoryBinding.tvWearing;
        textviewCountValue = itemWearingHistoryBinding.textviewCountValue;
        textviewCardTip = itemWearingHistoryBinding.textviewCardTip;
        textviewSource = itemWearingHistoryBinding.textviewSource;
        textviewSourceValue = itemWearingHistoryBinding.textviewSourceValue;
    }

}
