/*
 * Lists past medicine combinations, one row per inner list. Each row shows its items' display
 * strings joined with 、. A divider follows every row except the last. The row's button hands the
 * whole combination to OnCopyClickListener. setData keeps the given list itself, replacing null
 * with an empty list.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;

import java.util.ArrayList;
import java.util.List;

public class MedicineRecordAdapter extends RecyclerView.Adapter<MedicineRecordAdapter.MedicineRecordViewHolder> {
    /**
     * Each inner list is one recorded combination and becomes one row.
     */
    public List<List<MedicineInfo>> data = new ArrayList<>();
    public OnCopyClickListener listener;

    @NonNull
    @Override
    public MedicineRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_medicine_record, parent, false);
        return new MedicineRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicineRecordViewHolder holder, int position) {
        List<MedicineInfo> item = data.get(position);

        StringBuilder sb = new StringBuilder();
        // Separator goes between items only, e.g. two items give first、second; an empty inner list
        // gives an empty row.
        for (int i = 0; i < item.size(); i++) {
            MedicineInfo info = item.get(i);
            sb.append(info.toDisplayString());

            if (i < item.size() - 1) {
                sb.append("、");
            }
        }

        holder.summary.setText(sb.toString());

        // The divider is hidden on the last row only, e.g. with three rows at position 2.
        holder.divider.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);

        // 复制按钮
        holder.deleteButton.setOnClickListener(v -> {
            if (listener != null) { // 安全检查
                // Passes the row's list object itself, so the listener sees the same MedicineInfo
                // instances the adapter holds.
                listener.onCopy(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<List<MedicineInfo>> data) {
        // Stored by reference, so later changes to the caller's list show up after the next
        // rebind.
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public interface OnCopyClickListener {
        void onCopy(List<MedicineInfo> item);
    }

    public void setOnCopyClickListener(OnCopyClickListener listener) {
        this.listener = listener;
    }

    public static class MedicineRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView summary;
        public TextView deleteButton;
        public View divider;

        public MedicineRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            summary = itemView.findViewById(R.id.tv_drug_name);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
