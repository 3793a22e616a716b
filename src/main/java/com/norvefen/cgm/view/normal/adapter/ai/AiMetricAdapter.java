/*
 * Binds metric items into rows with a name, a compliance badge, a value with unit, an optional
 * target, an optional interpretation and a divider. onBindViewHolder passes the status to
 * bindCompliance and the value and unit to formatValueWithUnit. formatValueWithUnit splits the
 * text at the end of the number and converts its sizes with spToPx. The item list is the only
 * shared state: setData replaces it and clearData empties it.
 */
package com.norvefen.cgm.view.normal.adapter.ai;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.report.AiReportDetailResponse;
import com.norvefen.cgm.databinding.ItemAiMetricBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 核心指标适配器
 */
public class AiMetricAdapter extends BaseListAdapter<AiMetricAdapter.ViewHolder, AiReportDetailResponse.ItemChild> {

    /**
     * After setData this is the caller's own list object, so clearData empties that same list.
     */
    public List<AiReportDetailResponse.ItemChild> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAiMetricBinding binding = ItemAiMetricBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AiReportDetailResponse.ItemChild item = items.get(position);
        holder.name.setText(item.name);
        // 达标状态徽章
        bindCompliance(holder.compliance, item.complianceStatus);
        // 值 + 单位（数字使用DIN字体+加粗，单位 12sp）
        holder.value.setText(formatValueWithUnit(holder.value, item.value, item.unit));
        // 目标：目标值+单位
        if (TextUtils.isEmpty(item.targetValue)) {
            // Visibility is set in both branches because holders are recycled between rows with
            // and without a target.
            holder.target.setVisibility(View.GONE);
        } else {
            holder.target.setVisibility(View.VISIBLE);
            // One fixed target string is shown as is. Any other target is put into
            // metric_target_format with its unit appended, and a null unit counts as empty.
            if (!TextUtils.equals(item.targetValue, "阶段性参考")) {
                String unit = item.targetUnit != null ? item.targetUnit : "";
                holder.target.setText(holder.target.getContext().getString(R.string.metric_target_format, item.targetValue + unit));
            } else {
                holder.target.setText(item.targetValue);
            }
        }
        // 解读
        if (TextUtils.isEmpty(item.interpretation)) {
            holder.interpretation.setVisibility(View.GONE);
        } else {
            holder.interpretation.setVisibility(View.VISIBLE);
            holder.interpretation.setText(item.interpretation);
        }
        // 分隔
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setData(List<AiReportDetailResponse.ItemChild> data) {
        // A null list is ignored and the current rows stay.
        if (data != null) {
            this.items = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearData() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * An empty status hides the badge. The status text is shown as is. Exactly two fixed strings
     * get the first background, and any other non-empty status gets the second.
     */
    public final void bindCompliance(TextView tv, String status) {
        if (TextUtils.isEmpty(status)) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(status);
        boolean ok = TextUtils.equals(status, "达标") || TextUtils.equals(status, "在目标范围内");
        tv.setBackgroundResource(ok ? R.drawable.bg_7bcb0c_4 : R.drawable.bg_ffcc00_4);
    }

    /**
     * 将数值与单位拼接并格式化：数字部分DIN+加粗+20sp，单位部分12sp
     */
    public final CharSequence formatValueWithUnit(TextView textView, String number, String unit) {
        // Null parts become empty. A value with no unit is then styled entirely as the number, and
        // a missing number styles the whole text as unit.
        if (number == null) number = "";
        if (unit == null) unit = "";
        String full = number + unit;
        if (TextUtils.isEmpty(full)) return "";
        SpannableString ss = new SpannableString(full);
        // The bold default face stays if loading throws. A null result skips the typeface span.
        Typeface df = Typeface.DEFAULT_BOLD;
        try {
            df = ResourcesCompat.getFont(textView.getContext(), R.font.altinn_din_bold);
        } catch (Exception ignore) {}

        int numberSp = spToPx(textView, 20);
        int unitSp = spToPx(textView, 12);
        int numberColor = textView.getContext().getColor(R.color.black);
        int unitColor = textView.getContext().getColor(R.color.color_666666);

        // The split is by the number's length, not by character type. Number "6.2" with unit
        // "mmol/L" gives "6.2mmol/L": indices 0 to 3 get the 20 sp bold black style, and 3 to 9
        // get the 12 sp grey style. No baseline shift is applied.
        int splitIndex = number.length();
        if (splitIndex > 0) {
            ss.setSpan(new AbsoluteSizeSpan(numberSp), 0, splitIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, splitIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(numberColor), 0, splitIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (df != null) {
                ss.setSpan(new CustomTypefaceSpan(df), 0, splitIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (splitIndex < full.length()) {
            ss.setSpan(new AbsoluteSizeSpan(unitSp), splitIndex, full.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(unitColor), splitIndex, full.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView compliance;
        public final TextView value;
        public final TextView target;
        public final TextView interpretation;
        public final View divider;

        public ViewHolder(@NonNull ItemAiMetricBinding binding) {
            super(binding.getRoot());
            name = binding.textviewName;
            compliance = binding.textviewCompliance;
            value = binding.textviewValue;
            target = binding.textviewTarget;
            interpretation = binding.textviewInterpretation;
            divider = binding.viewDivider;
        }
    }

    /**
     * At a scaled density of 2.75, 20 sp is 55.5 truncated to 55 px and 12 sp is 33.5 truncated to
     * 33 px.
     */
    public final int spToPx(TextView tv, float sp) {
        return (int) (sp * tv.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
