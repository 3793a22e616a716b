/*
 * Shows an order's price and payment choices, then runs either an Alipay or a WeChat payment for
 * the orderCode passed in the arguments. StorePayViewModel loads the order detail and coupon info
 * and returns payment parameters through LiveData; the Alipay result reaches onPayRes through a
 * main-looper Handler. onPayRes turns an outcome into EventBus actions: 240 means success and 241
 * means failure. The fields orderCode, orderDetailBean and isPaying are shared across the
 * callbacks. isPaying marks that a payment was started, so onResume can re-check the order after
 * the user returns from the payment app. The fragment registers with EventBus in onViewCreated and
 * unregisters in onDestroy.
 */
package com.norvefen.cgm.view.store.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.response.store.RespWechatPay;
import com.norvefen.cgm.databinding.FragmentStorePayBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.store.OrderActivity;
import com.norvefen.cgm.view.store.OrderStateActivity;
import com.norvefen.cgm.view.store.StoreGoodsDetailActivity;
import com.norvefen.cgm.view.store.StoreGoodsListActivity;
import com.norvefen.cgm.view.store.dialog.StoreNotifyDialog;
import com.norvefen.cgm.vm.store.StorePayViewModel;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StorePayFragment extends Fragment{
    private static final String TAG = "StorePayFragment";

    /**
     * The value of Message.what for Alipay results; alipayHandler logs any other value and drops
     * it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private FragmentStorePayBinding binding;
    private StorePayViewModel payVM;
    /**
     * Starts as "" and is replaced by the "orderCode" argument; it is the key for every view model
     * request and for the data of each 242 event.
     */
    private String orderCode = "";
    private OrderDetailBean orderDetailBean = null;
    /**
     * Becomes true once the pay button has issued a request. It is cleared when the order reaches
     * WAIT_SELLER_SEND_GOODS or when onResume redirects a WeChat payment.
     */
    private boolean isPaying = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStorePayBinding.inflate(inflater, container, false);
        Logger.i(TAG, "StorePayFragment");
        if(getArguments() != null) {
            orderCode = getArguments().getString("orderCode");
        } else
            Logger.e(TAG, "getArguments() is null");
        Logger.i(TAG, "orderCode : " + orderCode);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        payVM = new ViewModelProvider(this).get(StorePayViewModel.class);
        initData();
        // Registration lets onPayRes receive 240 and 241 actions posted on EventBus, in addition
        // to the direct call from alipayHandler.
        EventBus.getDefault().register(this);
        isPaying = false;

        binding.ivStoreBuyClose.setOnClickListener(v ->{
            Logger.i(TAG, "close click : " + binding.clNoAddressBack.getParent());
            if(getActivity() == null){
                Logger.e(TAG, "getActivity is null");
                return;
            }
            // Asks for confirmation first: the left button posts action 65535, and the right
            // button has a null listener, so it only closes the dialog.
            new StoreNotifyDialog(requireActivity()).setNotifyTitle(R.string.order_near_finish).
                    setLeft(R.string.quit, v1 -> {
                        Logger.i(TAG, "pay click close");
                        EventBus.getDefault().post(new StoreActionBean(65535,null));
            }).setRight(R.string.think_again,null).show();
        });
        // The two labels toggle the checkboxes in opposite directions, so tapping either one
        // leaves exactly one payment type checked.
        binding.tvPayAli.setOnClickListener(v ->{
            binding.cbPayTypeAli.setChecked(true);
            binding.cbPayTypeWechat.setChecked(false);
        });
        binding.tvPayWechat.setOnClickListener(v ->{
            binding.cbPayTypeAli.setChecked(false);
            binding.cbPayTypeWechat.setChecked(true);
        });
        binding.tvStoreSure.setOnClickListener(v ->{
            Logger.i(TAG, "pay " + binding.cbPayTypeAli.isChecked());
            // Disables the button for 3000 ms to absorb repeated taps; the Handler created here
            // runs the re-enable on this click's thread, which is the UI thread.
            binding.tvStoreSure.setEnabled(false);
            new Handler().postDelayed(() -> binding.tvStoreSure.setEnabled(true), 3000);
            if(binding.cbPayTypeAli.isChecked()){
                payVM.alipay(orderCode);
            } else if(binding.cbPayTypeWechat.isChecked()){
                // When the WeChat package check fails, the listener returns before isPaying is
                // set, so onResume does nothing.
                if(! Tool.checkApk(getContext(), "com.tencent.mm")){
                    Logger.e(TAG, "no wechat");
                    new ToastUtil(getContext()).showToast(R.string.no_wechat);
                    return;
                }
                payVM.wechatPay(orderCode);
            } else
                Logger.e(TAG, "pay type error");
            // Also reached when neither box is checked and the error is only logged.
            isPaying = true;
        });
    }

    private void initData(){
        payVM.getOrderDetailLiveData().observe(getViewLifecycleOwner(), orderDetailBean1 -> {
            orderDetailBean = orderDetailBean1;
            // A paid order is handled like a success: it posts 65535, then 242 with "240," plus
            // the order code. For example, order A1 gives "240,A1". Any other status redraws the
            // price.
            if("WAIT_SELLER_SEND_GOODS".equals(orderDetailBean1.getOrderStatusShow())){
                isPaying = false;
                EventBus.getDefault().post(new StoreActionBean(65535,null));
                EventBus.getDefault().post(new StoreActionBean(242,"240," + orderCode));
            } else {
                showPrice();
            }
        });

        payVM.getCouponMutableLiveData().observe(getViewLifecycleOwner(), response -> {
            // Only triggers a redraw; if the coupon reply arrives before the order detail,
            // showPrice logs and returns.
            showPrice();
        });

        payVM.getNoteMutableLiveData().observe(getViewLifecycleOwner(), s -> {
            Logger.i(TAG, "note : " + s);
            new ToastUtil(requireContext().getApplicationContext()).showToast(s);
        });

        payVM.getAlipayRes().observe(getViewLifecycleOwner(), s -> {
            Logger.i(TAG, "alipayRes");
            alipayRes(s);
        });

        payVM.getWechatPayRes().observe(getViewLifecycleOwner(), pay -> {
            Logger.i(TAG, "wechat pay res ");
            wechatPay(pay);
        });

        // These requests go out after every observer is attached, so no reply is missed.
        payVM.getOrderDetail(orderCode);
        payVM.getCouponUserInfo();
    }

    private void showPrice(){
        if (orderDetailBean == null){
            Logger.e(TAG,"orderDetailBean is null");
            return;
        }
        Logger.i(TAG, "payment : " + orderDetailBean.getPayment());
        binding. tvPrice.setText(orderDetailBean.getPayment());
        // Compares the two amounts as strings. For example, payment "1.00" against totalFee
        // "199.00" shows the struck-through "¥199.00" and the discount line; equal strings hide
        // both.
        if(orderDetailBean.getPayment().equals(orderDetailBean.getTotalFee())){
            binding. tvDiscount.setVisibility(View.GONE);
            binding. tvDiscountDesc.setVisibility(View.GONE);
        } else {
            binding. tvDiscount.setVisibility(View.VISIBLE);
            binding. tvDiscountDesc.setVisibility(View.VISIBLE);
            binding. tvDiscount.setText("¥"+orderDetailBean.getTotalFee());
            // The OR keeps the paint's existing flags and adds only strike-through.
            binding. tvDiscount.getPaint().setFlags(binding. tvDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            binding. tvDiscountDesc.setText(getString(R.string.discount_selected) + "  传感器1元购买券");
        }
    }

    /**
     * Copies the server-signed fields into a WeChat PayReq and sends it; the outcome is not read
     * here, and onResume re-checks the order while isPaying is true.
     */
    private void wechatPay(RespWechatPay pay){
        Logger.i(TAG, "wechatPay ：" + pay);
        PayReq req = new PayReq();
        req.appId = pay.getAppid();
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        req.nonceStr = pay.getNoncestr();
        req.timeStamp = pay.getTimestamp();
        req.packageValue = pay.getPackageX();
        req.sign = pay.getSign();
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(requireActivity(), req.appId, false);
        wxapi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayRes(StoreActionBean bean){
        // Any action other than 240 or 241 is ignored, so the 242 and 65535 events this method
        // posts do not bring it back.
        if(241 != bean.getAction() && 240 != bean.getAction())
            return;
        final boolean res = 240 == bean.getAction();
        final String msg = bean.getData() == null ? "": bean.getData().toString();
        Logger.i(TAG, "onPayRes : " + res + " , " + msg);
        // A toast appears only on failure with a non-empty message; a null data value becomes ""
        // and shows nothing.
        if(!res && !TextUtils.isEmpty(msg))
            new ToastUtil(requireContext().getApplicationContext()).showToast(msg);
        EventBus.getDefault().post(new StoreActionBean(65535,null));
        // Posts 65535, then 242 with the outcome and order code. A failed Alipay payment for order
        // A1 gives "241,A1".
        EventBus.getDefault().post(new StoreActionBean(242,bean.getAction() + "," + orderCode));
        // Opens the order-state screen only for Alipay payments, and only when the host activity
        // is not OrderActivity.
        if(!requireActivity().getClass().equals(OrderActivity.class) && binding.cbPayTypeAli.isChecked())
            OrderStateActivity.start(requireActivity(), orderCode);
    }

    /**
     * 在子线程中调用支付宝 SDK 支付，结果交给 alipayHandler 处理
     */
    private void alipayRes(String res) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Failures, including
        // requireActivity() after the fragment detaches, are caught and logged, and then no result
        // message is sent.
        Runnable payRunnable = () -> {
            Logger.i(TAG, "PayTask : " + res);
            try {
                final PayTask alipay = new PayTask(requireActivity());
                Map<String, String> result = alipay.payV2(res, true);
                final Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                Logger.i(TAG, "PayTask : " + result);
                alipayHandler.sendMessage(msg);
            } catch (Exception e){
                Logger.e(TAG, "payRunnable", e);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Bound to the main looper, so onPayRes runs on the UI thread, as it does when EventBus
     * delivers to it.
     */
    private final Handler alipayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            if (SDK_PAY_FLAG != msg.what) {
                Logger.i(TAG, "dispatchMessage : " + msg.what);
                return;
            }
            try {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                final String resultStatus = result.get("resultStatus");
                // resultStatus 为9000则代表支付成功
                Logger.i(TAG, "result : " + resultStatus);
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPayRes(new StoreActionBean(240, ""));
                } else {
                    // resultStatus 为非9000则按支付失败处理
                    onPayRes(new StoreActionBean(241, result.get("memo")));
                }
            }catch (Exception e){
                Logger.e(TAG,"pay err ", e);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume " + isPaying + " , " + requireActivity() + " : " + binding.cbPayTypeWechat.isChecked());
        // After returning from WeChat while hosted by the goods list or detail activity, this
        // clears the flag, posts 65535 and opens the order-state screen, without querying the
        // order.
        if(isPaying && binding.cbPayTypeWechat.isChecked() && (requireActivity() instanceof StoreGoodsListActivity || requireActivity() instanceof StoreGoodsDetailActivity)) {
            Logger.i(TAG, "jump 2 order state");
            isPaying = false;
            EventBus.getDefault().post(new StoreActionBean(65535,null));
            OrderStateActivity.start(requireActivity(), orderCode);
        }else if(isPaying) {
            EventBus.getDefault().post(new StoreActionBean(65535,null));
            payVM.getOrderDetail(orderCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated so EventBus stops delivering to this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
