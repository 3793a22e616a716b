/*
 * Concrete binding for the pay layout. A static table gives each of 33 view ids its own slot from
 * 1 to 33, and slot 0 is the root. mapBindings fills a 34-element array from the inflated tree.
 * The second constructor casts each element to the parent's parameter type in field order. There
 * are no variables or observed fields, so the rebind cycle only sets mDirtyFlags to 1 and later
 * clears it; each method that touches the flag first locks the object.
 */
package com.norvefen.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public class FragmentStorePayBindingImpl extends FragmentStorePayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts need bindings of their own here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every number from 1 to 33 appears exactly once; the constructor reads slots 0 to 33 each
        // once, so a new id needs a new slot, a larger count in the constructor, and a matching
        // argument.
        sViewsWithIds.put(R.id.constraintlayout, 1);
        sViewsWithIds.put(R.id.ivStoreBuyClose, 2);
        sViewsWithIds.put(R.id.tvPrice, 3);
        sViewsWithIds.put(R.id.tvPriceUnit, 4);
        sViewsWithIds.put(R.id.clDurationDeduct, 5);
        sViewsWithIds.put(R.id.tvDurationDeductLabel, 6);
        sViewsWithIds.put(R.id.llDurationRight, 7);
        sViewsWithIds.put(R.id.tvDurationDeductHours, 8);
        sViewsWithIds.put(R.id.tvDurationDeductValue, 9);
        sViewsWithIds.put(R.id.ivDurationArrow, 10);
        sViewsWithIds.put(R.id.vDurationDivider, 11);
        sViewsWithIds.put(R.id.constraintlayout_discount, 12);
        sViewsWithIds.put(R.id.textview_coupon, 13);
        sViewsWithIds.put(R.id.textview_coupon_value, 14);
        sViewsWithIds.put(R.id.imageview_coupon, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.tvPayMoney, 17);
        sViewsWithIds.put(R.id.tvPayMoneyValue, 18);
        sViewsWithIds.put(R.id.vDurationCardDivider, 19);
        sViewsWithIds.put(R.id.llDurationInCard, 20);
        sViewsWithIds.put(R.id.tvDurationCardLabel, 21);
        sViewsWithIds.put(R.id.tvDurationCardHours, 22);
        sViewsWithIds.put(R.id.tvDurationCardValue, 23);
        sViewsWithIds.put(R.id.ivDurationCardArrow, 24);
        sViewsWithIds.put(R.id.constraintlayout_pay, 25);
        sViewsWithIds.put(R.id.tvPayWechat, 26);
        sViewsWithIds.put(R.id.cbPayTypeWechat, 27);
        sViewsWithIds.put(R.id.tvPayAli, 28);
        sViewsWithIds.put(R.id.cbPayTypeAli, 29);
        sViewsWithIds.put(R.id.viewPayDivide, 30);
        sViewsWithIds.put(R.id.tvStoreSure, 31);
        sViewsWithIds.put(R.id.tvDiscount, 32);
        sViewsWithIds.put(R.id.tvDiscountDesc, 33);
    }

    /**
     * mapBindings returns an array where index n holds the view whose id maps to n, or null if the
     * tree lacks it.
     */
    public FragmentStorePayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root plus the 33 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow field order, not slot order. For example, the first parameter cbPayTypeAli
     * reads slot 29 and the third, clDurationDeduct, reads slot 5, matching the ids mapped above.
     * A cast to the wrong type here fails with ClassCastException when the binding is created.
     */
    public FragmentStorePayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.CheckBox) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root so that a lookup from the view finds it.
        this.clNoAddressBack.setTag(null);
        setRootTag(root);
        // Field initialisers have already set mDirtyFlags to all ones; this resets it to 1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
