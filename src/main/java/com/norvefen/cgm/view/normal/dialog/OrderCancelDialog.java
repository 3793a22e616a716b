/*
 * Bottom dialog that lists fixed reasons for cancelling an order in a vertical RecyclerView and
 * reports the chosen one to the caller's listener. The adapter's selection callback stores the
 * reason, and button taps go through onClick, SystemClickAspect and OrderCancelClickClosure into
 * handleClick. showDialog creates the dialog, attaches the listener directly to the instance and
 * shows it.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogOrderCancelBinding;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.CancelOrderAdapter;
import com.norvefen.click.SystemClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderCancelDialog extends BaseBottomDialogFragment<DialogOrderCancelBinding> implements View.OnClickListener, CancelOrderAdapter.OnItemSelectedListener{

    /**
     * Filled by initReasons during initView and given to the adapter; each entry is the text the
     * listener later receives.
     */
    public List<String> reasons = new java.util.ArrayList<>();

    /**
     * Null until the adapter reports a selection; handleClick will not submit while it is empty.
     */
    public String selectedReason;

    public CancelOrderAdapter adapter;

    /**
     * Built once by ajc$preClinit in the static initializer and shared by every click join point.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    static{
        ajc$preClinit();
    }

    @Override
    public DialogOrderCancelBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogOrderCancelBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogOrderCancelBinding binding) {
        super.initView(binding);
        // 初始化取消订单原因列表
        binding.imageview.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        // The reasons are added before the list reaches setData, so the adapter gets all seven
        // entries.
        initReasons();
        adapter = new CancelOrderAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(adapter);
        adapter.setData(reasons);
        // 监听原因选择
        adapter.setOnItemSelectedListener(this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Receives the chosen reason text; separate from View.OnClickListener, which this class
     * implements for its buttons.
     */
    public interface OnClickListener{
        void onClick(String msg);
    }

    @Override
    public void onClick(View view){
        try{
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect systemClickAspect = SystemClickAspect.aspectOf();
            // The order must match the casts in OrderCancelClickClosure.run: dialog, view, join
            // point.
            Object[] obj = {this, view, joinPoint};
            ProceedingJoinPoint p = new OrderCancelClickClosure(obj).linkClosureAndJoinPoint(69648);
            systemClickAspect.aroundSystemClick(p); // 切面方法会调用被拦截的方法
        }catch(Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(OrderCancelDialog dialog, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // btn_cancel is the submit path: with a reason chosen it notifies the listener, if one is
        // set, and dismisses; without one it shows a toast through the application context and the
        // dialog stays open.
        if (id == R.id.btn_cancel) {
            // 取消订单逻辑
            if (!TextUtils.isEmpty(dialog.selectedReason)) {
                if (dialog.listener != null) {
                    dialog.listener.onClick(dialog.selectedReason);
                }
                dialog.dismiss();
            }else{
                new ToastUtil(CGMApplication.getInstance().getBaseContext()).showToast("请选择取消订单的原因");
            }
        } else if (id == R.id.btn_confirm || id == R.id.imageview) {
            // 关闭弹窗
            dialog.dismiss();
        }
    }

    public OnClickListener listener;

    /**
     * Not kept in the arguments Bundle, so it exists only on this instance.
     */
    public void setOnClickListener(OnClickListener listener){
        this.listener=listener;
    }

    public static OrderCancelDialog showDialog(FragmentManager fragmentManager, OnClickListener listener){
        // The Bundle stays empty; the dialog reads nothing from it.
        Bundle args = new Bundle();
        OrderCancelDialog dialog= new OrderCancelDialog();
        dialog.setArguments(args);
        dialog.setOnClickListener(listener);
        dialog.show(fragmentManager, OrderCancelDialog.class.getSimpleName());
        return dialog;
    }

    public final void initReasons() {
        reasons.add("不想要了");
        reasons.add("收货地址/手机号填写有误");
        reasons.add("商品规格/款式/数量错选");
        reasons.add("价格有点贵");
        reasons.add("无法使用/少用/错用优惠券");
        reasons.add("支付方式不全/支付方式复杂");
        reasons.add("其他");
    }

    @Override
    public void onItemSelected(String item, int position) {
        selectedReason = item;
    }

    public static void ajc$preClinit(){
        Factory factory = new Factory("OrderCancelDialog.java", OrderCancelDialog.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.OrderCancelDialog", "android.view.View", "v", "", "void"), 84);
    }

    // 原样抛出切面中的异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Declared to return RuntimeException so the caller can write throw sneakyThrow(...); no
        // wrapping takes place.
        throw (T) throwable;
    }

}
