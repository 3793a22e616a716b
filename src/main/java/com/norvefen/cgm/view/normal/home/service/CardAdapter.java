/*
 * Binds health service orders to cards in a banner carousel. Each card shows the expiry date, the
 * remaining count against the total in a progress bar, an activation or lottery line, and an
 * active or expired style. Only the first entry of orderServiceInfos drives the counts and the
 * state.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.service.YiDunHealthOrderResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardAdapter extends BannerAdapter<YiDunHealthOrderResponse, CardAdapter.CardHolder> {

    public CardAdapter(List<YiDunHealthOrderResponse> list) {
        super(list);
    }

    @Override
    public CardHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new CardHolder(BannerUtils.getView(parent, R.layout.item_appointment_card));
    }

    @Override
    public void onBindView(CardHolder holder, YiDunHealthOrderResponse bean, int position, int size) {
        // Each order needs a non-empty orderServiceInfos, since get(0) on an empty list throws
        // IndexOutOfBoundsException. A card counts as active only when its remaining count is
        // above zero.
        boolean isActive = bean.orderServiceInfos.get(0).SurplusNum > 0;
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Timestamps are parsed in full yyyy-MM-dd HH:mm:ss form and shown with the time part
        // dropped.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(bean.ExpireTime);
            String text = "有效期至" + sdf2.format(date);
            holder.expirationText.setText(text);
        } catch (Exception e) {
            holder.expirationText.setText("有效期至" + bean.ExpireTime);
        }
        holder.countText.setText(String.valueOf(bean.orderServiceInfos.get(0).SurplusNum));
        // Max is the total and progress the remaining count, so the bar shrinks as uses are spent;
        // for example, 3 left of 10 fills 30 percent.
        holder.progressBar.setMax(bean.orderServiceInfos.get(0).Num);
        holder.progressBar.setProgress(bean.orderServiceInfos.get(0).SurplusNum);
        // The sensor number is preferred and the emitter number is the fallback; a SensorSn equal
        // to "FromLottery" marks a lottery-issued card and switches the activation text.
        String emitter = !TextUtils.isEmpty(bean.SensorSn) ? bean.SensorSn : bean.EmitterSn;
        boolean isFromLottery = !TextUtils.isEmpty(bean.SensorSn) && TextUtils.equals(bean.SensorSn, "FromLottery");
        try {
            Date date = sdf.parse(bean.CreateTime);
            String text = isFromLottery ?
                    String.format("您于%s 参与预售订单抽奖已发放", sdf2.format(date)) :
                    String.format("您于%s 激活 %s", sdf2.format(date), emitter);
            holder.activeDateText.setText(text);
        } catch (Exception e) {
            // Same two texts as above, but with the unparsed CreateTime inserted as is.
            String text = isFromLottery ?
                    String.format("您于%s 参与预售订单抽奖已发放", bean.CreateTime) :
                    String.format("您于%s 激活 %s", bean.CreateTime, emitter);
            holder.activeDateText.setText(text);
        }
        // The active style needs both a remaining count and a non-expired order; otherwise the
        // overtime drawables are used.
        if (isActive && !bean.IsExpire) {
            holder.bgImage.setBackgroundResource(R.drawable.bg_appointment_card_active);
            holder.stateImage.setBackgroundResource(R.drawable.ic_card_active);
            holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(CGMApplication.getInstance().getApplicationContext(), R.drawable.appointment_progressbar_bg));
        } else {
            holder.bgImage.setBackgroundResource(R.drawable.bg_appointment_card_overtime);
            holder.stateImage.setBackgroundResource(R.drawable.ic_card_overtime);
            holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(CGMApplication.getInstance().getApplicationContext(), R.drawable.appointment_progressbar_overtime_bg));
        }
    }

    /**
     * Looks up the card's views once at creation, so onBindView only sets values.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {

        public ImageView bgImage;
        public ImageView stateImage;
        public TextView expirationText;
        public TextView countText;
        public ProgressBar progressBar;
        public TextView activeDateText;

        public CardHolder(@NonNull View view) {
            super(view);
            this.bgImage = view.findViewById(R.id.ivBg);
            this.stateImage = view.findViewById(R.id.ivCardState);
            this.expirationText = view.findViewById(R.id.tvExpirationDate);
            this.countText = view.findViewById(R.id.tvCount);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.activeDateText = view.findViewById(R.id.tvActiveDate);
        }
    }
}
