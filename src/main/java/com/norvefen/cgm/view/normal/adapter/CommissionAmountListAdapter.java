/*
 * Shows commission records in a RecyclerView, one row per DistributionListDTO. Each row has a
 * fixed title, a settlement state, a signed amount and a creation time. setData appends each batch
 * to the held list rather than replacing it, and clearData empties it. Tapping a row passes that
 * row's record to the OnItemClickListener, if one is set.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListDetailResponse;
import com.norvefen.cgm.databinding.ItemShoppingMoneyDetailBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.ShoppingMoneyDetailViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommissionAmountListAdapter extends BaseListAdapter<ShoppingMoneyDetailViewHolder, DistributionListDetailResponse.DistributionListDTO> {
   /**
    * Starts empty, not null, because setData calls addAll on it directly.
    */
   public List<DistributionListDetailResponse.DistributionListDTO> items = new ArrayList<>();
    public Context context;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public OnItemClickListener listener;
    public CommissionAmountListAdapter(Context context) {
        this.context = context;
    }
    @Override
    public void clearData() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    @Override
    public void setData(List<DistributionListDetailResponse.DistributionListDTO> data) {
        // This appends, so passing the same records twice shows them twice; call clearData first
        // to replace the contents.
        items.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull ShoppingMoneyDetailViewHolder holder, int position) {
        DistributionListDetailResponse.DistributionListDTO item = items.get(position);
        holder.textViewTitle.setText("分享有礼佣金");
        // These visibilities are set on every bind because holders are reused across rows.
        holder.textViewContent.setVisibility(View.GONE);
        holder.textViewApply.setVisibility(View.GONE);
        holder.textViewState.setVisibility(View.VISIBLE);
        // The default colour is set before the switch, so a commissionState other than 1, 2 or 3
        // still gets grey_4.
        holder.textViewState.setTextColor(context.getColor(R.color.grey_4));
        // State 1 means unsettled and state 3 means cancelled after an order change, both in the
        // low colour; state 2 means settled, in grey_4.
        switch (item.commissionState){
            case 2:
                holder.textViewState.setText("已结算");
                holder.textViewState.setTextColor(context.getColor(R.color.grey_4));
                break;
            case 1:
                holder.textViewState.setText("未结算");
                holder.textViewState.setTextColor(context.getColor(R.color.low));
                break;
            case 3:
                holder.textViewState.setText("订单变更,取消结算");
                holder.textViewState.setTextColor(context.getColor(R.color.low));
                break;
        }
        holder.mDividerBottom.setVisibility(View.VISIBLE);
        // An amount of 3.5 becomes "+3.50". The span covers only indices 0 to 1, the plus sign,
        // which is drawn at 16 dip while the digits keep the view's own text size.
        String price = String.format("+%.2f", item.commissionAmount);
        SpannableString priceSpannableString = new SpannableString(price);
        priceSpannableString.setSpan(
                new AbsoluteSizeSpan(16,true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.textViewMoney.setText(priceSpannableString);
        // createTime arrives as a string, is parsed by DateUtil.stringToDate, and is shown again
        // in the year-month-day hour:minute pattern.
        holder.textViewDate.setText(DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm", DateUtil.stringToDate(item.createTime)));
        // The lambda captures this row's item, so the click reports the record bound here;
        // listener is read at tap time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @NonNull
    @Override
    public ShoppingMoneyDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShoppingMoneyDetailBinding binding = ItemShoppingMoneyDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShoppingMoneyDetailViewHolder(binding);
    }

    public interface OnItemClickListener {
        void onItemClick(DistributionListDetailResponse.DistributionListDTO item);
    }
}
