/*
 * Shows one store order, fetched by the code passed in the intent. It renders the receiver,
 * product, prices, tracking and the actions that fit the order's status, and lets the user cancel,
 * pay, copy numbers, open tracking and start after-sale flows. OrderStateViewModel is the only
 * data source: onResume, retry, cancel results and several bus notifications call getOrderDetail.
 * The detail observer stores the result in detailBean and calls showDetail, which calls
 * showViewByStatus, which in turn calls showServiceNote. The countdown task and most click
 * handlers read detailBean, which stays null until the first non-null detail arrives. While the
 * order waits for payment, a one-second Timer task rewrites the remaining-time text on the main
 * thread.
 */
package com.norvefen.cgm.view.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.udesk.emotion.LQREmotionKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.databinding.ActivityStoreOrderDetailBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.postsale.PostNumberDialog;
import com.norvefen.cgm.view.postsale.PostSaleDialog;
import com.norvefen.cgm.view.postsale.PostSaleTypeDialog;
import com.norvefen.cgm.view.store.adapter.TrackInfoAdapter;
import com.norvefen.cgm.view.store.dialog.StoreNotifyDialog;
import com.norvefen.cgm.view.store.dialog.StoreOrderSuccessDialog;
import com.norvefen.cgm.vm.store.OrderStateViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 订单详情入口
public class OrderStateActivity extends AbsStoreActivity {
    private static final String TAG = "OrderStateActivity";
    /**
     * Intent extra key that start writes and initData reads; both sides must use this same
     * constant.
     */
    private static final String TAG_ORDER_ID = "orderCode";
    /**
     * Written by the detail observer and by showDetail. It is null until the first non-null detail
     * arrives.
     */
    private OrderDetailBean detailBean = null;
    /**
     * Replaced in initData by the intent extra, and that value is passed to every request.
     * getStringExtra returns null when the extra is absent.
     */
    private String orderCode = "";
    /**
     * Shared parser for both the payment expiry and the return-shipping expiry, in the form
     * "yyyy-MM-dd HH:mm:ss". SimpleDateFormat keeps mutable state, and both users of it here run
     * on the main thread.
     */
    private final SimpleDateFormat expiredTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One Timer for the whole activity. java.util.Timer accepts no tasks after cancel, and one
     * TimerTask cannot be scheduled twice; both cases throw IllegalStateException. So the
     * countdown can start at most once per activity instance, and later schedule attempts end in
     * the catch in showViewByStatus.
     */
    private final Timer timer = new Timer();
    // 倒计时任务
    private final TimerTask task = new TimerTask() {
        // The timer thread calls run once per second. It starts a short thread that only posts the
        // body to the UI thread, so every view and detailBean access happens on the main thread.
        // Any status other than WAIT_BUYER_PAY in getOrderStatusShow cancels the timer for good.
        @Override
        public void run() {
            // 定时器,刷新倒计时
            new Thread(() -> runOnUiThread(() -> {
                try {
                    if (!"WAIT_BUYER_PAY".equals(detailBean.getOrderStatusShow())) {
                        Logger.e(TAG, "not WAIT_BUYER_PAY");
                        timer.cancel();
                        return;
                    }
                    Date date = expiredTimeFormat.parse(detailBean.getExpiredTime());
                    if (null == date) {
                        Logger.e(TAG, "date is null");
                        return;
                    }
                    // Milliseconds left until expiry. At zero or below it asks for a fresh detail,
                    // whose new status stops the countdown on a later tick; the text for this tick
                    // is still written.
                    long timeMin = date.getTime() - System.currentTimeMillis();
                    if (timeMin <= 0) {
                        Logger.i(TAG, "timeMin = " + timeMin);
                        vm.getOrderDetail(orderCode);
                    }
                    // Integer division splits the milliseconds into hours, minutes and seconds.
                    // For example, 3,725,000 ms is 3725 s, which gives 1 hour, 62 % 60 = 2 minutes
                    // and 3725 % 60 = 5 seconds. Hours are not wrapped at 24.
                    String tag = String.format(
                            getString(R.string.order_will_close_detail),
                            timeMin / 1000 / 60 / 60, timeMin / 1000 / 60 % 60, timeMin / 1000 % 60);
                    mBinding.tvTime.setText(tag);
                } catch (Exception ex) {
                    Logger.e(TAG, "task failed", ex);
                }
            })).start();
        }
    };

    /**
     * Every detail, cancel, refund and tracking request goes through this view model, and the
     * results come back through the LiveData observers set up in initData.
     */
    private OrderStateViewModel vm;
    /**
     * Created in initCheckTrack and filled by the track-info observer.
     */
    private TrackInfoAdapter trackInfoAdapter;
    /**
     * Set in initView; every observer and click handler writes to the views through it.
     */
    private ActivityStoreOrderDetailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate-----" + this);
        // Only registers observers. The first detail request happens in onResume, which always
        // follows onCreate in the activity lifecycle.
        initData();
    }

    private void initData() {
        orderCode = getIntent().getStringExtra(TAG_ORDER_ID);
        Logger.i(TAG, "orderCode : " + orderCode);
        // A ViewModelProvider scoped to this activity returns the same OrderStateViewModel across
        // configuration changes, so its LiveData values survive recreation.
        vm = new ViewModelProvider(this).get(OrderStateViewModel.class);

        // link viewModel
        vm.getOrderDetailBeanMutableLiveData().observe(this, detailBean -> {
            Logger.i(TAG, "detailBean : " + detailBean);
            // A null detail shows the error panel, whose retry button requests again. detailBean
            // keeps its previous value.
            if (null == detailBean) {
                Logger.e(TAG, "detailBean is null");
                mBinding.incErr.clErr.setVisibility(View.VISIBLE);
                return;
            }
            mBinding.incErr.clErr.setVisibility(View.GONE);
            // The bus post below runs on every successful load, including each refresh from
            // onResume. It carries action 17 and this order code.
            OrderStateActivity.this.detailBean = detailBean;
            showDetail(detailBean);

            // 更新列表
            EventBus.getDefault().post(new StoreActionBean(17,
                    orderCode));
        });

        // Any non-null cancel result counts as success: a toast is shown, then the detail is
        // reloaded so the status shown reflects the cancellation.
        vm.getCancelResMutableLiveData().observe(this, listDTO -> {
            if (null == listDTO) {
                Logger.e(TAG, "getCancelResMutableLiveData listDTO is null");
                return;
            }
            // 取消后刷新
            new ToastUtil(this).showToast(R.string.cancel_order_success);
            vm.getOrderDetail(orderCode);
        });

        vm.getNoteMutableLiveData().observe(this, note -> {
            Logger.i(TAG, "show toast : " + note);
            // View-model messages are toasted with the application context rather than the
            // activity.
            new ToastUtil(getApplication()).showToast(note);
        });

        vm.getTrackInfoMutableLiveData().observe(this, trackInfo -> {
            Logger.d(TAG, "trackInfo : " + trackInfo);
            if (null == trackInfo) {
                return;
            }
            // On success the adapter receives the track entries. Otherwise the server message is
            // toasted and the adapter keeps its earlier entries.
            if (trackInfo.getSuccess()) {
                trackInfoAdapter.setData(trackInfo.getData());
            } else {
                new ToastUtil(getApplication()).showToast(trackInfo.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail every time the activity returns to the front, for example after the
        // payment or support screens.
        vm.getOrderDetail(orderCode);
    }

    @Override
    protected boolean showNavigation() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        // The binding is inflated and set as content here. The observers in initData and all
        // handlers below write to views through mBinding.
        mBinding = ActivityStoreOrderDetailBinding.inflate(getLayoutInflater());
        mBinding.toolbar.textTitle.setText("");
        mBinding.toolbar.ibToolBarShare.setVisibility(View.GONE);
        setContentView(mBinding.getRoot());

        // 返回
        mBinding.toolbar.ibToolBarLeft.setOnClickListener(v -> {
            Logger.i(TAG, "click left");
            onBackPressed();
        });

        // 收起详情
        mBinding.ivHideDetail.setOnClickListener(v -> {
            Logger.i(TAG, "click ivHideDetail");
            // Toggles the product detail block, and the arrow icon shows the opposite direction of
            // the block's next state.
            if (mBinding.clGoodsDetail.getVisibility() == View.VISIBLE) {
                mBinding.clGoodsDetail.setVisibility(View.GONE);
                mBinding.ivHideDetail.setImageResource(R.drawable.ic_arrow_down_gray);
            } else {
                mBinding.clGoodsDetail.setVisibility(View.VISIBLE);
                mBinding.ivHideDetail.setImageResource(R.drawable.ic_arrow_up_gray);
            }
        });

        // 取消订单
        mBinding.tvCancelOrder.setOnClickListener(v -> {
            Logger.i(TAG, "click tvCancelOrder");
            if (null == detailBean) {
                Logger.e(TAG, "tvCancelOrder is null");
                return;
            }
            // The left button confirms and sends the order's own code to cancelOrder, and the
            // cancel observer handles the result. The right button has no listener.
            new StoreNotifyDialog(this)
                    .setNotifyTitle(R.string.sure_cancel_order)
                    .setLeft(R.string.confirm, v1 -> vm.cancelOrder(detailBean.getOrderCode()))
                    .setRight(R.string.think_again, null)
                    .show();
        });

        // 立即支付
        mBinding.tvGoOnPay.setOnClickListener(v -> {
            Logger.i(TAG, "click tvGoOnPay");
            if (null == detailBean) {
                Logger.e(TAG, "tvGoOnPay detailBean is null");
                return;
            }
            // 创建订单页面，调起付款方式选择
            StoreUtils.getInstance().startPayFragments(this,
                    mBinding.fragmentStoreBuy, detailBean.getOrderCode());
        });

        // 订单号复制
        mBinding.tvOrderNumCopy.setOnClickListener(v -> {
            Logger.i(TAG, "click tvOrderNumCopy");
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever tvOrderNum currently shows, which showDetail fills with the order
            // code.
            ClipData mClipData = ClipData.newPlainText("lable", mBinding.tvOrderNum.getText());
            cm.setPrimaryClip(mClipData);
            new ToastUtil(this).showToast(R.string.cp_2_clipboard);
        });

        // 联系商家
        mBinding.toolbar.ibToolBarService.setOnClickListener(v -> {
            Logger.i(TAG, "click ibToolBarService");
            StoreUtils.getInstance().startOnlineSupport(this);
        });

        // Sets up the tracking list and the "check track" link; it needs mBinding, so it must run
        // after inflation.
        initCheckTrack();

        // 售后
        mBinding.tvCheckAfterProcess.setOnClickListener(v -> {
            Logger.i(TAG, "click view after sell");
            // Needs a loaded detail that has a return order. showViewByStatus makes this button
            // visible only for the refund statuses.
            if (null == detailBean.getReturnOrder()) {
                Logger.e(TAG, "detailBean.getReturnOrder() is null");
                return;
            }
            PostSaleDialog.show(orderCode,
                    detailBean.getReturnOrder().getExpressNo(),
                    detailBean.getReturnOrder().getReturnType(),
                    getSupportFragmentManager());
        });

        // 关闭追踪
        mBinding.ivTrackClose.setOnClickListener(v -> {
            Logger.i(TAG, "click ivTrackClose");
            mBinding.clTrackBack.setVisibility(View.GONE);
        });

        // 输入单号
        mBinding.tvInputTrackCode.setOnClickListener(v -> {
            Logger.i(TAG, "click tvInputTrackCode");
            // Once a tracking number is submitted through the dialog callback, the button is
            // hidden. The next detail load decides its visibility again.
            PostNumberDialog
                    .show(orderCode, getSupportFragmentManager())
                    .setCallBack(data -> mBinding.tvInputTrackCode.setVisibility(View.GONE));
        });

        // 重试--
        mBinding.incErr.tvStoreRetry.setOnClickListener(v -> {
            Logger.i(TAG, "click tvStoreRetry");
            vm.getOrderDetail(orderCode);
        });
    }

    private void initCheckTrack() {
        // 订单追踪
        trackInfoAdapter = new TrackInfoAdapter();
        // The layout manager is built with the context from LQREmotionKit rather than with this
        // activity.
        mBinding.rvTrack.setLayoutManager(new LinearLayoutManager(LQREmotionKit.getContext()));
        mBinding.rvTrack.setAdapter(trackInfoAdapter);

        // 设置颜色
        ForegroundColorSpan span = new ForegroundColorSpan(0xff89c602);
        // 设置点击事件的处理
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.i(TAG, "click tvCheckTrack");
                showTrackDetails();
            }
        };
        // 设置下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String tag = getString(R.string.store_tag_check_track);
        SpannableString format = new SpannableString(tag);
        // The whole label is a single link, and the click, underline and colour spans all cover
        // the full text length.
        format.setSpan(clickSpan, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 加入下划线
        format.setSpan(underlineSpan, 0, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置颜色
        format.setSpan(span, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(format);
        // 透明的点击高亮
        mBinding.tvCheckTrack.setHighlightColor(0x00FFFFFF);
        // LinkMovementMethod is what routes taps to a ClickableSpan. Without it the link text
        // would not react, and the transparent highlight hides the tap tint.
        mBinding.tvCheckTrack.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvCheckTrack.setText(spannable);
    }

    private void showTrackDetails() {
        // Requests tracking and shows the panel at once. The entries arrive later through the
        // track-info observer, so the panel first shows whatever the adapter already holds.
        vm.getTrackInfo(orderCode);
        mBinding.clTrackBack.setVisibility(View.VISIBLE);
    }

    public void showDetail(OrderDetailBean detailBean) {
        if (null == detailBean) {
            Logger.e(TAG, "showDetail detailBean is null");
            return;
        }

        // Also called by the detail observer, which has already set the field; storing it again
        // keeps direct callers consistent.
        this.detailBean = detailBean;
        // 状态，剩余支付时间
        mBinding.tvState.setText(detailBean.getOrderStatusShowStr());
        // tvTime's visibility is keyed on getOrderStatus, while the countdown and showViewByStatus
        // use getOrderStatusShow. Any status other than waiting for payment also hides the payment
        // container.
        if ("WAIT_BUYER_PAY".equals(detailBean.getOrderStatus())) {
            mBinding.tvTime.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvTime.setVisibility(View.GONE);
            mBinding.fragmentStoreBuy.setVisibility(View.GONE);
        }

        // 收件人，地址
        mBinding.tvName.setText(detailBean.getReceiveName());
        mBinding.tvPhone.setText(detailBean.getReceiveTel());
        mBinding.tvAddressDetail.setText(detailBean.getReceiveArea()
                + " " + detailBean.getReceiveAddress());

        // 商品详情
        OrderDetailBean.OrderProductsDTO orderProductsDTO = detailBean.getOrderProducts().get(0);
        mBinding.tvSpuName.setText(orderProductsDTO.getProductInfo().getSpuName());
        mBinding.tvSpuTitle.setText(orderProductsDTO.getProductInfo().getSpuTitle());
        mBinding.tvSellPoint.setText(orderProductsDTO.getProductInfo().getSellPoint());
        mBinding.tvNum.setText(detailBean.getOrderProducts().size() + "");
        mBinding.tvPrice.setText(String.format("¥%s", orderProductsDTO.getPrice()));

        // 基本信息
        mBinding.tvOrderTime.setText(detailBean.getCreateTime());
        mBinding.tvOrderNum.setText(detailBean.getOrderCode());
        mBinding.tvRedPack.setText(String.format("¥%s", detailBean.getReturnFee()));
        mBinding.tvPayType.setText(detailBean.getPayTypeStr());
        // The discount is total minus payment, both parsed from strings. For example, total
        // "199.00" and payment "179.50" give 19.5, shown as the label plus "¥19.50". A difference
        // below 0.0001 hides the line, and a non-numeric fee throws NumberFormatException.
        double sub = Double.parseDouble(detailBean.getTotalFee())
                - Double.parseDouble(detailBean.getPayment());
        if (Math.abs(sub) >= 0.0001f) {
            mBinding.tvTotalDiscount.setText(
                    String.format("%s¥%.2f", getString(R.string.store_tag_total_discount), sub));
            mBinding.tvTotalDiscount.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvTotalDiscount.setVisibility(View.GONE);
        }
        mBinding.tvTotalFee.setText(String.format("%s¥%s",
                getString(R.string.store_tag_total_free), detailBean.getTotalFee()));
        mBinding.tvPayment.setText(String.format("%s¥%s",
                getString(R.string.store_tag_transaction_price), detailBean.getPayment()));
        // The thumbnail is center-cropped and loaded at high priority with no disk caching,
        // falling back to an empty drawable on error.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.empty_drawable)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(orderProductsDTO.getProductInfo().getPicThumbnailPath())
                .apply(requestOptions)
                .into(mBinding.ivGoods);

        // Reads the detailBean field, so it must come after that field is assigned above.
        showViewByStatus();

        // The tracking row appears only when there is an express number. The copy listener is
        // attached again on each load and copies the code text shown at click time.
        if (TextUtils.isEmpty(detailBean.getExpressNo())) {
            mBinding.llTrackInfo.setVisibility(View.GONE);
        } else {
            mBinding.llTrackInfo.setVisibility(View.VISIBLE);
            mBinding.tvTrackCode.setText(detailBean.getExpressNo());
            mBinding.tvTrackCompany.setText(detailBean.getExpressCompany());
            // 复制
            mBinding.tvTrackCopy.setOnClickListener(v1 -> {
                Logger.i(TAG, "click tvTrackCopy");
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("lable", mBinding.tvTrackCode.getText());
                cm.setPrimaryClip(mClipData);
                new ToastUtil(this).showToast(R.string.cp_2_clipboard);
            });
        }
    }

    private void showServiceNote() {
        // Runs at the end of showViewByStatus. It returns early unless that method has just made
        // clBottomNote visible, which happens only for the four shipping and completion statuses.
        if (mBinding.clBottomNote.getVisibility() != View.VISIBLE) {
            Logger.e(TAG, "no need show bottom note");
            return;
        }
        // span1 colours the plain text dark blue; the links below use green 0xff89c602 plus an
        // underline.
        ForegroundColorSpan span1 = new ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.dark_blue_text));
        // 设置颜色
        ForegroundColorSpan span = new ForegroundColorSpan(0xff89c602);
        // 下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // The note is built from five appended pieces: a plain prefix, a status-dependent link, a
        // plain middle containing a newline, a support link and a plain full stop.
        String tag1 = "改变主意了？没关系。可申请";
        SpannableString format1 = new SpannableString(tag1);
        format1.setSpan(span1, 0, tag1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(format1);

        String tag3 = "售后服务";
        // Only WAIT_SELLER_SEND_GOODS gets the cancel wording and handler. Every other status that
        // shows the note gets the after-sale variant.
        if ("WAIT_SELLER_SEND_GOODS".equals(detailBean.getOrderStatus())) {
            tag3 = "取消订单";
        }
        ClickableSpan clickSpan3 = null;// 设置点击事件的处理
        if ("WAIT_SELLER_SEND_GOODS".equals(detailBean.getOrderStatus())) {
            // 待发货，取消订单
            clickSpan3 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.i(TAG, "click cancel note");
                    // Confirming calls vm.applyRefund with the order code, not cancelOrder as the
                    // top cancel button does.
                    new StoreNotifyDialog(OrderStateActivity.this)
                            .setNotifyTitle(R.string.sure_cancel_order)
                            .setLeft(R.string.confirm,
                                    v1 -> vm.applyRefund(detailBean.getOrderCode()))
                            .setRight(R.string.think_again, null)
                            .show();
                }
            };
        } else {
            // 售后服务
            clickSpan3 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.i(TAG, "click applyAfterSell : " + detailBean);
                    if (null == detailBean) {
                        Logger.e(TAG, "detailBean is null");
                        return;
                    }
                    // A COMPLETED order gets a dialog whose left button dismisses it and whose
                    // right button opens online support. Other statuses open PostSaleTypeDialog
                    // with the order code and the paid amount.
                    if ("COMPLETED".equals(detailBean.getOrderStatus())) {
                        // 已经完成-》联系客服
                        StoreNotifyDialog storeNotifyDialog = new StoreNotifyDialog(OrderStateActivity.this);
                        storeNotifyDialog.setNotifyTitle(R.string.order_finished_note)
                                .setLeft(R.string.cancel, view -> storeNotifyDialog.dismiss())
                                .setRight(R.string.connect_service, view -> StoreUtils.getInstance().startOnlineSupport(OrderStateActivity.this))
                                .show();
                    } else {
                        // 调起售后
                        PostSaleTypeDialog.show(orderCode, detailBean.getPayment(),
                                getSupportFragmentManager());
                    }
                }
            };
        }
        SpannableString format3 = new SpannableString(tag3);
        format3.setSpan(clickSpan3, 0, tag3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 加入下划线
        format3.setSpan(underlineSpan, 0, format3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置颜色
        format3.setSpan(span, 0, tag3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(format3);

        String tag4 = "。\n有疑问请";
        SpannableString format4 = new SpannableString(tag4);
        format4.setSpan(span1, 0, tag4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(format4);

        String tag5 = "联系客服";
        // This link opens online support whatever the order status is.
        ClickableSpan clickSpan5 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.i(TAG, "click startOnlineSupport");
                StoreUtils.getInstance().startOnlineSupport(OrderStateActivity.this);
            }
        };
        SpannableString format5 = new SpannableString(tag5);
        format5.setSpan(clickSpan5, 0, tag5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        format5.setSpan(underlineSpan, 0, tag5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        format5.setSpan(new ForegroundColorSpan(0xff89c602), 0, tag5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(format5);

        SpannableString format6 = new SpannableString("。");
        format6.setSpan(span1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(format6);

        // 透明的点击高亮
        mBinding.tvServiceNote.setHighlightColor(0x00FFFFFF);
        // Same as the tracking link: LinkMovementMethod delivers taps to the ClickableSpans, and
        // the transparent highlight hides the tap tint.
        mBinding.tvServiceNote.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvServiceNote.setText(spannable);
    }

    // 根据状态，控制组件显示
    private void showViewByStatus() {
        // The check-track link needs an express number, the same condition showDetail uses for the
        // tracking row.
        if (TextUtils.isEmpty(detailBean.getExpressNo())) {
            mBinding.tvCheckTrack.setVisibility(View.GONE);
        } else {
            mBinding.tvCheckTrack.setVisibility(View.VISIBLE);
        }

        Logger.i(TAG, "curr state : " + detailBean.getOrderStatusShow());
        // Values matching no case only log, which leaves the bottom panels as the previous load
        // set them.
        switch (detailBean.getOrderStatusShow()) {
            case "WAIT_BUYER_PAY":    // 待付款
                mBinding.clBottomPay.setVisibility(View.VISIBLE);
                mBinding.clBottomNote.setVisibility(View.GONE);
                mBinding.tvCheckAfterProcess.setVisibility(View.GONE);
                Logger.i(TAG, "start count down");
                try {
                    // 根据支付时间，设置过期，返回
                    timer.schedule(task, 0, 1000);
                } catch (Exception ex) {
                    Logger.e(TAG, "timer err", ex);
                }
                break;
            case "WAIT_SELLER_SEND_GOODS":    // 待发货：提醒发货，申请退款
            case "WAIT_BUYER_CONFIRM_GOODS":    // 待收货：确认收货，申请退货
            case "TRADE_SUCCESS":    // 交易成功：复购，售后
            case "COMPLETED":    // 交易完成：申请售后
                // These four statuses show the service note; showServiceNote then builds its text.
                mBinding.tvCheckAfterProcess.setVisibility(View.GONE);
                mBinding.clBottomPay.setVisibility(View.GONE);
                mBinding.clBottomNote.setVisibility(View.VISIBLE);
                break;
            case "NoRefund":    // 无退款
            case "IsRefund":    // 已退款
            case "WaitRefund":    // 待退款
            case "RefundClose":    // 退款已关闭
            case "RefundOver":    // 退款完成
                // The five refund statuses show the after-sale progress button and hide both
                // bottom panels.
                mBinding.tvCheckAfterProcess.setVisibility(View.VISIBLE);
                mBinding.clBottomNote.setVisibility(View.GONE);
                mBinding.clBottomPay.setVisibility(View.GONE);
                break;
            case "TRADE_CLOSED":    // 交易关闭
                // TRADE_CLOSED hides both panels and does not change tvCheckAfterProcess.
                mBinding.clBottomNote.setVisibility(View.GONE);
                mBinding.clBottomPay.setVisibility(View.GONE);
                break;
            default:
                Logger.e(TAG, "status err : " + detailBean);
        }

        // Must follow the switch, because it checks the clBottomNote visibility the switch has
        // just set.
        showServiceNote();

        // 退货提示
        mBinding.tvReturnBack.setVisibility(View.GONE);
        // All four conditions must hold before the buyer is asked for a return tracking number;
        // the note then shows the deadline for shipping the return.
        if ("WaitRefund".equals(detailBean.getOrderStatusShow())
                && null != detailBean.getReturnOrder()
                && detailBean.getReturnOrder().getReturnType().equals("RefundAndGood")
                && detailBean.getReturnOrder().getReturnStatus().equals("Agree")) {
            mBinding.tvInputTrackCode.setVisibility(View.VISIBLE);
            mBinding.tvReturnBack.setVisibility(View.VISIBLE);
            try {
                Date date = expiredTimeFormat.parse(detailBean.getReturnOrder().getExpressExpireTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH counts from 0, so the +1 turns January from 0 into 1. The format
                // receives year, month, day, hour and minute in that order.
                String notes = String.format(getString(R.string.order_will_apply_close),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
                mBinding.tvReturnBack.setText(notes);
                mBinding.tvReturnBack.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_clock), null, null, null);
            } catch (ParseException e) {
                // If parsing fails, the input button and tvReturnBack stay visible and
                // tvReturnBack keeps its earlier text.
                e.printStackTrace();
            }

        } else {
            mBinding.tvInputTrackCode.setVisibility(View.GONE);
        }
        if ("RefundOver".equals(detailBean.getOrderStatusShow())) {
            mBinding.tvReturnBack.setVisibility(View.VISIBLE);
            if (null == detailBean.getReturnOrder()) {
                Logger.e(TAG, "getReturnOrder is null");
            } else {
                // The pay-type name comes from a string resource id that StoreConstants looks up
                // for the pay type. It fills three placeholders in the message, and the refund fee
                // fills the other one.
                String payType = getString(StoreConstants
                        .getStrIdByEnum(detailBean.getPayType(), StoreConstants.PayTypeEnum.class));
                String notes = String.format("已退到%s。退款金额为¥%s，到账时间以%s处理时间为准，可前往\"%s-账单\"查看。",
                        payType, detailBean.getReturnFee(), payType, payType);
                mBinding.tvReturnBack.setText(notes);
                // Removes the clock icon that the other two branches add, because tvReturnBack is
                // reused across loads.
                mBinding.tvReturnBack.setCompoundDrawables(null, null, null, null);
            }

        }
        if ("IsRefund".equals(detailBean.getOrderStatusShow())) {
            mBinding.tvReturnBack.setVisibility(View.VISIBLE);
            if (null == detailBean.getReturnOrder()) {
                Logger.e(TAG, "getReturnOrder is null");
            } else {
                mBinding.tvReturnBack.setText("退款将在1～3个工作日内处理");
                mBinding.tvReturnBack.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_clock), null, null, null);
            }

        }
    }

    public static void start(Context context, String orderCode) {
        // Does nothing when the context is null, or when it is itself exactly an
        // OrderStateActivity (getClass equality, so subclasses don't match), so this screen never
        // opens another copy of itself.
        Logger.i(TAG, "start : " + orderCode);
        if (null == context) {
            Logger.e(TAG, "context is null");
            return;
        }
        if (context.getClass().equals(OrderStateActivity.class)) {
            Logger.i(TAG, "curr , no need jump.");
            return;
        }
        Intent intent = new Intent(context, OrderStateActivity.class);
        intent.putExtra(TAG_ORDER_ID, orderCode);
        context.startActivity(intent);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvNotify(StoreActionBean bean) {
        Logger.i(TAG, "recvNotify : " + bean);
        // Runs on the main thread, and the parent class handles each event first. The action codes
        // are compared as raw numbers.
        super.recvNotify(bean);

        if (bean.getAction() == 65535) {
            mBinding.fragmentStoreBuy.setVisibility(View.GONE);
        }

        // Actions 240 and 241 close the payment container and reload the detail; action 16 only
        // reloads, and 65535 only closes the container.
        if (bean.getAction() == 240
                || bean.getAction() == 241) {
            mBinding.fragmentStoreBuy.setVisibility(View.GONE);
            vm.getOrderDetail(orderCode);
        }

        if (bean.getAction() == 16) {
            vm.getOrderDetail(orderCode);
        }

        if (bean.getAction() == 242) {
            // The data is a comma-separated text whose first field is an integer code. For
            // example, "240,x" splits to "240", which shows the success dialog; any other code
            // closes the payment container. A non-numeric first field throws
            // NumberFormatException.
            String payRes = bean.getData().toString();
            String[] split = payRes.split(",");
            int resCode = Integer.parseInt(split[0]);
            if (240 == resCode) {
                Logger.e(TAG, "pay res : " + resCode);
                StoreOrderSuccessDialog dialog = new StoreOrderSuccessDialog(this);
                dialog.show(orderCode);
            } else {
                mBinding.fragmentStoreBuy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the tracking panel, then the payment container, and leaves the
        // activity only when neither is open.
        if (mBinding.clTrackBack.getVisibility() == View.VISIBLE) {
            mBinding.clTrackBack.setVisibility(View.GONE);
            return;
        }
        if (mBinding.fragmentStoreBuy.getVisibility() == View.VISIBLE) {
            mBinding.fragmentStoreBuy.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops the timer thread so no further ticks post to the destroyed views; calling
            // cancel on an already cancelled Timer has no effect.
            timer.cancel();
        } catch (Exception ex) {
            Logger.e(TAG, "timer is canceled");
        }
    }
}
