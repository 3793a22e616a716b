/*
 * Holds the area text, code text and selected-marker image of one ItemCountryCodeBinding row. They
 * are cached at construction, so an adapter can bind each row without looking views up again.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCountryCodeBinding;

public class CountryCodeViewHolder extends RecyclerView.ViewHolder {

    public TextView textviewArea;
    public TextView textviewCode;
    public ImageView imageviewSelected;

    public CountryCodeViewHolder(ItemCountryCodeBinding binding) {
        super(binding.getRoot());
        textviewArea = binding.textviewArea;
        textviewCode = binding.textviewCode;
        imageviewSelected = binding.imageviewSelected;
    }
}
