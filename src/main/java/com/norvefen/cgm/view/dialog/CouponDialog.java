/*
 * Shows a coupon popup built from a serialized coupon DTO and lets the user close it or go use the
 * coupon. show adds the fragment in a transaction whose commit style depends on whether the
 * manager's state is saved. initView fills the amount, the rule, the scope and a validity range,
 * then starts the view model. Clicks go through SystemClickAspect's around advice with a closure
 * that, when run, calls handleClick. "Go use" requests products for the coupon UID, and the
 * observer opens a product page for one product, a coupon detail page for several, or shows a
 * message for none.
 */
package com.norvefen.cgm.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.UserShoppingCouponPopupOutputDto;
import com.norvefen.cgm.databinding.DialogCouponBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.normal.home.service.CouponDetail;
import com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity;
import com.norvefen.cgm.vm.CouponListViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class CouponDialog extends BaseDialogFragment<DialogCouponBinding> implements View.OnClickListener {

    /**
     * No lookup by tag is made, so each call adds a new instance.
     */
    public static CouponDialog show(FragmentManager manager, UserShoppingCouponPopupOutputDto couponInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon_info", couponInfo);

        CouponDialog couponDialog = new CouponDialog();
        couponDialog.setArguments(bundle);
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(couponDialog, CouponDialog.class.getSimpleName());
            // commit throws once state is saved, so commitAllowingStateLoss is used in that case.
            // Any exception is logged, and the instance is returned even if adding it failed.
            if (!manager.isStateSaved()) {
                ft.commit();
            } else {
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("CouponDialog", "Failed to show dialog", e);
        }
        return couponDialog;
    }

    public CouponListViewModel couponViewModel;
    public UserShoppingCouponPopupOutputDto couponInfo;

    public final void initViewModel() {
        couponViewModel = new ViewModelProvider(this).get(CouponListViewModel.class);
        // The observer uses the fragment itself as lifecycle owner, and a result with success
        // false is ignored. For example, one product opens StoreGoodsDetailActivity with its spu
        // code, while three products open CouponDetail with a Coupon rebuilt from couponInfo.
        couponViewModel.getProducts().observe(this, ret -> {
            if (ret.success) {
                List<GoodsItemBean> products = ret.data;
                if (products != null && !products.isEmpty()) {
                    if (products.size() == 1) {
                        StoreGoodsDetailActivity.start(getActivity(), products.get(0).getSpuCode());
                    } else {
                        Coupon coupon = new Coupon();
                        coupon.UID = couponInfo.UID;
                        coupon.Amount = couponInfo.Amount;
                        coupon.UseMinProductPrice = couponInfo.UseMinProductPrice;
                        // The DTO holds start and end times as strings, and the Coupon gets them
                        // as dates through DateUtil.stringToDate.
                        coupon.StartTime = DateUtil.stringToDate(couponInfo.StartTime);
                        coupon.EndTime = DateUtil.stringToDate(couponInfo.EndTime);
                        coupon.UserProductType = couponInfo.UserProductType;
                        coupon.IsReacchUseStartTime = couponInfo.IsReacchUseStartTime;
                        CouponDetail.start(getActivity(), coupon, products);
                    }
                    // The dialog is dismissed only after navigating. For an empty or null product
                    // list it stays open and shows the message instead.
                    dismiss();
                } else {
                    showMessage("暂无可使用商品");
                }
            }
        });
    }

    @Override
    public DialogCouponBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCouponBinding.inflate(inflater, container, false);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only what the layout itself draws visible around
        // the coupon.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void initView(DialogCouponBinding binding) {
        super.initView(binding);
        binding.ivClose.setOnClickListener(this);
        binding.tvGoUse.setOnClickListener(this);

        // With no coupon_info, the texts keep their layout defaults and handleClick ignores "go
        // use", but the view model is still started.
        couponInfo = (UserShoppingCouponPopupOutputDto)getArguments().getSerializable("coupon_info");
        if (couponInfo != null) {
            binding.tvAmount.setText(couponInfo.Amount);
            binding.tvRule.setText("满" + couponInfo.UseMinProductPrice + "可用");
            // A UserProductType of 1 selects the first scope text; any other value selects the
            // second.
            binding.tvUseScope.setText(couponInfo.UserProductType == 1 ? "全部商品可用" : "指定商品可用");

            String useStartTime;
            // Times longer than 16 characters keep only their first 16; for example, a
            // 19-character value loses its last 3. Shorter, empty or null values are used as is,
            // and a null prints as "null" in the range text.
            if (!TextUtils.isEmpty(couponInfo.StartTime) && couponInfo.StartTime.length() > 16) {
                useStartTime = couponInfo.StartTime.substring(0, 16);
            } else {
                useStartTime = couponInfo.StartTime;
            }

            String useEndTime;
            if (!TextUtils.isEmpty(couponInfo.EndTime) && couponInfo.EndTime.length() > 16) {
                useEndTime = couponInfo.EndTime.substring(0, 16);
            } else {
                useEndTime = couponInfo.EndTime;
            }

            binding.tvValidityPeriod.setText(useStartTime + "～" + useEndTime);
        }

        initViewModel();
    }

    /**
     * Built once by the static initializer before any onClick can run; it describes the execution
     * of onClick.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CouponDialog.java", CouponDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.CouponDialog", "android.view.View", "v", "", "void"), 124);
    }

    // Clicks are routed through SystemClickAspect, which then invokes handleClick.
    @Override
    public void onClick(View view) {
        try {
            // Each click gets its own join point. The state array order (dialog, view, join point)
            // must match the indices that CouponDialog$AjcClosure1.run reads.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = new Object[] { this, view, joinPoint };
            AroundClosure closure = new CouponDialog$AjcClosure1(state);
            aspect.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any Throwable from the advice, checked ones included, escape onClick without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Static, so the dialog instance is passed in explicitly. Clicks on ids other than ivClose and
     * tvGoUse are ignored, and the tvGoUse branch needs couponViewModel to have been set up by
     * initView.
     */
    public static final void handleClick(CouponDialog outerThis, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            outerThis.dismiss();
        } else if (id == R.id.tvGoUse) {
            if (outerThis.couponInfo != null) {
                outerThis.couponViewModel.getProductListByCouponId(outerThis.couponInfo.UID);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
