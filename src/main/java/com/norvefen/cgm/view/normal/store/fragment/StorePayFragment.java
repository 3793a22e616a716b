/*
 * Runs the payment sheet for one store order. It reads the order code from the arguments and loads
 * the order detail through StorePayViewModel. Coupon, duration-deduction preview and wallet
 * balance requests follow, and each of their LiveData observers ends in updatePriceView. That
 * method fills payableAmount and shoppingCashUsed, which the pay button sends with an Alipay,
 * WeChat or shopping cash request. Each result path ends in onPayRes, which posts ACTION_QUIT and
 * PAY_FINISH on EventBus. pendingPayReturn marks a pay attempt, so onResume can open the order
 * state screen or reload the order after the user comes back.
 */
package com.norvefen.cgm.view.normal.store.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.response.store.RespWechatPay;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyBalanceResponse;
import com.norvefen.cgm.databinding.FragmentStorePayBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.store.OrderActivity;
import com.norvefen.cgm.view.normal.store.OrderStateActivity;
import com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity;
import com.norvefen.cgm.view.normal.store.StoreGoodsListActivity;
import com.norvefen.cgm.view.normal.store.dialog.CouponListDialog;
import com.norvefen.cgm.view.normal.store.dialog.DurationDeductDialog;
import com.norvefen.cgm.vm.WalletViewModel;
import com.norvefen.cgm.vm.store.StorePayViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are public because PayButtonClickListener, a static nested class, reads and writes them
 * through its fragment reference. Renaming them or narrowing their access breaks that listener.
 */
public class StorePayFragment extends BaseFragment<FragmentStorePayBinding> implements View.OnClickListener {

    private static final String TAG = "StorePayFragment";

    /**
     * Scoped to this fragment by ViewModelProvider(this) in initViewModel. It is null until
     * onViewCreated has run, and onPayRes and onResume call it without a check.
     */
    public StorePayViewModel storePayViewModel;
    //获取购物金余额
    public ShoppingMoneyBalanceResponse shoppingMoneyBalance;

    /**
     * Total fee minus coupon and duration deduction, floored at 0. When the order already used
     * shopping cash, that recorded fee is subtracted too. In the "Unknow" wallet branch the wallet
     * balance is not subtracted here; that shortfall lives only in the button text.
     */
    public float payableAmount;
    /**
     * Wallet amount applied to this order, sent by the pay button as shoppingCashPaymentFee. It is
     * reset to 0 in every updatePriceView branch where no wallet amount applies.
     */
    public float shoppingCashUsed;

    /**
     * Stays empty until initView reads the "orderCode" argument. refreshDurationPreview does
     * nothing while it is empty or null.
     */
    public String orderCode = "";
    public OrderDetailBean orderDetail = null;
    /**
     * Set true after each pay request is issued and read by onResume. It is cleared in
     * onViewCreated, when a reload shows the order waiting for shipment, and on the WeChat jump in
     * onResume.
     */
    public boolean pendingPayReturn = false;
    public int payType = 0; // 0 wechat| 1 alipay| 2 0 amount

    //优惠券列表
    public List<Coupon> couponList = new ArrayList<>();
    //默认优惠券
    public Coupon defaultCoupon;
    //选择的优惠券
    public Coupon selectedCoupon;
    // 支付方式隐藏前选中的支付方式，true=微信 false=支付宝
    public boolean wechatSelected = true;
    /**
     * Supplies the shopping cash balance. It is only asked for when the order's shopping cash
     * status is "Unknow".
     */
    public WalletViewModel walletViewModel;

    /**
     * Singleton obtained in onCreate and used only by completeTaskIfPaid.
     */
    public TaskController taskController;

    // duration deduction
    public boolean canUseDuration;
    /**
     * canUseDuration, deductHours and deductFee hold the latest duration preview response. They
     * are reset to false and 0 when a preview fails or has no data.
     */
    public double deductHours;
    public double deductFee;
    /**
     * The user's choice from DurationDeductDialog. It starts true, so an offered deduction is
     * applied unless declined, and it only matters when the order has no deduction recorded yet.
     */
    public boolean useDurationDeduct = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskController = TaskController.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onViewCreated behind an isRegistered check, so a recreated view
        // does not register twice. The single unregister here matches it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also called directly, not only through EventBus: by payHandler for Alipay and by the
     * shopping cash and coupon-only observers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayRes(StoreActionBean storeActionBean) {
        // Only PAY_SUCCESS and PAY_FAILED are handled; every other action code is ignored.
        if (StoreActionBean.PAY_FAILED != storeActionBean.getAction() && StoreActionBean.PAY_SUCCESS != storeActionBean.getAction()) {
            return;
        }
        boolean success = StoreActionBean.PAY_SUCCESS == storeActionBean.getAction() ? true : false;
        // A null payload becomes "", so the msg.equals call further down cannot throw and an empty
        // failure shows no toast.
        String msg = null == storeActionBean.getData() ? "" : storeActionBean.getData().toString();
        Logger.i(TAG, "onPayRes : " + success + " , " + msg);
        if (!success) {
            if (!TextUtils.isEmpty(msg)) {
                showMessage(msg);
            }
        } else {
            // completeTaskIfPaid reads payableAmount as last computed by updatePriceView. The
            // duration task mark in StoreUtils is cleared right after the addOrderTask request for
            // this order code.
            completeTaskIfPaid();
            if (StoreUtils.getInstance().isDurationTaskOrder(orderCode)) {
                storePayViewModel.addOrderTask(orderCode);
                StoreUtils.getInstance().clearDurationTaskOrder();
            }
        }
        // Both success and failure post ACTION_QUIT and then PAY_FINISH. The PAY_FINISH payload
        // joins the action code and the order code with a comma.
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.ACTION_QUIT, null));
        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.PAY_FINISH, storeActionBean.getAction() + "," + orderCode));
        // Outside OrderActivity, an Alipay result opens the order state screen. WeChat results are
        // not routed here; onResume handles them.
        if (!requireActivity().getClass().equals(OrderActivity.class)) { // 订单界面不跳转
            if (getViewBinding().cbPayTypeAli.isChecked()) {
                OrderStateActivity.start(requireActivity(), orderCode);
            }
        }
        // The "ShoppingCashPay" marker comes from the shopping cash and coupon-only observers. It
        // opens the order state screen whatever the host activity.
        if (msg.equals("ShoppingCashPay")) {
            OrderStateActivity.start(requireActivity(), orderCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume " + pendingPayReturn + " , " + requireActivity() + " : " + getViewBinding().cbPayTypeWechat.isChecked());

        // A WeChat attempt (payType 0, WeChat box checked) inside one of the three listed hosts
        // goes straight to the order state screen. Any other pending return reloads the order
        // detail instead. In that case pendingPayReturn stays true until the detail observer sees
        // the order waiting for shipment.
        if (pendingPayReturn && getViewBinding().cbPayTypeWechat.isChecked() && payType == 0 &&
                (requireActivity() instanceof StoreGoodsListActivity || requireActivity() instanceof StoreGoodsDetailActivity || requireActivity() instanceof Home)) {
            Logger.i(TAG, "jump 2 order state");
            pendingPayReturn = false;
            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.ACTION_QUIT, null));
            OrderStateActivity.start(requireActivity(), orderCode); // order state
        } else if (pendingPayReturn) {
            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.ACTION_QUIT, null));
            storePayViewModel.getOrderDetail(orderCode); // 重新请求订单状态
        }
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view starts with no pending payment, so a stale flag cannot trigger navigation
        // in onResume.
        pendingPayReturn = false;
        // initViewModel ends by requesting the order detail, so all observers exist before the
        // first result arrives.
        initViewModel();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initViewModel() {
        // Both models are scoped to the fragment. The observers below use getViewLifecycleOwner,
        // so this must run after the view exists.
        storePayViewModel = new ViewModelProvider(this).get(StorePayViewModel.class);
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);

        // Observers are bound to the fragment's view lifecycle. The chain runs
        // order detail, then coupons (non-add-on only), then wallet balance, then updatePriceView.
        storePayViewModel.getOrderDetailLiveData().observe(getViewLifecycleOwner(), listRet -> {
            if (listRet.success) {
                orderDetail = listRet.data;
                // A paid order is reported as PAY_FINISH with "240,<orderCode>", the same shape
                // onPayRes posts. The price views are then not rebuilt.
                if ("WAIT_SELLER_SEND_GOODS".equals(orderDetail.getOrderStatusShow())) {
                    pendingPayReturn = false;
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.ACTION_QUIT, null));
                    EventBus.getDefault().post(new StoreActionBean(StoreActionBean.PAY_FINISH, "240," + orderCode));
                } else {
                    // The duration preview requested here reruns updatePriceView when it answers.
                    // The price view may therefore be rebuilt several times for one load, and each
                    // pass reads the latest fields.
                    showTotalPrice();
                    refreshDurationPreview();
                    // Coupons are fetched only for non-add-on orders whose coupon type is "Unknow"
                    // or "Use", keyed by the first order product's SPU code. Every other case
                    // skips straight to the wallet or price step.
                    if (isAddonPurchase()) {
                        // 加购商品不使用优惠券
                        if (orderDetail.getStatusUseShoppingcashPay().equals("Unknow")) {
                            walletViewModel.getShoppingMoney();
                        } else {
                            updatePriceView();
                        }
                    } else if (TextUtils.equals(orderDetail.getUseCouponPayType(), "Unknow") || TextUtils.equals(orderDetail.getUseCouponPayType(), "Use")) {
                        // get store coupon
                        storePayViewModel.getGoodsCoupon(orderDetail.getOrderProducts().get(0).getSpuCode());
                    } else {
                        if (orderDetail.getStatusUseShoppingcashPay().equals("Unknow")) {
                            walletViewModel.getShoppingMoney();
                        } else {
                            updatePriceView();
                        }
                    }
                }
            } else {
                showMessage(listRet.msg);
            }
            // On success the pay button and price unit show and constraintlayout hides. On failure
            // it is the reverse, and updatePriceView later sets constraintlayout visible again.
            getViewBinding().tvStoreSure.setVisibility(listRet.success ? View.VISIBLE : View.GONE);
            getViewBinding().tvPriceUnit.setVisibility(listRet.success ? View.VISIBLE : View.GONE);
            getViewBinding().constraintlayout.setVisibility(listRet.success ? View.GONE : View.VISIBLE);
        });

        // couponList takes the response data as given, which may be null. defaultCoupon is the
        // first entry only when the list has entries; otherwise it keeps its earlier value. The
        // chain goes on whether or not the request succeeded.
        storePayViewModel.getCoupon().observe(getViewLifecycleOwner(), listRet -> {
            if (listRet.success) {
                couponList = listRet.data;
                if (couponList != null && couponList.size() > 0) {
                    defaultCoupon = couponList.get(0);
                }
            }
            // The coupon amount feeds the preview request, so a new coupon list triggers a new
            // preview.
            refreshDurationPreview();
            // orderDetail is not null-checked here. This coupon request is only issued from the
            // order detail observer after orderDetail is set.
            if (orderDetail.getStatusUseShoppingcashPay().equals("Unknow")) {
                walletViewModel.getShoppingMoney();
            } else {
                updatePriceView();
            }
        });

        // The null check on orderDetail is needed because updatePriceView reads it without checks.
        storePayViewModel.getDurationPreview().observe(getViewLifecycleOwner(), durationRet -> {
            if (durationRet.success && durationRet.data != null) {
                canUseDuration = durationRet.data.isCanUseDuration();
                deductHours = durationRet.data.getDeductHours();
                deductFee = durationRet.data.getDeductFee();
            } else {
                canUseDuration = false;
                deductHours = 0.0;
                deductFee = 0.0;
            }
            if (orderDetail != null) {
                updatePriceView();
            }
        });

        // 获取购物金余额观察者
        walletViewModel.getMoney().observe(getViewLifecycleOwner(), moneyRet -> {
            // The balance is kept only when EnumResultStatus is "Success". Otherwise the earlier
            // value stays, null on first load, and updatePriceView treats null as no wallet.
            if (moneyRet.success) {
                if (Objects.equals(moneyRet.data.EnumResultStatus, "Success")) {
                    shoppingMoneyBalance = moneyRet.data;
                }
            }
            updatePriceView();
        });

        // Messages from the view model's requests are shown to the user as they are.
        storePayViewModel.getNoteMutableLiveData().observe(getViewLifecycleOwner(), note -> {
            Logger.i(TAG, "note : " + note);
            showMessage(note);
        });

        // Receives the Alipay order string from the server and hands it to the SDK on a worker
        // thread.
        storePayViewModel.getAlipayRes().observe(getViewLifecycleOwner(), alipayRes -> {
            Logger.i(TAG, "alipayRes");
            payByAlipay(alipayRes);
        });

        // Receives the signed WeChat parameters and launches the WeChat client.
        storePayViewModel.getWechatPayRes().observe(getViewLifecycleOwner(), wechatPay -> {
            Logger.i(TAG, "wechat pay res ");
            launchWechatPay(wechatPay);
        });

        // Success is reported with the "ShoppingCashPay" marker, so onPayRes opens the order state
        // screen. A failure passes the server message, which onPayRes shows.
        storePayViewModel.getShoppingCashPayRes().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                showMessage("支付成功");
                onPayRes(new StoreActionBean(StoreActionBean.PAY_SUCCESS, "ShoppingCashPay"));
            } else {
                onPayRes(new StoreActionBean(StoreActionBean.PAY_FAILED, ret.msg));
            }
        });

        // A coupon-only payment reuses the "ShoppingCashPay" marker, so it follows the same
        // navigation as a wallet payment.
        storePayViewModel.getOnlyCouponPay().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                showMessage("支付成功");
                onPayRes(new StoreActionBean(StoreActionBean.PAY_SUCCESS, "ShoppingCashPay"));
            } else {
                onPayRes(new StoreActionBean(StoreActionBean.PAY_FAILED, ret.msg));
            }
        });

        // Starts the chain: order detail, then coupons, preview and wallet, then updatePriceView.
        storePayViewModel.getOrderDetail(orderCode);
    }

    @Override
    public FragmentStorePayBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false; the fragment machinery adds the returned root to the container.
        return FragmentStorePayBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Only the coupon row is handled. showCouponValue attaches this listener only when the
        // coupon type is not "Use". clNoAddressBack is hidden while the dialog is open and
        // restored by its dismiss callback.
        if (vid == R.id.textview_coupon) {
            getViewBinding().clNoAddressBack.setVisibility(View.GONE);
            CouponListDialog.show(getChildFragmentManager(), couponList,
                    selectedCoupon != null ? selectedCoupon : defaultCoupon,
                    coupon -> {
                        // A picked coupon overrides the default. The preview is re-requested with
                        // its amount before the price is redrawn.
                        selectedCoupon = coupon;
                        refreshDurationPreview();
                        updatePriceView();
                    },
                    dialog -> getViewBinding().clNoAddressBack.setVisibility(View.VISIBLE)
            );
        }
    }

    @Override
    public void initView(FragmentStorePayBinding binding) {
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, so orderCode can become null here.
            // Later checks use TextUtils.isEmpty, which accepts null.
            orderCode = getArguments().getString("orderCode");
        } else {
            Logger.e(TAG, "getArguments() is null");
        }
        Logger.i(TAG, "orderCode : " + orderCode);

        binding.ivStoreBuyClose.setOnClickListener(v -> {
            Logger.i(TAG, "close click : " + binding.clNoAddressBack.getParent());
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Logger.e(TAG, "getActivity is null");
                return;
            }
            // The close button only opens this dialog; leaving depends on the callbacks below.
            CommonDialog.showDialog("", getString(R.string.order_near_finish), getString(R.string.quit), getString(R.string.think_again),
                    1, new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doCancel() {
                            // Only the cancel callback posts ACTION_QUIT; confirm does nothing here.
                            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.ACTION_QUIT, null));
                        }

                        @Override
                        public void doConfirm() {

                        }
                    });
        });

        // These two text rows keep the checkboxes mutually exclusive. The pay button decides the
        // method from the checkbox states alone.
        binding.tvPayAli.setOnClickListener(v -> {
            binding.cbPayTypeAli.setChecked(true);
            binding.cbPayTypeWechat.setChecked(false);
        });
        binding.tvPayWechat.setOnClickListener(v -> {
            binding.cbPayTypeAli.setChecked(false);
            binding.cbPayTypeWechat.setChecked(true);
        });

        // Taps are ignored for add-on orders and when the preview offers no positive hours and
        // fee. When the order already has a deduction recorded, updateDurationDeductView makes
        // this row non-clickable.
        binding.llDurationInCard.setOnClickListener(v -> {
            if (isAddonPurchase() || !canUseDuration || deductHours <= 0 || deductFee <= 0) {
                return;
            }
            DurationDeductDialog.show(getChildFragmentManager(),
                    deductFee,
                    deductHours,
                    useDurationDeduct,
                    isUsed -> {
                        useDurationDeduct = isUsed;
                        updatePriceView();
                    });
        });

        // The listener gets the fragment and binding explicitly because it is a static nested
        // class.
        binding.tvStoreSure.setOnClickListener(new PayButtonClickListener(this, binding));
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * goes to payHandler as what 1. An exception is only logged, and then onPayRes is never called
     * for that attempt.
     */
    public final void payByAlipay(String payRes) {
        Runnable payRunnable = () -> {
            Logger.i(TAG, "PayTask : " + payRes);
            try {
                Map<String, String> result = new PayTask(requireActivity()).payV2(payRes, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                Logger.i(TAG, "PayTask : " + result);
                payHandler.sendMessage(msg);
            } catch (Exception e) {
                Logger.e(TAG, "payRunnable", e);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Overrides dispatchMessage, so every message, posted Runnables included, comes through here.
     * Only what 1 is acted on, and the unchecked cast relies on payByAlipay being its sender.
     */
    public final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            if (1 != msg.what) {
                Logger.i(TAG, "dispatchMessage : " + msg.what);
                return;
            }
            try {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                Logger.i(TAG, "result : " + resultStatus);
                // resultStatus "9000" is passed on as success with an empty payload, so no toast
                // appears. Any other status passes the SDK memo as the failure message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPayRes(new StoreActionBean(StoreActionBean.PAY_SUCCESS, ""));
                } else {
                    onPayRes(new StoreActionBean(StoreActionBean.PAY_FAILED, result.get("memo")));
                }
            } catch (Exception e) {
                Logger.e(TAG, "pay err ", e);
            }
        }
    };

    /**
     * Copies each server field into a PayReq and sends it through an IWXAPI built for that appId.
     * No result is read here; the outcome reaches the fragment through onPayRes events or the
     * onResume check.
     */
    public final void launchWechatPay(RespWechatPay res) {
        Logger.i(TAG, "wechatPay ：" + res);
        PayReq payRequest = new PayReq();
        payRequest.appId = res.getAppid();
        payRequest.partnerId = res.getPartnerid();
        payRequest.prepayId = res.getPrepayid();
        payRequest.nonceStr = res.getNoncestr();
        payRequest.timeStamp = res.getTimestamp();
        payRequest.packageValue = res.getPackageX();
        payRequest.sign = res.getSign();

        IWXAPI msgApi = WXAPIFactory.createWXAPI(requireActivity(), payRequest.appId, false);
        msgApi.sendReq(payRequest);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void showTotalPrice() {
        if (null == orderDetail) {
            Logger.e(TAG, "orderDetailBean is null");
            return;
        }
        Logger.i(TAG, "payment : " + orderDetail.getPayment());

        String price = orderDetail.getTotalFee();
        if (TextUtils.isEmpty(price) || !price.contains(".")) {
            getViewBinding().tvPrice.setText(price);
        } else {
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new AbsoluteSizeSpan(40, true), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getViewBinding().tvPrice.setText(spannableString);
        }
    }

    /**
     * Once a deduction is recorded on the order, the recorded hours and fee decide. Otherwise the
     * live preview values do.
     */
    public final boolean canShowDiscount() {
        if (isAddonPurchase()) {
            return false;
        }
        if (isDeductionApplied()) {
            return orderDetail.getDurationDeductHours() > 0 && orderDetail.getDurationDeductFee() > 0;
        }
        return canUseDuration && deductHours > 0 && deductFee > 0;
    }

    /**
     * Returns true when both the coupon type and the shopping cash status differ from "Unknow". It
     * also returns true for a non-add-on order with positive recorded duration hours and fee. When
     * true, updatePriceView skips the default coupon and wallet logic, and the button shows the
     * order's payment field.
     */
    public final boolean isDeductionApplied() {
        if (orderDetail == null) {
            return false;
        }
        boolean couponDeducted = !TextUtils.equals(orderDetail.getUseCouponPayType(), "Unknow")
                && !"Unknow".equals(orderDetail.getStatusUseShoppingcashPay());
        boolean durationDeducted = !isAddonPurchase()
                && orderDetail.getDurationDeductHours() > 0
                && orderDetail.getDurationDeductFee() > 0;
        return couponDeducted || durationDeducted;
    }

    public final boolean isAddonPurchase() {
        return orderDetail != null && "AddonPurchase".equals(orderDetail.getOrderType());
    }

    /**
     * Parses the order's payment string, rounds it to 2 decimals and drops the sign; empty gives
     * 0. A non-numeric string makes Float.valueOf throw NumberFormatException.
     */
    public final float getPaymentAmount() {
        if (orderDetail == null || TextUtils.isEmpty(orderDetail.getPayment())) {
            return 0;
        }
        return Math.abs(Tool.getDecimal(Float.valueOf(orderDetail.getPayment()), 2));
    }

    /**
     * Used for add-on orders and whenever no coupon applies.
     */
    public final void hideCouponViews() {
        getViewBinding().textviewCoupon.setVisibility(View.GONE);
        getViewBinding().textviewCouponValue.setVisibility(View.GONE);
        getViewBinding().imageviewCoupon.setVisibility(View.GONE);
    }

    /**
     * With coupon type "Use" the arrow is hidden and the click listener removed, so an applied
     * coupon cannot be changed. Otherwise taps go to onClick.
     */
    public final void showCouponValue(String value) {
        getViewBinding().textviewCoupon.setVisibility(View.VISIBLE);
        getViewBinding().textviewCouponValue.setVisibility(View.VISIBLE);
        getViewBinding().textviewCouponValue.setText(value);
        getViewBinding().imageviewCoupon.setVisibility(TextUtils.equals(orderDetail.getUseCouponPayType(), "Use") ? View.GONE : View.VISIBLE);
        getViewBinding().textviewCoupon.setOnClickListener(TextUtils.equals(orderDetail.getUseCouponPayType(), "Use") ? null : this);
    }

    /**
     * Handles three cases. An add-on order shows its recorded hours, read-only, in
     * clDurationDeduct. A recorded deduction shows read-only in the card. Otherwise the card shows
     * the preview, is clickable, and its text follows useDurationDeduct.
     */
    public final void updateDurationDeductView() {
        if (isAddonPurchase()) {
            setDurationCardVisible(false);
            double hours = orderDetail.getDurationDeductHours();
            if (hours <= 0) {
                getViewBinding().clDurationDeduct.setVisibility(View.GONE);
                return;
            }
            getViewBinding().clDurationDeduct.setVisibility(View.VISIBLE);
            getViewBinding().clDurationDeduct.setClickable(false);
            getViewBinding().ivDurationArrow.setVisibility(View.GONE);
            getViewBinding().tvDurationDeductHours.setVisibility(View.GONE);
            getViewBinding().tvDurationDeductValue.setTextColor(getResources().getColor(R.color.black));
            // For 3.0 recorded hours the text is "-3" followed by the hour unit string.
            getViewBinding().tvDurationDeductValue.setText("-" + formatNumber(hours)
                    + getString(R.string.store_duration_hour));
            return;
        }

        // Non-add-on orders never use clDurationDeduct; only the card is used below.
        getViewBinding().clDurationDeduct.setVisibility(View.GONE);
        if (isDeductionApplied()) {
            double hours = orderDetail.getDurationDeductHours();
            double fee = orderDetail.getDurationDeductFee();
            if (hours <= 0 || fee <= 0) {
                setDurationCardVisible(false);
                return;
            }
            setDurationCardVisible(true);
            getViewBinding().llDurationInCard.setClickable(false);
            getViewBinding().ivDurationCardArrow.setVisibility(View.GONE);
            getViewBinding().tvDurationCardHours.setVisibility(View.VISIBLE);
            getViewBinding().tvDurationCardHours.setText(getString(R.string.store_duration_need_consume, formatNumber(hours)));
            getViewBinding().tvDurationCardValue.setTextColor(getResources().getColor(R.color.color_F53B3B));
            // Formatted with the default locale. A fee of 12.5 shows as "-12.50元".
            getViewBinding().tvDurationCardValue.setText("-" + String.format("%.2f", fee) + "元");
            return;
        }

        if (!canUseDuration) {
            setDurationCardVisible(false);
            return;
        }

        // A preview can report canUseDuration with zero hours or fee; the card stays hidden then.
        if (deductHours <= 0 || deductFee <= 0) {
            setDurationCardVisible(false);
            return;
        }

        setDurationCardVisible(true);
        getViewBinding().llDurationInCard.setClickable(true);
        getViewBinding().ivDurationCardArrow.setVisibility(View.VISIBLE);
        if (useDurationDeduct) {
            getViewBinding().tvDurationCardHours.setVisibility(View.VISIBLE);
            getViewBinding().tvDurationCardHours.setText(getString(R.string.store_duration_need_consume, formatNumber(deductHours)));
            getViewBinding().tvDurationCardValue.setTextColor(getResources().getColor(R.color.color_F53B3B));
            getViewBinding().tvDurationCardValue.setText("-" + String.format("%.2f", deductFee) + "元");
        } else {
            getViewBinding().tvDurationCardHours.setVisibility(View.GONE);
            getViewBinding().tvDurationCardValue.setTextColor(getResources().getColor(R.color.color_999999));
            getViewBinding().tvDurationCardValue.setText(R.string.store_duration_not_use);
        }
    }

    /**
     * Used both for payableAmount and for the pay request. Add-on orders and orders with a
     * recorded deduction send the recorded fee. Otherwise the preview fee is sent only when it is
     * available and the user kept it on, else 0.
     */
    public final double getDeductFee2() {
        if (isAddonPurchase() || isDeductionApplied()) {
            return orderDetail.getDurationDeductFee();
        }
        return canUseDuration && useDurationDeduct ? deductFee : 0;
    }

    /**
     * Mirrors getDeductFee2 for hours. Both are sent together, so they always come from the same
     * source.
     */
    public final double getDeductHours2() {
        if (isAddonPurchase() || isDeductionApplied()) {
            return orderDetail.getDurationDeductHours();
        }
        return canUseDuration && useDurationDeduct ? deductHours : 0;
    }

    public final void setDurationCardVisible(boolean visible) {
        getViewBinding().llDurationInCard.setVisibility(visible ? View.VISIBLE : View.GONE);
        getViewBinding().vDurationCardDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Drops a zero fraction: 2.0 gives "2", while 1.5 stays "1.5". The cast truncates toward zero,
     * so any fractional value fails the equality and is printed in full.
     */
    public final String formatNumber(double value) {
        long roundedValue = (long) value;
        return value == roundedValue ? String.valueOf(roundedValue) : String.valueOf(value);
    }

    /**
     * Sends the current coupon amount, rounded to 2 decimals, with the order code. Every coupon
     * change therefore causes a fresh preview, whose observer then redraws the price.
     */
    public final void refreshDurationPreview() {
        if (orderDetail == null || TextUtils.isEmpty(orderCode)) {
            return;
        }
        float couponValue = getCouponAmount();
        storePayViewModel.durationDeductPreview(orderCode,
                String.valueOf(Tool.getDecimal(couponValue, 2)));
    }

    /**
     * Priority order: the picked coupon, then the default coupon when the type is "Unknow", then
     * the order's recorded coupon amount when the type is "Use", else 0. This feeds only the
     * preview request.
     */
    public final float getCouponAmount() {
        if (selectedCoupon != null) {
            return selectedCoupon.getAmount();
        }
        if (orderDetail != null
                && TextUtils.equals(orderDetail.getUseCouponPayType(), "Unknow")
                && defaultCoupon != null) {
            return defaultCoupon.getAmount();
        }
        if (orderDetail != null
                && TextUtils.equals(orderDetail.getUseCouponPayType(), "Use")
                && !TextUtils.isEmpty(orderDetail.getCouponpaymentAmount())) {
            return Math.abs(Tool.getDecimal(Float.valueOf(orderDetail.getCouponpaymentAmount()), 2));
        }
        return 0;
    }

    /**
     * Reads orderDetail without a null check, so it must run after the order has loaded. Worked
     * example: total 100.00, default coupon 10, preview fee 5, wallet 30, no recorded deduction.
     * payableAmount becomes 100 - 10 = 90, then 85. moneyUsed is 30 and the button reads
     * "还需支付55.00元", with pay methods shown because 30 < 85.
     */
    public final void updatePriceView() {
        boolean hasCoupon = false;
        boolean hasShopping = false;
        float couponValue = 0;
        // Add-on orders never show a coupon. Otherwise a picked coupon wins, then the default
        // coupon for unused orders, then the recorded coupon when the type is "Use".
        if (isAddonPurchase()) {
            hideCouponViews();
        } else if (selectedCoupon != null) {
            hasCoupon = true;
            couponValue = selectedCoupon.getAmount();
            showCouponValue("-" + selectedCoupon.Amount + "元");
        } else if (!isDeductionApplied() && TextUtils.equals(orderDetail.getUseCouponPayType(), "Unknow")) {
            if (defaultCoupon != null) {
                hasCoupon = true;
                couponValue = defaultCoupon.getAmount();
                showCouponValue("-" + defaultCoupon.Amount + "元");
            } else {
                hideCouponViews();
            }
        } else if (TextUtils.equals(orderDetail.getUseCouponPayType(), "Use")) {
            hasCoupon = true;
            couponValue = TextUtils.isEmpty(orderDetail.getCouponpaymentAmount()) ? 0
                    : Math.abs(Tool.getDecimal(Float.valueOf(orderDetail.getCouponpaymentAmount()), 2));
            showCouponValue("-" + couponValue + "元");
        } else {
            hideCouponViews();
        }

        float totalPrice = TextUtils.isEmpty(orderDetail.getTotalFee()) ? 0
                : Math.abs(Tool.getDecimal(Float.valueOf(orderDetail.getTotalFee()), 2));
        // Each subtraction is floored at 0 on its own. Total 20 with coupon 30 gives 0, and
        // subtracting a 5 fee leaves it at 0 rather than going negative.
        payableAmount = Tool.getDecimal(totalPrice - couponValue, 2);
        if (payableAmount < 0) {
            payableAmount = 0;
        }

        payableAmount = Tool.getDecimal(payableAmount - (float) getDeductFee2(), 2);
        if (payableAmount < 0) {
            payableAmount = 0;
        }

        // Runs after payableAmount is known but reads only the deduction fields, so its place only
        // affects view order.
        updateDurationDeductView();

        // The live wallet balance is offered only when nothing is recorded yet and the order has
        // not used shopping cash.
        if (!isDeductionApplied() && orderDetail.getStatusUseShoppingcashPay().equals("Unknow")) { // 未使用购物金支付
            if (shoppingMoneyBalance == null) {
                shoppingCashUsed = 0;
                getViewBinding().tvPayMoneyValue.setVisibility(View.GONE);
                getViewBinding().tvPayMoney.setVisibility(View.GONE);
                getViewBinding().tvStoreSure.setText((payableAmount > 0) ? String.format("还需支付%.2f元", payableAmount) : "立即支付");
                updatePayTypeView(payableAmount > 0);
            } else {
                float moneyValue = TextUtils.isEmpty(shoppingMoneyBalance.AvailableShoppingCashBalance) ? 0
                        : Math.abs(Tool.getDecimal(Float.valueOf(shoppingMoneyBalance.AvailableShoppingCashBalance), 2));
                if (moneyValue > 0) {
                    // Uses the smaller of balance and payable. With balance 100 and payable 85,
                    // moneyUsed is 85, the button reads "立即支付", and the pay methods are hidden and
                    // unchecked.
                    float moneyUsed = (moneyValue >= payableAmount) ? payableAmount : moneyValue;
                    float moneyShouldPaid = Tool.getDecimal(payableAmount - moneyValue, 2);
                    if (moneyShouldPaid < 0) {
                        moneyShouldPaid = 0;
                    }
                    hasShopping = moneyUsed > 0;
                    shoppingCashUsed = moneyUsed;
                    getViewBinding().tvPayMoney.setVisibility(hasShopping ? View.VISIBLE : View.GONE);
                    getViewBinding().tvPayMoneyValue.setVisibility(hasShopping ? View.VISIBLE : View.GONE);
                    getViewBinding().tvPayMoney.setText(String.format("钱包 (共%.2f元)", moneyValue));
                    getViewBinding().tvPayMoneyValue.setText(String.format("-%.2f元", moneyUsed));
                    getViewBinding().tvStoreSure.setText((moneyShouldPaid > 0) ? String.format("还需支付%.2f元", moneyShouldPaid) : "立即支付");
                    // Pay methods appear only when the balance falls short. When hidden, the pay
                    // button finds neither box checked and takes the shopping cash path.
                    updatePayTypeView(moneyValue < payableAmount);
                } else {
                    shoppingCashUsed = 0;
                    getViewBinding().tvPayMoney.setVisibility(View.GONE);
                    getViewBinding().tvPayMoneyValue.setVisibility(View.GONE);
                    getViewBinding().tvStoreSure.setText((payableAmount > 0) ? String.format("还需支付%.2f元", payableAmount) : "立即支付");
                    updatePayTypeView(payableAmount > 0);
                }
            }
        } else if (orderDetail.getStatusUseShoppingcashPay().equals("UseShoppingcash")) {// 已经使用购物金支付
            // The recorded shopping cash fee is subtracted from payableAmount here, unlike the
            // live balance branch. shoppingCashUsed repeats that recorded fee in the next request.
            float shoppingCashPaymentFee = TextUtils.isEmpty(orderDetail.getShoppingCashPaymentFee()) ? 0
                    : Math.abs(Tool.getDecimal(Float.valueOf(orderDetail.getShoppingCashPaymentFee()), 2));
            payableAmount = Tool.getDecimal(payableAmount - shoppingCashPaymentFee, 2);
            if (payableAmount < 0) {
                payableAmount = 0;
            }

            hasShopping = true;
            shoppingCashUsed = shoppingCashPaymentFee;
            getViewBinding().tvPayMoneyValue.setVisibility(View.VISIBLE);
            getViewBinding().tvPayMoney.setVisibility(View.VISIBLE);
            getViewBinding().tvPayMoney.setText("钱包");

            getViewBinding().tvPayMoneyValue.setText(String.format("-%.2f元", shoppingCashPaymentFee));
            getViewBinding().tvStoreSure.setText((payableAmount > 0) ? String.format("还需支付%.2f元", payableAmount) : "立即支付");
            updatePayTypeView(payableAmount > 0);
        } else {
            // Covers any other shopping cash status and orders with a recorded deduction: no
            // wallet line is shown.
            shoppingCashUsed = 0;
            getViewBinding().tvPayMoneyValue.setVisibility(View.GONE);
            getViewBinding().tvPayMoney.setVisibility(View.GONE);
            getViewBinding().tvStoreSure.setText((payableAmount > 0) ? String.format("还需支付%.2f元", payableAmount) : "立即支付");
            updatePayTypeView(payableAmount > 0);
        }

        // With a recorded deduction the button text comes from the order's payment field,
        // replacing the locally computed text. payableAmount itself is left as computed.
        if (isDeductionApplied()) {
            float paymentAmount = getPaymentAmount();
            getViewBinding().tvStoreSure.setText((paymentAmount > 0)
                    ? String.format("还需支付%.2f元", paymentAmount) : "立即支付");
        }

        // The discount block shows if any coupon, wallet or duration line applies. The divider
        // needs both coupon and wallet lines.
        getViewBinding().constraintlayoutDiscount.setVisibility((hasCoupon || hasShopping || canShowDiscount()) ? View.VISIBLE : View.GONE);
        getViewBinding().divider.setVisibility((hasCoupon && hasShopping) ? View.VISIBLE : View.GONE);
        getViewBinding().constraintlayout.setVisibility(View.VISIBLE);
    }

    /**
     * 支付方式区域随 visible 显示或隐藏。
     * 隐藏时记录微信是否选中并取消勾选，显示时按记录勾选微信或支付宝。
     */
    public final void updatePayTypeView(boolean visible) {
        if (!visible) {
            // 记录当前选中的支付方式
            wechatSelected = getViewBinding().cbPayTypeWechat.isChecked();
            getViewBinding().cbPayTypeAli.setChecked(false);
            getViewBinding().cbPayTypeWechat.setChecked(false);
        } else {
            // 根据上次选择的方式显示
            getViewBinding().cbPayTypeAli.setChecked(!wechatSelected);
            getViewBinding().cbPayTypeWechat.setChecked(wechatSelected);
        }
        // All pay method views share one visibility, so the hidden state and the unchecked boxes
        // always go together.
        getViewBinding().constraintlayoutPay.setVisibility(visible ? View.VISIBLE : View.GONE);
        getViewBinding().tvPayWechat.setVisibility(visible ? View.VISIBLE : View.GONE);
        getViewBinding().cbPayTypeWechat.setVisibility(visible ? View.VISIBLE : View.GONE);
        getViewBinding().tvPayAli.setVisibility(visible ? View.VISIBLE : View.GONE);
        getViewBinding().cbPayTypeAli.setVisibility(visible ? View.VISIBLE : View.GONE);
        getViewBinding().viewPayDivide.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Completes the controller's task only when its page type is 5 and payableAmount is at least
     * 99. payableAmount excludes the live wallet balance, so 120 payable with 30 from the wallet
     * still qualifies.
     */
    public final void completeTaskIfPaid() {
        if (taskController.getPageType() == 5 && payableAmount >= 99) {
            taskController.completeTask(orderDetail == null ? null : orderDetail.getOrderCode());
        }
    }

    /**
     * Holds the fragment and binding it was built with and reads the fragment's public fields at
     * click time.
     */
    public static class PayButtonClickListener implements View.OnClickListener {

        public final StorePayFragment fragment;
        public final FragmentStorePayBinding binding;

        public PayButtonClickListener(StorePayFragment fragment, FragmentStorePayBinding binding) {
            this.fragment = fragment;
            this.binding = binding;
        }

        @Override
        @SingleClick(value = 3000)
        public void onClick(View v) {
            Coupon selected = fragment.selectedCoupon;
            // The picked coupon's id is sent, or else the default coupon's id, or null when
            // neither exists.
            String userCouponId = selected == null
                    ? (fragment.defaultCoupon == null ? null : fragment.defaultCoupon.UserCouponId)
                    : selected.UserCouponId;
            // Example: 30 of shopping cash is sent as "30.0"; none is sent as "0".
            String shoppingCashPaymentFee = fragment.shoppingCashUsed > 0
                    ? String.valueOf(Tool.getDecimal(fragment.shoppingCashUsed, 2))
                    : "0";
            // Sent as String.valueOf of a double, so 2 hours becomes "2.0".
            String wisdomDurationDeductHours = String.valueOf(fragment.getDeductHours2());
            String wisdomDurationDeductFee = String.valueOf(fragment.getDeductFee2());
            // Nothing left after coupon and deduction means shopping cash pay, whatever the
            // checkboxes show.
            if (fragment.payableAmount <= 0) { // 只使用购物金支付
                fragment.payType = 2;
                fragment.storePayViewModel.shoppingCashPay(fragment.orderCode, shoppingCashPaymentFee, userCouponId, wisdomDurationDeductHours, wisdomDurationDeductFee);
            } else {
                if (binding.cbPayTypeWechat.isChecked()) {
                    // Checks that the WeChat app package is installed. If it is missing, the user
                    // is told and the method returns before pendingPayReturn is set.
                    if (Tool.checkApk(fragment.getContext(), "com.tencent.mm")) {
                        fragment.payType = 0;
                        fragment.storePayViewModel.wechatPay(fragment.orderCode, shoppingCashPaymentFee, userCouponId, wisdomDurationDeductHours, wisdomDurationDeductFee);
                    } else {
                        Logger.e(TAG, "no wechat");
                        fragment.showMessage(R.string.no_wechat);
                        return;
                    }
                } else if (binding.cbPayTypeAli.isChecked()) {
                    fragment.payType = 1;
                    fragment.storePayViewModel.alipay(fragment.orderCode, shoppingCashPaymentFee, userCouponId, wisdomDurationDeductHours, wisdomDurationDeductFee);
                } else { // 购物金支付
                    fragment.payType = 2;
                    fragment.storePayViewModel.shoppingCashPay(fragment.orderCode, shoppingCashPaymentFee, userCouponId, wisdomDurationDeductHours, wisdomDurationDeductFee);
                }
            }
            // Set for every path that issued a request, so the next onResume treats the return
            // from a pay app or dialog as a finished attempt.
            fragment.pendingPayReturn = true;
        }
    }
}
