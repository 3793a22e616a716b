/*
 * Binds order list rows with order number, status, total, payment, a discount line when those two
 * differ, a nested product list, and a pay area shown only for orders awaiting payment. For an
 * unpaid order that has not expired, a java.util.Timer ticks every second and posts to the row's
 * text view to show the time left. After expiry it clears that text and posts a refresh event over
 * EventBus. Timers are kept by countdown TextView, so a recycled view's old timer is cancelled on
 * rebind, and also in a list that cancelCountDown() walks.
 */
package com.norvefen.cgm.view.store.adapter;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.OrderListBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.ListDTO, BaseViewHolder> implements LoadMoreModule {
    private final List<Timer> timers = new ArrayList<>();
    /**
     * The key is the TextView instance, which stays with a recycled holder, so rebinding finds the
     * timer the view's earlier item started.
     */
    private final HashMap<TextView, Timer> mapTimers = new HashMap<>();
    private static final String TAG = "OrderAdapter";
    /**
     * Expiry strings must match this pattern, or parse throws and convert logs the error.
     */
    private final SimpleDateFormat expiredTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public OrderAdapter() {
        super(R.layout.item_order_list);
        mapTimers.clear();
        addChildClickViewIds(R.id.textview_cancel_order, R.id.textview_go_pay);

    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.ListDTO item) {
        String orderCode = item.getOrderCode();
        Logger.i(TAG,"convert : " + item);
        holder.setText(R.id.textview_order_no, getContext().getString(R.string.order_no, orderCode))
                .setText(R.id.textview_order_state, item.getOrderStatusShowStr())
                .setText(R.id.textview_total_price_value, "¥" + item.getTotalFee())
                .setText(R.id.textview_pay_value, "¥" + item.getPayment());
        // Both fees are numeric strings, and a non-numeric value throws here, because this is
        // outside the try. Total "99.00" with payment "89.50" shows "¥9.50". The 0.0001 margin
        // absorbs float rounding, so equal fees hide the discount line.
        float discountPrice = Float.parseFloat(item.getTotalFee()) - Float.parseFloat(item.getPayment());
        if (Math.abs(discountPrice) > 0.0001) {
            holder.setText(R.id.textview_total_discount, String.format("¥%.2f", discountPrice));
            holder.setVisible(R.id.textview_discount_title, true).setVisible(R.id.textview_total_discount, true);
        } else {
            holder.setGone(R.id.textview_discount_title, true).setGone(R.id.textview_total_discount, true);
        }

        // A bad expiry string only skips the countdown, and the rest of the row still binds.
        try {
            showCountDown(holder, item);
        } catch (Exception e) {
            Logger.e(TAG,"parse err " + item.getExpiredTime(),e);
        }

        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerview_product_list);
        // Each bind builds a fresh nested adapter for this order's products.
        OrderProductInfoAdapter orderProductInfoAdapter = new OrderProductInfoAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderProductInfoAdapter);
        orderProductInfoAdapter.setData(item.getOrderProducts());
        // 商品列表拦截触摸事件，抬起时按整项点击处理
        recyclerView.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction() && getOnItemClickListener() != null) {
                try {
                    int position = getItemPosition(item);
                    if (position < 0 || position >= getData().size()) {
                        Logger.e(TAG,"position err : " + position);
                    }
                    getOnItemClickListener().onItemClick(OrderAdapter.this, v, getItemPosition(item));
                } catch (Exception e) {
                    Logger.e(TAG,"click ",e);
                }

            }
            return true;
        });

        holder.setGone(R.id.ll_pay, !"WAIT_BUYER_PAY".equals(item.getOrderStatus()));
    }

    private void showCountDown(BaseViewHolder baseViewHolder, OrderListBean.ListDTO item) throws ParseException {
        Date dateExpiredTime = expiredTimeFormat.parse(item.getExpiredTime());
        if (dateExpiredTime == null) {
            Logger.e(TAG,"dateExpiredTime is null");
            return;
        }
        // An expired order, or one no longer awaiting payment, stops any timer left on this view
        // and hides the countdown.
        if (dateExpiredTime.before(new Date()) || !item.getOrderStatus().equals("WAIT_BUYER_PAY")) {
            Logger.i(TAG,"dateExpiredTime.before : " + item.getOrderCode() + " : " + new Date());
            Timer oldTimer = mapTimers.remove(baseViewHolder.getView(R.id.textview_time_remind));
            if (oldTimer != null) {
                oldTimer.cancel();
                timers.remove(oldTimer);
            }
            baseViewHolder.setGone(R.id.textview_time_remind, true);
            return;
        }
        baseViewHolder.setVisible(R.id.textview_time_remind, true);
        TextView tvCountDown = baseViewHolder.getView(R.id.textview_time_remind);
        // 复用的视图先停掉之前的计时器
        if (mapTimers.containsKey(tvCountDown)) {
            Timer preTimer = mapTimers.get(tvCountDown);
            if (preTimer != null) {
                preTimer.cancel();
                timers.remove(preTimer);
            } else {
                Logger.e(TAG, "timer is null : " + baseViewHolder);
            }
        }
        // The first run is immediate and then repeats every 1000 ms.
        Timer timer = new Timer();
        mapTimers.put(tvCountDown, timer);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, and post() moves the view update to
                // the UI thread.
                tvCountDown.post(() -> {
                    long now = System.currentTimeMillis();
                    long diff = dateExpiredTime.getTime() - now;
                    if (diff <= 0) {
                        Logger.i(TAG, "showCountDown over : " + item.getOrderCode());
                        baseViewHolder.setText(R.id.textview_time_remind, "");
                        // Ticks go on after expiry, and a refresh is requested whenever the whole
                        // seconds past expiry are a multiple of 5, as at 0, 5 or 10 s.
                        if (Math.abs(diff) / 1000 % 5 == 0) {
                            Logger.i(TAG, "REFRESH_ITEM : " + item.getOrderCode());
                            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.REFRESH_ITEM, item.getOrderCode()));
                        }
                    } else {
                        // A diff of 3,725,000 ms shows as 1 hour, 2 minutes and 5 seconds.
                        baseViewHolder.setText(R.id.textview_time_remind, String.format(getContext().getString(R.string.order_will_close), diff / (60 * 60 * 1000), diff / (60 * 1000) % 60, (diff / 1000) % 60));
                    }
                });
            }
        }, 0, 1000);
        timers.add(timer);
    }

    /**
     * Cancels every timer still held in timers, and rows bound later start new ones.
     */
    public void cancelCountDown() {
        for (Timer timer : timers) {
            timer.cancel();
        }
    }
}
