/*
 * Bottom-sheet dialog that lists coupons through a CouponSelectAdapter, marks the current one and
 * reports the user's pick. The static show hands the list, the current coupon and the listeners to
 * the adapter before the dialog is displayed. It also wraps the item listener so that every pick
 * closes the dialog. initView attaches the adapter to the RecyclerView and makes the close icon
 * dismiss the dialog. onDismiss forwards to the stored dismiss listener, so both a pick and a
 * close end in that listener.
 */
package com.norvefen.cgm.view.normal.store.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.databinding.DialogCouponListBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.CouponSelectAdapter;

import java.util.List;

public class CouponListDialog extends BaseBottomDialogFragment<DialogCouponListBinding> {

    /**
     * Created along with the dialog, so setCoupon, setData and setOnItemClickListener can be
     * called before any view exists; initView only attaches the adapter.
     */
    public CouponSelectAdapter adapter = new CouponSelectAdapter();
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * 从当前 Activity 或 Fragment 调用此方法显示对话框
     *
     * @param fragmentManager FragmentManager
     * @param list            优惠券列表
     * @param current         当前选中的优惠券
     * @param itemListener    点击监听
     */
    public static CouponListDialog show(FragmentManager fragmentManager, List<Coupon> list, Coupon current,
                                        CouponSelectAdapter.OnItemClickListener itemListener,
                                        DialogInterface.OnDismissListener dismissListener) {
        CouponListDialog dialog = new CouponListDialog();
        dialog.setCoupon(current);
        dialog.setData(list);
        dialog.setOnDismissListener(dismissListener);
        // The wrapper calls the caller's listener first, skipping it when null, and then
        // dismisses, which in turn reaches onDismiss and the stored dismiss listener.
        dialog.setOnItemClickListener(new CouponSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Coupon coupon) {
                if (itemListener != null) {
                    itemListener.onItemClick(coupon);
                }
                dialog.dismiss();
            }
        });
        dialog.show(fragmentManager, "CouponListDialog");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, so the title is
        // removed here, while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bottom_grey);// 设置Dialog背景
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null-checked because show passes its dismissListener argument through unchanged, so the
        // field may be null.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setCoupon(Coupon current) {
        adapter.setCoupon(current);
    }

    public void setData(List<Coupon> list) {
        adapter.setData(list);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnItemClickListener(CouponSelectAdapter.OnItemClickListener itemListener) {
        adapter.setOnItemClickListener(itemListener);
    }

    @Override
    public DialogCouponListBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCouponListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCouponListBinding binding) {
        super.initView(binding);
        binding.imageviewClose.setOnClickListener(v -> this.dismiss());
        binding.recyclerview.setAdapter(adapter);
    }
}
