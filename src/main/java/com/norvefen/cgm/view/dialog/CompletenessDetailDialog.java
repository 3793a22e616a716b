/*
 * Builds the explanation view in code rather than from a layout. show stores the data object on
 * the dialog, and initView chooses between the empty view and the scroll view. For content it
 * calls addSection for diet and then for sport. Each section adds rows through addRow and addText,
 * which both create their text views with newText, and it can end with a seven-column grid of day
 * cells. All views are added in order to the single LinearLayout layoutContent, so the order of
 * the calls decides the order on screen.
 */
package com.norvefen.cgm.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogCompletenessDetailBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Explains the month's record completeness: for diet and for exercise the overall percentage, each
 * sub-metric with its breakdown, and a day calendar (green = recorded). Without any record the
 * empty view shows.
 */
public class CompletenessDetailDialog extends BaseDialogFragment<DialogCompletenessDetailBinding> {

    /**
     * Set by show before the dialog is displayed; initView reads it and never changes it.
     */
    public DetailData detailData;

    public static CompletenessDetailDialog show(FragmentManager fragmentManager, DetailData detailData) {
        CompletenessDetailDialog dialog = new CompletenessDetailDialog();
        dialog.detailData = detailData;
        dialog.show(fragmentManager, CompletenessDetailDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogCompletenessDetailBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCompletenessDetailBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCompletenessDetailBinding binding) {
        super.initView(binding);
        binding.ivClose.setOnClickListener(v -> dismiss());
        // Empty when there is no data at all or when both sections are null; a single non-null
        // section is enough to show the content.
        boolean empty = detailData == null || (detailData.diet == null && detailData.sport == null);
        binding.layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.scrollView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // Diet is added before sport, so it sits above it; addSection ignores a null section.
            addSection(binding.layoutContent, detailData.diet);
            addSection(binding.layoutContent, detailData.sport);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A bottom sheet across the screen, like the overview's other explanation dialogs; its rows
        // share the width by weight, so a wrapping window would squeeze them to nothing.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Adds the header row (title and overall percentage), then either the empty note or every
     * sub-metric, then the calendar grid.
     */
    public final void addSection(LinearLayout parent, Section section) {
        if (section == null) {
            return;
        }
        Context context = parent.getContext();
        // The header is bold at 16sp with a 16dp gap above it, which sets it apart from the
        // section before.
        addRow(parent, section.title, section.overallPercent, 16, true, 16);
        // A section without records shows only its header and the empty note: no metrics and no
        // calendar.
        if (!section.hasRecord) {
            addText(parent, getString(R.string.empty_event), 13, false, 4);
            return;
        }
        // Each metric adds a bold name/percent row and a label/detail row, then its optional
        // breakdown rows and note, each with a smaller top gap.
        for (SubMetric metric : section.metrics) {
            addRow(parent, metric.name, metric.percent, 14, true, 12);
            addRow(parent, metric.label, metric.detail, 12, false, 4);
            if (metric.breakdown != null) {
                for (String[] item : metric.breakdown) {
                    // Each breakdown entry must have at least two elements: index 0 goes left and
                    // index 1 goes right.
                    addRow(parent, item[0], item[1], 12, false, 2);
                }
            }
            if (metric.breakdownNote != null) {
                addText(parent, metric.breakdownNote, 11, false, 2);
            }
        }
        // A null or empty calendar adds no grid.
        if (section.calendar != null && section.calendar.length > 0) {
            GridLayout grid = new GridLayout(context);
            // With seven columns, GridLayout wraps cells into rows: a 30-day month gives four full
            // rows and a fifth row of 2 cells.
            grid.setColumnCount(7);
            // Each day is a fixed 28dp square with 2dp on every side, so a row of seven takes 7 ×
            // 32 = 224dp.
            int size = DensityUtil.dip2px(context, 28);
            int margin = DensityUtil.dip2px(context, 2);
            for (int i = 0; i < section.calendar.length; i++) {
                TextView day = new TextView(context);
                day.setGravity(Gravity.CENTER);
                day.setTextSize(11);
                // Cell labels count from 1, so calendar[0] is shown as "1".
                day.setText(String.valueOf(i + 1));
                day.setTextColor(context.getColor(section.calendar[i] ? R.color.white : R.color.color_999999));
                // A recorded day is white text on green; any other day is grey text on a light
                // background.
                day.setBackgroundColor(context.getColor(section.calendar[i] ? R.color.color_7BCB0C : R.color.color_f7f8fa));
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(margin, margin, margin, margin);
                grid.addView(day, params);
            }
            LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            gridParams.topMargin = DensityUtil.dip2px(context, 8);
            parent.addView(grid, gridParams);
        }
    }

    /**
     * A line with the text on the left and the value on the right.
     */
    public final void addRow(LinearLayout parent, String left, String right, int sp, boolean bold, int topDp) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView leftText = newText(context, left, sp, bold);
        // The left text has zero width and weight 1, so it takes all space the right text leaves;
        // the right text only wraps its content, so the value stays against the right edge.
        row.addView(leftText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView rightText = newText(context, right, sp, bold);
        rightText.setGravity(Gravity.END);
        row.addView(rightText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(context, topDp);
        parent.addView(row, params);
    }

    /**
     * Adds one full-width text line with a top gap of topDp, converted to pixels.
     */
    public final void addText(LinearLayout parent, String text, int sp, boolean bold, int topDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(parent.getContext(), topDp);
        parent.addView(newText(parent.getContext(), text, sp, bold), params);
    }

    /**
     * setTextSize with a bare number uses sp units. Bold text is dark blue in a bold face; all
     * other text is grey in the regular face.
     */
    public final TextView newText(Context context, String text, int sp, boolean bold) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(sp);
        textView.setTextColor(context.getColor(bold ? R.color.dark_blue_text : R.color.color_666666));
        if (bold) {
            textView.setTypeface(null, Typeface.BOLD);
        }
        return textView;
    }

    /**
     * What the dialog shows; a null section is left out.
     */
    public static class DetailData {
        public Section diet;
        public Section sport;
    }

    public static class Section {
        public String title;
        public boolean hasRecord;
        public String overallPercent;
        /**
         * Starts as an empty list, so addSection can loop over it without a null check.
         */
        public List<SubMetric> metrics = new ArrayList<>();
        /** One flag per day of the month: true when something was recorded */
        public boolean[] calendar;
    }

    public static class SubMetric {
        public String name;
        public String percent;
        public String label;
        public String detail;
        /** Rows of {name, count} */
        public List<String[]> breakdown;
        public String breakdownNote;

        /**
         * breakdown and breakdownNote are left null and are set afterwards only when needed;
         * addSection skips them while they are null.
         */
        public SubMetric(String name, String percent, String label, String detail) {
            this.name = name;
            this.percent = percent;
            this.label = label;
            this.detail = detail;
        }
    }
}
