/*
 * Lists discovered Bluetooth devices and tracks one connection attempt at a time through
 * connectPosition and the shared state. A tap reaches the listener only while state is not
 * connected. The caller then moves the chosen row on by calling connectTransmitter,
 * transmitterConnected or transmitterConnectFail. Each of these updates the shared fields and
 * redraws the affected rows. onBindViewHolder reads those fields to decide each row's connection
 * label and spinner.
 */
package com.norvefen.cgm.view.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemTransmitterBinding;
import com.norvefen.cgm.view.viewholder.TransmitterViewHolder;

import java.util.List;

public class TransmitterAdapter extends BaseListAdapter<TransmitterViewHolder, BluetoothDevice> {

    private List<BluetoothDevice> mData;
    /**
     * -1 means no row is selected for connection; otherwise it indexes mData.
     */
    private int connectPosition = -1;
    /**
     * A single state for the whole list, shown only on the row at connectPosition.
     */
    private int state = STATE_NOT_CONNECTED;
    private static final int STATE_NOT_CONNECTED = -1;
    private static final int STATE_CONNECTING = 0;
    private static final int STATE_CONNECTED = 1;

    private OnItemClickListener mOnItemClickedListener;
    private final Context context;

    public TransmitterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setData(List<BluetoothDevice> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public TransmitterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransmitterViewHolder(ItemTransmitterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransmitterViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BluetoothDevice device = mData.get(position);
        holder.textview.setText(device.getName());
        holder.textAddress.setText(device.getAddress());
        // Only the chosen row can show the spinner or connected text. Every other row shows
        // disconnected in grey.
        if (position == connectPosition) {
            if (state == STATE_CONNECTING) {
                // INVISIBLE keeps the label's space in the layout while the spinner is shown.
                holder.textConnect.setVisibility(View.INVISIBLE);
                holder.mProgressConnecting.setVisibility(View.VISIBLE);
            } else {
                holder.mProgressConnecting.setVisibility(View.GONE);
                holder.textConnect.setText(state == STATE_CONNECTED ? R.string.connected : R.string.disconnected);
                holder.textConnect.setTextColor(ContextCompat.getColor(context, state == STATE_CONNECTED ? R.color.item_text : R.color.grey));
                holder.textConnect.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mProgressConnecting.setVisibility(View.GONE);
            holder.textConnect.setText(R.string.disconnected);
            holder.textConnect.setTextColor(ContextCompat.getColor(context, R.color.grey));
            holder.textConnect.setVisibility(View.VISIBLE);
        }

        // The divider is hidden under the last row only.
        if (position != mData.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // The handler uses the position captured when the row was bound, which is why the
        // parameter carries the lint suppression.
        holder.itemView.setOnClickListener(v -> {
            // Once an attempt starts, every tap is ignored until transmitterConnectFail resets
            // state. After a successful connection, taps stay blocked.
            if (state == STATE_NOT_CONNECTED && mOnItemClickedListener != null) {
                mOnItemClickedListener.onItemClicked(position, device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public void connectTransmitter(int position) {
        connectPosition = position;
        state = STATE_CONNECTING;
        // Only the chosen row rebinds, since the other rows already show disconnected.
        notifyItemChanged(position);
    }

    public void transmitterConnected() {
        state = STATE_CONNECTED;
        // Redraws the row stored by connectTransmitter, so it must be called after that method.
        notifyItemChanged(connectPosition);
    }

    public void transmitterConnectFail() {
        state = STATE_NOT_CONNECTED;
        connectPosition = -1;
        // The whole list is refreshed because connectPosition is already cleared and the old row
        // is no longer known.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClicked(int position, BluetoothDevice device);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickedListener = listener;
    }

}
