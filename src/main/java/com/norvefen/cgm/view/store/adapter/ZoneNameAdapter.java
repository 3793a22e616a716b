/*
 * Lists provinces, cities or districts for a zone picker, holding them as plain Objects and
 * drawing each by its runtime type. Province rows show the first pinyin letter of the name
 * whenever it differs from the row above, which groups them alphabetically. The row whose name
 * equals selectName gets a check icon, and a click passes the item to the fragment's selectZone.
 */
package com.norvefen.cgm.view.store.adapter;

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
import com.norvefen.cgm.view.adapter.BaseListAdapter;
import com.norvefen.cgm.view.store.fragment.StoreSelectZoneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区列表
 */
public class ZoneNameAdapter extends BaseListAdapter<ZoneNameAdapter.VhDistinct, Object> {

    private static final String TAG = "DistinctNameAdapter";

    /**
     * May hold a mix of types; each is checked when bound, and unknown types are logged and left
     * unfilled.
     */
    private final List<Object> mData = new ArrayList<>();
    /**
     * Name compared with each row's text to decide which row shows the check icon.
     */
    private String selectName = "";
    private final StoreSelectZoneFragment fragment;

    public ZoneNameAdapter(StoreSelectZoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets the name before the refresh so the same notify draws the check icon.
     */
    public void setData(List list, String name) {
        this.selectName = name;
        setData(list);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setData(List<Object> list) {

        mData.clear();
        // list must not be null, since ArrayList.addAll throws on null.
        mData.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        mData.clear();
    }

    @NonNull
    @Override
    public VhDistinct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VhDistinct(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_dist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VhDistinct vh, int position) {
        if (position >= mData.size()) {
            Logger.e(TAG, "position err " + position);
            return;
        }

        Object obj = mData.get(position);
        if (obj == null) {
            Logger.e(TAG, "obj is null");
            return;
        }
        if (obj instanceof StoreProvinceDTOBean) {
            StoreProvinceDTOBean bean = (StoreProvinceDTOBean) obj;
            // The letter shows for the first row and whenever the pinyin initial changes, e.g.
            // after a name starting with A the first name starting with B shows "B"; the cast
            // assumes the row above is also a province.
            if (position == 0 || PinyinUtils.hanziToPinyin(bean.getName()).charAt(0) != PinyinUtils.hanziToPinyin(((StoreProvinceDTOBean) mData.get(position - 1)).getName()).charAt(0)) {
                vh.tvLetter.setVisibility(View.VISIBLE);
                vh.tvLetter.setText(PinyinUtils.hanziToPinyin(bean.getName()).substring(0, 1));
            } else {
                // INVISIBLE keeps the letter's space so province names stay aligned.
                vh.tvLetter.setVisibility(View.INVISIBLE);
            }
            vh.tvName.setText(bean.getName());
        } else if (obj instanceof StoreProvinceDTOBean.CityDTO) {
            // Cities and districts drop the letter column entirely.
            vh.tvLetter.setVisibility(View.GONE);
            StoreProvinceDTOBean.CityDTO cityDTO = (StoreProvinceDTOBean.CityDTO) obj;
            vh.tvName.setText(cityDTO.getName());
        } else if (obj instanceof StoreProvinceDTOBean.CityDTO.DistrictDTO) {
            vh.tvLetter.setVisibility(View.GONE);
            StoreProvinceDTOBean.CityDTO.DistrictDTO districtDTO = (StoreProvinceDTOBean.CityDTO.DistrictDTO) obj;
            vh.tvName.setText(districtDTO.getName());
        } else {
            Logger.e(TAG, "obj type err " + obj.getClass());
            return;
        }

        // Compares the displayed text, so any row whose name equals selectName is marked.
        if (selectName.equals(vh.tvName.getText().toString())) {
            Logger.i(TAG, "sel : " + selectName);
            vh.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.requireActivity().getDrawable(R.drawable.ic_selected), null);
        } else {
            vh.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The listener captures this row's object and hands it to the fragment.
        vh.tvName.setOnClickListener(v -> {
            Logger.i(TAG, "select zone : " + obj);
            fragment.selectZone(obj);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    public static class VhDistinct extends RecyclerView.ViewHolder {

        public TextView tvLetter;
        public TextView tvName;

        public VhDistinct(@NonNull View itemView) {
            super(itemView);

            tvLetter = itemView.findViewById(R.id.tvLetter);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

}
