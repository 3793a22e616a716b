/*
 * Adapts a list of distribution products for a RecyclerView. While collapsed it shows at most
 * three rows plus a toggle row; when expanded it shows every row plus the toggle; lists of three
 * or fewer get no toggle. getItemCount and getItemViewType must agree on where the toggle row
 * sits, and onBindViewHolder relies on that to index dataList only for data rows. Each data row
 * derives a coupon-adjusted price and an estimated commission, and passes those values to both its
 * tap handler and its share button handler. The toggle row only reports taps through
 * OnMoreClickListener; the owner changes the mode with setExpand.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import com.norvefen.cgm.view.normal.adapter.listener.RewardOrderClickListener;

public class ShareRewardOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_DATA = 0;
    public static final int TYPE_MORE = 1;

    /**
     * Held by reference and must not be null, since getItemCount calls size() on it before any
     * binding.
     */
    public List<DistributionListResponse.ListDTO> dataList;
    public Context context;
    /**
     * Chooses between the collapsed and expanded layouts; setExpand changes it and refreshes every
     * row.
     */
    public boolean expanded;
    public final OnMoreClickListener moreClickListener;

    public OnItemClickListener onItemClickListener;

    public ShareRewardOrderAdapter(Context context, List<DistributionListResponse.ListDTO> dataList, boolean expanded, OnMoreClickListener moreClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.expanded = expanded;
        this.moreClickListener = moreClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the toggle row only when there are more than three items. Example: 2 items give 2
        // rows; 5 items give 4 rows collapsed (three data rows, toggle at position 3) and 6 rows
        // expanded (five data rows, toggle at position 5).
        return dataList.size() <= 3 ? dataList.size() : (expanded ? dataList.size() + 1 : 4);
    }

    @Override
    public int getItemViewType(int position) {
        // Marks as the toggle exactly the extra position that getItemCount adds: position 3 when
        // collapsed, position dataList.size() when expanded; every other position is a data row.
        return dataList.size() <= 3 ? TYPE_DATA : ((expanded && position == dataList.size()) || (!expanded && position == 3) ? TYPE_MORE : TYPE_DATA);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            // Position indexes dataList directly because the toggle row always sits after the last
            // data row shown, so data positions stay within the list's bounds.
            DistributionListResponse.ListDTO data = dataList.get(position);
            DataViewHolder dataHolder = ((DataViewHolder) holder);
            dataHolder.shopName.setText(data.spuTitle);
            dataHolder.shopTitle.setText(data.spuName);

            // A missing coupon counts as zero and hides the orderNum view.
            float couponValue = data.shoppingCoupon != null ? data.shoppingCoupon.amount : 0f;
            dataHolder.orderNum.setVisibility(data.shoppingCoupon == null ? View.GONE : View.VISIBLE);
            // Example: price 59.9 with a 10 coupon gives 49.90; a commissionRate of 12 then gives
            // 12 × 49.9 / 100 = 5.988, rounded half up to 5.99. Both values are rounded to two
            // places before display and before reaching click handlers, so the handlers see the
            // shown numbers.
            float orderPrice = BigDecimal.valueOf(data.price - couponValue)
                    .setScale(2, RoundingMode.HALF_UP)
                    .floatValue();
            float estimated = BigDecimal.valueOf(data.commissionRate * orderPrice / 100)
                    .setScale(2, RoundingMode.HALF_UP)
                    .floatValue();
            dataHolder.estimatedCommission.setText(String.format("预估佣金¥%.2f", estimated));
            // Renders the price with a 24dp integer part and 18dp decimals; String.format uses the
            // default locale, and when its decimal separator is not a dot the helper sets the text
            // without sizing spans.
            setCommissionTextWithSmallDecimal(dataHolder.orderPrice, String.format("%.2f", orderPrice), 24, 18);
            dataHolder.invitationButton.setText("去分享");
            dataHolder.invitationButton.setBackgroundResource(R.drawable.rectangle_big_round_corner_green);
            // The share button's handler gets the same derived values as the row tap, so both
            // report identical price, coupon and commission.
            dataHolder.invitationButton.setOnClickListener(new RewardOrderClickListener(this, position, data, estimated, orderPrice, couponValue));
            // Failed loads show the empty drawable, and no result is written to Glide's disk
            // cache.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.empty_drawable)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .load(data.picThumbnailPath)
                    .apply(requestOptions)
                    .into(dataHolder.shopOrderIcon);
            // Row taps report isInvitation false; the position captured is the one at bind time.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, data, estimated, false, orderPrice, couponValue);
                }
            });
        } else if (holder instanceof MoreViewHolder) {
            // Label and arrow follow the current mode: expanded shows the collapse label with an
            // up arrow, collapsed shows the more-products label with a down arrow.
            String text = expanded ? "收起" : "更多商品";
            Drawable drawable = expanded ?
                    context.getDrawable(R.drawable.ic_arrow_add_food_up) :
                    context.getDrawable(R.drawable.ic_report_down);
            MoreViewHolder moreViewHolder = ((MoreViewHolder) holder);
            moreViewHolder.moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            moreViewHolder.moreText.setText(text);
            // The toggle tap does not change expanded itself; the listener must call setExpand for
            // the rows to change.
            holder.itemView.setOnClickListener(v -> {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than TYPE_DATA inflates the toggle layout.
        if (viewType == TYPE_DATA) {
            View view = inflater.inflate(R.layout.item_share_reward_data, parent, false);
            return new DataViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_share_reward_more, parent, false);
            return new MoreViewHolder(view);
        }
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        public ImageView shopOrderIcon;
        public TextView shopName, shopTitle, orderNum, estimatedCommission, orderPrice;
        public TextView invitationButton;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            shopOrderIcon = itemView.findViewById(R.id.shop_order_icon);
            shopName = itemView.findViewById(R.id.shop_name);
            shopTitle = itemView.findViewById(R.id.shop_title);
            orderNum = itemView.findViewById(R.id.order_num);
            estimatedCommission = itemView.findViewById(R.id.estimated_commission);
            orderPrice = itemView.findViewById(R.id.order_price);
            invitationButton = itemView.findViewById(R.id.textview_invitation);
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        public TextView moreText;
        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Replaces the list reference and redraws every row; the toggle position is recomputed from
     * the new size.
     */
    public void setDataList(List<DistributionListResponse.ListDTO> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Switching mode changes both the row count and the toggle position, so the whole list is
     * refreshed.
     */
    public void setExpand(boolean expand) {
        expanded = expand;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 分享按钮点击回调
    public static void dispatchShareClick(ShareRewardOrderAdapter adapter, int position, DistributionListResponse.ListDTO data,
                                          float commission, float price, float coupon, View view) {
        // Reports the share button with isInvitation true, so listeners can tell it from a plain
        // row tap; does nothing when no item listener is set.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position, data, commission, true, price, coupon);
        }
    }

    /**
     * Receives the tapped row's position, its record, and the price, coupon and commission derived
     * during binding.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, DistributionListResponse.ListDTO data, float commission, boolean isInvitation,
                         float price, float coupon);
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    /**
     * Splits the text at its first dot: the integer part and the dot take the large size, the
     * remaining digits the small size, both in dp. Example: "49.90" with 24 and 18 puts a 24dp
     * span on "49." (0 to 3) and an 18dp span on "90" (3 to 5). A null view is ignored and text
     * without a dot is set unchanged.
     */
    public static void setCommissionTextWithSmallDecimal(TextView textView, String fullText,
                                                         int largeTextSize, int smallTextSize) {
        if (textView == null) {
            return;
        }

        int dotIndex = fullText.indexOf(".");

        if (dotIndex == -1) {
            // 没找到小数点，直接设置原文本
            textView.setText(fullText);
            return;
        }

        // 创建SpannableString
        SpannableString spannable = new SpannableString(fullText);

        // 设置整数部分大字体
        AbsoluteSizeSpan intergerSizeSpan = new AbsoluteSizeSpan(largeTextSize, true);
        spannable.setSpan(intergerSizeSpan, 0,  dotIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置小数部分小字体
        AbsoluteSizeSpan decimalSizeSpan = new AbsoluteSizeSpan(smallTextSize, true);
        spannable.setSpan(decimalSizeSpan, dotIndex + 1, fullText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannable);
    }
}
