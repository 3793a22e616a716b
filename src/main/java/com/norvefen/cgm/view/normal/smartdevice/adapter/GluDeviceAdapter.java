/*
 * Binds a device list to grid cells that show each device's name and a model-specific icon, marks
 * the cell whose MAC matches the given address as selected, and reports taps by position. The
 * list, the MAC and the click callback arrive through the constructor and are read on every bind.
 * The adapter keeps a reference to the caller's list rather than a copy of its own, so later
 * changes to that list show up only after a notify call.
 */
package com.norvefen.cgm.view.normal.smartdevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.GluUaDevice;

import java.util.List;

public class GluDeviceAdapter extends RecyclerView.Adapter<GluDeviceAdapter.GluDeviceViewHolder> {
    public List<GluUaDevice> devices;
    public Context context;
    /**
     * Receives the adapter position of the tapped cell; SelectGluUaDeviceDialog forwards it to its
     * listener as an index into the same list.
     */
    public java.util.function.Consumer<Integer> onItemClick;
    public String macAddress;
    public GluDeviceAdapter(Context context, List<GluUaDevice> devices,
                            String macAddress,
                            java.util.function.Consumer<Integer> onItemClick) {
        this.context = context;
        this.devices = devices;
        this.macAddress = macAddress;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
    @Override
    public void onBindViewHolder(@NonNull GluDeviceViewHolder holder, int position) {
        holder.nameView.setText(devices.get(position).displayName);

        // Only the exact model names "GU300" and "GU100" get dedicated icons; any other value,
        // null included, falls back to the default icon.
        if (TextUtils.equals(devices.get(position).ModelName, "GU300")) {
            holder.icon.setImageResource(R.drawable.ic_glu_device_gu300_80);
        } else if (TextUtils.equals(devices.get(position).ModelName, "GU100")) {
            holder.icon.setImageResource(R.drawable.ic_glu_device_gu100_80);
        } else {
            holder.icon.setImageResource(R.drawable.ic_glu_device_default);
        }
        // TextUtils.equals treats two nulls as equal, so with a null macAddress a device whose
        // MacAddr is also null is marked selected.
        holder.itemLayout.setSelected(TextUtils.equals(macAddress, devices.get(position).MacAddr));
        // The listener is replaced on every bind, so a recycled view reports the position it was
        // most recently bound to.
        holder.itemView.setOnClickListener(v -> onItemClick.accept(position));
    }

    @NonNull
    @Override
    public GluDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_gluua_device, parent, false);
        return new GluDeviceViewHolder(itemView);
    }
    public static class GluDeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public LinearLayout itemLayout;
        /**
         * The child views are looked up once per holder, so onBindViewHolder can reuse them
         * without searching again.
         */
        public GluDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageview_icon);
            nameView = itemView.findViewById(R.id.textview_name);
            itemLayout = itemView.findViewById(R.id.llItem);
        }
    }
}
