/*
 * Lists city names and shows a check mark on the row matching the preselected city. Tapping a
 * row's text passes that row's position to the onProvinceClick listener, if one is set.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.databinding.ItemCityBinding;
import com.norvefen.cgm.view.normal.viewholder.CityViewHolder;

import java.util.List;

public class CityAdapter extends BaseListAdapter<CityViewHolder, String> {
    public List<String> cities;
    public onProvinceClick clickListener;
    public final String selectedCity;
    public interface onProvinceClick {
        public void click(int position);
    }

    public CityAdapter(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    @Override
    public void clearData() {
        if (cities != null) {
            cities.clear();
            notifyDataSetChanged();
        }
    }

    public void setClickListener(onProvinceClick listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public void setData(List<String> cities) {
        // The caller's list is kept, not copied, so clearData empties that same list.
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        holder.tvCity.setText(cities.get(position));
        holder.tvCity.setOnClickListener(v -> {
            // The listener is read at tap time, so setClickListener works even when called after
            // rows are bound.
            if (clickListener != null) {
                clickListener.click(position);
            }
        });
        // Uses contains, not equals, so a selectedCity of "Suzhou, Jiangsu" marks the row
        // "Suzhou". The else branch is needed because reused holders keep the visibility left by
        // the row they showed before.
        if(!TextUtils.isEmpty(selectedCity) && selectedCity.contains(cities.get(position))){
            holder.ivSelect.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelect.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCityBinding binding = ItemCityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CityViewHolder(binding);
    }
}
