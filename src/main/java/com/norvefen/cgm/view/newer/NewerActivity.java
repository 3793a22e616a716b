/*
 * Shows a newcomer coupon offer from a CouponUserInfoResponse passed in the intent: the product
 * image, end time, title, name and price. Tapping the offer fetches fresh coupon info through
 * PostSaleViewModel. If the user still has a coupon, the store goods detail screen opens and this
 * activity finishes; otherwise a toast says the coupon is invalid.
 */
package com.norvefen.cgm.view.newer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityNewerBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.postsale.remote.response.CouponUserInfoResponse;
import com.norvefen.cgm.view.postsale.vm.PostSaleViewModel;
import com.norvefen.cgm.view.store.StoreGoodsDetailActivity;

public class NewerActivity extends ToolbarActivity {

    private ActivityNewerBinding mBinding;
    private PostSaleViewModel mPostSaleViewModel;
    private CouponUserInfoResponse mCouponUserInfoResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel comes from ViewModelProvider, so it is scoped to this activity.
        mPostSaleViewModel = new ViewModelProvider(this).get(PostSaleViewModel.class);
    }

    public static void start(Context context, CouponUserInfoResponse response) {
        Intent intent = new Intent(context, NewerActivity.class);
        intent.putExtra("data", response);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityNewerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The response is read back as a Serializable extra, the same one start put under data.
        mCouponUserInfoResponse = (CouponUserInfoResponse) getIntent().getSerializableExtra("data");
        // Without the extra, the card keeps its layout defaults, but tapping can still load live
        // coupon info.
        if (mCouponUserInfoResponse != null) {
            Glide.with(this)
                    .load(mCouponUserInfoResponse.couponUserInfo.info.PicThumbnailPath)
                    .into(mBinding.imageviewSensor);
            mBinding.textviewTime.setText(mCouponUserInfoResponse.couponUserInfo.EndTime);
            mBinding.textviewProductName.setText(mCouponUserInfoResponse.couponUserInfo.info.SpuTitle);
            mBinding.textviewProductDetail.setText(mCouponUserInfoResponse.couponUserInfo.info.SpuName);
            mBinding.textviewGoodsPrice.setText(mCouponUserInfoResponse.couponUserInfo.info.Price);
        }
        mBinding.framelayoutOneyuan.setOnClickListener(v -> {
            loadCouponInfo();
        });
    }

    private void loadCouponInfo() {
        mPostSaleViewModel.getCouponUserInfo()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    // A reply whose success is false is ignored without any message.
                    if (ret.success) {
                        mCouponUserInfoResponse = ret.data;
                        // HaveCoupon equal to NONE means no coupon is left; any other value opens
                        // the goods detail for the coupon's SpuCode.
                        if (ret.data.HaveCoupon.equals("NONE")) {
                            Toast.makeText(this, getString(R.string.coupon_invalid), Toast.LENGTH_SHORT).show();
                        } else {
                            StoreGoodsDetailActivity.start(this, mCouponUserInfoResponse.couponUserInfo.info.SpuCode);
                            finish();
                        }
                    }
                }, throwable -> {
                    // Uses the localized message when there is one, falling back to the
                    // throwable's toString.
                    String message = throwable.getLocalizedMessage();
                    Toast.makeText(this, message != null ? message : throwable.toString(), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected int getTitleId() {
        return R.string.title_newer;
    }
}
