/*
 * Bottom dialog listing HbA1c records as a timeline grouped by day, with edit and delete actions
 * that report to a caller's listener and then close. show hands the records and listener over
 * through static fields. initView copies the records into the instance list, and onDestroyView
 * clears both statics. The inner adapter reads that list directly and derives date headers and
 * connector lines from neighbouring rows.
 */
package com.norvefen.cgm.view.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.glycatedhemoglobin.GlycatedHemoglobinResp;
import com.norvefen.cgm.databinding.DialogHba1cHistoryBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class Hba1cHistoryDialog extends BaseBottomDialogFragment<DialogHba1cHistoryBinding> {

    public RecordAdapter adapter;
    /**
     * Filled in initView from pendingRecords; adapter positions index straight into it.
     */
    public final List<GlycatedHemoglobinResp> records = new ArrayList<>();

    /**
     * Static, so these outlive any one instance until onDestroyView clears them, and a second show
     * overwrites the first one's data.
     */
    public static OnItemActionListener itemActionListener;
    public static List<GlycatedHemoglobinResp> pendingRecords;

    public interface OnItemActionListener {
        void onEdit(GlycatedHemoglobinResp item);
        void onDelete(GlycatedHemoglobinResp item);
    }

    public static Hba1cHistoryDialog show(FragmentManager fm, List<GlycatedHemoglobinResp> records,
                                          OnItemActionListener listener) {
        Hba1cHistoryDialog dialog = new Hba1cHistoryDialog();
        // Set before show, so they are in place when initView runs later.
        pendingRecords = records;
        itemActionListener = listener;
        dialog.show(fm, Hba1cHistoryDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pendingRecords = null;
        itemActionListener = null;
    }

    @Override
    public DialogHba1cHistoryBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return DialogHba1cHistoryBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(DialogHba1cHistoryBinding binding) {
        // A dialog recreated by the system finds both statics cleared, and the listener would
        // belong to the destroyed caller, so it closes instead of showing an empty list.
        if (pendingRecords == null) {
            dismiss();
            return;
        }
        // Copies the entries, so later adds or removals in the caller's list do not reach the
        // adapter.
        records.addAll(pendingRecords);

        binding.ivClose.setOnClickListener(v -> dismiss());

        adapter = new RecordAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            GlycatedHemoglobinResp item = records.get(position);
            String dateStr = DateUtil.formatCustomPattern("yyyy/MM/dd", item.detectionTime);

            boolean isFirst = position == 0;
            boolean isLast = position == records.size() - 1;

            // The || stops before position - 1 is read on the first row, as it does for position +
            // 1 on the last. Only consecutive rows are grouped, so same-day records must arrive
            // next to each other.
            boolean showDate = isFirst ||
                    !dateStr.equals(DateUtil.formatCustomPattern("yyyy/MM/dd", records.get(position - 1).detectionTime));

            boolean showBottomLine = isLast ||
                    !dateStr.equals(DateUtil.formatCustomPattern("yyyy/MM/dd", records.get(position + 1).detectionTime));

            holder.tvDate.setVisibility(showDate ? View.VISIBLE : View.GONE);
            holder.tvDate.setText(dateStr);

            // Example with days 03/01, 03/01, 03/02: row 0 shows its date with top line hidden and
            // bottom line shown; row 1 hides its date, shows its top line and hides its bottom
            // line; row 2 shows its date and hides both.
            holder.lineTop.setVisibility(showDate ? View.INVISIBLE : View.VISIBLE);
            holder.lineBottom.setVisibility(showBottomLine ? View.INVISIBLE : View.VISIBLE);

            holder.tvTime.setText(DateUtil.formatHM(item.detectionTime));
            holder.tvValue.setText(formatHba1cValue(item.hba1cValue));

            // The item is captured at bind time; the listener is called if set, and the dialog is
            // dismissed either way.
            holder.ivEdit.setOnClickListener(v -> {
                if (itemActionListener != null) {
                    itemActionListener.onEdit(item);
                }
                dismiss();
            });

            holder.ivDelete.setOnClickListener(v -> {
                if (itemActionListener != null) {
                    itemActionListener.onDelete(item);
                }
                dismiss();
            });
        }

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hba1c_history, parent, false);
            return new RecordViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Stays 0 when initView dismissed before copying records.
            return records.size();
        }

        public class RecordViewHolder extends RecyclerView.ViewHolder {
            public TextView tvDate, tvTime, tvValue;
            public ImageView ivEdit, ivDelete;
            public View lineTop, lineBottom;

            public RecordViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvValue = itemView.findViewById(R.id.tv_value);
                ivEdit = itemView.findViewById(R.id.iv_edit);
                ivDelete = itemView.findViewById(R.id.iv_delete);
                lineTop = itemView.findViewById(R.id.line_top);
                lineBottom = itemView.findViewById(R.id.line_bottom);
            }
        }
    }

    // Drops a trailing ".0" from whole numbers; non-numeric values are returned as they are
    public static String formatHba1cValue(String value) {
        // Example: "6.0" gives "6", "6.50" gives "6.5" through String.valueOf(float), "abc" comes
        // back unchanged and null becomes an empty string.
        if (value == null) {
            return "";
        }
        try {
            float f = Float.parseFloat(value);
            long l = (long) f;
            // Comparing the float with its truncated long picks out whole numbers: 6.0 equals 6,
            // while 6.5 does not.
            if (f == l) {
                return String.valueOf(l);
            }
            value = String.valueOf(f);
        } catch (NumberFormatException e) {
            // 非数字，原样返回
        }
        return value;
    }
}
