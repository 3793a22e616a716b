/*
 * Supplies exactly one fixed row showing the swipe hint, with the same padding, size, colour and
 * text as the footer ScaleRecordAdapter builds. Binding does nothing because the row never
 * changes.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

/**
 * 尾部提示Adapter
 */
public class ScaleRecordFooterAdapter extends RecyclerView.Adapter<ScaleRecordFooterAdapter.ViewHolder> {
    public final Context context;

    public ScaleRecordFooterAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The TextView is built from the constructor's Context rather than the parent's, so its
        // styling comes from that context.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = dpToPx(16);
        textView.setPadding(padding, dpToPx(12), padding, dpToPx(12));
        textView.setText(R.string.scale_record_swipe_tip);
        textView.setTextColor(context.getResources().getColor(R.color.dark_blue_text_50));
        textView.setTextSize(12);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, so 12dp at density 2.625 is
     * 31.5 and gives 32.
     */
    public final int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
