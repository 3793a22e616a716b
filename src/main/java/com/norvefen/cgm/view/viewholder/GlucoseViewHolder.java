/*
 * Caches the five text views of one glucose data row (id, date, value, trend and error) from its
 * generated binding, for an adapter to fill in.
 */
package com.norvefen.cgm.view.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemGlucoseDataBinding;

public class GlucoseViewHolder extends RecyclerView.ViewHolder {

    public TextView id, value, trend, date, error;

    public GlucoseViewHolder(ItemGlucoseDataBinding binding) {
        super(binding.getRoot());
        id = binding.textviewId;
        date = binding.textviewDate;
        value = binding.textviewValue;
        trend = binding.textviewTrend;
        error = binding.textviewError;
    }

}
