/*
 * Bottom sheet showing one related order for the id that showDialog stores in its arguments.
 * initViewModel observes two streams and then requests both with that id: commission info from the
 * related-order request and product details from the order detail request. Each result binds its
 * own views independently, so they may appear in either order. A click on the close image goes
 * through onClick and SystemClickAspect, and when the advice proceeds the closure dismisses the
 * sheet.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.OrderDetailBean;
import com.norvefen.cgm.data.model.remote.response.wallet.RelatedOrderDetailInfoResponse;
import com.norvefen.cgm.databinding.DialogRelatedOrdersBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.RelatedOrdersViewModel;
import com.norvefen.click.SystemClickAspect;

import java.math.BigDecimal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RelatedOrdersDialog extends BaseBottomDialogFragment<DialogRelatedOrdersBinding> implements View.OnClickListener {
    /**
     * Set once during class initialization and shared by every join point that onClick builds.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public RelatedOrdersViewModel viewModel;

    static {
        ajc$preClinit();
    }

    // Join point describing onClick(View), used by SystemClickAspect
    public static void ajc$preClinit() {
        Factory factory;
        clickStaticPart = (factory = new Factory("RelatedOrdersDialog.java", RelatedOrdersDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.wallet.RelatedOrdersDialog",
                "android.view.View", "view", "", "void"), 124);
    }

    /**
     * Only imageview has this listener, so any click that reaches here closes the sheet without
     * checking the id.
     */
    public static final void handleDismissClick(RelatedOrdersDialog dialog, View v, JoinPoint point) {
        dialog.dismiss();
    }

    // Click handling is routed through SystemClickAspect
    @Override
    public void onClick(View v) {
        try {
            // The state order (dialog, view, point) must match what the closure's run casts at
            // each index.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new RelatedOrdersDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any Throwable from the advice propagate unchanged.
            throw rethrow(thrown);
        }
    }


    /**
     * The id goes into the arguments bundle instead of a field, so it survives when the framework
     * recreates the fragment. initViewModel reads it back for both requests.
     */
    public static RelatedOrdersDialog showDialog(FragmentManager fragmentManager, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        RelatedOrdersDialog dialog = new RelatedOrdersDialog();
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, RelatedOrdersDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogRelatedOrdersBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogRelatedOrdersBinding.inflate(inflater, container, false);
    }
    @Override
    public void initView(DialogRelatedOrdersBinding binding) {
        super.initView(binding);
        // The only view wired to onClick.
        binding.imageview.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        // Keyed on this fragment, so the instance lasts for the dialog's lifetime, including its
        // recreations.
        viewModel = new ViewModelProvider(this).get(RelatedOrdersViewModel.class);
        // On failure, the message is shown only when it is non-empty, and the commission views
        // keep their layout defaults.
        viewModel.getRelatedOrderDetailInfo().observe(this, t -> {
            if (t.success) {
                bindRelatedOrderInfo(t.data);
            } else {
                if (!TextUtils.isEmpty(t.msg)) {
                    showMessage(t.msg);
                }
            }
        });
        // Order detail arrives separately from commission info, so either half of the sheet may be
        // filled first.
        viewModel.getOrderDetailBeanMutableLiveData().observe(this, t -> {
            Logger.i("RelatedOrdersDialog",  "observe "  + t);
            bindOrderDetail(t);
        });
        // Both requests use the same id. getArguments() is non-null only if arguments were set, as
        // showDialog does.
        viewModel.getRelatedOrderInfo(getArguments().getString("id"));
        viewModel.getOrderDetail(getArguments().getString("id"));
    }

    public final void bindRelatedOrderInfo(RelatedOrderDetailInfoResponse data) {
        Logger.i("RelatedOrdersDialog",  "observe "  +data);
        // A null payload leaves every commission view unchanged.
        if (data != null) {
            getViewBinding().userPhone.setText(Tool.desensitizePhone(data.orderUserTel));
            // Formatted with two decimals in the default locale, e.g. 3.5 shows as 3.50.
            getViewBinding().shopOrderProfit.setText(String.format("%.2f", Float.valueOf(data.commissionAmount)));
            //1未结算 2已结算 3订单变更,取消结算
            if (data.commissionState == 2){
                getViewBinding().commissionSettlementState.setText("已结算");
                // Settled uses grey_4, while codes 1 and 3 share the low color.
                getViewBinding().commissionSettlementState.setTextColor(getContext().getColor(R.color.grey_4));
            }else if (data.commissionState == 1) {
                getViewBinding().commissionSettlementState.setText("未结算");
                getViewBinding().commissionSettlementState.setTextColor(getContext().getColor(R.color.low));
            }else if (data.commissionState == 3){
                getViewBinding().commissionSettlementState.setText("订单变更,取消结算");
                getViewBinding().commissionSettlementState.setTextColor(getContext().getColor(R.color.low));
            }
        }
    }

    public final void bindOrderDetail(OrderDetailBean data) {
        // Only the first product is shown. The order must hold at least one product, since get(0)
        // throws on an empty list.
        OrderDetailBean.OrderProductsDTO orderProductsDTO = data.getOrderProducts().get(0);
        getViewBinding().shopName.setText(orderProductsDTO.getProductInfo().getSpuTitle());
        getViewBinding().shopTitle.setText(orderProductsDTO.getProductInfo().getSpuName());
        // Quantity fills the placeholder through %s, so it appears in its plain string form, e.g.
        // 3 becomes (共3件).
        getViewBinding().orderNum.setText(String.format("(共%s件)", orderProductsDTO.getQuantity()));
        // The shown price is payment plus the absolute shopping-cash fee, so the fee is added
        // whether it is stored positive or negative: payment 10.5 with fee -2 gives 12.50.
        BigDecimal payment = new BigDecimal(data.getPayment());
        BigDecimal shoppingCashFee = new BigDecimal(data.getShoppingCashPaymentFee()).abs();
        getViewBinding().orderPrice.setText(String.format("%.2f",payment.add(shoppingCashFee)));
        getViewBinding().orderTime.setText(String.format("下单时间：%s",data.getCreateTime()));
        // A failed or missing thumbnail shows empty_drawable, and the image is never written to
        // Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.empty_drawable)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(orderProductsDTO.getProductInfo().getPicThumbnailPath())
                .apply(options).into(getViewBinding().shopOrderIcon);
    }

    /**
     * Same unchecked pass-through of any Throwable used by onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
