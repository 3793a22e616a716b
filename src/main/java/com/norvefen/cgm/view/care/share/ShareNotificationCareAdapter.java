/*
 * RecyclerView adapter for a list of share applications. Each row shows an avatar, nickname,
 * description, time and optional remarks. Which action controls appear depends on the response's
 * result value. Tapping agree, or reject on an undecided row, passes the item's uid and the choice
 * to the registered CallBack. setData swaps in a new list and rebinds every row.
 */
package com.norvefen.cgm.view.care.share;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.share.ShareWxApplicationResponse;
import com.norvefen.cgm.databinding.ItemShareNotificationCareBinding;
import com.norvefen.cgm.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareNotificationCareAdapter extends RecyclerView.Adapter<ShareNotificationCareAdapter.NotificationViewHolder> {
    /**
     * Starts empty so getItemCount works before setData is called.
     */
    public List<ShareWxApplicationResponse> items = new ArrayList<>();

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        /**
         * Called with isAgree true from the agree control and false from the reject control.
         */
        void agree(String uid,boolean isAgree);
    }
    public CallBack callBack;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<ShareWxApplicationResponse> data) {
        // Stores the caller's list reference rather than a copy. notifyDataSetChanged then rebinds
        // all visible rows.
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        ShareWxApplicationResponse response = items.get(position);
        // Both branches set the image and the name, because holders are recycled and must not show
        // a previous row's user.
        if (response.wxUser != null) {
            Glide.with(holder.binding.getRoot().getContext())
                    .load(TextUtils.isEmpty(response.wxUser.avatarUrl) ? R.drawable.ic_user_default : response.wxUser.avatarUrl)
                    .placeholder(R.drawable.ic_user_default)
                    .error(R.drawable.ic_user_default).into(holder.binding.imageviewUser);
            holder.binding.tvName.setText(response.wxUser.nickName);
        } else {
            holder.binding.imageviewUser.setImageResource(R.drawable.ic_user_default);
            holder.binding.tvName.setText("");
        }

        holder.binding.tvNotice.setText(response.description);
        Date createTime = response.createTime;
        if (createTime != null) {
            // Month and day are unpadded and the hour is 24-hour. When createTime is null, the
            // preformatted timeStr is shown instead.
            String time = DateUtil.formatCustomPattern("yyyy/M/d HH:mm", createTime);
            holder.binding.tvTime.setText(time);
        } else {
            holder.binding.tvTime.setText(response.timeStr);
        }

        // The remarks label and text are hidden or shown together, depending on whether remarks is
        // null or empty.
        if (TextUtils.isEmpty(response.remarks)) {
            holder.binding.tvDesLabel.setVisibility(View.GONE);
            holder.binding.tvDes.setVisibility(View.GONE);
        } else {
            holder.binding.tvDesLabel.setVisibility(View.VISIBLE);
            holder.binding.tvDes.setVisibility(View.VISIBLE);
            holder.binding.tvDes.setText(response.remarks);
        }

        // result -1 shows both actions. 0 shows only tvReject as greyed fixed text. Any other
        // value hides both. Each branch resets the colour and text, since recycled rows keep old
        // values.
        if (response.result == -1) {
            holder.binding.tvAgree.setVisibility(View.VISIBLE);
            holder.binding.tvReject.setVisibility(View.VISIBLE);
            holder.binding.tvReject.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.dark_blue_text));
            holder.binding.tvReject.setText(holder.binding.getRoot().getContext().getString(R.string.share_reject));
        } else if (response.result == 0) {
            holder.binding.tvAgree.setVisibility(View.GONE);
            holder.binding.tvReject.setVisibility(View.VISIBLE);
            holder.binding.tvReject.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.color_999999));
            holder.binding.tvReject.setText("已拒绝");
        } else {
            holder.binding.tvAgree.setVisibility(View.GONE);
            holder.binding.tvReject.setVisibility(View.GONE);
        }

        // The agree listener does not check result; it is reachable only while tvAgree is visible,
        // which is when result is -1.
        holder.binding.tvAgree.setOnClickListener(v->{
            if (null != callBack){
                callBack.agree(response.uid,true);
            }
        });
        // The result check keeps the greyed label of a rejected row (result 0) from firing the
        // callback.
        holder.binding.tvReject.setOnClickListener(v ->{
            if (null != callBack && response.result ==-1){
                callBack.agree(response.uid,false);
            }
        });



        // The spacer shows only on the last row. For example, with 5 items only position 4 shows
        // it.
        holder.binding.bottomView.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShareNotificationCareBinding binding = ItemShareNotificationCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NotificationViewHolder(binding);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row views are reached through this binding in onBindViewHolder.
         */
        public ItemShareNotificationCareBinding binding;

        public NotificationViewHolder(ItemShareNotificationCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
