/*
 * Lists area codes for the user to pick one. The owner adds each type with add, which also marks
 * the current choice. onBindViewHolder turns a type into its area name and dialing code with
 * getArea and getCode, and shows the check mark only on the selected row. A tap sets that row as
 * selected, redraws the list and passes the type to the listener.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemCountryCodeBinding;
import com.norvefen.cgm.view.normal.viewholder.CountryCodeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone area codes to pick from. Types as in PhoneInputView: 1 mainland China (+86), 2 Hong Kong
 * (+852), 3 Macao (+853). A tap reports the row's type.
 */
public class SelectCountryCodeAdapter extends RecyclerView.Adapter<CountryCodeViewHolder> {
    public final List<Integer> types = new ArrayList<>();
    /**
     * -1 means nothing is selected yet. Because add overwrites it, the last entry added with
     * selected set to true is the one that stays selected.
     */
    public int selectedType = -1;
    public OnItemSelectListener onItemSelectListener;

    /**
     * Duplicates are not filtered: the same type added twice gives two rows, and both show the
     * check mark when it is selected.
     */
    public void add(int type, boolean selected) {
        types.add(type);
        if (selected) {
            selectedType = type;
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Any type other than 2 or 3, including -1, gives the mainland name, in the same way that
     * getCode falls back to "+86".
     */
    public static String getArea(int type) {
        switch (type) {
            case 2:
                return "中国香港";
            case 3:
                return "中国澳门";
            default:
                return "中国大陆";
        }
    }

    public static String getCode(int type) {
        switch (type) {
            case 2:
                return "+852";
            case 3:
                return "+853";
            default:
                return "+86";
        }
    }

    @NonNull
    @Override
    public CountryCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryCodeViewHolder(ItemCountryCodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryCodeViewHolder holder, int position) {
        int type = types.get(position);
        holder.textviewArea.setText(getArea(type));
        holder.textviewCode.setText(getCode(type));
        // INVISIBLE keeps the check mark's space, so the texts line up in every row whether or not
        // the row is selected.
        holder.imageviewSelected.setVisibility(type == selectedType ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The selection is updated and the list redrawn before the listener runs, so a
            // listener that reads selectedType sees the new value.
            selectedType = type;
            notifyDataSetChanged();
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public interface OnItemSelectListener {
        void onItemSelect(int type);
    }
}
