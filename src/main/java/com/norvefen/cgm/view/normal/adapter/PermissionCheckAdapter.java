/*
 * Shows a list of permission-check rows, each with a permission name, a status icon and optional
 * result text. Rows of unknown type show their icon at once. Rows of any other type stay hidden
 * until a delayed runnable shows them, one row every 500 ms down the list. When the last row's
 * runnable runs, the registered OnCheckListener gets onCheckFinish. Taps on a row's result text go
 * through PermissionCheckClickListener and end in that row's own click listener.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ItemPermissionCheckBinding;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckAdapter extends BaseListAdapter<PermissionCheckAdapter.PermissionCheckViewHolder, PermissionCheckAdapter.PermissionCheckData> {
    /**
     * Row states: unknown shows immediately, success and fail are revealed after a delay with
     * their own icon.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAIL = 2;
    /**
     * Backing list, shared by getItemCount and onBindViewHolder; setData replaces the reference
     * rather than copying into it.
     */
    public List<PermissionCheckData> permissionItems = new ArrayList<>();

    @Override
    public void clearData() {
        // setData may have stored null, so clearing checks first and only notifies when there was
        // a list.
        if (permissionItems != null) {
            permissionItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without notifying the adapter, so the caller must trigger a refresh after adding
     * rows.
     */
    public void addData(String permission, String result, int type, View.OnClickListener onclicklistener) {
        permissionItems.add(new PermissionCheckData(permission, result, type, onclicklistener));
    }

    @Override
    public int getItemCount() {
        return permissionItems.size();
    }

    @Override
    public void setData(List<PermissionCheckData> list) {
        permissionItems = list;
        notifyDataSetChanged();
    }

    public OnCheckListener checkListener;

    public void setOnCheckListener(OnCheckListener c) {
        checkListener = c;
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionCheckViewHolder holder, int position) {
        PermissionCheckData data = permissionItems.get(position);
        // Cancels a reveal still pending from an earlier bind of this item, so it cannot fire
        // after the row is rebound.
        if (data.runnable != null) {
            holder.imageview.removeCallbacks(data.runnable);
        }

        // Unknown rows get no delayed reveal; the result text shows only when it is non-empty.
        if (data.type == TYPE_UNKNOWN) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setImageResource(R.drawable.ic_permission_check_unknown);
            holder.textviewResult.setVisibility(TextUtils.isEmpty(data.result) ? View.GONE : View.VISIBLE);
        } else {
            holder.imageview.setVisibility(View.GONE);

            // The runnable reads data.type when it runs, not when it is posted, so a type changed
            // before the delay ends is honoured; a type other than success or fail keeps whatever
            // image the view already had.
            data.runnable = new Runnable() {
                @Override
                public void run() {
                    switch (data.type) {
                        case TYPE_SUCCESS: {
                            holder.imageview.setImageResource(R.drawable.ic_permission_check_success);
                            break;
                        }
                        case TYPE_FAIL: {
                            holder.imageview.setImageResource(R.drawable.ic_permission_check_fail);
                            break;
                        }
                    }
                    holder.imageview.setVisibility(View.VISIBLE);
                    holder.textviewResult.setVisibility(TextUtils.isEmpty(data.result) ? View.GONE : View.VISIBLE);
                    // Delays grow with position, so the last row normally finishes last: with 3
                    // rows the reveals run at 500, 1000 and 1500 ms, and the one at 1500 ms fires
                    // onCheckFinish. If the last row is unknown type, no runnable is posted for it
                    // and the callback never fires.
                    if (position == getItemCount() - 1 && checkListener != null) {
                        checkListener.onCheckFinish();
                    }
                }
            };
            // Both views start hidden and only the runnable shows them again.
            holder.textviewResult.setVisibility(View.GONE);
            holder.imageview.setVisibility(View.GONE);
            // The delay is 500 ms times (position + 1), so the first row also waits 500 ms.
            holder.imageview.postDelayed(data.runnable, 500 * (position + 1));
        }
        holder.textViewPermission.setText(data.permission);
        holder.textviewResult.setText(data.result);
        // A new listener is built on each bind so the click always reaches the data now bound to
        // this row.
        holder.textviewResult.setOnClickListener(new PermissionCheckClickListener(this, data));
    }

    @NonNull
    @Override
    public PermissionCheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PermissionCheckViewHolder(ItemPermissionCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;
    }

    /**
     * Holds the three views from the row binding so binding does not look them up again.
     */
    public class PermissionCheckViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageview;
        public TextView textViewPermission;
        public TextView textviewResult;


        public PermissionCheckViewHolder(@NonNull ItemPermissionCheckBinding binding) {
            super(binding.getRoot());
            this.imageview = binding.imageview;
            this.textViewPermission = binding.textviewPermission;
            this.textviewResult = binding.textviewResult;
        }
    }

    public class PermissionCheckData {
        public String permission;
        public String result;
        /**
         * The reveal last posted for this item, kept so a later bind can cancel it.
         */
        public Runnable runnable;
        public int type = TYPE_UNKNOWN;
        public View.OnClickListener onclicklistener;

        public PermissionCheckData(String permission, String result, int type, View.OnClickListener onclicklistener) {
            this.permission = permission;
            this.result = result;
            this.type = type;
            this.onclicklistener = onclicklistener;
        }
    }

    /**
     * Called once the last row's delayed reveal has run.
     */
    public interface OnCheckListener {
        void onCheckFinish();
    }
}
