/*
 * RecyclerView adapter for shipping addresses. setData replaces the list and the selected uid.
 * Each bound row shows the name, the phone, the area plus the address, a default tag, and a check
 * mark when its uid is the selected one. Taps on the row or its menu icon are passed with the
 * row's item to OnItemActionListener. The adapter never changes selectedUid itself, so the checked
 * row moves only on the next setData.
 */
package com.norvefen.cgm.view.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<DeliveryAddressAdapter.AddressViewHolder> {
    /**
     * The adapter's own list: setData copies the caller's entries into it, so later changes to the
     * caller's list are not shown until setData runs again.
     */
    public final List<ShippingAddressInfoBean> items = new ArrayList<ShippingAddressInfoBean>();
    /**
     * Uid of the row to check. It is kept non-null, and rows are compared against it with equals.
     */
    public String selectedUid = "";
    public OnItemActionListener itemActionListener;
    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ShippingAddressInfoBean> list, String defUid) {
        items.clear();
        if (null != list) {
            items.addAll(list);
        }
        // A null defUid becomes "", which a row matches only if its uid is also "".
        selectedUid = defUid == null ? "" : defUid;
        // The whole list is redrawn because both the items and the selection can change in one
        // call.
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        final ShippingAddressInfoBean data = items.get(position);
        // Names longer than five characters are cut to five plus "...", so "abcdefgh" becomes
        // "abcde..."; a name of five or fewer characters, or null, is left as is.
        String shortName = data.getName();
        if (shortName != null && shortName.length() > 5) {
            shortName = shortName.substring(0, 5) + "...";
        }
        holder.nameView.setText(shortName);
        holder.phoneView.setText(data.getTel());
        holder.addressView.setText(data.getArea() + " " + data.getAddress());
        holder.defaultTagView.setVisibility(StoreConstants.IsDefaultEnum.isDefault(data.getIsDefault()) ? View.VISIBLE : View.GONE);
        // A row with a null uid is never checked.
        holder.selectCheckBox.setChecked(data.getUid() != null && data.getUid().equals(selectedUid));

        // Click listeners are set on every bind and capture this position's item, so a recycled
        // holder reports its current item. The listener field is read at click time, so a listener
        // set later still takes effect.
        holder.container.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onSelect(data);
            }
        });

        holder.menuView.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onMenu(data, v);
            }
        });
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_address_info, parent, false);
        return new AddressViewHolder(view);
    }

    /**
     * onMenu also receives the tapped menu icon as the anchor view.
     */
    public interface OnItemActionListener {
        void onSelect(ShippingAddressInfoBean data);
        void onMenu(ShippingAddressInfoBean data, View anchor);
    }


    /**
     * Looks up the row views once, so each bind reuses them instead of searching the layout.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView nameView;
        public final TextView phoneView;
        public final TextView defaultTagView;
        public final TextView addressView;
        public final CheckBox selectCheckBox;
        public final ImageView menuView;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.clBack);
            nameView = itemView.findViewById(R.id.tvName);
            phoneView = itemView.findViewById(R.id.tvPhoneNumber);
            defaultTagView = itemView.findViewById(R.id.tvIsDefault);
            addressView = itemView.findViewById(R.id.tvAddress);
            selectCheckBox = itemView.findViewById(R.id.cbSelect);
            menuView = itemView.findViewById(R.id.ivMenu);
        }
    }
}
