/*
 * Shows the detail screen for one store order. It reads the order code from the launching intent,
 * asks OrderStateViewModel for the order detail and DeliveryDetailViewModel for package delivery
 * info, and redraws from their LiveData callbacks. showDetail fills the fields;
 * updateButtonsByStatus then picks the bottom bars, refund tips and payment countdown from the
 * display status, and refreshDeliveryInfo overlays the delivery section once both detail and
 * delivery info are present. detailBean, deliveryInfo and afterSaleAllowed are written by
 * observers and read by click handlers and the countdown task. refreshOrder reloads both sources
 * and is reached from onResume through two aspect closures, and also after retries, cancellations,
 * delivery dialogs and payment events received over EventBus.
 */
package com.norvefen.cgm.view.normal.store;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.response.delivery.OrderDeliveryInfo;
import com.norvefen.cgm.databinding.ActivityStoreOrderDetailBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.dialog.ApplayDeliveryDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.UpdateDeliveryDialog;
import com.norvefen.cgm.view.normal.dialog.OrderCancelDialog;
import com.norvefen.cgm.view.normal.postsale.PostNumberDialog;
import com.norvefen.cgm.view.normal.postsale.PostSaleDialog;
import com.norvefen.cgm.view.normal.postsale.PostSaleTypeDialog;
import com.norvefen.cgm.view.normal.store.adapter.TrackInfoAdapter;
import com.norvefen.cgm.view.normal.store.combo.DeliveryContext;
import com.norvefen.cgm.view.normal.store.combo.DeliveryDisplayResolver;
import com.norvefen.cgm.view.normal.store.combo.DeliveryRecord;
import com.norvefen.cgm.view.normal.store.combo.PackageDeliveryDisplayType;
import com.norvefen.cgm.view.normal.store.combo.RemainingGoodsItem;
import com.norvefen.cgm.vm.DeliveryDetailViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.store.OrderStateViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStateActivity extends AbsStoreActivity {

    private static final String TAG = "OrderStateActivity";

    /**
     * Static join-point descriptor for onResume, built once in the static block and reused by
     * every onResume call to make the runtime join point.
     */
    public static final JoinPoint.StaticPart ON_RESUME_STATIC_PART;

    static {
        Factory factory = new Factory("OrderStateActivity.java", OrderStateActivity.class);
        ON_RESUME_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.store.OrderStateActivity", "", "",
                        "", "void"), 277);
    }

    /**
     * View binding; views are reached through it, and the observers registered in initData write
     * into it, so it has to exist before any LiveData delivers.
     */
    public ActivityStoreOrderDetailBinding binding;
    /**
     * Last order detail received. It stays null until the first successful load, and the cancel
     * and continue-pay handlers return early while it is null.
     */
    public OrderDetailBean detailBean = null;
    /**
     * Set in initData from the "orderCode" intent extra and passed to every view-model request; it
     * becomes null if the extra is absent.
     */
    public String orderCode  = "";
    public OrderStateViewModel orderViewModel;
    public DeliveryDetailViewModel deliveryViewModel;
    /**
     * Latest delivery info, or null before it loads and after a failure or error event;
     * hasDeliveryDevices and the apply and change buttons test it.
     */
    public OrderDeliveryInfo deliveryInfo;
    /**
     * Set only from a successful after-sale check, so it stays false until the server answers
     * true. The after-sale action in the bottom note reads it to choose between the post-sale
     * dialog and the support prompt.
     */
    public boolean afterSaleAllowed;
    public HomeViewModel homeViewModel;
    public TrackInfoAdapter trackAdapter;
    /**
     * Parses server timestamps in this pattern for the payment expiry and the return-shipping
     * deadline; both parses happen on the main thread.
     */
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * A single Timer drives the payment countdown. Once it is cancelled, whether by the task, by a
     * status change or in onDestroy, it cannot schedule again for this activity instance.
     */
    public final Timer timer = new Timer();
    /**
     * Each tick, scheduled once per second by updateButtonsByStatus, starts a new thread that
     * posts refreshCountdown to the main thread, so views are only touched there.
     */
    public final TimerTask countdownTask = new TimerTask() {
        // Recomputes the remaining payment time from expiredTime and the device clock and picks
        // the hour, minute or second message. It stops the timer when the order leaves the
        // awaiting-payment status or when the deadline passes.
        private void refreshCountdown(){
            try {
                if(!"WAIT_BUYER_PAY".equals(detailBean.getOrderStatusShow())){
                    Logger.e(TAG, "not WAIT_BUYER_PAY");
                    timer.cancel();
                    return;
                }
                Date date = dateFormat.parse(detailBean.getExpiredTime());
                if (date == null) {
                    Logger.e(TAG, "date is null");
                    return;
                }
                // Remaining milliseconds. At or below zero the detail is reloaded so the server's
                // new status replaces the countdown, and then the timer stops.
                long timeMin = date.getTime() - System.currentTimeMillis();
                if (timeMin <= 0) {
                    Logger.i(TAG, "timeMin = " + timeMin);
                    orderViewModel.getOrderDetail(orderCode);
                    timer.cancel();
                    return;
                }
                // Worked example: timeMin 5,025,000 gives hours 1, minutes 83 % 60 = 23 and
                // seconds 5025 % 60 = 45, so the hour message gets 1, 23, 45. 90,000 gives hours 0
                // and minutes 1, so the minute message gets 1 and 30. 45,000 falls through to the
                // seconds message with 45.
                int hours = (int) ((timeMin / (1000*60*60)));
                int minutes = (int) ((timeMin / (1000*60)) % 60);
                String text;
                if (hours > 0) {
                    text = String.format(getString(R.string.order_will_close), (timeMin / (1000*60*60)), (timeMin / (1000*60)) % 60, (timeMin / 1000) % 60);
                    binding.tvTime.setText(text);
                } else if (minutes > 0) {
                    text = String.format(getString(R.string.order_will_close_minute), (timeMin / (1000*60)) % 60, (timeMin / 1000) % 60);
                    binding.tvTime.setText(text);
                } else {
                    text = String.format(getString(R.string.order_will_close_second), (timeMin / 1000) % 60);
                    binding.tvTime.setText(text);
                }
            } catch (Exception e) {
                Logger.e(TAG, "task failed", e);
            }
        }

        private void runCountdownOnUiThread() { runOnUiThread(this::refreshCountdown);}

        @Override
        public void run() { new Thread(this::runCountdownOnUiThread).start();}
    };

    /**
     * Opens the detail screen for orderCode. A null context is ignored, and a context whose exact
     * class is this activity does nothing, so the page never launches a copy of itself; a subclass
     * instance would still launch.
     */
    public static void start(Context context, String orderCode){
        Logger.i(TAG, "start : " + orderCode);
        if(context == null){
            Logger.e(TAG, "context is null");
            return;
        }
        if(context.getClass().equals(OrderStateActivity.class)){
            Logger.i(TAG, "curr , no need jump.");
            return;
        }
        Intent intent = new Intent(context, OrderStateActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    public boolean showNavigation() {
        return false;
    }

    // onResume runs through the system click aspect, then the single click aspect, before refreshing the order.
    @Override
    public void onResume() {
        try {
            // The join point pairs the static descriptor with this instance. The array {activity,
            // joinPoint} is what each closure's run unpacks.
            JoinPoint joinPoint = Factory.makeJP(ON_RESUME_STATIC_PART, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // super.onResume and refreshOrder run only if both aspects proceed into their
            // closures.
            aspect.aroundSystemClick(new SingleClickAspectClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspects, checked or not, leaves onResume unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Innermost step of the chain, reached from ResumeAspectClosure. It calls the base onResume
     * first, as the activity lifecycle requires, then reloads the order detail and the delivery
     * info.
     */
    public static final void applyResumeAspect(OrderStateActivity activity, JoinPoint joinPoint) {
        activity.superOnResume();
        activity.refreshOrder();
    }

    /**
     * Middle step, reached from SingleClickAspectClosure. It wraps the same activity and join
     * point in a ResumeAspectClosure and hands that to the single click aspect.
     */
    public static final void applySingleClickAspect(OrderStateActivity activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, joinPoint};
        aspect.aroundSingleClick(new ResumeAspectClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Lets the static applyResumeAspect reach the base class onResume, which a static method
     * cannot call through super.
     */
    private void superOnResume() {
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate-----" + this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityStoreOrderDetailBinding.inflate(getLayoutInflater());
        binding.toolbar.textTitle.setText("");
        binding.toolbar.ibToolBarShare.setVisibility(View.GONE);
        binding.toolbar.ibWeChatMenu.setVisibility(View.GONE);
        setContentView(binding.getRoot());
        binding.toolbar.ibToolBarLeft.setOnClickListener(v -> {
            Logger.i(TAG, "click left");
            onBackPressed();
        });
        // Toggles the goods detail block and swaps the arrow so it points down when the block is
        // hidden and up when it is shown.
        binding.ivHideDetail.setOnClickListener(v -> {
            Logger.i(TAG, "click ivHideDetail");
            if(binding.clGoodsDetail.getVisibility() == View.VISIBLE){
                binding.clGoodsDetail.setVisibility(View.GONE);
                binding.ivHideDetail.setImageResource(R.drawable.ic_arrow_down_gray);
            }else{
                binding.clGoodsDetail.setVisibility(View.VISIBLE);
                binding.ivHideDetail.setImageResource(R.drawable.ic_arrow_up_gray);
            }
        });
        // Cancelling needs a loaded detail. The reason picked in OrderCancelDialog goes to
        // cancelOrder, and the cancel-result observer in initData shows a message and reloads.
        binding.tvCancelOrder.setOnClickListener(v -> {
            Logger.i(TAG, "click tvCancelOrder");
            if(detailBean == null){
                Logger.e(TAG, "tvCancelOrder is null");
                return;
            }
            OrderCancelDialog.showDialog(getSupportFragmentManager(), new OrderCancelDialog.OnClickListener() {
                @Override
                public void onClick(String reason) {
                    orderViewModel.cancelOrder(detailBean.getOrderCode(), reason);
                }
            });
        });

        // Opens the payment fragments inside fragmentStoreBuy for this order. That container is
        // hidden again by back press, by a non-paying status in showDetail, or by payment events
        // in recvNotify.
        binding.tvGoOnPay.setOnClickListener(v -> {
            Logger.i(TAG, "click tvGoOnPay");
            if(detailBean == null){
                Logger.e(TAG, "tvGoOnPay detailBean is null");
                return;
            }
            StoreUtils.getInstance().startPayFragments(this, binding.fragmentStoreBuy, detailBean.getOrderCode());
        });

        // Copies the order number that showDetail put in tvOrderNum to the clipboard as plain
        // text.
        binding.tvOrderNumCopy.setOnClickListener(v -> {
            Logger.i(TAG, "click tvOrderNumCopy");
            ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("lable", binding.tvOrderNum.getText());
            cmb.setPrimaryClip(clip);
            showMessage(R.string.cp_2_clipboard);
        });

        binding.toolbar.ibToolBarService.setOnClickListener(v -> {
            Logger.i(TAG, "click ibToolBarService");
            StoreUtils.getInstance().startOnlineSupport(this);
        });
        initTrackList();
        // Expects a loaded detail. It opens the after-sale progress dialog with the return's
        // express number and return type; an order without a return order only logs.
        binding.tvCheckAfterProcess.setOnClickListener(v -> {
            Logger.i(TAG,"click view after sell");
            if (detailBean.getReturnOrder() == null) {
                Logger.e(TAG,"detailBean.getReturnOrder() is null");
                return;
            }
            PostSaleDialog.show(orderCode, detailBean.getReturnOrder().getExpressNo(), detailBean.getReturnOrder().getReturnType(), getSupportFragmentManager());
        });
        binding.ivTrackClose.setOnClickListener(v -> {
            Logger.i(TAG,"click ivTrackClose");
            binding.clTrackBack.setVisibility(View.GONE);
        });
        // After a tracking number is entered in PostNumberDialog, the callback hides this link;
        // updateButtonsByStatus shows it again only for an agreed refund-and-return.
        binding.tvInputTrackCode.setOnClickListener(v -> {
            Logger.i(TAG,"click tvInputTrackCode");
            PostNumberDialog.show(orderCode, getSupportFragmentManager()).setCallBack(trackNo -> binding.tvInputTrackCode.setVisibility(View.GONE));
        });
        // Retry on the error panel reloads both detail and delivery info; the panel hides when a
        // non-null detail arrives.
        binding.incErr.tvStoreRetry.setOnClickListener(v -> {
            Logger.i(TAG,"click tvStoreRetry");
            refreshOrder();
        });
        initComboButtons();
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void showDetail(OrderDetailBean detailBean){
        if(detailBean == null){
            Logger.e(TAG, "showDetail detailBean is null");
            return;
        }
        this.detailBean = detailBean;
        binding.tvState.setText(detailBean.getOrderStatusShowStr());
        setStateColor(binding.tvState, detailBean.getOrderStatusShow());
        // tvTime follows getOrderStatus, while the waiting layout below and the countdown follow
        // getOrderStatusShow. Any other status also hides the payment container.
        if("WAIT_BUYER_PAY".equals(detailBean.getOrderStatus())){
            binding.tvTime.setVisibility(View.VISIBLE);
        }else{
            binding.tvTime.setVisibility(View.GONE);
            binding.fragmentStoreBuy.setVisibility(View.GONE);
        }
        binding.tvName.setText(detailBean.getReceiveName());
        binding.tvPhone.setText(detailBean.getReceiveTel());
        binding.tvAddressDetail.setText(detailBean.getReceiveArea() + " " + detailBean.getReceiveAddress());
        // Only the first product is shown, so the detail must carry at least one product.
        OrderDetailBean.OrderProductsDTO orderProduct = detailBean.getOrderProducts().get(0);
        // Add-on purchases show the prize name as the title when it is present, and hide the spec
        // line, the total fee and the total-pay rows.
        boolean isAddonPurchase = "AddonPurchase".equals(detailBean.getOrderType());
        String spuTitle = orderProduct.getProductInfo().getSpuTitle();
        if (isAddonPurchase
                && detailBean.getAddonPurchaseInfo() != null
                && !TextUtils.isEmpty(detailBean.getAddonPurchaseInfo().getPrizeName())) {
            spuTitle = detailBean.getAddonPurchaseInfo().getPrizeName();
        }
        binding.tvSpuTitle.setText(spuTitle);
        binding.tvSpuContent.setVisibility(isAddonPurchase ? View.GONE : View.VISIBLE);
        binding.tvSpuContent.setText(orderProduct.getProductInfo().getSpuName());
        binding.tvNum.setText("x" + orderProduct.getQuantity());
        binding.tvPrice.setText(String.format("¥%s", orderProduct.getPrice()));

        binding.tvOrderTime.setText(detailBean.getCreateTime());
        binding.tvOrderNum.setText(detailBean.getOrderCode());
        // The string must parse as a float. A shopping-cash amount shows as a deduction only when
        // its absolute value after Tool.getDecimal is above zero, so either sign displays as "-¥"
        // with two decimals; an empty or zero value hides both views.
        if(!TextUtils.isEmpty(detailBean.getShoppingCashPaymentFee())){
            float shoppingCashFee = Tool.getDecimal(Float.parseFloat(detailBean.getShoppingCashPaymentFee()), 2);
            shoppingCashFee = Math.abs(shoppingCashFee);
            if(shoppingCashFee > 0){
                binding.tvTagRedPack.setVisibility(View.VISIBLE);
                binding.tvRedPack.setVisibility(View.VISIBLE);
                binding.tvRedPack.setText(String.format("-¥%.2f", shoppingCashFee));
            }else{
                binding.tvTagRedPack.setVisibility(View.GONE);
                binding.tvRedPack.setVisibility(View.GONE);
            }
        }else{
            binding.tvTagRedPack.setVisibility(View.GONE);
            binding.tvRedPack.setVisibility(View.GONE);
        }
        // The coupon amount follows the same rule as shopping cash above.
        if(!TextUtils.isEmpty(detailBean.getCouponpaymentAmount())){
            float couponFee = Tool.getDecimal(Float.parseFloat(detailBean.getCouponpaymentAmount()), 2);
            couponFee = Math.abs(couponFee);
            if(couponFee > 0){
                binding.textviewCoupon.setVisibility(View.VISIBLE);
                binding.textviewCouponValue.setVisibility(View.VISIBLE);
                binding.textviewCouponValue.setText(String.format("-¥%.2f", couponFee));
            }else{
                binding.textviewCoupon.setVisibility(View.GONE);
                binding.textviewCouponValue.setVisibility(View.GONE);
            }
        }else{
            binding.textviewCoupon.setVisibility(View.GONE);
            binding.textviewCouponValue.setVisibility(View.GONE);
        }

        // Whole hours print without a fraction: 3.0 gives "3" and 2.5 gives "2.5". Add-on
        // purchases show the hours as the deduction itself; other orders show the consumed hours
        // beside a money deduction from getDurationDeductFee.
        double deductHours = detailBean.getDurationDeductHours();
        if(deductHours > 0) {
            long hoursLong = (long) deductHours;
            String hoursStr = (deductHours == hoursLong) ? String.valueOf(hoursLong) : String.valueOf(deductHours);
            binding.tvTagDuration.setVisibility(View.VISIBLE);
            binding.tvDuration.setVisibility(View.VISIBLE);
            if ("AddonPurchase".equals(detailBean.getOrderType())) {
                binding.tvDurationHours.setVisibility(View.GONE);
                binding.tvDuration.setText("-" + hoursStr + getString(R.string.store_duration_hour));
            } else {
                binding.tvDurationHours.setVisibility(View.VISIBLE);
                binding.tvDurationHours.setText(getString(R.string.store_duration_consumed, hoursStr));
                binding.tvDuration.setText(String.format("-¥%.2f", detailBean.getDurationDeductFee()));
            }
        } else {
            binding.tvTagDuration.setVisibility(View.GONE);
            binding.tvDuration.setVisibility(View.GONE);
            binding.tvDurationHours.setVisibility(View.GONE);
        }
        binding.tvPayType.setText(detailBean.getPayTypeStr());
        double mustPayFee = Double.parseDouble(detailBean.getTotalFee());
        double payFee = Double.parseDouble(detailBean.getPayment());
        binding.tvTotalFee.setText(String.format("%s¥%s", getString(R.string.store_tag_total_free), detailBean.getTotalFee()));
        // Enlarges the integer part to 24 dp. For "¥128.50" the dot is at index 4, so characters 1
        // to 4, "128.", are large; without a dot, as in "¥128", everything after the currency sign
        // is.
        String moneyStr = "¥" + detailBean.getPayment();
        SpannableString ss = new SpannableString(moneyStr);
        ss.setSpan(new AbsoluteSizeSpan(24, true), 1, moneyStr.indexOf(".") >= 0 ? moneyStr.indexOf(".") + 1 : moneyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPayment.setText(ss);
        binding.tvTotalPay.setText("¥" + detailBean.getTotalFee());
        binding.tvActualPay.setText("¥" + detailBean.getPayment());
        binding.tvTotalFee.setVisibility(isAddonPurchase ? View.GONE : View.VISIBLE);
        binding.tvTagTotalPay.setVisibility(isAddonPurchase ? View.GONE : View.VISIBLE);
        binding.tvTotalPay.setVisibility(isAddonPurchase ? View.GONE : View.VISIBLE);
        if(TextUtils.equals(detailBean.getOrderStatusShow(), "WAIT_BUYER_PAY")){
            binding.layoutWaiting.setVisibility(View.VISIBLE);
            binding.layoutNotWaiting.setVisibility(View.GONE);
        } else {
            binding.layoutWaiting.setVisibility(View.GONE);
            binding.layoutNotWaiting.setVisibility(View.VISIBLE);
        }
        //RequestOptions参数
        RequestOptions options = new RequestOptions().centerCrop()
                .error(R.drawable.empty_drawable)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The thumbnail is center-cropped, loaded at high priority, never written to the disk
        // cache, and replaced by an empty drawable on error.
        Glide.with(this).load(orderProduct.getProductInfo().getPicThumbnailPath()).apply(options).into(binding.ivGoods);
        // Must run after detailBean is assigned above, because updateButtonsByStatus reads the
        // field without a null check.
        updateButtonsByStatus();
        // The track block appears only when there is an express number. Its copy listener is set
        // again on each call, so it copies the tracking code currently shown.
        if(TextUtils.isEmpty(detailBean.getExpressNo())){
            binding.llTrackInfo.setVisibility(View.GONE);
        } else {
            binding.llTrackInfo.setVisibility(View.VISIBLE);
            binding.tvTrackCode.setText(detailBean.getExpressNo());
            binding.tvTrackCompany.setText(detailBean.getExpressCompany());
            binding.tvTrackCopy.setOnClickListener(v -> {
                Logger.i(TAG, "click tvTrackCopy");
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("lable", binding.tvTrackCode.getText());
                cmb.setPrimaryClip(clip);
                showMessage(R.string.cp_2_clipboard);
            });
        }
    }

    /**
     * The refund offered for after-sale is the total fee minus the duration deduction fee, with
     * two decimals: a total of "100.00" and a deduction of 12.5 give "87.50". An empty or
     * unparsable total counts as 0, so the result can be negative, as in "-12.50".
     */
    public final String getRefundAmount(OrderDetailBean order) {
        double totalFee = 0;
        if (!TextUtils.isEmpty(order.getTotalFee())) {
            try {
                totalFee = Double.parseDouble(order.getTotalFee());
            } catch (NumberFormatException e) {
                Logger.e(TAG, "getRefundAmount parse totalFee error: " + order.getTotalFee(), e);
            }
        }
        double deduct = order.getDurationDeductFee();
        double refundable = totalFee - deduct;
        return String.format("%.2f", refundable);
    }

    /**
     * Strips the currency sign and surrounding spaces from the returned fee and adds one sign
     * back. When hours were deducted it appends a clause with the returned hours, formatted as in
     * showDetail: fee "¥30.00" with 2.0 hours yields "¥30.00" plus that clause with "2". A null or
     * empty fee yields the sign alone.
     */
    public final String buildReturnFeeText(OrderDetailBean order, String returnFee) {
        String formatted = TextUtils.isEmpty(returnFee) ? "" : returnFee.replace("¥", "").trim();
        double deductHours = order.getDurationDeductHours();
        if (deductHours > 0) {
            long hoursLong = (long) deductHours;
            String hoursStr = deductHours == hoursLong ? String.valueOf(hoursLong) : String.valueOf(deductHours);
            return "¥" + formatted + "，退还权益时长" + hoursStr + getString(R.string.store_duration_hour);
        }
        return "¥" + formatted;
    }

    /**
     * Called from onCreate. It registers every observer before triggering the after-sale and
     * unread requests, so each response lands in a callback; the order detail itself is requested
     * only through refreshOrder.
     */
    public final void initData(){
        orderCode = getIntent().getStringExtra("orderCode");
        Logger.i(TAG, "orderCode : " + orderCode);
        orderViewModel = new ViewModelProvider(this).get(OrderStateViewModel.class);
        // A null detail shows the error panel with its retry button. A non-null one hides the
        // panel, redraws, and posts REFRESH_ITEM with the order code on the default EventBus for
        // any subscriber.
        orderViewModel.getOrderDetailBeanMutableLiveData().observe(this, detailBean -> {
            Logger.i(TAG, "detailBean : " + detailBean);
            if(detailBean == null){
                Logger.e(TAG, "detailBean is null");
                binding.incErr.clErr.setVisibility(View.VISIBLE);
            }else{
                binding.incErr.clErr.setVisibility(View.GONE);
                this.detailBean = detailBean;
                showDetail(detailBean);
                EventBus.getDefault().post(new StoreActionBean(StoreActionBean.REFRESH_ITEM, orderCode));
            }
        });
        // A null result only logs; otherwise a success message and a reload of detail and delivery
        // bring in the cancelled status.
        orderViewModel.getCancelResMutableLiveData().observe(this, cancelRes -> {
            if(cancelRes == null){
                Logger.e(TAG, "getCancelResMutableLiveData listDTO is null");
                return;
            }
            showMessage(R.string.cancel_order_success);
            refreshOrder();
        });

        orderViewModel.getNoteMutableLiveData().observe(this, msg -> {
            Logger.i(TAG, "show toast : " + msg);
            showMessage(msg);
        });

        // Track results fill the adapter on success. A failed query shows the server message and
        // leaves the previous list in place.
        orderViewModel.getTrackInfoMutableLiveData().observe(this, info -> {
            Logger.d(TAG, "trackInfo : " + info);
            if (info == null) {
                return;
            }
            if (info.getSuccess()) {
                trackAdapter.setData(info.getData());
            } else {
                showMessage(info.getMessage());
            }
        });

        // Expects a non-null result, since ret.success is read directly.
        orderViewModel.getAllowAfterSale().observe(this, ret -> {
            if (ret.success) {
                afterSaleAllowed = ret.data;
            }
        });
        orderViewModel.checkAllowAfterSale(orderCode);
        deliveryViewModel = new ViewModelProvider(this).get(DeliveryDetailViewModel.class);
        // All three delivery outcomes go to refreshDeliveryInfo. Failures and error events clear
        // deliveryInfo, which hides the delivery section and can bring back the express track
        // link.
        deliveryViewModel.getDetailResult().observe(this, info -> {
            deliveryInfo = info;
            refreshDeliveryInfo();
        });
        deliveryViewModel.getFailMessage().observe(this, msg -> {
            deliveryInfo = null;
            refreshDeliveryInfo();
        });
        deliveryViewModel.getErrorEvent().observe(this, hasError -> {
            if(Boolean.TRUE.equals(hasError)){
                deliveryInfo = null;
                refreshDeliveryInfo();
            }});
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Swaps the customer-service icon between its unread and read images; setToolbar starts it
        // on the read image.
        homeViewModel.getUnread().observe(this, unread -> {
            if(unread){
                binding.toolbar.ibToolBarService.setImageResource(R.drawable.ic_customer_service_unread);
            }else{
                binding.toolbar.ibToolBarService.setImageResource(R.drawable.ic_customer_service_read);
            }
        });
        homeViewModel.getUnreadMessage(this);
    }

    /**
     * Sets up the vertical track list and makes the check-track view open the track panel and
     * query the logistics.
     */
    public final void initTrackList() {
        trackAdapter = new TrackInfoAdapter();
        binding.rvTrack.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTrack.setAdapter(trackAdapter);
        ForegroundColorSpan foregroundColorSpan  =new ForegroundColorSpan(0xff89c602);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.i(TAG, "click tvCheckTrack");
                queryTrackInfo();
            }
        };
        UnderlineSpan underlineSpan = new UnderlineSpan();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String str = getString(R.string.store_tag_check_track);
        SpannableString ss = new SpannableString(str);
        ss.setSpan(clickableSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(underlineSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(foregroundColorSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss);
        binding.tvCheckTrack.setOnClickListener(v -> queryTrackInfo());
    }
    /**
     * The record button always opens the delivery record screen. Apply and change need delivery
     * info, and after a successful dialog they reload detail and delivery so the buttons reflect
     * the new plan.
     */
    public final void initComboButtons() {
        binding.btnDeliveryRecord.setOnClickListener(v -> {
            Logger.i(TAG, "click btnDeliveryRecord");
            DeliveryRecord.start(this, orderCode);
        });
        binding.btnApplyDelivery.setOnClickListener(v -> {
            Logger.i(TAG, "click btnApplyDelivery");
            if (deliveryInfo == null) return;
            ApplayDeliveryDialog.show(getSupportFragmentManager(), DeliveryContext.fromDetail(deliveryInfo))
                    .setOnSuccessListener(() -> refreshOrder());
        });
        binding.btnChangeDelivery.setOnClickListener(v -> {
            Logger.i(TAG, "click btnChangeDelivery");
            if (deliveryInfo == null) return;
            UpdateDeliveryDialog.show(getSupportFragmentManager(), DeliveryContext.fromDetail(deliveryInfo))
                    .setOnSuccessListener(() -> refreshOrder());
        });
    }
    /**
     * True only when delivery info is loaded and reports at least one device; null info, zero or a
     * negative count mean there is no delivery section.
     */
    public final boolean hasDeliveryDevices() {
        return deliveryInfo != null && deliveryInfo.totalDevice > 0;
    }
    /**
     * The express track link shows only when there is a detail, an express number and no delivery
     * devices. With totalDevice 0 and a tracking number it shows; any device hides it.
     */
    public final void updateCheckTrackVisibility() {
        if (detailBean == null) return;
        boolean showTrack = !hasDeliveryDevices() && !TextUtils.isEmpty(detailBean.getExpressNo());
        binding.tvCheckTrack.setVisibility(showTrack ? View.VISIBLE : View.GONE);
        binding.vCheckTrack.setVisibility(showTrack ? View.VISIBLE : View.GONE);
    }
    /**
     * Called from both updateButtonsByStatus and the delivery observers, so whichever of detail
     * and delivery info arrives second completes the section. Without devices it hides the section
     * even before a detail exists. Otherwise the display type, built from order status, package
     * status, device counts and send type, decides whether the section shows.
     */
    public final void refreshDeliveryInfo() {
        updateCheckTrackVisibility();
        if (!hasDeliveryDevices()) {
            binding.layoutDeliveryInfo.setVisibility(View.GONE);
            binding.layoutDeliveryButtons.setVisibility(View.GONE);
            return;
        }
        if (detailBean == null) return;
        PackageDeliveryDisplayType displayType = PackageDeliveryDisplayType.resolveForDetail(detailBean.getOrderStatusShow(),
                deliveryInfo.packageStatus, deliveryInfo.totalDevice, deliveryInfo.remainingDevice, deliveryInfo.sendType);
        if (displayType == PackageDeliveryDisplayType.NONE) {
            binding.layoutDeliveryInfo.setVisibility(View.GONE);
            binding.layoutDeliveryButtons.setVisibility(View.GONE);
            return;
        }
        binding.layoutDeliveryInfo.setVisibility(View.VISIBLE);
        // Completion is judged from the remaining devices alone; otherwise the remaining-goods
        // line lists what is left.
        if(DeliveryDisplayResolver.isComplete(deliveryInfo.remainingDevice)){
            binding.tvRemainingGoods.setVisibility(View.GONE);
            binding.tvDeliveryDone.setVisibility(View.VISIBLE);
        }else{
            binding.tvRemainingGoods.setVisibility(View.VISIBLE);
            binding.tvDeliveryDone.setVisibility(View.GONE);
            binding.tvRemainingGoods.setText(buildRemainingText(deliveryInfo));
        }
        // sendType 1 shows as regular delivery; any other value shows as on-demand.
        binding.tvDeliveryType.setText(deliveryInfo.sendType == 1
                ? R.string.combo_delivery_type_regular : R.string.combo_delivery_type_on_demand);
        // Once any device has gone out, for example total 3 and remaining 2, the bottom note set
        // by updateButtonsByStatus is hidden again. This step does not show the note when all
        // devices remain.
        if(deliveryInfo.remainingDevice < deliveryInfo.totalDevice){
            binding.clBottomNote.setVisibility(View.GONE);
        }
        updateDeliveryButtons(displayType);
    }
    /**
     * The delivery buttons replace the payment bar. The record button shows for every type other
     * than NONE, and a type not matched below leaves the apply and change buttons as they were.
     */
    public final void updateDeliveryButtons(PackageDeliveryDisplayType displayType) {
        if (displayType == PackageDeliveryDisplayType.NONE) {
            binding.layoutDeliveryButtons.setVisibility(View.GONE);
            return;
        }
        binding.clBottomPay.setVisibility(View.GONE);
        binding.layoutDeliveryButtons.setVisibility(View.VISIBLE);
        binding.btnDeliveryRecord.setVisibility(View.VISIBLE);
        if (displayType == PackageDeliveryDisplayType.RECORD_ONLY) {
            binding.btnApplyDelivery.setVisibility(View.GONE);
            binding.btnChangeDelivery.setVisibility(View.GONE);
        } else if (displayType == PackageDeliveryDisplayType.APPLY) {
            binding.btnApplyDelivery.setVisibility(View.VISIBLE);
            binding.btnChangeDelivery.setVisibility(View.GONE);
        } else if (displayType == PackageDeliveryDisplayType.CHANGE) {
            binding.btnApplyDelivery.setVisibility(View.GONE);
            binding.btnChangeDelivery.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Appends the remaining items after the prefix, with the separator only between items. Two
     * items give prefix, first item, separator, second item; an empty list gives the prefix alone.
     */
    public final String buildRemainingText(OrderDeliveryInfo info) {
        List<RemainingGoodsItem> items = DeliveryDisplayResolver.remainingGoods(
                info.remainingDevice, info.remainingGiftbag, info.remainingInquiryCount);
        StringBuilder sb = new StringBuilder(getString(R.string.combo_remaining_prefix));
        String separator = getString(R.string.combo_remaining_separator);
        for (int i = 0; i < items.size(); i++) {
            RemainingGoodsItem item = items.get(i);
            sb.append(getString(R.string.combo_remaining_item, item.name, item.count));
            if (i < items.size() - 1) sb.append(separator);
        }
        return sb.toString();
    }
    /**
     * Shows the track panel at once; the list fills when the trackInfo observer receives the
     * result.
     */
    public final void queryTrackInfo() {
        orderViewModel.getTrackInfo(orderCode);
        binding.clTrackBack.setVisibility(View.VISIBLE);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateButtonsByStatus() {
        updateCheckTrackVisibility();
        Logger.i(TAG, "curr state : " + detailBean.getOrderStatusShow());
        switch (detailBean.getOrderStatusShow()){
            case "WAIT_BUYER_PAY":
                binding.clBottomPay.setVisibility(View.VISIBLE);
                binding.clBottomNote.setVisibility(View.GONE);
                binding.tvCheckAfterProcess.setVisibility(View.GONE);
                Logger.i(TAG, "start count down");
                try {
                    // A TimerTask can be scheduled only once, and a cancelled Timer rejects new
                    // tasks. A repeated call after a reload throws here and is only logged,
                    // leaving any countdown already started running.
                    timer.schedule(countdownTask, 0, 1000);
                } catch (Exception e) {
                    Logger.e(TAG, "timer err", e);
                }
                break;
            case "WAIT_SELLER_SEND_GOODS":
            case "WAIT_BUYER_CONFIRM_GOODS":
            case "TRADE_SUCCESS":
            case "COMPLETED":
                binding.tvCheckAfterProcess.setVisibility(View.GONE);
                binding.clBottomPay.setVisibility(View.GONE);
                binding.clBottomNote.setVisibility(View.VISIBLE);
                break;
            case "NoRefund":
            case "IsRefund":
            case "RefundOver":
            case "RefundClose":
            case "WaitRefund":
                binding.tvCheckAfterProcess.setVisibility(View.VISIBLE);
                binding.clBottomNote.setVisibility(View.GONE);
                binding.clBottomPay.setVisibility(View.GONE);
                break;
            case "TRADE_CLOSED":
                binding.clBottomNote.setVisibility(View.GONE);
                binding.clBottomPay.setVisibility(View.GONE);
                break;
            default:
                Logger.e(TAG, "status err : " + detailBean);
        }
        initBottomNote();
        // The return tip starts hidden on every call; only the refund branches below show it.
        binding.tvReturnBack.setVisibility(View.GONE);
        refreshDeliveryInfo();
        //已申请售后,状态=已受理
        if("WaitRefund".equals(detailBean.getOrderStatusShow())
                && detailBean.getReturnOrder() != null
                && detailBean.getReturnOrder().getReturnType().equals("RefundAndGood")
                && detailBean.getReturnOrder().getReturnStatus().equals("Agree")){
            // For an agreed refund-and-return awaiting refund, shows the tracking-number entry and
            // a deadline tip built from expressExpireTime. Return type and status must be non-null
            // here. Calendar.MONTH is zero-based, hence the +1. A deadline that fails to parse
            // leaves the tip visible with its previous text.
            binding.tvInputTrackCode.setVisibility(View.VISIBLE);
            binding.tvReturnBack.setVisibility(View.VISIBLE);
            try {
                Date date = dateFormat.parse(detailBean.getReturnOrder().getExpressExpireTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String statesTip = String.format(getString(R.string.order_will_apply_close),
                        calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                binding.tvReturnBack.setText(statesTip);
                binding.tvReturnBack.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_clock), null, null, null);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            binding.tvInputTrackCode.setVisibility(View.GONE);
        }

        //RefundOver 已退款
        if("RefundOver".equals(detailBean.getOrderStatusShow())){
            // For a completed refund the tip states the returned amount through buildReturnFeeText
            // and drops any icon. Without a return order, the tip shows with its previous text.
            binding.tvReturnBack.setVisibility(View.VISIBLE);
            if(detailBean.getReturnOrder() != null){
                String payType = getString(StoreConstants.getStrIdByEnum(detailBean.getPayType(), StoreConstants.PayTypeEnum.class));
                String returnFeeText = buildReturnFeeText(detailBean, detailBean.getReturnFee());
                String statesTip = String.format("已原路退回。退款金额为%s，到账时间可在售后进度查看。", returnFeeText);
                binding.tvReturnBack.setText(statesTip);
                binding.tvReturnBack.setCompoundDrawables(null, null,null, null);
            }else{
                Logger.e(TAG, "getReturnOrder is null");
            }
        }

        //IsRefund 退款中
        if("IsRefund".equals(detailBean.getOrderStatusShow())){
            // For a refund in progress, shows a fixed processing-time tip with the clock icon when
            // a return order exists.
            binding.tvReturnBack.setVisibility(View.VISIBLE);
            if(detailBean.getReturnOrder() != null){
                binding.tvReturnBack.setText("退款将在1～3个工作日内处理");
                binding.tvReturnBack.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_clock), null, null, null);
            }else{
                Logger.e(TAG, "getReturnOrder is null");
            }
        }
    }

    /**
     * Builds the note only when the status switch left it visible: lead-in text colored with
     * color_666666, followed by one clickable action highlighted by colorGreen. Orders whose
     * getOrderStatus is WAIT_SELLER_SEND_GOODS get the cancel action; every other visible status
     * gets the after-sale action instead. The lead-in wording depends on whether getOrderStatus is
     * TRADE_SUCCESS.
     */
    public final void initBottomNote() {
        if (binding.clBottomNote.getVisibility() != View.VISIBLE) {
            Logger.e(TAG, "no need show bottom note");
            return;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_666666));
        ForegroundColorSpan colorGreen = new ForegroundColorSpan(0xff7bcb0c);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String mainTip;
        if("TRADE_SUCCESS".equals(detailBean.getOrderStatus())){
            mainTip = "对产品不满意？没关系。可申请 ";
        }else{
            mainTip = "改变主意了？没关系。可申请";
        }
        SpannableString tip = new SpannableString(mainTip);
        tip.setSpan(colorSpan, 0, mainTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(tip);

        ClickableSpan span = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Logger.i(TAG, "click cancel note");
                // The refund request is sent from the dialog's doCancel callback; doConfirm does
                // nothing.
                CommonDialog.showDialog("", getString(R.string.sure_cancel_order), getString(R.string.confirm), getString(R.string.think_again), 1, new CommonDialog.OnBtnClickListener() {

                    @Override
                    public void doCancel() {
                        orderViewModel.applyRefund(detailBean.getOrderCode());
                    }

                    @Override
                    public void doConfirm() {
                    }
                });
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the underline that ClickableSpan draws by default, leaving only the
                // color span.
                ds.setUnderlineText(false);
            }
        };
        String cancelOrderStr;
        if(!"WAIT_SELLER_SEND_GOODS".equals(detailBean.getOrderStatus())){
            span = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    Logger.i(TAG, "click applyAfterSell : " + detailBean);
                    if(detailBean == null){
                        Logger.e(TAG, "detailBean is null");
                        return;
                    }
                    // With after-sale allowed, opens the post-sale type dialog with the refundable
                    // amount and the deducted hours. Otherwise it shows a dialog whose doConfirm
                    // opens online support.
                    if(afterSaleAllowed) {
                        PostSaleTypeDialog.show(orderCode, getRefundAmount(detailBean), detailBean.getDurationDeductHours(), getSupportFragmentManager());
                    } else {
                        CommonDialog.showDialog("", getString(R.string.order_finished_note), getString(R.string.cancel), getString(R.string.connect_service), 1, new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void doCancel() {
                            }

                            @Override
                            public void doConfirm() {
                                StoreUtils.getInstance().startOnlineSupport(OrderStateActivity.this);
                            }
                        });
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            cancelOrderStr = "售后服务";
        }else{
            cancelOrderStr = "取消订单";
        }
        SpannableString cancelOrder = new SpannableString(cancelOrderStr);
        cancelOrder.setSpan(span, 0, cancelOrderStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancelOrder.setSpan(colorGreen, 0, cancelOrderStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(cancelOrder);
        binding.tvServiceNote.setHighlightColor(0x00ffffff);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the action text would
        // not respond.
        binding.tvServiceNote.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvServiceNote.setText(ssb);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
        binding.toolbar.ibToolBarLeft.setImageResource(R.drawable.ic_arrow_left_black);
        binding.toolbar.ibToolBarService.setImageResource(R.drawable.ic_customer_service_read);
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: first the track panel, then the payment container, and
        // only then the screen.
        if(binding.clTrackBack.getVisibility() == View.VISIBLE){
            binding.clTrackBack.setVisibility(View.GONE);
        }else if(binding.fragmentStoreBuy.getVisibility() == View.VISIBLE){
            binding.fragmentStoreBuy.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void recvNotify(@NonNull StoreActionBean actionBean) {
        Logger.i(TAG, "recvNotify : " + actionBean);
        super.recvNotify(actionBean);
        if(actionBean.getAction() == StoreActionBean.ACTION_QUIT){
            binding.fragmentStoreBuy.setVisibility(View.GONE);
        }
        if(actionBean.getAction() == StoreActionBean.PAY_SUCCESS || actionBean.getAction() == StoreActionBean.PAY_FAILED){
            binding.fragmentStoreBuy.setVisibility(View.GONE);
            refreshOrder();
        }
        if(actionBean.getAction() == StoreActionBean.REFRESH){
            refreshOrder();
        }
        if(actionBean.getAction() == StoreActionBean.PAY_FINISH){
            int ret = Integer.parseInt(actionBean.getData().toString().split(",")[0]);
            if(StoreActionBean.PAY_SUCCESS == ret){
                Logger.e(TAG, "pay res : " + ret);
                refreshOrder();
            }else{
                binding.fragmentStoreBuy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads the detail and, once its view model exists, the delivery info; the results arrive
     * through the observers registered in initData.
     */
    public final void refreshOrder(){
        orderViewModel.getOrderDetail(orderCode);
        if (deliveryViewModel != null) {
            deliveryViewModel.getOrderDeliveryInfo(orderCode);
        }
    }

    /**
     * Awaiting-payment and the two refund-pending states get color_F53B3B, RefundOver gets
     * color_7BCB0C, and every other status, null included, gets color_999999.
     */
    public final void setStateColor(TextView tv, String status) {
        if (TextUtils.equals(status, "WAIT_BUYER_PAY")
                || TextUtils.equals(status, "IsRefund")
                || TextUtils.equals(status, "WaitRefund")) {
            tv.setTextColor(getColor(R.color.color_F53B3B));
        } else if (TextUtils.equals(status, "RefundOver")) {
            tv.setTextColor(getColor(R.color.color_7BCB0C));
        } else {
            tv.setTextColor(getColor(R.color.color_999999));
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown timer so no further tick reaches this activity's views after
        // destruction; the catch only logs.
        super.onDestroy();
        try {
            timer.cancel();
        } catch (Exception e) {
            Logger.e(TAG, "timer is canceled");
        }
    }
}
