/*
 * Shows a single-choice list of order-cancellation reasons. Tapping a row selects it, and tapping
 * the selected row again clears the selection. After each tap the listener receives the chosen
 * reason and its index, or "" and -1 when nothing is selected. selectedPosition is the only
 * selection state, and setData and clearData leave it unchanged.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

import java.util.List;

public class CancelOrderAdapter extends BaseListAdapter<CancelOrderAdapter.CancelOrderViewHolder, String> {

    /**
     * -1 means nothing is selected; any other value is an index into reasons.
     */
    public int selectedPosition = -1;
    public List<String> reasons;

    @Override
    public void clearData() {
        // reasons is the list passed to setData, so clearing it also empties the caller's list;
        // with no list set, nothing happens.
        if (reasons != null) {
            reasons.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public void setData(List<String> data) {
        reasons = data;
        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String reason, int position);
    }

    public OnItemSelectedListener itemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CancelOrderViewHolder holder, int position) {
        holder.tvReason.setText(reasons.get(position));
        if (position == selectedPosition) {
            holder.ivReason.setBackgroundResource(R.drawable.ic_order_cancel_selected);
        } else {
            holder.ivReason.setBackgroundResource(R.drawable.ic_order_cancel_unselected);
        }
        // The position is captured at bind time, and the full redraw after each tap rebinds every
        // row, so all icons match the new selection.
        holder.itemView.setOnClickListener(v -> {
            if (selectedPosition == position) {
                selectedPosition = -1;
            } else {
                selectedPosition = position;
            }
            notifyDataSetChanged();
            if (itemSelectedListener != null) {
                // Example: tapping row 2 sets selectedPosition to 2 and reports reasons.get(2)
                // with 2; tapping row 2 again sets it to -1 and reports "" with -1.
                String reason = selectedPosition == -1 ? "" : reasons.get(selectedPosition);
                itemSelectedListener.onItemSelected(reason, selectedPosition);
            }
        });
    }

    @NonNull
    @Override
    public CancelOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CancelOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_order, parent, false));
    }

    public static class CancelOrderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvReason;
        public ImageView ivReason;

        public CancelOrderViewHolder(View view) {
            super(view);
            tvReason = view.findViewById(R.id.tv_reason);
            ivReason = view.findViewById(R.id.iv_reason);
        }
    }

}
