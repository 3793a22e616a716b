/*
 * Copies six text views and two dividers of one money detail row from its view binding into
 * fields.
 */
package com.norvefen.cgm.view.normal.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemShoppingMoneyDetailBinding;

public class ShoppingMoneyDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView textViewTitle, textViewContent, textViewDate, textViewMoney, textViewState,textViewApply;
    public View mDividerBottom, mDividerTop;

    public ShoppingMoneyDetailViewHolder(@NonNull ItemShoppingMoneyDetailBinding binding) {
        super(binding.getRoot());
        textViewTitle = binding.textviewTitle;
        textViewContent = binding.textviewContent;
        textViewDate = binding.textviewDate;
        textViewMoney = binding.textviewMoney;
        textViewState = binding.textviewState;
        textViewApply = binding.textviewApply;
        // mDividerBottom comes from the binding's dividerBottoom field, which is named after its
        // layout ID. Both dividers belong to a single row, so their visibility must be reset on
        // each bind as rows are reused.
        mDividerBottom = binding.dividerBottoom;
        mDividerTop = binding.dividerTop;
    }
}
