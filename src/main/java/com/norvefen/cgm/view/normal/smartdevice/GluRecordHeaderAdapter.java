/*
 * Provides a RecyclerView adapter with exactly one row: a padded grey TextView built in code that
 * shows a fixed hint about syncing history in the device's memory mode. Nothing depends on the
 * position or on bound data, so binding is empty.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public class GluRecordHeaderAdapter extends RecyclerView.Adapter<GluRecordHeaderAdapter.HeaderViewHolder> {

    public final Context context;

    public GluRecordHeaderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example 16 dp at density
     * 1.5 gives 24.5, which becomes 24.
     */
    public final int dpToPx(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(params);
        textView.setPadding(dpToPx(16), 0, 0, 0);
        textView.setText("进入设备记忆模式后可同步历史数据");
        textView.setTextColor(context.getColor(R.color.color_999999));
        // Without a unit argument the size is taken as scaled pixels (sp).
        textView.setTextSize(14);
        return new HeaderViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        // 不需要绑定内容
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so onCreateViewHolder builds the single hint row once per
        // holder needed.
        return 1;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
