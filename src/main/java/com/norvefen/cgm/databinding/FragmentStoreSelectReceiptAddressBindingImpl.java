/*
 * Builds the concrete binding for fragment_store_select_receipt_address. mapBindings fills nine
 * slots: slot 0 is the root, slot 1 is an unnamed container kept as mboundView1, and slots 2 to 8
 * follow sViewIdMap. The constructor passes those slots to the superclass and wraps slot 2 in its
 * own LayoutOrderProductBinding. There are no binding variables to apply, so the dirty flag is set
 * by invalidateAll and merely cleared by executeBindings.
 */
package com.norvefen.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.R;

public class FragmentStoreSelectReceiptAddressBindingImpl extends FragmentStoreSelectReceiptAddressBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap = new android.util.SparseIntArray();
    static {
        sViewIdMap.put(R.id.layout_goods, 2);
        sViewIdMap.put(R.id.tvStoreSelDistTitle, 3);
        sViewIdMap.put(R.id.ivStoreBuyClose, 4);
        sViewIdMap.put(R.id.rvAddress, 5);
        sViewIdMap.put(R.id.addAddress, 6);
        sViewIdMap.put(R.id.viewDivide, 7);
        sViewIdMap.put(R.id.tvStoreSure, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentStoreSelectReceiptAddressBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, mboundView1, and the seven mapped views in slots 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIdMap));
    }
    public FragmentStoreSelectReceiptAddressBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If slot 2 holds a view, the included layout is wrapped by
        // LayoutOrderProductBinding.bind. If slot 2 is empty, null is passed for layoutGoods.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , bindings[2] != null ? LayoutOrderProductBinding.bind((android.view.View) bindings[2]) : null
            , (com.norvefen.cgm.view.widget.MaxHeightRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            );
        // The root and mboundView1 have their tags cleared once the array exists. setRootTag then
        // stores this binding on the root for later lookups.
        this.clNoAddressBack.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set the flags to all ones, leaving only bit 0 set
        // before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single dirty bit keeps hasPendingBindings true until executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than calling it directly.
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
            // Only resets the flag under the shared lock, because there are no values to push into
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
