/*
 * Lists provinces, cities or districts for the address zone picker from an untyped list that
 * setData replaces as a whole. Each row is bound by the runtime type of its item. Provinces get a
 * letter header wherever the first pinyin character of the name changes, while cities and
 * districts get none. The row whose name equals the keyword gets a selected icon, and tapping a
 * name passes the raw item to the listener.
 */
package com.norvefen.cgm.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class AddressZoneAdapter extends RecyclerView.Adapter<AddressZoneAdapter.VhDistinct> {
    /**
     * Current items, which may mix the three bean types; any other type is logged and skipped on
     * bind.
     */
    public final List<Object> items = new ArrayList<>();
    public final Context context;
    public final AddressZoneAdapter.OnZoneClickListener listener;
    /**
     * Name to mark as selected, compared for exact equality with each row's displayed text; it is
     * never null after setData.
     */
    public String keyword = "";

    public interface OnZoneClickListener {
        void onZoneClick(Object obj);
    }

    public AddressZoneAdapter(Context context, OnZoneClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List items, String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(@NonNull VhDistinct holder, int position) {
        // Logs and skips any position past the end of items instead of throwing.
        if (position >= items.size()) {
            Logger.e("AddressZoneAdapter", "position err " + position);
            return;
        }
        Object obj = items.get(position);
        if (obj == null) {
            Logger.e("AddressZoneAdapter", "obj is null");
            return;
        }
        if (obj instanceof StoreProvinceDTOBean) {
            StoreProvinceDTOBean province = (StoreProvinceDTOBean) obj;
            // The previous item is cast to a province, so a province above position zero must
            // follow another province. Example: names whose pinyin starts with x, x and y show the
            // letter x on row 0, hide it on row 1 and show y on row 2.
            if (position == 0 || (PinyinUtils.hanziToPinyin(province.getName()).charAt(0) != PinyinUtils.hanziToPinyin(((StoreProvinceDTOBean) items.get(position - 1)).getName()).charAt(0))) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(PinyinUtils.hanziToPinyin(province.getName()).substring(0, 1));
            } else {
                // INVISIBLE keeps the letter's space so province names stay aligned, whereas
                // cities and districts use GONE to drop it.
                holder.tvLetter.setVisibility(View.INVISIBLE);
            }
            holder.tvName.setText(province.getName());
        } else if (obj instanceof StoreProvinceDTOBean.CityDTO) {
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvName.setText(((StoreProvinceDTOBean.CityDTO) obj).getName());
        } else if (obj instanceof StoreProvinceDTOBean.CityDTO.DistrictDTO) {
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvName.setText(((StoreProvinceDTOBean.CityDTO.DistrictDTO) obj).getName());
        } else {
            // Returning here skips the icon and click updates, so a recycled row keeps its
            // previous text, icon and listener.
            Logger.e("AddressZoneAdapter", "obj type err " + obj.getClass());
            return;
        }
        // Both branches are needed because rows are recycled; without clearing, a reused row would
        // keep the check icon set for another name.
        if (keyword.equals(holder.tvName.getText().toString())) {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getDrawable(R.drawable.ic_selected), null);
        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Set again on every bind so the click reports the item of this binding, not one from an
        // earlier use of the view.
        holder.tvName.setOnClickListener(v -> {
            if (listener != null) {
                listener.onZoneClick(obj);
            }
        });
    }

    @Override
    @NonNull
    public VhDistinct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VhDistinct(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_dist, parent, false));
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
