/*
 * Builds the concrete binding for fragment_store_sel_dist. mapBindings walks the root view and
 * fills an array of eleven slots, placing each view at the slot that sViewIdMap gives its id, and
 * the second constructor hands those slots to the superclass fields. Nothing is bound from data:
 * setVariable stores nothing, onFieldChange reports no change, and executeBindings only clears the
 * dirty flag.
 */
package com.norvefen.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.R;

public class FragmentStoreSelDistBindingImpl extends FragmentStoreSelDistBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap = new android.util.SparseIntArray();
    static {
        sViewIdMap.put(R.id.clContBack, 1);
        sViewIdMap.put(R.id.tvStoreSelDistTitle, 2);
        sViewIdMap.put(R.id.ivStoreBuyClose, 3);
        sViewIdMap.put(R.id.tvProvince, 4);
        sViewIdMap.put(R.id.tvCity, 5);
        sViewIdMap.put(R.id.tvDistinct, 6);
        sViewIdMap.put(R.id.viewDivide, 7);
        sViewIdMap.put(R.id.vSelItem, 8);
        sViewIdMap.put(R.id.tvStoreSure, 9);
        sViewIdMap.put(R.id.rvDistinctName, 10);
    }

    public FragmentStoreSelDistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 11 is the highest mapped slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewIdMap));
    }
    public FragmentStoreSelDistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass parameters by view, not in index order. For example,
        // clContBack takes slot 1 and clNoAddressBack takes slot 0, the root, while rvDistinctName
        // takes slot 10.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            );
        // Clears the root's tag once the array is built. setRootTag then stores this binding on
        // the root, so later lookups from that view return it.
        this.clNoAddressBack.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones after super returned, so
        // this leaves exactly bit 0 set and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. Setting it makes hasPendingBindings return true
                // until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
            // Clears the flag under the same lock that invalidateAll and hasPendingBindings use.
            // No view is changed, because no values are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
