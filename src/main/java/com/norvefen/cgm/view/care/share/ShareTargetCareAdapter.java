/*
 * Lists the friends data is shared with, one row each, showing an avatar, a display name and the
 * most recent share time. The owner supplies the list through setData and receives the tapped
 * friend through the consumer given to the constructor.
 */
package com.norvefen.cgm.view.care.share;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.share.ShareFriendsResponse;
import com.norvefen.cgm.databinding.ItemShareTargetCareBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ShareTargetCareAdapter extends RecyclerView.Adapter<ShareTargetCareAdapter.ItemViewHolder> {

    public Consumer<ShareFriendsResponse.User> itemClickListener;
    public List<ShareFriendsResponse.User> data = new ArrayList<>();
    public CallBack callBack;

    public interface CallBack{
        void select(int position);
    }

    public ShareTargetCareAdapter(Consumer<ShareFriendsResponse.User> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<ShareFriendsResponse.User> data) {
        // Keeps the caller's list reference rather than copying it, and redraws every row; later
        // changes to that list show only after another notify.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ShareFriendsResponse.User user = data.get(position);
        Glide.with(holder.binding.getRoot().getContext()).load(user.wxAvatarUrl)
                .placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default)
                .into(holder.binding.imageviewUser);
        // A friend's remark takes priority over the nickname; an empty or null remark falls back
        // to the nickname.
        if (TextUtils.isEmpty(user.wxRemarks)){
            holder.binding.tvName.setText(user.wxNickName);
        } else{
            holder.binding.tvName.setText(user.wxRemarks);
        }
        // Month-day and 24-hour time: a share on 5 March at 14:07 becomes "03-05 14:07", which is
        // inserted into the share_time string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        holder.binding.tvTime.setText(CGMApplication.getInstance().getString(R.string.share_time, simpleDateFormat.format(user.wxRecentTime)));
        // The listener is set again on every bind, so a recycled row reports the friend it
        // currently shows.
        holder.binding.getRoot().setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.accept(user);
            }
        });
    }

    @NonNull
    @Override
    public ShareTargetCareAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShareTargetCareBinding binding = ItemShareTargetCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    /**
     * Inner class that holds the inflated row binding so onBindViewHolder can reach its views.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public ItemShareTargetCareBinding binding;
        public ItemViewHolder(ItemShareTargetCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
