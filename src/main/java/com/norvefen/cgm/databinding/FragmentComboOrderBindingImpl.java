/*
 * Supplies the concrete binding for the combo-order layout: a static table tells the library's
 * mapBindings where each view lands in a six-slot array, and the constructor hands those slots to
 * the parent's fields. The only observed field is the included error binding, so invalidation,
 * pending-binding checks, lifecycle and execution all pass through to it. Changes are tracked in
 * mDirtyFlags under the instance lock, and executeBindings clears the flags and then runs the
 * included binding, having nothing of its own to set.
 */
package com.norvefen.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentComboOrderBindingImpl extends FragmentComboOrderBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slot 0, the root, includes layout_err, which lands in slot 1 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_err"},
            new int[] {1},
            new int[] {com.norvefen.cgm.R.layout.layout_err});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 2 to 5, and the constructor below reads them back by these
        // same indexes, so the two must stay in step.
        sViewsWithIds.put(com.norvefen.cgm.R.id.recyclerview_combo_order, 2);
        sViewsWithIds.put(com.norvefen.cgm.R.id.constraintlayout_loading_more, 3);
        sViewsWithIds.put(com.norvefen.cgm.R.id.progressbar_loading_more, 4);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llNoData, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentComboOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six matches the slot count given to sIncludes: the root, the include and the four views
        // with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentComboOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included error binding, whose change callbacks arrive in
        // onFieldChange as local field id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.norvefen.cgm.databinding.LayoutErrBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (com.norvefen.cgm.view.widget.RefreshRecyclerView) bindings[2]
            );
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this one.
        setContainedBinding(this.incErr);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag below tags the root for this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with work pending so the first binding pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Flags are reset before the include runs, so a change flagged while it executes
                // stays set for the next pass.
                mDirtyFlags = 0L;
        }
        executeBindingsOn(incErr);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a bit outside the mapped incErr flag, and any non-zero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        incErr.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock, and the include is asked only when they
            // are zero.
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
        // Passed on so the include observes its data with the same lifecycle as this binding.
        incErr.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is the included binding registered as local field 0 in the
                // constructor.
                return onChangeIncErr((com.norvefen.cgm.databinding.LayoutErrBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncErr(com.norvefen.cgm.databinding.LayoutErrBinding IncErr, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0, the incErr bit from the mapping below, and returning true tells
                    // the base class a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incErr
    flag mapping end*/
}
