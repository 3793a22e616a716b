/*
 * A bottom dialog for choosing between two after-sales types, refund only or return goods and
 * refund. It opens GoodsAndMoneyReturnActivity in the matching mode, passing the order code,
 * payment and durationHours taken from its arguments. The two rows act as a radio pair: each tap
 * sets the selected state of both images and records the choice in mChoose. If confirm is pressed
 * before any choice is made, a prompt is shown and the dialog stays open.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogPostSalesTypeBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

/**
 * 售后服务弹窗
 */
public class PostSaleTypeDialog extends BaseBottomDialogFragment<DialogPostSalesTypeBinding> implements View.OnClickListener {

    private DialogPostSalesTypeBinding mBinding;

    /**
     * -1 means no choice yet, 0 means the first row (refund only) and 1 means the second row
     * (return goods and refund).
     */
    private int mChoose = -1;

    @Override
    public DialogPostSalesTypeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPostSalesTypeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogPostSalesTypeBinding binding) {
        super.initView(binding);
        mBinding = binding;
        binding.layoutReturnType1.setOnClickListener(this);
        binding.layoutReturnType2.setOnClickListener(this);
        binding.textviewConfirm.setOnClickListener(this);
        binding.imageviewClose.setOnClickListener(v -> dismiss());
        // Both images start unselected, which matches mChoose being -1.
        mBinding.imgReturnType1.setSelected(false);
        mBinding.imgReturnType2.setSelected(false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return_type_1:
                // Both images are set on every tap, so at most one shows as selected.
                mBinding.imgReturnType1.setSelected(true);
                mBinding.imgReturnType2.setSelected(false);
                mChoose = 0;
                break;
            case R.id.layout_return_type_2:
                mBinding.imgReturnType1.setSelected(false);
                mBinding.imgReturnType2.setSelected(true);
                mChoose = 1;
                break;
            case R.id.textview_confirm:
                // mChoose picks the mode: 0 opens ONLY_MONEY and 1 opens Goods_MONEY. Both pass
                // the same three argument values.
                switch (mChoose) {
                    case 0:// 仅退款
                        // The dialog closes only after the activity has been started, and only for
                        // a valid choice.
                        GoodsAndMoneyReturnActivity.start(getActivity(), GoodsAndMoneyReturnActivity.ONLY_MONEY, getArguments().getString("orderCode"), getArguments().getString("payment"), getArguments().getDouble("durationHours"));
                        dismiss();
                        break;
                    case 1:// 退货退款
                        GoodsAndMoneyReturnActivity.start(getActivity(), GoodsAndMoneyReturnActivity.Goods_MONEY, getArguments().getString("orderCode"), getArguments().getString("payment"), getArguments().getDouble("durationHours"));
                        dismiss();
                        break;
                    default:
                        // With nothing chosen, no activity starts and the dialog stays open.
                        Toast.makeText(getActivity(), getString(R.string.select_after_sales_type), Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            default:
                break;
        }
    }

    public static void show(String orderCode, String payment, FragmentManager fm) {
        // Passes durationHours as 0.
        show(orderCode, payment, 0, fm);
    }

    /**
     * durationHours is the service time bought with the order, 0 for goods priced per piece.
     */
    public static void show(String orderCode, String payment, double durationHours, FragmentManager fm) {
        // Unlike the other dialogs' show methods, this one returns nothing, so callers cannot keep
        // a reference to the dialog.
        PostSaleTypeDialog dialog = new PostSaleTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        bundle.putString("payment", payment);
        // onClick reads this value back with getDouble when starting the return screen.
        bundle.putDouble("durationHours", durationHours);
        dialog.setArguments(bundle);
        dialog.show(fm, dialog.getClass().getSimpleName());
    }

}
