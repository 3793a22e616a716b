/*
 * Turns a list of ScaleData into a RecyclerView list with a year header String inserted whenever
 * the formatted year changes, using view type 0 for headers and 1 for records. Selection is stored
 * as adapter positions in selectedPositions. setData clears the selection and reports 0, and each
 * record tap toggles its position and reports the new count to the listener. Within a run of
 * records, a date label is shown only when its day differs from the record above.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.databinding.ItemScaleOfflineHeaderBinding;
import com.norvefen.cgm.databinding.ItemScaleOfflineRecordBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 离线体重记录 RecyclerView 适配器
 */
public class ScaleOfflineRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds a mix of year header Strings and ScaleData; getItemViewType, isHeader and
     * onBindViewHolder all branch on the runtime type.
     */
    public final List<Object> items = new ArrayList<>();
    /**
     * Indexes into items, not data identities. They stay valid only because setData clears them
     * whenever items is rebuilt.
     */
    public final Set<Integer> selectedPositions = new HashSet<>();
    public OnSelectionChangedListener selectionListener;

    /**
     * The "MM/dd" format is used both for display and to compare neighbouring records' days, so
     * records on the same date in different years would compare equal. Headers sit between them,
     * though, so the previous row is then a String.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof String) {
            return 0;
        }
        return 1;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public List<ScaleData> getSelectedData() {
        List<ScaleData> result = new ArrayList<>();
        // HashSet iteration order is unspecified, so the result is not in list order. The bounds
        // and type checks skip stale or header positions.
        for (int position : selectedPositions) {
            if (position < items.size() && items.get(position) instanceof ScaleData) {
                result.add((ScaleData) items.get(position));
            }
        }
        return result;
    }

    public boolean isHeader(int position) {
        return items.get(position) instanceof String;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.binding.textviewYear.setText((String) items.get(position));
            // The first header gets no top padding, and later ones get 16dp to separate year
            // blocks. For example, at density 2 the top padding is 32px and the bottom padding is
            // 16px.
            int topPadding = position == 0 ? 0 : (int) (16 * headerHolder.binding.getRoot().getContext().getResources().getDisplayMetrics().density);
            headerHolder.binding.textviewYear.setPadding(0, topPadding, 0, (int) (8 * headerHolder.binding.getRoot().getContext().getResources().getDisplayMetrics().density));
        } else if (holder instanceof RecordViewHolder) {
            ScaleData data = (ScaleData) items.get(position);
            RecordViewHolder recordHolder = (RecordViewHolder) holder;

            if (data.measureTime != null) {
                recordHolder.binding.textviewDate.setText(dateFormat.format(data.measureTime));
                recordHolder.binding.textviewTime.setText(timeFormat.format(data.measureTime));
            } else {
                recordHolder.binding.textviewDate.setText("");
                recordHolder.binding.textviewTime.setText("");
            }

            // 判断是否是同一天的第一条记录，决定日期是否显示
            boolean showDate;
            // The date shows when the row above is a header, when this is the first row, or when
            // either time is null. It hides only for a same-day record directly above.
            if (position > 0 && items.get(position - 1) instanceof ScaleData) {
                ScaleData prev = (ScaleData) items.get(position - 1);
                if (prev.measureTime != null && data.measureTime != null) {
                    String prevDate = dateFormat.format(prev.measureTime);
                    String currDate = dateFormat.format(data.measureTime);
                    showDate = !currDate.equals(prevDate);
                } else {
                    showDate = true;
                }
            } else {
                showDate = true;
            }
            // INVISIBLE rather than GONE, so the date column keeps its width on hidden rows.
            recordHolder.binding.textviewDate.setVisibility(showDate ? View.VISIBLE : View.INVISIBLE);

            // Two decimals in the default locale, so 65.5 becomes "65.50", and some locales use a
            // comma separator.
            String weightDisplay = String.format(Locale.getDefault(), "%.2f", data.ppWeightKg);
            recordHolder.binding.textviewWeight.setText(weightDisplay);

            // 选中态
            boolean selected = selectedPositions.contains(position);
            recordHolder.binding.checkbox.setSelected(selected);
            // Not clickable, so taps on the checkbox fall to the row listener and the checkbox
            // only reflects selected state.
            recordHolder.binding.checkbox.setClickable(false);

            // 点击切换选中态
            recordHolder.binding.getRoot().setOnClickListener(v -> {
                // Reads the holder's current position rather than the captured one, since the
                // holder can be rebound to another row. A NO_POSITION tap is ignored.
                int adapterPos = holder.getAdapterPosition();
                if (adapterPos == RecyclerView.NO_POSITION) return;
                if (selectedPositions.contains(adapterPos)) {
                    // The Integer overload of Set.remove is used because adapterPos is autoboxed,
                    // so this removes the value, not an index.
                    selectedPositions.remove(adapterPos);
                } else {
                    selectedPositions.add(adapterPos);
                }
                notifyItemChanged(adapterPos);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(getSelectedCount());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type matches getItemViewType: 0 is a year header and anything else is a record.
        if (viewType == 0) {
            ItemScaleOfflineHeaderBinding binding = ItemScaleOfflineHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        } else {
            ItemScaleOfflineRecordBinding binding = ItemScaleOfflineRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecordViewHolder(binding);
        }
    }

    public void setData(List<ScaleData> newData) {
        items.clear();
        selectedPositions.clear();

        // The listener hears 0 before the rebuild, so any selection counter resets even when the
        // new list is empty.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(0);
        }

        if (newData == null || newData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        // Starts empty so the first dated record always emits a header. Records with null
        // measureTime get no header and leave lastYear unchanged. For example, dated records in
        // 2024, 2024 and 2023 produce the year header, r1, r2, the new year header, r3.
        String lastYear = "";
        for (ScaleData data : newData) {
            if (data.measureTime != null) {
                String year = yearFormat.format(data.measureTime);
                if (!year.equals(lastYear)) {
                    items.add(year);
                    lastYear = year;
                }
            }
            items.add(data);
        }
        notifyDataSetChanged();
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ItemScaleOfflineHeaderBinding binding;

        public HeaderViewHolder(ItemScaleOfflineHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public ItemScaleOfflineRecordBinding binding;

        public RecordViewHolder(ItemScaleOfflineRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the selection size after each toggle, and 0 on every setData.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount);
    }
}
