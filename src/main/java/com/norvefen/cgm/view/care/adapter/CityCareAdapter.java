/*
 * Shows a list of city names, each row with a check mark that is visible when the row equals the
 * city picked in this list or is found inside the city given at construction. Tapping a row stores
 * it as the selected city, rebinds every row so the marks follow the new selection, then passes
 * the row position to the registered listener. The list is held by reference from setData, so
 * clearData empties the caller's list as well.
 */
package com.norvefen.cgm.view.care.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.databinding.ItemCityCareBinding;
import com.norvefen.cgm.view.care.viewholder.CityCareViewHolder;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;

import java.util.List;

/**
 * 城市新陪护适配器
 */
public class CityCareAdapter extends BaseListAdapter<CityCareViewHolder, String> {
    public List<String> data;
    public onProvinceClick clickListener;
    public String selectedCity;//当前已选择的城市
    public String initialCity;//默认选的城市


    public CityCareAdapter(String initialCity) {
        this.initialCity = initialCity;
    }

    @Override
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * A full rebind is needed because the previous row's mark must be hidden as well as the new
     * one shown.
     */
    public final void setSelectedCity(String city) {
        this.selectedCity = city;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setClickListener(onProvinceClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CityCareViewHolder holder, int position) {
        holder.tvCity.setText(data.get(position));
        holder.tvCity.setOnClickListener(new a(position));

        // The selected test is an exact match, the initial test a substring one: with initialCity
        // "Suzhou City" the row "Suzhou" is marked, and it stays marked even after another row is
        // selected.
        if (!TextUtils.isEmpty(selectedCity) && TextUtils.equals(selectedCity, data.get(position))) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(initialCity) && initialCity.contains(data.get(position))){
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CityCareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityCareViewHolder(
                ItemCityCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class a implements View.OnClickListener {
        public final int position;

        public a(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setSelectedCity(data.get(position));
            if (clickListener != null) {
                clickListener.click(position);
            }
        }
    }

    public interface onProvinceClick {
        void click(int position);
    }
}
