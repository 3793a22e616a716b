/*
 * Renders the review timeline of an application as exactly two rows from one
 * ShoppingMoneyApplyDetailInfoResponse. Row 0 always shows the submission with ApplyDate. Row 1
 * picks processing, passed or rejected from the Status string through isInProcess and isSuccess.
 * setData swaps the whole response and redraws; with no response the list is empty.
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
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyApplyDetailInfoResponse;
import com.norvefen.cgm.databinding.ItemApplyDetailBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.ApplyDetailViewHolder;

public class ApplyDetailAdapter extends RecyclerView.Adapter<ApplyDetailViewHolder> {
    public Context context;
    public ShoppingMoneyApplyDetailInfoResponse applyDetail;

    public ApplyDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Two rows whenever a response is set, whatever its status; zero before setData or after
        // setting null.
        return applyDetail == null ? 0 : 2;
    }

    /**
     * Exact match on WaitAudit; a null Status or a null response gives false.
     */
    public boolean isInProcess() {
        return applyDetail != null && TextUtils.equals(applyDetail.Status, "WaitAudit");
    }

    public boolean isSuccess() {
        return applyDetail != null && TextUtils.equals(applyDetail.Status, "AuditPass");
    }

    public void setData(ShoppingMoneyApplyDetailInfoResponse applyDetail) {
        this.applyDetail = applyDetail;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyDetailViewHolder holder, int position) {
        // Any Status other than WaitAudit or AuditPass, including null or an empty string, falls
        // through to the rejected row.
        if (position == 0) {
            bindSubmittedItem(holder);
        } else if (position == 1) {
            if (isInProcess()) {
                bindProcessingItem(holder);
            } else if (isSuccess()) {
                bindPassedItem(holder);
            } else {
                bindRejectedItem(holder);
            }
        }
    }

    @NonNull
    @Override
    public ApplyDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ApplyDetailViewHolder(ItemApplyDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * First row of the timeline: the top divider is hidden and the bottom one shown. Every
     * second-row binder does the reverse, so the two rows join into one connecting line.
     */
    public final void bindSubmittedItem(ApplyDetailViewHolder holder) {
        holder.imageview.setImageResource(R.drawable.ic_select_grey);
        holder.textviewTitle.setTextColor(context.getColor(R.color.grey_4));
        holder.textviewTitle.setText("已提交申请");
        holder.textviewContent.setVisibility(View.VISIBLE);
        holder.textviewContent.setTextColor(context.getColor(R.color.grey_4));
        holder.textviewContent.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", applyDetail.ApplyDate));
        holder.dividerTop.setVisibility(View.GONE);
        holder.dividerBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Each binder reassigns icon, title color, title text, content visibility and both dividers,
     * so a recycled holder never keeps the look of another state.
     */
    public final void bindRejectedItem(ApplyDetailViewHolder holder) {
        holder.imageview.setImageResource(R.drawable.ic_close_red);
        holder.textviewTitle.setTextColor(context.getColor(R.color.dark_blue_text));
        holder.textviewTitle.setText("审核不通过，请联系客服处理");
        holder.textviewContent.setVisibility(View.GONE);
        holder.dividerTop.setVisibility(View.VISIBLE);
        holder.dividerBottom.setVisibility(View.GONE);
    }

    public final void bindProcessingItem(ApplyDetailViewHolder holder) {
        holder.imageview.setImageResource(R.drawable.ic_clock_green);
        holder.textviewTitle.setTextColor(context.getColor(R.color.dark_blue_text));
        holder.textviewTitle.setText("处理中（预计2个工作日内审核完成）");
        holder.textviewContent.setVisibility(View.GONE);
        holder.dividerTop.setVisibility(View.VISIBLE);
        holder.dividerBottom.setVisibility(View.GONE);
    }

    /**
     * Only the passed row fills a second line: AuditDate, formatted with the same yyyy/MM/dd HH:mm
     * pattern as ApplyDate, in dark_blue_text_50.
     */
    public final void bindPassedItem(ApplyDetailViewHolder holder) {
        holder.imageview.setImageResource(R.drawable.ic_select_green);
        holder.textviewTitle.setTextColor(context.getColor(R.color.dark_blue_text));
        holder.textviewTitle.setText("审核通过， 已成功转入钱包");
        holder.textviewContent.setVisibility(View.VISIBLE);
        holder.textviewContent.setTextColor(context.getColor(R.color.dark_blue_text_50));
        holder.textviewContent.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", applyDetail.AuditDate));
        holder.dividerTop.setVisibility(View.VISIBLE);
        holder.dividerBottom.setVisibility(View.GONE);
    }
}
