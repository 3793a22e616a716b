/*
 * Flattens scale measurement records into one adapter list, inserting a year label string before
 * each run of records from a new year, with a swipe-hint footer row after the last entry whenever
 * the list is non-empty. setData rebuilds the list, and addData appends to it while carrying on
 * the year grouping from the last dated record. getItemViewType treats a String entry as a header
 * and the position just past the list as the footer. Record rows have a swipe menu that is reset
 * on bind and closed by a touch listener added when the adapter is attached. Taps and deletes go
 * to the optional OnItemClickListener.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.databinding.ItemScaleRecordBinding;
import com.norvefen.cgm.databinding.ItemScaleRecordHeaderBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 体脂称测量记录列表适配器
 */
public class ScaleRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RECORD = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Converts dp to pixels by truncating toward zero, so 12dp at density 2.625 gives 31 (31.5
     * cut), one less than the rounding version in ScaleRecordFooterAdapter.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Holds String year labels and ScaleData records mixed in display order; the footer has no
     * entry here and sits at index items.size().
     */
    public final List<Object> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * These formatters are reused for every bind, and the day and month pair also decides whether
     * a row is the first of its date.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    public final SimpleDateFormat monthFormat = new SimpleDateFormat("M月", Locale.getDefault());
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public void setListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Rebuilds from scratch, and lastHeader starts empty, so the first dated record always gets a
     * year label. Records without measureTime get no label and join the preceding group. With null
     * or empty data the list stays empty, so getItemCount returns 0 and no footer shows. Example:
     * records in years A, A, B give A-label, r1, r2, B-label, r3.
     */
    public void setData(List<ScaleData> data) {
        items.clear();
        if (data != null && !data.isEmpty()) {
            String lastHeader = "";
            for (ScaleData item : data) {
                if (item.measureTime != null) {
                    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());
                    String year = yearFormat.format(item.measureTime);
                    if (!year.equals(lastHeader)) {
                        items.add(year);
                        lastHeader = year;
                    }
                }
                items.add(item);
            }
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Takes the last record's year as the running label, so a page that continues the same year
     * adds no duplicate heading. The announced count adds one when the list was empty, because the
     * footer appears too and getItemCount goes from 0 to items.size() + 1. Example: two records of
     * one year into an empty list make 3 items, so 4 rows are announced. Three more of that year
     * then announce 3 rows at position 3, pushing the footer down.
     */
    public void addData(List<ScaleData> data) {
        if (data == null || data.isEmpty()) return;

        String lastHeader = getLastYearLabel();
        int startPosition = items.size();
        for (ScaleData item : data) {
            if (item.measureTime != null) {
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());
                String year = yearFormat.format(item.measureTime);
                if (!year.equals(lastHeader)) {
                    items.add(year);
                    lastHeader = year;
                }
            }
            items.add(item);
        }
        notifyItemRangeInserted(startPosition, items.size() - startPosition + (startPosition == 0 ? 1 : 0));
    }

    /**
     * Scans backward for the newest record that has a measureTime and formats its year the same
     * way the labels are built. It returns an empty string when no dated record exists, so the
     * next dated record gets a heading.
     */
    public final String getLastYearLabel() {
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof ScaleData) {
                ScaleData record = (ScaleData) item;
                if (record.measureTime != null) {
                    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());
                    return yearFormat.format(record.measureTime);
                }
            }
        }
        return "";
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the row: an inflated header, a footer TextView
        // built in code, or an inflated record row.
        if (viewType == TYPE_HEADER) {
            ItemScaleRecordHeaderBinding binding = ItemScaleRecordHeaderBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        } else if (viewType == TYPE_FOOTER) {
            TextView footerView = new TextView(parent.getContext());
            footerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView.setPadding(
                    dpToPx(parent.getContext(), 16),
                    dpToPx(parent.getContext(), 12),
                    dpToPx(parent.getContext(), 16),
                    dpToPx(parent.getContext(), 12));
            // setTextSize(float) takes scaled pixels, so the hint follows the system font size.
            footerView.setTextSize(12);
            footerView.setTextColor(parent.getContext().getResources().getColor(R.color.dark_blue_text_50));
            footerView.setText(R.string.scale_record_swipe_tip);
            return new FooterViewHolder(footerView);
        } else {
            ItemScaleRecordBinding binding = ItemScaleRecordBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new RecordViewHolder(binding);
        }
    }

    @Override
    public 
    void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer position equals items.size(), so this return must come before any items.get
        // call, which would be out of range.
        if (holder instanceof FooterViewHolder) {
            return;
        }

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.binding.textviewYear.setText((String) items.get(position));
        } else if (holder instanceof RecordViewHolder)

        {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            ScaleData record = (ScaleData) items.get(position);
            // Closes the swipe menu with zero duration, so a recycled row never shows the delete
            // action left open for another record.
            recordViewHolder.binding.swipeLayout.smoothCloseMenu(0);

        // Without measureTime the date texts are blanked, so a recycled view does not keep another
        // record's date.
        if (record.measureTime != null) {
            recordViewHolder.binding.textviewDay.setText(dayFormat.format(record.measureTime));
            recordViewHolder.binding.textviewMonth.setText(monthFormat.format(record.measureTime));
            recordViewHolder.binding.textviewTime.setText(timeFormat.format(record.measureTime));
        } else {
            recordViewHolder.binding.textviewDay.setText("");
            recordViewHolder.binding.textviewMonth.setText("");
            recordViewHolder.binding.textviewTime.setText("");
        }

        // The date block stays visible when the row follows a year label or a record whose day or
        // month differs. Only day and month are compared, because consecutive dated records from
        // different years always have a label between them. Example: two records from the same day
        // in a row hide the block on the second.
        boolean isFirstOfDate = true;
        if (position > 0) {
            Object prevItem = items.get(position - 1);
            if (prevItem instanceof ScaleData) {
                ScaleData prevRecord = (ScaleData) prevItem;
                if (prevRecord.measureTime != null && record.measureTime != null) {
                    if (dayFormat.format(record.measureTime).equals(dayFormat.format(prevRecord.measureTime)) &&
                            monthFormat.format(record.measureTime).equals(monthFormat.format(prevRecord.measureTime))) {
                        isFirstOfDate = false;
                    }
                }
            }
        }
        // INVISIBLE keeps the space the date block takes, unlike GONE.
        recordViewHolder.binding.layoutDate.setVisibility(isFirstOfDate ? View.VISIBLE : View.INVISIBLE);

        // Always two decimals in the default locale, so a zero weight shows as 0.00.
        String weightText = String.format(Locale.getDefault(), "%.2f", record.ppWeightKg);
        recordViewHolder.binding.textviewWeight.setText(weightText);

        // 体脂率：大于0时显示数值和单位，否则显示"--"
        float bodyFatRate = record.ppFat;
        if (bodyFatRate > 0) {
            // String.format without a Locale still formats with the default locale, matching the
            // weight text.
            recordViewHolder.binding.textviewBodyFat.setText(String.format("%.1f", bodyFatRate));
            recordViewHolder.binding.textviewBodyFatUnit.setVisibility(View.VISIBLE);
        } else {
            recordViewHolder.binding.textviewBodyFat.setText("--");
            recordViewHolder.binding.textviewBodyFatUnit.setVisibility(View.GONE);
        }

        // Listeners are reset on every bind, so each lambda captures the record this recycled
        // holder currently shows.
        recordViewHolder.binding.layoutContent.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(record);
            }
        });

        recordViewHolder.binding.layoutDelete.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // position is the adapter position at bind time, which counts year label rows, not
                // the index among records.
                onItemClickListener.onItemDelete(record, position);
            }
        });
    }

}

    @Override
public int getItemCount() {
    // An empty list reports no rows, so the footer only appears with data; otherwise the one extra
    // row is the footer.
    if (items.isEmpty()) {
        return 0;
    }
    return items.size() + 1;
}

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return TYPE_FOOTER;
        }
        return items.get(position) instanceof String ? TYPE_HEADER : TYPE_RECORD;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs on every touch-down in the list to close other open swipe menus. Returning false
        // never intercepts, so scrolling and clicks carry on normally.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    View touchedView = rv.findChildViewUnder(e.getX(), e.getY());
                    closeOpenMenus(rv, touchedView);
                }
                return false;
            }
        });
    }

    /**
     * Closes each open swipe menu among the laid-out children except the one under the touch, so
     * at most that row stays open. When the touch hits no child, touchedView is null and every
     * open menu closes. Only children that are themselves SwipeMenuLayout are checked.
     */
    public final void closeOpenMenus(RecyclerView rv, View touchedView) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child != touchedView && child instanceof com.yanzhenjie.recyclerview.SwipeMenuLayout) {
                com.yanzhenjie.recyclerview.SwipeMenuLayout swipeMenu = (com.yanzhenjie.recyclerview.SwipeMenuLayout) child;
                if (swipeMenu.isMenuOpen()) {
                    swipeMenu.smoothCloseMenu();
                }
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ItemScaleRecordHeaderBinding binding;

        public HeaderViewHolder(@NonNull ItemScaleRecordHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public ItemScaleRecordBinding binding;

        public RecordViewHolder(@NonNull ItemScaleRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * onItemDelete receives the adapter position, which includes year label rows.
     */
    public interface OnItemClickListener {
        void onItemClick(ScaleData record);

        void onItemDelete(ScaleData record, int position);
    }

    /**
     * Counts only records, leaving out year labels and the footer.
     */
    public int getRecordCount() {
        int count = 0;
        for (Object item : items) {
            if (item instanceof ScaleData) {
                count++;
            }
        }
        return count;
    }
}
