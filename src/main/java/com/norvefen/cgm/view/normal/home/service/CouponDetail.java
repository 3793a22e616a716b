/*
 * Shows one coupon's amount, use condition, validity period and start date above a list of goods
 * it applies to, all read from the extras that start puts in the intent. Each goods row either
 * opens its detail page or starts the buy flow inside the fragmentStoreBuy container.
 * StoreActionBean events posted on EventBus either hide that container again or close the page
 * when a PAY_FINISH result is anything but PAY_SUCCESS; the subscription opens in onCreate and
 * closes in onDestroy. onResume passes through SystemClickAspect and then SingleClickAspect, by
 * way of two closures, before super.onResume runs.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.ActivityCouponDetailBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.CouponDetailAdapter;
import com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.io.Serializable;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponDetail extends ToolbarActivity implements CouponDetailAdapter.OnItemClickListener {

    private static final String TAG = "CouponDetail";
    /**
     * Built once by initStaticParts and shared by every instance; each onResume makes its join
     * point from it.
     */
    public static JoinPoint.StaticPart resumeStaticPart = null;
    /**
     * Inflated in initView; recvNotify and buy reach their views through it, so they need initView
     * to have run.
     */
    public ActivityCouponDetailBinding binding;

    static {
        // Runs when the class loads, so resumeStaticPart is set before any onResume reads it.
        initStaticParts();
    }

    // Join point describing the execution of onResume, used by the click aspects
    public static void initStaticParts() {
        Factory factory = new Factory("CouponDetail.java", CouponDetail.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.service.CouponDetail", "", "",
                        "", "void"), 51);
    }

    /**
     * Second link of the resume chain: the same activity and join point are wrapped in a
     * CouponDetailProceedClosure and handed to SingleClickAspect, so super.onResume runs only if
     * that aspect proceeds.
     */
    public static final void onResumeSingleClick(CouponDetail detail, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {detail, joinPoint};
        aspect.aroundSingleClick(new CouponDetailProceedClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Last link of the chain; it goes through superOnResume because a static method cannot call
     * super.onResume itself.
     */
    public static final void proceedOnResume(CouponDetail detail, JoinPoint joinPoint) {
        detail.superOnResume();
    }

    /**
     * The goods list travels as a Serializable extra, so the list object passed in must itself be
     * Serializable at runtime, or the cast throws ClassCastException.
     */
    public static void start(Context context, Coupon coupon, List<GoodsItemBean> product) {
        Intent intent = new Intent(context, CouponDetail.class);
        intent.putExtra("coupon", coupon);
        intent.putExtra("product", (Serializable) product);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityCouponDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent().hasExtra("coupon")) {
            Coupon coupon = (Coupon) getIntent().getSerializableExtra("coupon");
            if (coupon != null) {
                // The amount gets three text sizes, in dp because the spans use dip units: the
                // currency sign at 20, the whole part at 28, and the dot with the fraction at 16.
                // For "¥12.50", pos is 3, so "¥" spans 0–1, "12" spans 1–3 and ".50" spans 3–6;
                // with no dot, everything after the sign is 28.
                String amount = "¥" + coupon.getAmountText(false);
                int pos = amount.indexOf(".");
                SpannableString spannableString = new SpannableString(amount);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
                spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (pos != -1) {
                    sizeSpan = new AbsoluteSizeSpan(28, true);
                    spannableString.setSpan(sizeSpan, 1, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sizeSpan = new AbsoluteSizeSpan(16, true);
                    spannableString.setSpan(sizeSpan, pos, amount.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sizeSpan = new AbsoluteSizeSpan(28, true);
                    spannableString.setSpan(sizeSpan, 1, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                binding.textviewAmount.setText(spannableString);

                String price = "满" + coupon.getUseMinProductPriceText(false) + "可用";
                binding.textviewUseCondition.setText(getString(R.string.use_conditions_format, price));
                // Posted so it runs after layout has given textviewExpire a width; read earlier,
                // getWidth would be 0 and the two-line form would always be chosen.
                binding.textviewExpire.post(new Runnable() {
                    @Override
                    public void run() {
                        String expire = getString(R.string.expire_format,
                                DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.StartTime)
                                        + "-" + DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.EndTime));
                        // The one-line range is used when its measured width fits the view;
                        // otherwise a line break goes before the dash, so the range splits over
                        // two lines.
                        if (measureTextWidth(expire, binding.textviewExpire.getTextSize(),
                                binding.textviewExpire.getPaint()) <= binding.textviewExpire.getWidth()) {
                            binding.textviewExpire.setText(expire);
                        } else {
                            binding.textviewExpire.setText(getString(R.string.expire_format,
                                    DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.StartTime)
                                            + "\n-" + DateUtil.formatCustomPattern("yyyy/MM/dd", coupon.EndTime)));
                        }
                    }
                });
                // When the coupon cannot be used yet, its start day is shown as month and day, and
                // the year is added only when the start time is not in the current year.
                if (coupon.IsReacchUseStartTime) {
                    binding.textviewAvailableDate.setVisibility(View.GONE);
                } else {
                    binding.textviewAvailableDate.setVisibility(View.VISIBLE);
                    // 优惠券使用开始时间
                    int month = DateUtil.getMonth(coupon.StartTime);
                    int day = DateUtil.getDay(coupon.StartTime);
                    if (!DateUtil.isThisYear(coupon.StartTime)) {
                        int year = DateUtil.getYear(coupon.StartTime);
                        binding.textviewAvailableDate.setText(year + "年" + month + "月" + day + "日0时可用");
                    } else {
                        binding.textviewAvailableDate.setText(month + "月" + day + "日0时可用");
                    }
                }
            }
        }
        if (getIntent().hasExtra("product")) {
            // A missing or null list leaves the recycler without an adapter. The adapter gets this
            // activity as its listener, so rows lead to buy and onDetailClick.
            List<GoodsItemBean> goodsItemBeanList = (List<GoodsItemBean>) getIntent().getSerializableExtra(
                    "product");
            if (goodsItemBeanList != null) {
                CouponDetailAdapter adapter = new CouponDetailAdapter(this);
                adapter.setData(goodsItemBeanList);
                adapter.setOnItemClickListener(this);
                binding.recyclerview.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus delivers recvNotify on the main thread between this registration and the one in
        // onDestroy.
        EventBus.getDefault().register(this);
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvNotify(@NonNull StoreActionBean event) {
        Logger.i(TAG, "recvNotify : " + event);
        // ACTION_QUIT closes the buy flow but keeps the page open: the keyboard and the buy
        // container are hidden and the status bar text colour is reset. Actions other than
        // ACTION_QUIT and PAY_FINISH are only logged.
        if (event.getAction() == StoreActionBean.ACTION_QUIT) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
            binding.fragmentStoreBuy.setVisibility(View.GONE);
            StatusBarUtils.setWindowStatusBarColorText(this, R.color.white);
            return;
        }
        if (event.getAction() == StoreActionBean.PAY_FINISH) {
            // For PAY_FINISH the payload is comma-separated and its first field must be an
            // integer. A non-numeric field throws NumberFormatException. The page closes for any
            // value but PAY_SUCCESS.
            String[] recvAction = event.getData().toString().split(",");
            int action = Integer.parseInt(recvAction[0]);
            if (StoreActionBean.PAY_SUCCESS != action) {
                finish();
            }
        }
    }

    // onResume passes through the system-click and single-click aspects before reaching super.onResume()
    @Override
    public void onResume() {
        try {
            // First link of the resume chain: a join point for this call is built from
            // resumeStaticPart and handed to SystemClickAspect through a
            // CouponDetailSingleClickClosure. Any Throwable the chain raises is rethrown
            // unchecked.
            JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new CouponDetailSingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The paint's text size is set before measuring. getTextBounds gives the tight glyph box, so
     * the result can be a little narrower than the drawn advance width.
     */
    public final float measureTextWidth(String text, float textSize, Paint paint) {
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    @Override
    public int getTitleId() {
        return R.string.coupon_detail;
    }

    @Override
    public void buy(GoodsItemBean goods) {
        Logger.i(TAG, "startBuy " + goods);
        StoreUtils.getInstance().setCurrSpuCode(goods.getSpuCode());
        StoreUtils.getInstance().setCurrGoods(goods);
        StoreUtils.getInstance().startBuyFragments(this, binding.fragmentStoreBuy);
    }

    @Override
    public void onDetailClick(GoodsItemBean goodsItemBean) {
        StoreGoodsDetailActivity.start(this, goodsItemBean.getSpuCode());
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnResume() {
        super.onResume();
    }
}
