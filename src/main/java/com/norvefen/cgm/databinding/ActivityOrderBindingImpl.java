/*
 * Builds the activity_order data binding from an inflated view tree. The constructor lets
 * mapBindings sort the views into a slot array using the static include and id tables, then passes
 * the slots to the parent's fields. It also binds the toolbar and the included error layout.
 * mDirtyFlags, guarded by synchronizing on this, records pending work: a change in the included
 * binding sets one bit and invalidateAll sets another. executeBindings clears them and runs the
 * included binding.
 */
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
        // Declares slot 0 as the view holding one include of layout_err, whose binding is stored
        // in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_err"},
            new int[] {5},
            new int[] {R.layout.layout_err});
        // Maps each id to its slot in the bindings array filled by mapBindings. Slots 0, 1 and 5 are
        // not listed here, and with them the array has 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_order_tab, 2);
        sViewsWithIds.put(R.id.viewpager_order, 3);
        sViewsWithIds.put(R.id.fragmentStoreBuy, 4);
        sViewsWithIds.put(R.id.llNoData, 6);
        sViewsWithIds.put(R.id.recyclerview_order, 7);
        sViewsWithIds.put(R.id.srlOrderList, 8);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any binding runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    public final com.norvefen.cgm.databinding.ToolbarBinding mboundView1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.norvefen.cgm.databinding.LayoutErrBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.norvefen.cgm.view.widget.RefreshRecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            );
        // Slot 1 appears in neither table, so it may be empty; when a view is there it is wrapped
        // with ToolbarBinding.bind, otherwise the field stays null.
        this.mboundView1 = bindings[1] != null ? com.norvefen.cgm.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers incErr as a child binding, so this one hears of its changes and runs its
        // bindings.
        setContainedBinding(this.incErr);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a 0x1 bit set earlier by onChangeIncErr is dropped
                // here.
                mDirtyFlags = 0x2L;
        }
        incErr.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incErr.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incErr.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is incErr, the only tracked field given the count of 1 passed to the
        // parent; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncErr((com.norvefen.cgm.databinding.LayoutErrBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncErr(com.norvefen.cgm.databinding.LayoutErrBinding IncErr, int fieldId) {
        // Only field id 0 marks this binding dirty; any other field of incErr returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, so a change reported while bindings run sets a fresh bit
            // for the next pass; the only work is running incErr's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(incErr);
    }
}
