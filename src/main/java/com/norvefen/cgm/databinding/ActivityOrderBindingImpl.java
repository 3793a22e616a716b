package com.norvefen.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.R;

public class ActivityOrderBindingImpl extends ActivityOrderBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array filled by mapBindings. Slots 0 and 1 are
        // not listed here, and with them the array has 5 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_order_tab, 2);
        sViewsWithIds.put(R.id.viewpager_order, 3);
        sViewsWithIds.put(R.id.fragmentStoreBuy, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true from the start. The constructor
     * then narrows it to the single bit through invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    public final com.norvefen.cgm.databinding.ToolbarBinding mboundView1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The toolbar slot may be empty. In that case no ToolbarBinding is made and this field
        // stays null.
        this.mboundView1 = bindings[1] != null ? com.norvefen.cgm.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under the lock so requests from different threads see one
        // consistent value.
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
        // No observable fields are watched, since the local field count is 0, so no change
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no variables or expressions, so a rebind only clears the dirty bits.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
