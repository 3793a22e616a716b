/*
 * Shows shopping cash detail records, one row each, with title, content, amount, time and,
 * depending on the record, an apply button or a state label. onBindViewHolder first resets the
 * views a row shares. It then sorts the record by OperateType into a withdrawal, apply-for-use or
 * distribution-commission group and, by status string, calls one helper that sets visibility,
 * text, colour and the tap target. Each tap target maps to one of the four OnItemClickListener
 * callbacks. setData merges pages into the existing list instead of replacing it, so a full reload
 * needs clearData first.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyDetailData;
import com.norvefen.cgm.databinding.ItemShoppingMoneyDetailBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.ShoppingMoneyDetailViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 返利明细adapter
 */
public class ShoppingMoneyDetailAdapter extends BaseListAdapter<ShoppingMoneyDetailViewHolder, ShoppingMoneyDetailData> {

    /**
     * Starts as an empty list; setData iterates and refills this same list, so it must stay
     * non-null.
     */
    public List<ShoppingMoneyDetailData> data = new ArrayList<>();

    public OnItemClickListener onItemClickListener;
    public Context context;
    /**
     * The context supplies the state label colours.
     */
    public ShoppingMoneyDetailAdapter(Context context){
        this.context = context;
    }

    @Override
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Shows the green apply button and hides the state label; tapping the button reports
     * onApplyClick.
     */
    public final void showAllowApply(ShoppingMoneyDetailViewHolder holder, ShoppingMoneyDetailData info){
        holder.textViewState.setVisibility(View.GONE);
        holder.textViewApply.setVisibility(View.VISIBLE);
        holder.textViewApply.setText("申请使用");
        holder.textViewApply.setBackgroundResource(R.drawable.rectangle_big_round_corner_green);
        holder.textViewApply.setOnClickListener(v ->{
            if (onItemClickListener!=null){
                onItemClickListener.onApplyClick(info);
            }
        });
    }

    /**
     * OperateType must be non-null here, since equals is called on it.
     */
    public boolean isShowApply(ShoppingMoneyDetailData info){
        return info.OperateType.equals("ProductWearingActivateGiveOut");
    }
    public boolean isShowShareDistributionCommission(ShoppingMoneyDetailData info){
        return info.OperateType.equals("OrderDistributionGiveOut");
    }
    public boolean isShowWithdrawal(ShoppingMoneyDetailData info){
        // Six operate types count as withdrawal records; this check runs first in
        // onBindViewHolder, so it takes precedence over the other groups.
        return info.OperateType.equals("AuditorCancelShopppingcashWithdrawal")
                || info.OperateType.equals("WithdrawalAlipayFailedRechargeAgain")
                || info.OperateType.equals("WithdrawalWechatFailedRechargeAgain")
                || info.OperateType.equals("WithdrawToWeChat")
                || info.OperateType.equals("WithdrawalToAlipay")
                || info.OperateType.equals("PayPlatformTakingFailed");
    }

    /**
     * Used for cancelled applications: both the button and the label are hidden, leaving the
     * content line as the only detail.
     */
    public final void hideApplyState(ShoppingMoneyDetailViewHolder holder, ShoppingMoneyDetailData info) {
        holder.textViewApply.setVisibility(View.GONE);
        holder.textViewState.setVisibility(View.GONE);
        holder.textViewState.setOnClickListener(null);
    }

    /**
     * Red rejected label; like the in-review and approved variants below, tapping it reports
     * onApplyDetailClick.
     */
    public final void showApplyFail(ShoppingMoneyDetailViewHolder holder,  ShoppingMoneyDetailData info) {
        holder.textViewApply.setVisibility(View.GONE);
        holder.textViewState.setVisibility(View.VISIBLE);
        holder.textViewState.setTextColor(context.getColor(R.color.red));
        holder.textViewState.setText("审核不通过");
        holder.textViewState.setOnClickListener(v ->{
            if (onItemClickListener!=null){
                onItemClickListener.onApplyDetailClick(info);
            }
        });
    }
    public final void showApplyInProcess(ShoppingMoneyDetailViewHolder holder, ShoppingMoneyDetailData info) {
        holder.textViewApply.setVisibility(View.GONE);
        holder.textViewState.setVisibility(View.VISIBLE);
        holder.textViewState.setTextColor(context.getColor(R.color.green));
        holder.textViewState.setText("正在审核中");
        holder.textViewState.setOnClickListener(v ->{
            if (onItemClickListener!=null){
                onItemClickListener.onApplyDetailClick(info);
            }
        });
    }
    public final void showApplySuccess(ShoppingMoneyDetailViewHolder holder,  ShoppingMoneyDetailData info) {
        holder.textViewApply.setVisibility(View.GONE);
        holder.textViewState.setVisibility(View.VISIBLE);
        holder.textViewState.setTextColor(context.getColor(R.color.grey_4));
        holder.textViewState.setText("申请通过");
        holder.textViewState.setOnClickListener(v ->{
            if (onItemClickListener!=null){
                onItemClickListener.onApplyDetailClick(info);
            }
        });
    }
    /**
     * Grey button with the waiting text from ContentAfterDurationAllowAapplyUseShoppingcash and no
     * tap handler, so tapping it does nothing. It is the fallback for any unmatched audit status,
     * including null, since those checks use the null-safe TextUtils.equals.
     */
    public final void showApplyDelayed(ShoppingMoneyDetailViewHolder holder, ShoppingMoneyDetailData info){
        holder.textViewState.setVisibility(View.GONE);
        holder.textViewApply.setVisibility(View.VISIBLE);
        holder.textViewApply.setText(info.ContentAfterDurationAllowAapplyUseShoppingcash + "后可申请");
        holder.textViewApply.setBackgroundResource(R.drawable.rectangle_big_round_corner_grey_2);
        holder.textViewApply.setOnClickListener(null);
    }

    /**
     * Also hides the content line, which the apply states keep, and routes the label tap to
     * onRelatedOrderClick.
     */
    public final void showShareDistributionCommission(ShoppingMoneyDetailViewHolder holder, ShoppingMoneyDetailData info){
        holder.textViewContent.setVisibility(View.GONE);
        holder.textViewApply.setVisibility(View.GONE);
        holder.textViewState.setVisibility(View.VISIBLE);
        holder.textViewState.setTextColor(context.getColor(R.color.grey_4));
        holder.textViewState.setText("关联订单");
        holder.textViewState.setOnClickListener(v ->{
            if (onItemClickListener!=null){
                onItemClickListener.onRelatedOrderClick(info);
            }
        });
    }


    /**
     * Example: a PayPlatformTakingFailed record with status FailWithdrawCash hides both its label
     * and its content line, leaving title, amount and time; Alipay and WeChat withdrawals show the
     * red label. The click check repeats the type test, so only those two types report
     * onWithDrawalDetailClick.
     */
    public final void showWithDrawalFail(ShoppingMoneyDetailViewHolder holder, ShoppingMoneyDetailData info){
        holder.textViewApply.setVisibility(View.GONE);
        //线上方式提现才显示
        holder.textViewState.setVisibility((!info.OperateType.equals("WithdrawalToAlipay") && !info.OperateType.equals("WithdrawToWeChat"))?View.GONE:View.VISIBLE);
        holder.textViewState.setText("提现失败");
        holder.textViewState.setTextColor(context.getColor(R.color.red));
        holder.textViewContent.setVisibility(View.GONE);

        holder.textViewState.setOnClickListener(v ->{
            if (info.OperateType.equals("WithdrawalToAlipay") || info.OperateType.equals("WithdrawToWeChat")) {//线上方式提现才响应点击
                if (onItemClickListener != null) {
                    onItemClickListener.onWithDrawalDetailClick(info);
                }
            }
        });
    }
    /**
     * Withdrawal states hide the content line that onBindViewHolder made visible.
     */
    public final void showWithDrawalInProcess(ShoppingMoneyDetailViewHolder holder, ShoppingMoneyDetailData info){
        holder.textViewContent.setVisibility(View.GONE);
        holder.textViewApply.setVisibility(View.GONE);
        holder.textViewState.setVisibility(View.VISIBLE);
        holder.textViewState.setText("处理中");
        holder.textViewState.setTextColor(context.getColor(R.color.green));
        holder.textViewState.setOnClickListener(v ->{
            if (onItemClickListener!=null){
                onItemClickListener.onWithDrawalDetailClick(info);
            }
        });
    }
    public final void showWithDrawalSuccess(ShoppingMoneyDetailViewHolder holder, ShoppingMoneyDetailData info){
        holder.textViewContent.setVisibility(View.GONE);
        holder.textViewApply.setVisibility(View.GONE);
        holder.textViewState.setVisibility(View.VISIBLE);
        holder.textViewState.setText("提现完成");
        holder.textViewState.setTextColor(context.getColor(R.color.grey_4));
        holder.textViewState.setOnClickListener(v ->{
            if (onItemClickListener!=null){
                onItemClickListener.onWithDrawalDetailClick(info);
            }
        });
    }

    /**
     * 重写setData方法实现新旧数据相同更新,新数据追加到数据列表尾部
     */
    @Override
    public void setData(List<ShoppingMoneyDetailData> list) {
        // Merges by record: operate time, type, entity, orders and amount. LinkedHashMap keeps
        // first-insertion order, so several things follow. An incoming record already listed
        // replaces the old one in place, with its new states. New records are appended at the
        // end. Example: existing [A@t1, B@t2] plus [B2@t2, C@t2] gives [A, B2, C] when B2 is B
        // with a new state and C another record at the same time.
        Map<List<Object>, ShoppingMoneyDetailData> map = new LinkedHashMap<>();
        // Existing records go in first, so their keys fix the order the merged list keeps.
        for (ShoppingMoneyDetailData info : data) {
            map.put(recordKey(info), info);
        }
        // Records in the incoming page that share a key also collapse into one, the later record
        // winning.
        for (ShoppingMoneyDetailData info : list) {
            map.put(recordKey(info), info);
        }

        // Refills the same list object that getItemCount and binding read, rather than assigning a
        // new one.
        data.clear();
        data.addAll(map.values());
        notifyDataSetChanged();
    }

    /**
     * Arrays.asList gives element-wise equals and hashCode, so two records match only when all six
     * fields are equal; null fields are allowed and match each other.
     */
    public final List<Object> recordKey(ShoppingMoneyDetailData info) {
        return Arrays.asList(info.getOperateTime(), info.OperateType, info.ShoppingCashEntityUid, info.OrderCode, info.WithdrawalOrderId, info.StringAmount);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingMoneyDetailViewHolder holder, int position) {
        //先恢复一些默认值位置

        ShoppingMoneyDetailData info = data.get(position);
        holder.textViewTitle.setText(info.DescriptionShoppingCashOpt);
        // Rows are recycled, so label, button and content visibility and the row and label tap
        // handlers are reset first; without this a row could keep another record's label or hidden
        // content.
        holder.textViewState.setVisibility(View.GONE);
        holder.textViewApply.setVisibility(View.GONE);
        holder.textViewContent.setVisibility(View.VISIBLE);
        holder.textViewContent.setText(info.Content);
        holder.itemView.setOnClickListener(null);
        holder.textViewState.setOnClickListener(null);

        //提现
        if(isShowWithdrawal(info)){
            //处理中
            if(TextUtils.equals(info.ShoppingCashWithdrawalStatus, "Processing") ) {
                // A withdrawal status other than the three matched leaves the row in its reset
                // state: content visible, no label.
                showWithDrawalInProcess(holder,info);
            }else if(TextUtils.equals(info.ShoppingCashWithdrawalStatus, "SuccessWithdrawCash")){
                //已提现-SuccessWithdrawCash
                showWithDrawalSuccess(holder,info);
            }else if(TextUtils.equals(info.ShoppingCashWithdrawalStatus, "FailWithdrawCash")){
                //提现失败-FailWithdrawCash
                showWithDrawalFail(holder,info);
            }
            //购物币去申请
        }else if(isShowApply(info)){
            // ShoppingCashAllowAapplyUseStatus must be non-null, as equals is called on it; values
            // other than AllowApply and ProhibitAapply leave the reset state.
            if (info.ShoppingCashAllowAapplyUseStatus.equals("AllowApply")){//可申请
                showAllowApply(holder,info);
            }else if(info.ShoppingCashAllowAapplyUseStatus.equals("ProhibitAapply")){//禁申请
                //审核不通过
                if(TextUtils.equals(info.AuditShoppingCashAapplyUseStatus, "Reject")){
                    showApplyFail(holder,info);
                }else if(TextUtils.equals(info.AuditShoppingCashAapplyUseStatus, "TransferSuccessful")){
                    //已转帐
                    showApplySuccess(holder,info);
                }else if(TextUtils.equals(info.AuditShoppingCashAapplyUseStatus, "Auditing")){//审核中
                    showApplyInProcess(holder,info);
                }else if(TextUtils.equals(info.AuditShoppingCashAapplyUseStatus, "Cancelled")){//已撤销
                    hideApplyState(holder,info);
                }else{
                    showApplyDelayed(holder, info);
                    //申请延时N天
                }
            }
        }else if(isShowShareDistributionCommission(info)){
            //分享分配佣金
            showShareDistributionCommission(holder, info);
        }


        // The amount is shown as the record's string, without formatting.
        holder.textViewMoney.setText(info.StringAmount);
        holder.textViewDate.setText(DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm", info.OperateTime));
        // Only the first row hides its top divider and only the last row shows a bottom divider;
        // with three rows, row 0 has neither, row 1 only a top, row 2 both.
        holder.mDividerTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.mDividerBottom.setVisibility(position == data.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public ShoppingMoneyDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShoppingMoneyDetailBinding binding = ItemShoppingMoneyDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShoppingMoneyDetailViewHolder(binding);
    }

    /**
     * Withdrawal labels report onWithDrawalDetailClick, apply-state labels onApplyDetailClick, the
     * apply button onApplyClick and the distribution-commission label onRelatedOrderClick.
     */
    public interface OnItemClickListener {
        void onWithDrawalDetailClick(ShoppingMoneyDetailData info);
        void onApplyDetailClick(ShoppingMoneyDetailData info);
        void onApplyClick(ShoppingMoneyDetailData info);

        void onRelatedOrderClick(ShoppingMoneyDetailData info);
    }
}
