/*
 * A RecyclerView adapter that lists share requests. Each row shows the requester's avatar and name
 * from wxUser, the description, a time, optional remarks, and agree or reject controls chosen by
 * the request's result value. Taps on those controls are passed to CallBack.agree with the row's
 * uid and a boolean decision. setData replaces the whole list and rebinds every row.
 */
package com.norvefen.cgm.view.normal.share;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.share.ShareWxApplicationResponse;
import com.norvefen.cgm.databinding.ItemShareNotificationBinding;
import com.norvefen.cgm.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 分享消息适配器
 *
 */
public class ShareNotificationAdapter extends RecyclerView.Adapter<ShareNotificationAdapter.ItemViewHolder> {
    /**
     * setData stores the caller's list itself in this field, so getItemCount and binding read that
     * list directly.
     */
    public List<ShareWxApplicationResponse> notifications = new ArrayList<>();

    public CallBack callBack;

    public ShareNotificationAdapter() {
    }

    @Override
    public int getItemCount() {
            return notifications.size();
    }

    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    public void setData(List<ShareWxApplicationResponse> data) {
        notifications = data;
        // Every row is rebound, which also moves the bottom spacer to the new last position.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ShareWxApplicationResponse notification = notifications.get(position);
        // Both branches set the image and the name, because recycled holders would otherwise keep
        // the previous row's avatar and name.
        if (notification.wxUser != null) {
            if (TextUtils.isEmpty(notification.wxUser.avatarUrl)) {
                holder.binding.imageviewUser.setImageResource(R.drawable.ic_user_default);
            } else {
                // The default icon is used both while the image loads and when the load fails.
                Glide.with(holder.binding.getRoot().getContext()).load(notification.wxUser.avatarUrl).placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default).into(holder.binding.imageviewUser);
            }
            holder.binding.tvName.setText(notification.wxUser.nickName);
        }else{
            holder.binding.imageviewUser.setImageResource(R.drawable.ic_user_default);
            holder.binding.tvName.setText("");
        }
        holder.binding.tvNotice.setText(notification.description);
        // createTime is preferred and formatted with the pattern yyyy/M/d HH:mm, which does not
        // zero-pad month or day and uses 24-hour time; timeStr is the fallback.
        if ( notification.createTime != null) {
            holder.binding.tvTime.setText(DateUtil.formatCustomPattern("yyyy/M/d HH:mm", notification.createTime));
        } else {
            holder.binding.tvTime.setText(notification.timeStr);
        }
        // The label and its value are shown or hidden together, so an empty remark leaves no
        // dangling label.
        if(TextUtils.isEmpty(notification.remarks)){
            holder.binding.tvDesLabel.setVisibility(View.GONE);
            holder.binding.tvDes.setVisibility(View.GONE);
        }else{
            holder.binding.tvDesLabel.setVisibility(View.VISIBLE);
            holder.binding.tvDes.setVisibility(View.VISIBLE);
            holder.binding.tvDes.setText(notification.remarks);
        }
        // A result of -1 shows both buttons, 0 shows only the reject text in grey with a fixed
        // label, and any other value hides both.
        if(notification.result==-1){
            holder.binding.tvAgree.setVisibility(View.VISIBLE);
            holder.binding.tvReject.setVisibility(View.VISIBLE);
            holder.binding.tvReject.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.dark_blue_text));
            holder.binding.tvReject.setText(holder.binding.getRoot().getContext().getString(R.string.share_reject));
        } else if(notification.result==0){
            holder.binding.tvAgree.setVisibility(View.GONE);
            holder.binding.tvReject.setVisibility(View.VISIBLE);
            holder.binding.tvReject.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.color_999999));
            holder.binding.tvReject.setText("已拒绝");
        }else{
            holder.binding.tvAgree.setVisibility(View.GONE);
            holder.binding.tvReject.setVisibility(View.GONE);
        }
        // Listeners are rebound on every bind, so each lambda captures this row's notification
        // rather than one from a recycled holder.
        holder.binding.tvAgree.setOnClickListener(v -> {
            if(callBack!=null)
                callBack.agree(notification.uid,true);
        });
        holder.binding.tvReject.setOnClickListener(v -> {
            // For result 0 the reject view still shows as a label, so this guard stops taps from
            // firing while the result is anything but -1.
            if(callBack!=null&&notification.result==-1)
                callBack.agree(notification.uid,false);
        });
        // Only the last row shows the spacer; with 5 items, only position 4 shows it.
        holder.binding.bottomView.setVisibility(position==getItemCount()-1?View.VISIBLE:View.GONE);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShareNotificationBinding binding = ItemShareNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemShareNotificationBinding binding;


        public ItemViewHolder(ItemShareNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface CallBack{
        /**
         * agree is true for the agree button and false for the reject button.
         */
        void agree(String uid,boolean agree);
    }
}
