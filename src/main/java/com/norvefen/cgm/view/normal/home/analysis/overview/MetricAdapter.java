/*
 * Shows glucose metrics, each with a title, an optional target line, a value, a unit and a signed
 * change figure. MetricItem formats the change once when it is built. The holder shows that change
 * and the optional arrow only when hasValue accepts the value text.
 */
package com.norvefen.cgm.view.normal.home.analysis.overview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.databinding.ItemOverviewMetricBinding;

import java.util.ArrayList;
import java.util.List;

public class MetricAdapter extends RecyclerView.Adapter<MetricAdapter.MetricViewHolder> {

    public final List<MetricItem> items = new ArrayList<>();

    @NonNull
    @Override
    public MetricViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MetricViewHolder(ItemOverviewMetricBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MetricViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<MetricItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class MetricViewHolder extends RecyclerView.ViewHolder {

        public final ItemOverviewMetricBinding binding;

        public MetricViewHolder(@NonNull ItemOverviewMetricBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(MetricItem item) {
            binding.textviewMetricTitle.setText(item.title);
            // An empty or null target hides the sub line entirely rather than leaving a blank row.
            if (TextUtils.isEmpty(item.target)) {
                binding.textviewMetricSub.setVisibility(View.GONE);
            } else {
                binding.textviewMetricSub.setVisibility(View.VISIBLE);
                binding.textviewMetricSub.setText(item.target);
            }

            // Value and unit are always set, even for a placeholder, while the change text and
            // arrow depend on this check.
            boolean hasValue = hasValue(item.value);
            binding.textviewMetricValue.setText(item.value);
            binding.textviewMetricUnit.setText(item.unit);
            if (hasValue) {
                binding.textviewMetricAmplitude.setVisibility(View.VISIBLE);
                binding.textviewMetricAmplitude.setText(item.amplitudeText);
                if (item.showArrow) {
                    binding.imageviewMetricArrow.setVisibility(View.VISIBLE);
                    // Each shown arrow is drawn flipped vertically, the same way for every item.
                    binding.imageviewMetricArrow.setScaleY(-1f);
                } else {
                    binding.imageviewMetricArrow.setVisibility(View.GONE);
                }
            } else {
                binding.textviewMetricAmplitude.setVisibility(View.GONE);
                binding.imageviewMetricArrow.setVisibility(View.GONE);
            }
        }
    }

    public static class MetricItem {

        public final String title;
        public final String value;
        public final String unit;
        /**
         * The raw change is kept next to its formatted text; rows display only amplitudeText.
         */
        public final float amplitude;
        public final String amplitudeText;
        public final String target;
        public final boolean showArrow;

        public MetricItem(String title, String value, String unit, float amplitude, String target, boolean showArrow) {
            this.title = title;
            this.value = value;
            this.unit = unit;
            this.amplitude = amplitude;
            this.amplitudeText = formatAmplitude(amplitude);
            this.target = target;
            this.showArrow = showArrow;
        }
    }

    /**
     * Null, empty and a single dash all count as no value; for example, "-" hides the change while
     * "5.6" shows it.
     */
    public static boolean hasValue(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.equals(value, "-");
    }

    /**
     * Adds a plus sign for zero and above and relies on the default float text otherwise; for
     * example, 1.5 gives "+1.5", 0 gives "+0.0" and -2 gives "-2.0".
     */
    public static String formatAmplitude(float amplitude) {
        return (amplitude >= 0 ? "+" : "") + amplitude;
    }
}
