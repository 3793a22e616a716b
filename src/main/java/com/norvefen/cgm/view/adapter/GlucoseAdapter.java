/*
 * Lists glucose readings, one row per reading with its id, trend text, displayed value, error text
 * and date-time. Data can be replaced with setData, extended one reading at a time with addData,
 * or emptied with clearData. Each change redraws the whole list.
 */
package com.norvefen.cgm.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.databinding.ItemGlucoseDataBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.view.viewholder.GlucoseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GlucoseAdapter extends BaseListAdapter<GlucoseViewHolder, Glucose> {

    private List<Glucose> mData;

    @Override
    public void setData(List<Glucose> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(Glucose glucose) {
        // A list is created here if none was set yet, so addData works before setData.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(glucose);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (mData != null) {
            // The list is emptied in place, so a list passed to setData is cleared for its caller
            // too. With no list, nothing happens.
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public GlucoseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GlucoseViewHolder(ItemGlucoseDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GlucoseViewHolder holder, int position) {
        Glucose glucose = mData.get(position);
        // The id is turned into a String before setText, so text is always passed.
        holder.id.setText(glucose.glucoseId + "");
        holder.trend.setText(glucose.getTrendString());
        holder.value.setText(FormatUtil.transformatToString(glucose.showGlu, true));
        holder.error.setText(glucose.getErrorString());
        holder.date.setText(DateUtil.formatYMDHM(glucose.time));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
