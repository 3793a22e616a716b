/*
 * Binds TirCalendarItem cells of the TIR calendar. Cells without data show "--" on grey and ignore
 * taps. Cells with data show the value to one decimal on a green or grey background, split at 70%,
 * and report taps to the listener. The face icon is set from item.face for every cell, with or
 * without data, and setList replaces the items and redraws all cells.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemTirCalendarBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 数据报告 TIR 日历热力图 Adapter。
 * 每项展示一天 TIR 值（%），根据数值填充背景色；按情绪评定额外叠加笑脸/哭脸图标。
 */
public class TirCalendarAdapter extends RecyclerView.Adapter<TirCalendarAdapter.ViewHolder> {

    public interface OnDayClickListener {
        void onDayClick(TirCalendarItem item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemTirCalendarBinding binding;

        public ViewHolder(@NonNull ItemTirCalendarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * setList swaps a null list for an empty one.
     */
    public List<TirCalendarItem> items = new ArrayList<>();
    public OnDayClickListener onDayClickListener;

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTirCalendarBinding binding = ItemTirCalendarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TirCalendarItem item = items.get(position);
        ItemTirCalendarBinding binding = holder.binding;
        // Each branch sets text, colour, background and click handling, so a recycled holder keeps
        // nothing from its previous item.
        if (!item.hasData()) {
            binding.tvTirValue.setText("--");
            binding.tvTirValue.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_999999));
            binding.tvTirValue.setBackgroundResource(R.drawable.bg_corner_8_f7f8fa);
            // The data branch's setOnClickListener makes the view clickable again when this holder
            // is reused.
            binding.getRoot().setOnClickListener(null);
            binding.getRoot().setClickable(false);
        } else {
            binding.tvTirValue.setText(formatValue(item.value));
            binding.tvTirValue.setTextColor(Color.BLACK);
            // The test is strictly greater: 70.0 stays grey and 70.1 turns green.
            if (item.value > 70.0f) {
                // TIR > 70% 绿色背景
                binding.tvTirValue.setBackgroundResource(R.drawable.bg_tir_cell_green);
            } else {
                // TIR <= 70% 浅灰背景（#E5E6EB）
                binding.tvTirValue.setBackgroundResource(R.drawable.bg_corner_8_e5e6eb);
            }
            // The listener field is read at tap time, so a listener set after binding still
            // receives taps; item is the one captured by this bind.
            binding.getRoot().setOnClickListener(v -> {
                if (onDayClickListener != null) {
                    onDayClickListener.onDayClick(item);
                }
            });
        }

        // Unknown face values fall to default and hide the icon, just as FACE_NONE does.
        switch (item.face) {
            case TirCalendarItem.FACE_HAPPY:
                binding.ivTirFace.setVisibility(View.VISIBLE);
                binding.ivTirFace.setImageResource(R.drawable.icon_smile_face);
                break;
            case TirCalendarItem.FACE_SAD:
                binding.ivTirFace.setVisibility(View.VISIBLE);
                binding.ivTirFace.setImageResource(R.drawable.icon_crying_face);
                break;
            case TirCalendarItem.FACE_NONE:
            default:
                binding.ivTirFace.setVisibility(View.GONE);
                break;
        }
    }

    public final String formatValue(float value) {
        // A fixed locale keeps the decimal mark from following the device locale; 66.67 becomes
        // "66.7".
        return String.format(Locale.CHINA, "%.1f", value);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setList(List<TirCalendarItem> list) {
        this.items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
}
