/*
 * Keeps the views of one wearing history row from its binding: start and end dates with their
 * years, and a label and a value each for the transmitter and the sensor.
 */
package com.norvefen.cgm.view.care.viewholder;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemWearingHistoryCareBinding;

public class WearingHistoryCareViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewStart;
    public TextView textviewEnd;
    public TextView textviewStartYear;
    public TextView textviewEndYear;
    public TextView textviewTransmitter;
    public TextView textviewSensor;
    public TextView textviewTransmitterName;
    public TextView textviewSensorName;

    public WearingHistoryCareViewHolder(@NonNull ItemWearingHistoryCareBinding binding) {
        super(binding.getRoot());
        textviewStart = binding.textviewStartDate;
        textviewEnd = binding.textviewEndDate;
        textviewStartYear = binding.textviewStartDateYear;
        textviewEndYear = binding.textviewEndDateYear;
        // Field names are shifted against the binding: textviewTransmitter and textviewSensor hold
        // the value views, while the Name fields hold the binding's textviewTransmitter and
        // textviewSensor views.
        textviewTransmitter = binding.textviewTransmitterValue;
        textviewSensor = binding.textviewSensorValue;
        textviewTransmitterName = binding.textviewTransmitter;
        textviewSensorName = binding.textviewSensor;
    }
}
