/*
 * Binds each order to a list row that shows its status in a colour, its product lines in a nested
 * list and, while the order waits for payment, a live countdown to its expiry. convert drives each
 * bind and calls showCountDown. showCountDown keeps one java.util.Timer per remind TextView in
 * timerByView and also adds it to countDownTimers, so a recycled row cancels its old timer before
 * it starts a new one. Each timer ticks on its own thread and posts the text update to the view.
 * After expiry it posts a REFRESH_ITEM event on EventBus, and cancelCountDown is the call that
 * stops every timer.
 */
package com.norvefen.cgm.view.normal.store.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.ListDTO, BaseViewHolder> {
    private static final String TAG = "OrderAdapter";
    /**
     * Holds every timer started by showCountDown, whatever row it belongs to; cancelCountDown
     * walks this list.
     */
    public final List<Timer> countDownTimers = new ArrayList<>();
    /**
     * Keyed by the row's remind TextView, which a recycled holder reuses, so binding a new order
     * to that view finds the previous order's timer and replaces it.
     */
    public final HashMap<TextView, Timer> timerByView = new HashMap<>();
    /**
     * Parses each order's expiredTime; a string that does not match this pattern throws
     * ParseException, which convert catches.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The cancel and pay buttons are registered as child-click views, so the base adapter reports
     * their taps through its child click listener.
     */
    public OrderAdapter() {
        super(R.layout.item_order_list);
        timerByView.clear();
        //设置复用监听
        addChildClickViewIds(R.id.textview_cancel_order, R.id.textview_go_pay);
    }

    /**
     * Cancels every timer in countDownTimers; the entries stay in countDownTimers and timerByView,
     * and a later bind of a waiting order starts a fresh timer for its view.
     */
    public void cancelCountDown() {
        for (Timer timer : countDownTimers) {
            timer.cancel();
        }
    }

    /**
     * Removes and cancels the timer tied to this holder's remind view, if there is one, so that a
     * row which no longer needs a countdown stops updating.
     */
    private void stopTimerOf(@NonNull BaseViewHolder holder) {
        TextView view = holder.getView(R.id.textview_time_remind);
        Timer timer = timerByView.remove(view);
        if (timer != null) {
            timer.cancel();
            countDownTimers.remove(timer);
        }
    }

    /**
     * Returns true when a countdown is now running for the row, and false when the order has
     * expired or is not WAIT_BUYER_PAY; convert uses the result to choose between the countdown
     * and the order number.
     */
    public final boolean showCountDown(@NonNull final BaseViewHolder holder, OrderListBean.ListDTO item) throws ParseException {
        Date dateExpiredTime = dateFormat.parse(item.getExpiredTime());
        if (dateExpiredTime == null) {
            Logger.e(TAG, "dateExpiredTime is null");
            return false;
        }
        Date dateNow = new Date();
        // An order already past its expiry, or in any other status, gets no timer; a null status
        // would throw here and end in convert's catch, which hides the remind line the same way.
        if (dateExpiredTime.before(dateNow) || !item.getOrderStatus().equals("WAIT_BUYER_PAY")) {
            Logger.i(TAG, "dateExpiredTime.before : " + item.getOrderCode() + " : " + new Date());
            stopTimerOf(holder);
            holder.setGone(R.id.textview_time_remind, true);
            return false;
        }
        holder.setVisible(R.id.textview_time_remind, true);
        TextView tvHoldCountDown = holder.getView(R.id.textview_time_remind);

        // A recycled holder still carries the timer of the order it showed before; cancelling that
        // timer first keeps two timers from writing into one TextView.
        if (timerByView.containsKey(tvHoldCountDown)) {
            Timer timerTmp = timerByView.get(tvHoldCountDown);
            if (timerTmp != null) {
                timerTmp.cancel();
                countDownTimers.remove(timerTmp);
            } else {
                Logger.e(TAG, "timer is null : " + holder);
            }
        }
        // The timer runs with no delay and a 1000 ms period, so the text appears at once and then
        // refreshes every second; it is recorded in both collections.
        Timer timer = new Timer();
        timerByView.put(tvHoldCountDown, timer);
        timer.schedule(new TimerTask() {
            private void refreshCountDown(Date dateExpiredTime, OrderListBean.ListDTO item, BaseViewHolder holder) {
                // The remaining time is recomputed from the clock on each tick rather than by
                // counting ticks, so a late tick never drifts the display.
                long millisTotal = dateExpiredTime.getTime() - System.currentTimeMillis();
                // After expiry the timer keeps running: the text is cleared, and REFRESH_ITEM is
                // posted only when the whole seconds past expiry are a multiple of 5. For example,
                // 0.4 s past gives 0 and posts, 12.3 s gives 12 and does not, and 15.2 s gives 15
                // and posts.
                if (millisTotal <= 0) {
                    Logger.i(TAG, "showCountDown over : " + item.getOrderCode());
                    holder.setText(R.id.textview_time_remind, "");
                    //这里做个定期刷新的机制
                    long second = Math.abs(millisTotal) / 1000;
                    if (second % 5 == 0) {
                        Logger.i(TAG, "REFRESH_ITEM : " + item.getOrderCode());
                        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.REFRESH_ITEM, item.getOrderCode()));
                    }
                    return;
                }
                // millis holds the seconds part. For example, 3,725,000 ms gives hour 1, minutes 2
                // and millis 5, which uses the hour format; 125,000 ms gives 0, 2 and 5, which
                // uses the minute format; and 45,000 ms uses only the seconds format with 45.
                long millis = millisTotal / 1000 % 60;
                long minutes = millisTotal / 60000 % 60;
                final int minute = (int) minutes;
                long hour = millisTotal / 3600000;
                final int hours = (int) hour;

                if (hours > 0) {
                    holder.setText(R.id.textview_time_remind, String.format(getContext().getString(R.string.order_will_close), hour, minutes, millis));
                } else if (minute > 0) {
                    holder.setText(R.id.textview_time_remind, String.format(getContext().getString(R.string.order_will_close_minute), minutes, millis));
                } else {
                    holder.setText(R.id.textview_time_remind, String.format(getContext().getString(R.string.order_will_close_second), millis));
                }
            }

            @Override
            public void run() {
                // run executes on the Timer's background thread, so the view work is posted to the
                // TextView's UI thread; the expiry date, item and holder are the ones captured at
                // this bind.
                tvHoldCountDown.post(() -> refreshCountDown(dateExpiredTime, item, holder));
            }
        }, 0, 1000);
        countDownTimers.add(timer);
        return true;
    }

    @SuppressLint({"ClickableViewAccessibility", "DefaultLocale"})
    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderListBean.ListDTO item) {
        String orderCode = item.getOrderCode();
        Logger.i(TAG, "convert : " + item);
        holder.setText(R.id.textview_order_state, item.getOrderStatusShowStr());
        if (TextUtils.equals(item.getOrderStatusShow(), "WAIT_BUYER_PAY") ||
                TextUtils.equals(item.getOrderStatusShow(), "IsRefund") ||
                TextUtils.equals(item.getOrderStatusShow(), "WaitRefund")) {
            //待支付 未退款 待退款
            holder.setTextColor(R.id.textview_order_state, getContext().getColor(R.color.color_F53B3B));
        } else if (TextUtils.equals(item.getOrderStatusShow(), "RefundOver")) {
            //退款完成
            holder.setTextColor(R.id.textview_order_state, getContext().getColor(R.color.color_7BCB0C));
        } else {
            //正常的
            holder.setTextColor(R.id.textview_order_state, getContext().getColor(R.color.color_999999));
        }
        //设置倒计时
        try {
            // When a countdown is running it takes the place of the order number; otherwise the
            // order code is shown.
            boolean showCountDown = showCountDown(holder, item);
            if (!showCountDown) {
                holder.setText(R.id.textview_order_no, orderCode);
                holder.setVisible(R.id.textview_order_no, true);
            } else {
                holder.setGone(R.id.textview_order_no, true);
            }
        } catch (Exception e) {
            // Any failure in showCountDown, such as an unparsable expiredTime, leaves the row like
            // an expired order: no timer, no remind line, and the order code visible.
            Logger.e(TAG, "parse err " + item.getExpiredTime(), e);
            stopTimerOf(holder);
            holder.setGone(R.id.textview_time_remind, true);
            holder.setText(R.id.textview_order_no, orderCode);
            holder.setVisible(R.id.textview_order_no, true);
        }

        //设置清单
        RecyclerView recyclerView = holder.findView(R.id.recyclerview_product_list);
        // A new inner adapter and layout manager are built on every bind. The order type and addon
        // prize name are set before setData, so the titles use this order's values.
        OrderProductInfoAdapter orderProductInfoAdapter = new OrderProductInfoAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderProductInfoAdapter);
        orderProductInfoAdapter.setOrderType(item.getOrderType());
        orderProductInfoAdapter.setAddonPrizeName(item.getAddonPurchaseInfo() == null ? null : item.getAddonPurchaseInfo().getPrizeName());
        orderProductInfoAdapter.setData(item.getOrderProducts());
        //内层RecyclerView的抬起事件转为条目点击
        recyclerView.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                if (getOnItemClickListener() != null) {
                    try {
                        //这里做下校验
                        int pst = getItemPosition(item);
                        if (pst < 0 || pst >= getData().size()) {
                            Logger.e(TAG, "position err : " + pst);
                            return true;
                        }
                        getOnItemClickListener().onItemClick(this, v, getItemPosition(item));
                    } catch (Exception e) {
                        Logger.e(TAG, "click ", e);
                    }
                }
            }
            // Returning true for every event consumes all touches on the inner list, so its own
            // scrolling and clicks never receive them; only ACTION_UP becomes an outer item click.
            return true;
        });
        //去付款的面板
        holder.setGone(R.id.ll_pay, !"WAIT_BUYER_PAY".equals(item.getOrderStatus()));
    }
}
