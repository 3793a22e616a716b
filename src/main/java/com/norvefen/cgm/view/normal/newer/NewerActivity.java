/*
 * Shows a coupon's product details on a toolbar screen. start() packs a CouponUserInfoResponse
 * into the launching Intent as a serializable extra under "data". initView() inflates the layout,
 * reads that extra back and copies the thumbnail, end time, title, name and price into the views,
 * then wires a click handler on the one-yuan frame.
 */
package com.norvefen.cgm.view.normal.newer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.postsale.CouponUserInfoResponse;
import com.norvefen.cgm.databinding.ActivityNewerBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.postsale.PostSaleViewModel;

public class NewerActivity extends ToolbarActivity {

    public ActivityNewerBinding binding;
    public PostSaleViewModel viewModel;
    public CouponUserInfoResponse response;

    @Override
    public int getTitleId() {
        return R.string.title_newer;
    }

    /**
     * The response must be Serializable for putExtra to accept it, and the key "data" has to match
     * the one read back in initView.
     */
    public static void start(Context context, CouponUserInfoResponse response) {
        Intent intent = new Intent(context, NewerActivity.class);
        intent.putExtra("data", response);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PostSaleViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityNewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This is null when the activity was started without the "data" extra, and the views then
        // keep whatever the layout shows.
        response = (CouponUserInfoResponse) getIntent().getSerializableExtra("data");
        if (response != null) {
            Glide.with(this).load(response.couponUserInfo.info.PicThumbnailPath).into(binding.imageviewSensor);
            binding.textviewTime.setText(response.couponUserInfo.EndTime);
            binding.textviewProductName.setText(response.couponUserInfo.info.SpuTitle);
            binding.textviewProductDetail.setText(response.couponUserInfo.info.SpuName);
            binding.textviewGoodsPrice.setText(response.couponUserInfo.info.Price);
        }

        binding.framelayoutOneyuan.setOnClickListener(v -> {
            handleOneYuanClick();
        });
    }

    public final void handleOneYuanClick() {
    }
}
