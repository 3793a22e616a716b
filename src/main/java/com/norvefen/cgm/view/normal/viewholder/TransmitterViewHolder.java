/*
 * Exposes the name, address and connect text views, a divider and a progress bar of one
 * transmitter row from its view binding.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemTransmitterBinding;

public class TransmitterViewHolder extends RecyclerView.ViewHolder {

    public TextView textview;
    public TextView textAddress;
    public TextView textConnect;
    public View divider;
    public ProgressBar mProgressConnecting;

    public TransmitterViewHolder(@NonNull ItemTransmitterBinding binding) {
        super(binding.getRoot());
        textview = binding.textviewTransmitter;
        textAddress = binding.textviewAddress;
        textConnect = binding.textviewConnect;
        divider = binding.divider;
        // The progress bar is the binding's progressScanning view. Rows are reused, so its
        // visibility must be set on every bind to stop it carrying over from another row.
        mProgressConnecting = binding.progressScanning;
    }
}
