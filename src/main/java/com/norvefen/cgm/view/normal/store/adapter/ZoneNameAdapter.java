/*
 * Shows one level of a region picker (provinces, cities or districts) as rows in a RecyclerView.
 * Province rows get a pinyin initial header, and the row whose name equals selectedZone gets a
 * check icon. The fragment feeds each level through setData(List, String), which stores the
 * selected name before replacing items and refreshing. A tap passes the bound object back to
 * fragment.selectZone. items is the only source for both the row count and binding.
 */
package com.norvefen.cgm.view.normal.store.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreProvinceDTOBean;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PinyinUtils;
import com.norvefen.cgm.view.normal.adapter.BaseListAdapter;
import com.norvefen.cgm.view.normal.store.fragment.StoreSelectZoneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区列表Adapter
 */
public class ZoneNameAdapter extends BaseListAdapter<ZoneNameAdapter.VhDistinct, Object> {
    public final List<Object> items = new ArrayList<>();
    public final StoreSelectZoneFragment fragment;
    /**
     * Matched against each row's displayed name by exact string equality, so an empty value marks
     * no row unless a name is itself empty.
     */
    public String selectedZone = "";

    public ZoneNameAdapter(StoreSelectZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void clearData() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List o, String selectedZone) {
        // The name is stored before setData(o) refreshes the list, so rows rebound by that refresh
        // are compared against the new selection.
        this.selectedZone = selectedZone;
        setData(o);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull VhDistinct holder, int position) {
        // Guards against a position outside items; the row is left as it was.
        if (position >= this.items.size()) {
            Logger.e("DistinctNameAdapter", "position err " + position);
            return;
        }
        Object obj = this.items.get(position);
        if (obj == null) {
            Logger.e("DistinctNameAdapter", "obj is null");
            return;
        }
        if (obj instanceof StoreProvinceDTOBean) {
            StoreProvinceDTOBean bean = (StoreProvinceDTOBean) obj;
            // The header letter is hidden when this province's first pinyin letter matches the
            // previous row's, so it appears once per letter group. For example, two adjacent
            // provinces both starting with "h" show "h" only on the first. The previous item is
            // cast to StoreProvinceDTOBean, so a province-level list must contain only provinces.
            // Each name must also give a non-empty pinyin string for charAt(0).
            if (position != 0 && PinyinUtils.hanziToPinyin(bean.getName()).charAt(0) == PinyinUtils.hanziToPinyin(((StoreProvinceDTOBean) this.items.get(position - 1)).getName()).charAt(0)) {
                // INVISIBLE keeps the letter's space, so names in a group stay aligned under the
                // header.
                holder.tvLetter.setVisibility(View.INVISIBLE);
            } else {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(PinyinUtils.hanziToPinyin(bean.getName()).substring(0, 1));
            }
            holder.tvName.setText(bean.getName());
        } else if (obj instanceof StoreProvinceDTOBean.CityDTO) {
            // GONE removes the letter column entirely for city and district rows.
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvName.setText(((StoreProvinceDTOBean.CityDTO) obj).getName());
        } else if (obj instanceof StoreProvinceDTOBean.CityDTO.DistrictDTO) {
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvName.setText(((StoreProvinceDTOBean.CityDTO.DistrictDTO) obj).getName());
        } else {
            // Returns before the selection mark and click handler are set for this row.
            Logger.e("DistinctNameAdapter", "obj type err " + obj.getClass());
            return;
        }

        // Compares against the text just set, so the same check works for all three levels. Two
        // rows with the same name would both be marked.
        if (selectedZone.equals(holder.tvName.getText().toString())) {
            Logger.i("DistinctNameAdapter", "sel : " + selectedZone);
            // requireActivity throws if the fragment is no longer attached to an activity.
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.requireActivity().getDrawable(R.drawable.ic_selected), null);
        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The listener captures this bind's obj and is replaced each time the holder is rebound.
        holder.tvName.setOnClickListener(v -> {
            Logger.i("DistinctNameAdapter", "select zone : " + obj);
            fragment.selectZone(obj);
        });
    }

    @NonNull
    @Override
    public VhDistinct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new VhDistinct(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_dist, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setData(List<Object> d) {
        // items is final, so it is cleared and refilled in place; d must not be null, since addAll
        // throws on null.
        this.items.clear();
        this.items.addAll(d);
        notifyDataSetChanged();
    }

    /**
     * Looks up the letter and name views once per inflated row so binding does not repeat
     * findViewById.
     */
    public static class VhDistinct extends RecyclerView.ViewHolder {
        public TextView tvLetter;
        public TextView tvName;

        public VhDistinct(@NonNull View itemView) {
            super(itemView);
            this.tvLetter = itemView.findViewById(R.id.tvLetter);
            this.tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
