/*
 * Pairs a date label with a nested RecyclerView taken from a calibration history group binding.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemHistoryCalibrationBinding;

public class HistoryCalibrationViewHolder extends RecyclerView.ViewHolder {
    public TextView textviewDate;
    public RecyclerView recyclerview;

    public HistoryCalibrationViewHolder(@NonNull ItemHistoryCalibrationBinding binding) {
        super(binding.getRoot());
        textviewDate = binding.textviewDate;
        // The inner list shows nothing until it has a layout manager and an adapter. Because the
        // holder is reused, the list must be pointed at the new group's entries on each bind.
        recyclerview = binding.recyclerview;
    }
}
