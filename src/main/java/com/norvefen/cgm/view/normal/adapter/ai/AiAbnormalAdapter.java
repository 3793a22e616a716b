/*
 * Binds report items into rows of icon, label and value. The icon is picked from the label text,
 * and the value is styled so that runs of digits are large, bold and black while all other runs
 * are small and grey. onBindViewHolder calls getIconResource and formatValue for each row.
 * formatValue relies on spToPx, isNumericChar and measureTextHeight to size each run, split the
 * text into runs and shift them vertically. The item list is the only shared state: setData
 * replaces it and clearData empties it.
 */
package com.norvefen.cgm.view.normal.adapter.ai;

import android.graphics.Paint;
import android.graphics.Rect;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.report.AiReportDetailResponse;
import com.norvefen.cgm.databinding.ItemAiAbnormalBinding;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.widget.BaselineShiftSpan;
import com.norvefen.cgm.view.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 波动事件适配器
 */
public class AiAbnormalAdapter extends BaseListAdapter<AiAbnormalAdapter.ViewHolder, AiReportDetailResponse.ItemChild> {

    /**
     * After setData this is the caller's own list object, so clearData empties that same list.
     */
    public List<AiReportDetailResponse.ItemChild> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAiAbnormalBinding binding = ItemAiAbnormalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AiReportDetailResponse.ItemChild item = items.get(position);
        holder.label.setText(item.label);
        
        // 根据label设置ImageView资源
        int iconResource = getIconResource(item.label);
        // Recycled rows may still show an earlier icon, so both branches set the drawable.
        // INVISIBLE keeps the icon's layout space occupied instead of collapsing it.
        if (iconResource != 0) {
            holder.icon.setImageResource(iconResource);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setImageDrawable(null);
            holder.icon.setVisibility(View.INVISIBLE);
        }
        
        // 格式化 displayValue：数字使用DIN字体+加粗+20号
        holder.value.setText(formatValue(holder.value, item.displayValue));
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    @Override
    public void setData(List<AiReportDetailResponse.ItemChild> data) {
        // A null list is ignored and the current rows stay. An empty list is accepted and shows no
        // rows.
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
     * 根据label获取对应的ImageView资源
     * @param label 标签名称
     * @return 对应的资源ID，如果没有对应的则返回0
     */
    public final @DrawableRes int getIconResource(String label) {
        // Null or empty labels get no icon. The checks run in order and the first match wins. Two
        // labels are compared exactly, then three by substring, then one exactly. A label that
        // contains more than one of the tested substrings gets the icon of the earliest test.
        if (TextUtils.isEmpty(label)) {
            return 0;
        }
        
        if (TextUtils.equals(label, "最高血糖")) {
            return R.drawable.ic_report_abnormal_1;
        } else if (TextUtils.equals(label, "最低血糖")) {
            return R.drawable.ic_report_abnormal_2;
        } else if (label.contains("次数")){
            return R.drawable.ic_report_abnormal_3;
        } else if (label.contains("持续时长")){
            return R.drawable.ic_report_abnormal_4;
        } else if (label.contains("波动幅度")){
            return R.drawable.ic_report_abnormal_6;
        } else if (TextUtils.equals(label, "数据覆盖率")){
            return R.drawable.ic_report_abnormal_5;
        }
        return 0; // 没有对应资源
    }
    
    /**
     * 格式化值，数字使用DIN字体+加粗+20号
     */
    public final CharSequence formatValue(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        SpannableString ss = new SpannableString(value);
        // The bold default face stays if loading the font throws. If the loader returns null
        // instead, no typeface span is added and digit runs rely on the bold style span alone.
        Typeface df = Typeface.DEFAULT_BOLD;
        try {
            df = ResourcesCompat.getFont(textView.getContext(), R.font.altinn_din_bold);
        } catch (Exception ignore) {}

        // The single-argument AbsoluteSizeSpan takes pixels. At a scaled density of 3.0, 20
        // becomes 60 px and 12 becomes 36 px (36.5 truncated).
        int numberSp = spToPx(textView, 20);
        int unitSp = spToPx(textView, 12);
        int numberColor = textView.getContext().getColor(R.color.black);
        int unitColor = textView.getContext().getColor(R.color.color_666666);

        // 计算数字基准高度，用于统一单位基线（使用稳健的基准字符串）
        String baseNumeric = "0123456789"; // 取0-9包含所有常见数字高度
        // Measured once per call in the digit typeface, then used as the reference for every
        // non-digit run.
        int baseHeight = measureTextHeight(baseNumeric, numberSp, df);

        int i = 0;
        int len = value.length();
        // Splits the text into maximal runs of one kind. For "5.6mmol/L" the first pass covers
        // "5.6" (0 to 3) and the second covers "mmol/L" (3 to 9). Each pass moves i past its run,
        // so the loop ends after the last run.
        while (i < len) {
            char c = value.charAt(i);
            boolean isNumeric = isNumericChar(c);
            int start = i;
            while (i < len && isNumericChar(value.charAt(i)) == isNumeric) {
                i++;
            }
            int end = i;
            if (isNumeric) {
                ss.setSpan(new AbsoluteSizeSpan(numberSp), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(numberColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (df != null) {
                    ss.setSpan(new CustomTypefaceSpan(df), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                ss.setSpan(new AbsoluteSizeSpan(unitSp), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(unitColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 基线对齐：按与数字段底部的差值偏移单位段
                String unitStr = value.substring(start, end);
                // Measured in the default face because unit runs get no typeface span. Equal
                // bottoms give a delta of 0 and no shift span.
                int unitHeight = measureTextHeight(unitStr, unitSp, null);
                int delta = baseHeight - unitHeight;
                if (delta != 0) {
                    ss.setSpan(new BaselineShiftSpan(delta), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ss;
    }

    /**
     * The size argument is applied directly as a pixel size, which matches what formatValue passes
     * after spToPx. Empty text measures 0.
     */
    public final int measureTextHeight(String text, int textSizeSp, Typeface typeface) {
        if (TextUtils.isEmpty(text)) return 0;
        android.graphics.Paint p = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(textSizeSp);
        if (typeface != null) p.setTypeface(typeface);
        android.graphics.Rect r = new android.graphics.Rect();
        p.getTextBounds(text, 0, text.length(), r);
        return r.bottom; // 基线到文字底部的距离
    }

    /**
     * scaledDensity includes the user's font scale. Adding 0.5 before truncating rounds positive
     * values to the nearest pixel.
     */
    public final int spToPx(TextView tv, float sp) {
        return (int) (sp * tv.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
    /**
     * The dot counts as numeric so a decimal like "7.8" stays one run. Minus signs, commas and
     * spaces fall into the grey runs.
     */
    public final boolean isNumericChar(char c) {
        return (c >= '0' && c <= '9') || c == '.';
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label, value;

        public ViewHolder(@NonNull ItemAiAbnormalBinding binding) {
            super(binding.getRoot());
            this.icon = binding.imageviewIcon;
            this.label = binding.textviewLabel;
            this.value = binding.textviewValue;
        }
    }
}
