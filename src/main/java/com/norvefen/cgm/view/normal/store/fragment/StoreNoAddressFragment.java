/*
 * Shows the purchase card used when no shipping address exists. It fills the card from the goods
 * currently held by StoreUtils and lets the user pick a quantity from 1 to 12 with plus and minus
 * buttons. The count is kept only as text in the count view, and each handler parses it back on
 * every click. Add-address clears the current shipping address in StoreUtils, stores the parsed
 * count there and navigates. Close posts a quit action on EventBus.
 */
package com.norvefen.cgm.view.normal.store.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.FragmentStoreNoAddressBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;

import org.greenrobot.eventbus.EventBus;

public class StoreNoAddressFragment extends AbsStoreFragment {

    public FragmentStoreNoAddressBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without attaching to the container, and it must be set here
        // because onViewCreated reads it.
        binding = FragmentStoreNoAddressBinding.inflate(inflater, container, false);
        Logger.i("StoreNoAddressFragment", "StoreNoAddressFragment");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvStoreAddAddress.setOnClickListener(v -> {
            StoreUtils.getInstance().setCurrShippingAddressInfo(null);
            // The count comes from the displayed text, so that text view is the only record of the
            // chosen quantity.
            StoreUtils.getInstance().setCurrGoodsCount(Integer.parseInt(binding.layoutGoods.tvCount.getText().toString()));
            NavController navController = Navigation.findNavController(view);
            navController.navigate(R.id.action_no_address_to_add_address);
        });
        binding.ivStoreBuyClose.setOnClickListener(v -> {
            Logger.i("StoreNoAddressFragment", "close click : " + binding.clNoAddressBack.getParent());
            if (getActivity() == null) {
                Logger.e("StoreNoAddressFragment", "getActivity is null");
                return;
            }
            // Closing is not handled here; a StoreActionBean with code ACTION_QUIT goes out on EventBus,
            // and only while the fragment has an activity.
            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.ACTION_QUIT, null));
        });
        // These are initial icons only: minus starts disabled and add enabled. The quantity limits
        // themselves are enforced by the count checks inside each listener.
        binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_minus_disable);
        binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add);
        binding.layoutGoods.ivAdd.setOnClickListener(v -> {
            // Every add click re-enables the minus icon, including a click rejected at the upper
            // limit.
            binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_shop_minus);
            String str = binding.layoutGoods.tvCount.getText().toString();
            int count = Integer.parseInt(str);
            // For example, a count of 11 becomes 12 and the add icon switches to its dismissed
            // look. A further click at 12 leaves the text unchanged and shows the maximum message.
            if (count < 12) {
                count++;
                str = String.valueOf(count);
                binding.layoutGoods.tvCount.setText(str);
                if (count == 12) {
                    binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add_dismiss);
                } else {
                    binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add);
                }
            } else {
                showMessage("最多购买12件");
            }
        });

        binding.layoutGoods.ivMinus.setOnClickListener(v -> {
            String str = binding.layoutGoods.tvCount.getText().toString();
            int count = Integer.parseInt(str);
            // Every minus click restores the enabled add icon before checking the count.
            binding.layoutGoods.ivAdd.setBackgroundResource(R.drawable.ic_shop_add);
            // For example, a count of 2 becomes 1 and the minus icon turns disabled. A click at 1
            // only shows the minimum message.
            if (count > 1) {
                count--;
                str = String.valueOf(count);
                binding.layoutGoods.tvCount.setText(str);
                if (count == 1) {
                    binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_minus_disable);
                } else {
                    binding.layoutGoods.ivMinus.setBackgroundResource(R.drawable.ic_shop_minus);
                }
            } else {
                showMessage("最少购买1件");
            }
        });

        GoodsItemBean goodsInfo = StoreUtils.getInstance().getCurrGoods();
        // When no current goods are set, the card keeps its layout defaults.
        if (goodsInfo != null) {
            Glide.with(getActivity()).load(goodsInfo.getPicPath()).into(binding.layoutGoods.imageviewSensor);


            binding.layoutGoods.textviewProductName.setText(goodsInfo.getSpuTitle());
            binding.layoutGoods.textviewProductDetail.setText(goodsInfo.getSpuName());
            binding.layoutGoods.textviewProductCount.setText(goodsInfo.getSellPoint());
            // The after-discount label shows only when a coupon price is present.
            binding.layoutGoods.textviewAfterDiscount.setVisibility(TextUtils.isEmpty(goodsInfo.getPriceWithCoupon())?View.GONE:View.VISIBLE);

            // Show the integer and decimal parts of the price in separate views
            String prize = TextUtils.isEmpty(goodsInfo.getPriceWithCoupon())?
                    goodsInfo.getPrice():goodsInfo.getPriceWithCoupon();
            // The coupon price wins when it is non-empty. For example, "29.90" shows "29" in the
            // main view and ".90" in the decimal view. A price with no dot goes entirely into the
            // main view, and the decimal view is left as it was.
            if(!TextUtils.isEmpty(prize) && prize.contains(".")){
                binding.layoutGoods.textviewGoodsPrice.setText(prize.split("\\.")[0]);
                binding.layoutGoods.textviewGoodsPriceDecimal.setText("." + prize.split("\\.")[1]);
            } else {
                binding.layoutGoods.textviewGoodsPrice.setText(prize);
            }

            // Duration styling is handed to StoreUtils with the same goods binding.
            StoreUtils.bindGoodsDurationStyle(binding.layoutGoods,goodsInfo);
        }

    }
}
