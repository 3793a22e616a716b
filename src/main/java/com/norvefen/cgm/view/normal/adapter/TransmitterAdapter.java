/*
 * Lists scanned Bluetooth transmitters and shows connect progress on one selected row. Two shared
 * fields drive every row: selectedIndex marks the row being connected, and connectState decides
 * what that row shows and whether taps are accepted. The expected order is connectTransmitter
 * (state 0), then transmitterConnected (state 1) or transmitterConnectFail, which resets both
 * fields to -1. Taps reach the listener only while the state is -1, so no second connection can be
 * started from the list until a failure resets it.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemTransmitterBinding;
import com.norvefen.cgm.view.normal.viewholder.TransmitterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 发射器适配器
 */
@SuppressLint("MissingPermission")
public class TransmitterAdapter extends BaseListAdapter<TransmitterViewHolder, TransmitterAdapter.BleDevice> {

    /**
     * Plain name and address holder; the BluetoothDevice constructor leaves both fields null when
     * given null.
     */
    public static class BleDevice {
        public String name;
        public String address;

        public BleDevice(BluetoothDevice device) {
            if (device != null) {
                setName(device.getName());
                setAddress(device.getAddress());
            }
        }

        public BleDevice(String name, String address) {
            this.name = name;
            this.address = address;
        }

        public static String nameOf(BleDevice device) {
            return device.name;
        }

        public static String addressOf(BleDevice device) {
            return device.address;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int pos, BleDevice device);
    }

    public final Context context;
    public OnItemClickListener listener;
    public List<BleDevice> devices = new ArrayList<>();
    /**
     * -1 allows row taps, 0 shows the progress spinner on the selected row, and 1 shows the
     * connected text there; any other value renders the selected row like -1 but still blocks
     * taps.
     */
    public int connectState = -1;
    /**
     * Index of the row whose connect status is shown; -1 matches no row, so every row shows the
     * click-to-connect prompt.
     */
    public int selectedIndex = -1;

    public TransmitterAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TransmitterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTransmitterBinding binding = ItemTransmitterBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new TransmitterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TransmitterViewHolder holder, int position) {
        BleDevice device = devices.get(position);
        holder.textview.setText(device.getName());
        holder.textAddress.setText(device.getAddress());
        if (position == selectedIndex) {
            if (connectState == 0) {
                holder.textConnect.setVisibility(View.INVISIBLE);
                holder.mProgressConnecting.setVisibility(View.VISIBLE);
            } else {
                holder.mProgressConnecting.setVisibility(View.GONE);
                holder.textConnect.setText(connectState == 1 ? R.string.connected : R.string.click_to_connect);
                holder.textConnect.setTextColor(ContextCompat.getColor(context,
                        connectState == 1 ? R.color.item_text : R.color.green));
                holder.textConnect.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mProgressConnecting.setVisibility(View.GONE);
            holder.textConnect.setText(R.string.click_to_connect);
            holder.textConnect.setTextColor(ContextCompat.getColor(context, R.color.green));
            holder.textConnect.setVisibility(View.VISIBLE);
        }
        // The lambda reads connectState at tap time, not at bind time, so a row bound earlier
        // still follows a later state change.
        holder.itemView.setOnClickListener(v -> {
            if (connectState == -1 && listener != null) {
                listener.onItemClicked(position, device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void setData(List<BleDevice> data) {
        // Builds a fresh list of copies and drops null devices and ones with an empty name; e.g.
        // entries named "A", "" and "B" give two rows. The caller's list is not stored.
        List<BleDevice> copied = new ArrayList<>();
        for (BleDevice device : data) {
            if (device != null && !TextUtils.isEmpty(device.getName())) {
                copied.add(new BleDevice(BleDevice.nameOf(device), BleDevice.addressOf(device)));
            }
        }
        this.devices = copied;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (devices != null) {
            devices.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void connectTransmitter(BleDevice device) {
        if (device != null) {
            connectTransmitter(device.getName());
        }
    }

    /**
     * Selects the first row whose name equals the given text; an empty name or no match changes
     * nothing. Rows built by setData always have a non-empty name for this comparison.
     */
    public void connectTransmitter(String transmitter) {
        if (!TextUtils.isEmpty(transmitter)) {
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getName().equals(transmitter)) {
                    connectTransmitter(i);
                    break;
                }
            }
        }
    }

    /**
     * The index is stored as given without a range check, and only that row is redrawn.
     */
    public void connectTransmitter(int position) {
        this.selectedIndex = position;
        this.connectState = 0;
        notifyItemChanged(position);
    }

    public void transmitterConnected() {
        this.connectState = 1;
        notifyItemChanged(this.selectedIndex);
    }

    /**
     * Redraws every row, because the previously selected index is cleared here and can no longer
     * be used for a single-row update.
     */
    public void transmitterConnectFail() {
        this.connectState = -1;
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }
}
