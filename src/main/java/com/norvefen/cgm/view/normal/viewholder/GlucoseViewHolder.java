/*
 * Copies the textviewId, textviewDate and textviewValue views of a glucose data row binding into
 * fields that are read when the row is bound.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemGlucoseDataBinding;

public class GlucoseViewHolder extends RecyclerView.ViewHolder {
    public TextView id;
    public TextView date;
    public TextView value;

    public GlucoseViewHolder(ItemGlucoseDataBinding binding) {
        super(binding.getRoot());
        id = binding.textviewId;
        date = binding.textviewDate;
        value = binding.textviewValue;
    }
}
