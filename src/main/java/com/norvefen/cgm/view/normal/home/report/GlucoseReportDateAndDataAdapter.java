/*
 * Renders one row per report day, each with a date header and a nested list of that day's glucose
 * readings that opens and closes when the header is tapped. setList swaps in a new list and
 * redraws every row. setSetting has to be given a Setting before rows bind, because every bind
 * reads its low and high limits into the row's nested adapter. Open or closed state lives in a map
 * keyed by row object identity, so it survives view recycling but does not carry over to new
 * objects passed through setList.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ItemGlucoseReportParentBinding;
import com.norvefen.cgm.utils.Tool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GlucoseReportDateAndDataAdapter extends RecyclerView.Adapter<GlucoseReportDateAndDataAdapter.ParentViewHolder> {
    public Setting setting;
    public List<GlucoseReportListData> dataList =new ArrayList<>();
    /**
     * Maps a row object, compared by identity, to the nested list's last visibility, View.VISIBLE
     * or View.GONE; rows with no entry use the layout default.
     */
    private final Map<GlucoseReportListData, Integer> expandState = new IdentityHashMap<>();
    public Context context;
    public GlucoseReportDateAndDataAdapter(Context context) {
        this.context =context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setList(List<GlucoseReportListData> data) {
        // Keeps the caller's list itself, not a copy, and leaves expandState untouched, so entries
        // for objects no longer shown simply stop matching.
        this.dataList = data;
        notifyDataSetChanged();
    }

    public void setSetting(Setting setting){
        this.setting =setting;
    }
    
    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, int position) {
        GlucoseReportListData mData = dataList.get(position);
        // view1 is hidden on the first row and view2 on the last; with a single row the first
        // branch wins, so view1 is hidden and view2 stays visible.
        if (position==0){
            holder.binding.view1.setVisibility(View.GONE);
            holder.binding.view2.setVisibility(View.VISIBLE);
            
        }else if (position ==dataList.size()-1){
            holder.binding.view1.setVisibility(View.VISIBLE);
            holder.binding.view2.setVisibility(View.GONE);
        }else {
            holder.binding.view1.setVisibility(View.VISIBLE);
            holder.binding.view2.setVisibility(View.VISIBLE);
        }
        // The pattern prints month and day without leading zeros.
        SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
        holder.binding.tvTime.setText(dateFormat.format(mData.date));
        Integer state = expandState.get(mData);
        // A row that was never toggled falls back to the visibility the nested list had when the
        // holder was inflated.
        int visibility = state != null ? state : holder.defaultVisibility;
        holder.binding.recyclerData.setVisibility(visibility);
        holder.binding.ivArrow.setBackgroundResource(visibility == View.GONE ? R.drawable.ic_grey_down : R.drawable.ic_grey_up);
        // Only on the last row, and only once it has been toggled, view2 follows the saved state;
        // otherwise it keeps the GONE set above.
        if (state != null && position == dataList.size()-1){
            holder.binding.view2.setVisibility(visibility);
        }
        // Expansion state is kept per row in expandState, not in the row data. For the last
        // row, view2 is shown while the row is open and hidden while it is closed.
        holder.binding.layoutDate.setOnClickListener(v -> {
            // The toggle reads the nested list's current visibility instead of the map, and
            // position is the value captured at bind time.
            if (holder.binding.recyclerData.getVisibility()==View.GONE){
                if (position==dataList.size()-1){
                    holder.binding.view2.setVisibility(View.VISIBLE);
                }
                holder.binding.recyclerData.setVisibility(View.VISIBLE);
                holder.binding.ivArrow.setBackgroundResource(R.drawable.ic_grey_up);
            }else {
                if (position==dataList.size()-1){
                    holder.binding.view2.setVisibility(View.GONE);
                }
                holder.binding.recyclerData.setVisibility(View.GONE);
                holder.binding.ivArrow.setBackgroundResource(R.drawable.ic_grey_down);
            }
            // Saving after the toggle lets a recycled or rebound row come back in the same state.
            expandState.put(mData, holder.binding.recyclerData.getVisibility());
        });
        holder.bindSetting(setting,mData.mGlucoseList);
    }
    
    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ParentViewHolder(ItemGlucoseReportParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
    
    public static class ParentViewHolder extends RecyclerView.ViewHolder {

        public ItemGlucoseReportParentBinding binding;

        public GlucoseReportDataChildAdapter childAdapter;

        /**
         * Read in the constructor before any bind changes it, so it holds the visibility from the
         * inflated layout.
         */
        private final int defaultVisibility;
        
        public ParentViewHolder(@NonNull ItemGlucoseReportParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            defaultVisibility = binding.recyclerData.getVisibility();
            // Each holder owns one nested adapter and layout manager for its lifetime; binds only
            // replace the limits and readings.
            childAdapter =new GlucoseReportDataChildAdapter(binding.getRoot().getContext()) ;
            this.binding.recyclerData.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            this.binding.recyclerData.setAdapter(childAdapter);
        }
        
        public void bindSetting(Setting setting,List<Glucose> list) {
            // Low and high bounds come from the hypoglycemia limit and hyperglycemia alarm fields
            // of Setting; a null setting throws here.
            childAdapter.setLow(Tool.getDecimal(setting.limit_hypoglycemia_mm, 1));
            childAdapter.setHigh(Tool.getDecimal(setting.alarm_hyperglycemia_mm, 1));
            childAdapter.setData(list);
        }
    }
}
