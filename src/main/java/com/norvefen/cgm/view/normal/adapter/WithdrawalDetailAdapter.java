/*
 * Renders a withdrawal's progress as a short step timeline built from one
 * ShoppingMoneyDetailInfoResponse. Row 0 is always the submitted step with the apply time. Row 1
 * shows the status as processing, a pending middle step or a failure. A third row with the audit
 * time exists only when the status is TransferSuccessful. The bind helpers each set the icon,
 * colours, text and connector dividers, and all of them read the shared detail field, so setData
 * must run before any binding.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyDetailInfoResponse;
import com.norvefen.cgm.databinding.ItemWithdrawalDetailBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.WithdrawalDetailViewHolder;

/**
 * 提现详细Adapter
 */
public class WithdrawalDetailAdapter extends RecyclerView.Adapter<WithdrawalDetailViewHolder> {

    /**
     * Used only to resolve colours for the step rows.
     */
    public Context context;
    public ShoppingMoneyDetailInfoResponse detail;

    public WithdrawalDetailAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public WithdrawalDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWithdrawalDetailBinding binding = ItemWithdrawalDetailBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new WithdrawalDetailViewHolder(binding);
    }

    /**
     * Head of the timeline: no top divider, a bottom divider toward row 1, and ApplyDate formatted
     * as yyyy/MM/dd HH:mm.
     */
    public final void bindSubmitted(@NonNull WithdrawalDetailViewHolder holder) {
        holder.imageview.setImageResource(R.drawable.ic_select_grey);
        holder.textviewTitle.setTextColor(context.getColor(R.color.grey_4));
        holder.textviewTitle.setText("已提交申请");
        holder.textviewContent.setVisibility(View.VISIBLE);
        holder.textviewContent.setTextColor(context.getColor(R.color.grey_4));
        holder.textviewContent.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", detail.ApplyDate)) ;
        holder.dividerTop.setVisibility(View.GONE);
        holder.dividerBottom.setVisibility(View.VISIBLE);
    }

    public final void bindProcessing(@NonNull WithdrawalDetailViewHolder holder) {
        holder.imageview.setImageResource(R.drawable.ic_clock_green);
        holder.textviewTitle.setTextColor(context.getColor(R.color.dark_blue_text));
        holder.textviewTitle.setText("处理中（预计2个工作日内到账）");
        holder.textviewContent.setVisibility(View.GONE);
        holder.dividerTop.setVisibility(View.VISIBLE);
        holder.dividerBottom.setVisibility(View.GONE);
    }

    public final void bindSuccess(@NonNull WithdrawalDetailViewHolder holder) {
        holder.imageview.setImageResource(R.drawable.ic_select_green);
        holder.textviewTitle.setTextColor(context.getColor(R.color.dark_blue_text));
        holder.textviewTitle.setText("提现完成");
        holder.textviewContent.setVisibility(View.VISIBLE);
        holder.textviewContent.setTextColor(context.getColor(R.color.dark_blue_text_50));
        holder.textviewContent.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", detail.AuditDate));
        holder.dividerTop.setVisibility(View.VISIBLE);
        holder.dividerBottom.setVisibility(View.GONE);
    }

    /**
     * Used for row 1 after a successful transfer: a grey middle step with dividers on both sides,
     * linking to the success row below.
     */
    public final void bindPending(@NonNull WithdrawalDetailViewHolder holder) {
        holder.imageview.setImageResource(R.drawable.ic_select_grey);
        holder.textviewTitle.setTextColor(context.getColor(R.color.grey_4));
        holder.textviewTitle.setText("处理中");
        holder.textviewContent.setVisibility(View.GONE);
        holder.dividerTop.setVisibility(View.VISIBLE);
        holder.dividerBottom.setVisibility(View.VISIBLE);
    }

    /**
     * ReviewRejected gets the contact-support text; any other status reaching here, null included,
     * gets the platform-failure retry text.
     */
    public final void bindRejected(@NonNull WithdrawalDetailViewHolder holder) {
        holder.imageview.setImageResource(R.drawable.ic_close_red);
        holder.textviewTitle.setTextColor(context.getColor(R.color.dark_blue_text));
        holder.textviewTitle.setText(TextUtils.equals(detail.Status, "ReviewRejected") ? "审核不通过，请联系客服处理" : "提现失败，因平台服务波动，建议您2小时后重试，并检查账户状态是否正常");
        holder.textviewContent.setVisibility(View.GONE);
        holder.dividerTop.setVisibility(View.VISIBLE);
        holder.dividerBottom.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalDetailViewHolder holder, int position) {
        if (position == 0) {
            bindSubmitted(holder);
            return;
        }
        if (position == 1) {
            // Checks run in order: an in-process status wins, success gives the grey middle step,
            // and every other status, null included, gets the rejected look.
            if (isInProcess()) {
                bindProcessing(holder);
            } else if (isSuccess()) {
                bindPending(holder);
            } else {
                bindRejected(holder);
            }
            return;
        }
        if (position == 2) {
            bindSuccess(holder);
        }
    }

    @Override
    public int getItemCount() {
        // Three rows only for TransferSuccessful, two for any other status, and zero before
        // setData or after a null response; e.g. TransferPaying gives rows 0 and 1.
        return detail == null ? 0 : isSuccess() ? 3 : 2;
    }

    public void setData(ShoppingMoneyDetailInfoResponse response) {
        this.detail = response;
        notifyDataSetChanged();
    }

    /**
     * Three status strings count as in progress; a null detail counts as neither in progress nor
     * successful.
     */
    public boolean isInProcess() {
        return detail != null && (TextUtils.equals(detail.Status, "ApplyforWithdrawal") ||
                TextUtils.equals(detail.Status, "InitiateTransfer") ||
                TextUtils.equals(detail.Status, "TransferPaying"));
    }

    public boolean isSuccess() {
        return detail != null && TextUtils.equals(detail.Status, "TransferSuccessful");
    }
}
