/*
 * Read-only list of saved medicine groups, one row per group, showing each entry's display text
 * joined by 、. The last row hides its divider, and each row's copy button hands its whole group to
 * the listener.
 */
package com.norvefen.cgm.view.care.adapter.event;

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

public class MedicineRecordCareAdapter extends RecyclerView.Adapter<MedicineRecordCareAdapter.RecordViewHolder> {

    public List<List<MedicineInfo>> groups = new ArrayList<>();
    public OnCopyClickListener copyListener;

    public interface OnCopyClickListener {
        void onCopy(List<MedicineInfo> group);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView drugNameText;
        public TextView copyButton;
        public View divider;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            drugNameText = itemView.findViewById(R.id.tv_drug_name);
            copyButton = itemView.findViewById(R.id.iv_delete);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_medicine_record_care, parent, false);
        return new RecordViewHolder(view); // 返回 Holder
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // Besides the text, each bind sets the divider: with three groups, rows 0 and 1 show it
        // and row 2 hides it.
        List<MedicineInfo> group = groups.get(position);

        // 拼接展示文本
        StringBuilder info = new StringBuilder();
        // An empty group gives empty row text; two entries X and Y give X、Y.
        for (int i = 0; i < group.size(); i++) {
            info.append(group.get(i).toDisplayString());
            if (i < group.size() - 1) {
                info.append("、");
            }
        }
        holder.drugNameText.setText(info.toString());

        // 分割线
        holder.divider.setVisibility(position == groups.size() - 1 ? View.GONE : View.VISIBLE);

        // 点击回调
        holder.copyButton.setOnClickListener(v -> {
            // The group captured here is the list object bound to this row, so the callback
            // receives that same list, not a copy.
            if (copyListener != null) {
                copyListener.onCopy(group);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setData(List<List<MedicineInfo>> groups) {
        // Keeps the given list itself rather than a copy; null becomes an empty list. The full
        // refresh also rebinds the old last row, so its divider reappears.
        this.groups = groups != null ? groups : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnCopyClickListener(OnCopyClickListener listener) {
        this.copyListener = listener;
    }
}
