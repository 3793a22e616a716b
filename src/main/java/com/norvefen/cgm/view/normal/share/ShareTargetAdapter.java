/*
 * Lists share friends in a RecyclerView and forwards row taps to the consumer given at
 * construction. Each row shows an avatar loaded by Glide, a display name and the recent time.
 * setData swaps in a whole new list and redraws every row.
 */
package com.norvefen.cgm.view.normal.share;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.share.ShareFriendsResponse;
import com.norvefen.cgm.databinding.ItemShareTargetBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ShareTargetAdapter extends RecyclerView.Adapter<ShareTargetAdapter.ShareTargetViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    public List<ShareFriendsResponse.User> items = new ArrayList<>();
    public Consumer<ShareFriendsResponse.User> onItemClick;
    public CallBack callBack;

    public ShareTargetAdapter(Consumer<ShareFriendsResponse.User> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<ShareFriendsResponse.User> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to it appear only
        // after another notify.
        items = data;
        notifyDataSetChanged();
    }

    public interface CallBack {
        void select(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareTargetViewHolder holder, int position) {
        ShareFriendsResponse.User data = items.get(position);
        // The default user icon is shown both while the avatar loads and when the URL fails.
        Glide.with(holder.binding.getRoot().getContext())
                .load(data.wxAvatarUrl)
                .placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default)
                .into(holder.binding.imageviewUser);
        // A non-empty remark takes precedence: a remark that is null or "" shows the nickname
        // instead.
        if (TextUtils.isEmpty(data.wxRemarks)) {
            holder.binding.tvName.setText(data.wxNickName);
        } else {
            holder.binding.tvName.setText(data.wxRemarks);
        }
        // Formats as year/month/day followed by 24-hour hours and minutes, without seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // A null time clears tvTime.
        if (data.wxRecentTime != null) {
            holder.binding.tvTime.setText(sdf.format(data.wxRecentTime));
        } else {
            holder.binding.tvTime.setText("");
        }
        // The listener is replaced on each bind, so a recycled row reports the item it currently
        // shows.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.accept(data);
            }
        });
    }

    @NonNull
    @Override
    public ShareTargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShareTargetBinding binding = ItemShareTargetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShareTargetViewHolder(binding);
    }

    public class ShareTargetViewHolder extends RecyclerView.ViewHolder {
        public ItemShareTargetBinding binding;

        public ShareTargetViewHolder(ItemShareTargetBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
