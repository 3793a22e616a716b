/*
 * Binds combo package orders into list rows: each row gets a status text and colour, either a live
 * payment countdown or the order number, a nested product list, and either the pay area or
 * delivery info with delivery buttons. Countdowns run on java.util.Timer threads, and each tick
 * posts back to the row's time view so the text changes on that view's UI thread. Every timer is
 * tracked twice: in a list for bulk cancelling through cancelCountDown, and in a map keyed by the
 * row's TextView so a recycled row drops its old timer before a new one starts. The delivery
 * layout is picked by PackageDeliveryDisplayType.resolve and then filled by bindDeliveryInfo and
 * bindDeliveryButtons.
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
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.response.order.PackageOrderInfo;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.store.combo.DeliveryDisplayResolver;
import com.norvefen.cgm.view.normal.store.combo.PackageDeliveryDisplayType;
import com.norvefen.cgm.view.normal.store.combo.RemainingGoodsItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ComboOrderAdapter extends BaseQuickAdapter<PackageOrderInfo.MyPackageOrder, BaseViewHolder> {
    /**
     * Holds every timer started and not yet stopped per row, so cancelCountDown can reach all of
     * them at once.
     */
    public final List<Timer> timers = new ArrayList<>();
    /**
     * Keyed by the row's reused time TextView, so each row view has at most one live countdown
     * timer.
     */
    public final HashMap<TextView, Timer> countDownTimers = new HashMap<>();
    /**
     * Parses expiredTime in the default locale; in the shown code it is used only from
     * startCountDown during binding.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ComboOrderAdapter() {
        super(R.layout.item_combo_order_list);
        countDownTimers.clear();
        // Registering these ids routes taps on the pay, cancel and delivery buttons to the
        // adapter's child click listener, which tells them apart by view id.
        addChildClickViewIds(R.id.textview_cancel_order, R.id.textview_go_pay);
        addChildClickViewIds(R.id.button_delivery_record, R.id.button_apply_delivery,
                R.id.button_change_delivery);
    }

    /**
     * Cancels every tracked timer; the cancelled timers stay in timers and countDownTimers.
     */
    public void cancelCountDown() {
        for (Timer timer : timers) {
            timer.cancel();
        }
    }

    /**
     * Takes this row's timer out of both collections and cancels it; it does nothing when the row
     * has no timer.
     */
    private void stopCountDown(@NonNull BaseViewHolder holder) {
        Timer oldTimer = countDownTimers.remove(holder.getView(R.id.textview_time_remind));
        if (oldTimer != null) {
            oldTimer.cancel();
            timers.remove(oldTimer);
        }
    }

    /**
     * Returns true only when a countdown was started, meaning the order awaits payment and its
     * expiry is not yet past. It returns false for expired orders, other statuses or a null parse
     * result, and a ParseException goes up to convert, which then shows the order number.
     */
    public final boolean startCountDown(@NonNull BaseViewHolder holder, PackageOrderInfo.MyPackageOrder order) throws ParseException {
        Date dateExpiredTime = dateFormat.parse(order.expiredTime);
        if (dateExpiredTime == null) {
            Logger.e("ComboOrderAdapter", "dateExpiredTime is null");
            return false;
        }
        // Both checks are needed: the expiry is tested with the parsed date, and the status uses
        // orderStatus, not the orderStatusShow used for the colour.
        if (!dateExpiredTime.before(new Date()) && "WAIT_BUYER_PAY".equals(order.orderStatus)) {
            holder.setVisible(R.id.textview_time_remind, true);
            TextView timeRemindView = holder.getView(R.id.textview_time_remind);
            // A recycled holder may still run a timer for an earlier order, and that timer must be
            // cancelled first, or two timers would write to the same TextView.
            if (countDownTimers.containsKey(timeRemindView)) {
                Timer oldTimer = countDownTimers.get(timeRemindView);
                if (oldTimer != null) {
                    oldTimer.cancel();
                    timers.remove(oldTimer);
                } else {
                    Logger.e("ComboOrderAdapter", "timer is null : " + holder);
                }
            }
            Timer newTimer = new Timer();
            countDownTimers.put(timeRemindView, newTimer);
            // A delay of 0 and a period of 1000 ms make the first text appear at once and then
            // refresh every second.
            newTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread, so post hands the update to
                    // the view's UI thread, the only thread that may change the view.
                    timeRemindView.post(() -> updateRemainingTime(dateExpiredTime, holder, order));
                }

                // Example: a diff of 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60
                // = 5 seconds, which are passed to order_will_close.
                private void updateRemainingTime(Date dateExpiredTime, BaseViewHolder holder, PackageOrderInfo.MyPackageOrder order) {
                    long diff = dateExpiredTime.getTime() - System.currentTimeMillis();
                    // After expiry the timer keeps running; each tick blanks the text and may post
                    // a refresh.
                    if (diff <= 0) {
                        holder.setText(R.id.textview_time_remind, "");
                        // Once expired, post the store action every 5 seconds
                        if (Math.abs(diff) / 1000 % 5 == 0) {
                            // Math.abs(diff) / 1000 counts whole seconds since expiry, so the
                            // event fires on ticks where that count is 0, 5, 10 and so on.
                            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.REFRESH_ITEM, order.orderCode));
                        }
                        return;
                    }
                    // Hours are not reduced modulo 24, so 30 hours left shows as 30.
                    long hours = diff / (1000 * 60 * 60);
                    long minutes = diff / (1000 * 60) % 60;
                    int minutesInt = (int) minutes;

                    // The format is picked by the largest nonzero unit; for example, 45,000 ms
                    // gives 0 hours and 0 minutes, so only the seconds string is used, with 45.
                    if ((int) hours > 0) {
                        holder.setText(R.id.textview_time_remind, String.format(
                                getContext().getString(R.string.order_will_close),
                                hours, minutes, diff / 1000 % 60));
                    } else if (minutesInt > 0) {
                        holder.setText(R.id.textview_time_remind, String.format(
                                getContext().getString(R.string.order_will_close_minute),
                                minutes, diff / 1000 % 60));
                    } else {
                        holder.setText(R.id.textview_time_remind, String.format(
                                getContext().getString(R.string.order_will_close_second),
                                diff / 1000 % 60));
                    }
                }
            }, 0, 1000);
            // Added to the list after scheduling so a later cancelCountDown also stops this timer.
            timers.add(newTimer);
            return true;
        } else {
            // Without a countdown, any timer left on this recycled row is stopped before the time
            // view is hidden.
            stopCountDown(holder);
            holder.setGone(R.id.textview_time_remind, true);
            return false;
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "DefaultLocale"})
    @Override
    public void convert(@NonNull BaseViewHolder holder, PackageOrderInfo.MyPackageOrder order) {
        String orderNo = order.orderCode;
        Logger.i("ComboOrderAdapter", "convert : " + orderNo);
        holder.setText(R.id.textview_order_state, order.orderStatusShowStr);
        // Red for the three listed orderStatusShow values, green for RefundOver, grey for any
        // other value including null.
        if (TextUtils.equals(order.orderStatusShow, "WAIT_BUYER_PAY")
                || TextUtils.equals(order.orderStatusShow, "IsRefund")
                || TextUtils.equals(order.orderStatusShow, "WaitRefund")) {
            holder.setTextColor(R.id.textview_order_state, getContext().getColor(R.color.color_F53B3B));
        } else if (TextUtils.equals(order.orderStatusShow, "RefundOver")) {
            holder.setTextColor(R.id.textview_order_state, getContext().getColor(R.color.color_7BCB0C));
        } else {
            holder.setTextColor(R.id.textview_order_state, getContext().getColor(R.color.color_999999));
        }
        try {
            // The order number and the countdown share the header: the number shows only when no
            // countdown started.
            if (!startCountDown(holder, order)) {
                holder.setText(R.id.textview_order_no, orderNo);
                holder.setVisible(R.id.textview_order_no, true);
            } else {
                holder.setGone(R.id.textview_order_no, true);
            }
        } catch (Exception e) {
            Logger.e("ComboOrderAdapter", "parse err " + order.expiredTime, e);
            stopCountDown(holder);
            holder.setGone(R.id.textview_time_remind, true);
            holder.setText(R.id.textview_order_no, orderNo);
            holder.setVisible(R.id.textview_order_no, true);
        }
        RecyclerView recyclerview = (RecyclerView) holder.findView(R.id.recyclerview_product_list);
        // Every bind builds a new inner adapter and puts it on the nested list in place of the
        // earlier one.
        ComboProductInfoAdapter contentAdapter = new ComboProductInfoAdapter(getContext());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(contentAdapter);
        contentAdapter.setData(order.orderProducts);
        // Forward taps on the nested product list to the item click listener
        recyclerview.setOnTouchListener((v, event) -> {
            // Only ACTION_UP counts as a tap, and returning true consumes every touch event on the
            // nested list.
            if (MotionEvent.ACTION_UP == event.getAction()) {
                if (null != getOnItemClickListener()) {
                    try {
                        // The position is looked up from the order at tap time, since rows may
                        // have moved since binding; -1 or an out-of-range value means the order is
                        // gone, so the tap is dropped.
                        int p = getItemPosition(order);
                        if (p < 0 || p >= getData().size()) {
                            Logger.e("ComboOrderAdapter", "position err : " + p);
                            return true;
                        }
                        getOnItemClickListener().onItemClick(this, v, getItemPosition(order));
                    } catch (Exception e) {
                        Logger.e("ComboOrderAdapter", "click ", e);
                    }
                }
            }
            return true;
        });
        // The resolved type is used only when the order is not awaiting payment, because the
        // orderStatus check below takes priority.
        PackageDeliveryDisplayType deliveryType = PackageDeliveryDisplayType.resolve(
                order.orderStatusShow, order.packageStatus, order.totalDevice,
                order.remainingDevice, order.sendType);
        if ("WAIT_BUYER_PAY".equals(order.orderStatus)) {
            holder.setGone(R.id.ll_pay, false);
            holder.setGone(R.id.layout_delivery_info, true);
            holder.setGone(R.id.layout_paid_buttons, true);
        } else if (deliveryType == PackageDeliveryDisplayType.NONE) {
            holder.setGone(R.id.ll_pay, true);
            holder.setGone(R.id.layout_delivery_info, true);
            holder.setGone(R.id.layout_paid_buttons, true);
        } else {
            holder.setGone(R.id.ll_pay, true);
            holder.setGone(R.id.layout_delivery_info, false);
            bindDeliveryInfo(holder, order);
            holder.setGone(R.id.layout_paid_buttons, false);
            bindDeliveryButtons(holder, order, deliveryType);
        }
    }

    public final void bindDeliveryInfo(@NonNull BaseViewHolder holder, PackageOrderInfo.MyPackageOrder order) {
        // A complete device count shows the done label; otherwise the remaining goods text shows.
        if (DeliveryDisplayResolver.isComplete(order.remainingDevice)) {
            holder.setGone(R.id.textview_remaining_goods, true);
            holder.setVisible(R.id.textview_delivery_done, true);
        } else {
            holder.setVisible(R.id.textview_remaining_goods, true);
            holder.setGone(R.id.textview_delivery_done, true);
            String remainingGoods = buildRemainingText(order);
            holder.setText(R.id.textview_remaining_goods, remainingGoods);
        }
        // sendType 1 selects the regular delivery label, and any other value selects on-demand.
        holder.setText(R.id.textview_delivery_type,
                order.sendType == 1 ? R.string.combo_delivery_type_regular : R.string.combo_delivery_type_on_demand);
    }

    public final void bindDeliveryButtons(@NonNull BaseViewHolder holder, PackageOrderInfo.MyPackageOrder order,
                                     PackageDeliveryDisplayType deliveryType) {
        // The record button shows for RECORD_ONLY, APPLY and CHANGE; any other type hides all
        // three buttons.
        holder.setGone(R.id.button_delivery_record, false);
        if (deliveryType == PackageDeliveryDisplayType.RECORD_ONLY) {
            holder.setGone(R.id.button_apply_delivery, true);
            holder.setGone(R.id.button_change_delivery, true);
        } else if (deliveryType == PackageDeliveryDisplayType.APPLY) {
            holder.setGone(R.id.button_apply_delivery, false);
            holder.setGone(R.id.button_change_delivery, true);
        } else if (deliveryType == PackageDeliveryDisplayType.CHANGE) {
            holder.setGone(R.id.button_apply_delivery, true);
            holder.setGone(R.id.button_change_delivery, false);
        } else {
            holder.setGone(R.id.button_delivery_record, true);
            holder.setGone(R.id.button_apply_delivery, true);
            holder.setGone(R.id.button_change_delivery, true);
        }
    }

    /**
     * Builds the prefix and then each item joined by the separator, with no trailing separator.
     * For example, items (A, 1) and (B, 2) give prefix + item(A,1) + separator + item(B,2), and an
     * empty list gives the prefix alone.
     */
    public final String buildRemainingText(PackageOrderInfo.MyPackageOrder order) {
        List<RemainingGoodsItem> items = DeliveryDisplayResolver.remainingGoods(
                order.remainingDevice, order.remainingGiftbag, order.remainingInquiryCount);
        StringBuilder sb = new StringBuilder(getContext().getString(R.string.combo_remaining_prefix));
        String separator = getContext().getString(R.string.combo_remaining_separator);
        for (int index = 0; index < items.size(); index++) {
            RemainingGoodsItem item = items.get(index);
            sb.append(getContext().getString(R.string.combo_remaining_item, item.name, item.count));
            if (index < items.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
