/*
 * Holds the id, date and value text views of one glucose data row; the short field names map to
 * the binding's textviewId, textviewDate and textviewValue.
 */
package com.norvefen.cgm.view.care.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemGlucoseDataCareBinding;

public class GlucoseCareViewHolder extends RecyclerView.ViewHolder {
    public TextView id;
    public TextView date;
    public TextView value;

    public GlucoseCareViewHolder(ItemGlucoseDataCareBinding binding) {
        super(binding.getRoot());
        id = binding.textviewId;
        date = binding.textviewDate;
        value = binding.textviewValue;
    }
}
