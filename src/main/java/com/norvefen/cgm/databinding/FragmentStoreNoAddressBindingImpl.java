/*
 * Concrete binding for the no-address layout. mapBindings fills seven slots, and the constructor
 * casts them to their field types, wrapping slot 2 as a nested product binding. Slot 1 is a
 * ConstraintLayout that is kept only in mboundView1. After construction the only state that
 * changes is mDirtyFlags. Each method that touches it holds the object's lock, and executeBindings
 * does nothing but clear it.
 */
package com.norvefen.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public class FragmentStoreNoAddressBindingImpl extends FragmentStoreNoAddressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 have no entry: slot 0 is the root, and slot 1 has no id here, so it must
        // reach the array through a tag on the view rather than through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_goods, 2);
        sViewsWithIds.put(R.id.ivStoreBuyClose, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.tvStoreAddAddress, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentStoreNoAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, slot 1, and ids 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentStoreNoAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped by LayoutOrderProductBinding.bind; if the included layout is absent,
        // null is passed instead of a binding.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , bindings[2] != null ? LayoutOrderProductBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that mapBindings read from the root.
        this.clNoAddressBack.setTag(null);
        // Keeps the slot 1 view reachable from this binding; its tag is cleared next, the same way
        // the root's is.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Resets mDirtyFlags from the all-ones initial value to 1 and schedules the first rebind.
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
