/*
 * Bottom-sheet dialog that shows an original price and, when present, a discounted price and a
 * coupon text, all as ready-made strings. The constructor used by show sets the three values.
 * onSaveInstanceState writes them to the saved-state bundle and onCreate reads them back, so a
 * recreated dialog, built through the no-argument constructor, still has them. initView then fills
 * the views and hides the label and value of each optional string that is null or empty.
 */
package com.norvefen.cgm.view.normal.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogDiscountDetailsBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class DiscountDetailsDialog extends BaseBottomDialogFragment<DialogDiscountDetailsBinding> {

    public String price, discountPrice, coupon;// 原价、折扣价、优惠券

    /**
     * Used by the fragment framework when it recreates the dialog; the fields stay null until
     * onCreate restores them from the saved state.
     */
    public DiscountDetailsDialog() {
    }

    public DiscountDetailsDialog(String price, String discountPrice, String coupon) {
        this.price = price;
        this.discountPrice = discountPrice;
        this.coupon = coupon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated instance receives a saved-state bundle, so a fresh dialog keeps the
        // values given to its constructor.
        if (savedInstanceState != null) {
            price = savedInstanceState.getString("price");
            discountPrice = savedInstanceState.getString("discountPrice");
            coupon = savedInstanceState.getString("coupon");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("price", price);
        outState.putString("discountPrice", discountPrice);
        outState.putString("coupon", coupon);
    }

    /**
     * 从当前 Activity 或 Fragment 调用此方法显示对话框
     *
     * @param fragmentManager FragmentManager
     */
    public static DiscountDetailsDialog show(FragmentManager fragmentManager, String price, String discountPrice, String coupon) {
        DiscountDetailsDialog dialog = new DiscountDetailsDialog(price, discountPrice, coupon);
        dialog.show(fragmentManager, "DiscountDetailsDialog");
        return dialog;
    }

    @Override
    public DialogDiscountDetailsBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDiscountDetailsBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogDiscountDetailsBinding binding) {
        super.initView(binding);
        binding.textviewPriceValue.setText(price);
        // The original price is always shown; for example, a discountPrice of null or "" hides
        // both its label and its value, while "88.00" shows both.
        binding.textviewDiscountPrice.setVisibility(TextUtils.isEmpty(discountPrice) ? View.GONE : View.VISIBLE);
        binding.textviewDiscountPriceValue.setVisibility(TextUtils.isEmpty(discountPrice) ? View.GONE : View.VISIBLE);
        binding.textviewDiscountPriceValue.setText(discountPrice);
        binding.textviewCoupon.setVisibility(TextUtils.isEmpty(coupon) ? View.GONE : View.VISIBLE);
        binding.textviewCouponValue.setVisibility(TextUtils.isEmpty(coupon) ? View.GONE : View.VISIBLE);
        binding.textviewCouponValue.setText(coupon);
        binding.imageviewClose.setOnClickListener(v -> this.dismiss());
    }
}
