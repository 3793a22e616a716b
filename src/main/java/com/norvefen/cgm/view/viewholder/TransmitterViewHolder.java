/*
 * Caches the views of one transmitter list row from its generated binding: three text views, a
 * divider and a progress bar, all public for an adapter to set.
 */
package com.norvefen.cgm.view.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemTransmitterBinding;

public class TransmitterViewHolder extends RecyclerView.ViewHolder {

    public TextView textview;
    public TextView textAddress;
    public TextView textConnect;
    public View divider;
    public ProgressBar mProgressConnecting;

    public TransmitterViewHolder(ItemTransmitterBinding binding) {
        super(binding.getRoot());
        textview = binding.textviewTransmitter;
        textAddress = binding.textviewAddress;
        textConnect = binding.textviewConnect;
        divider = binding.divider;
        // Field and binding names differ: mProgressConnecting holds the layout's progressScanning
        // bar.
        mProgressConnecting = binding.progressScanning;
    }

}
