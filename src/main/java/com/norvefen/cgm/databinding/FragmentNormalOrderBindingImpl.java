/*
 * Binds a fragment layout whose root ConstraintLayout holds one included error layout and four
 * views found by id, and links the included binding so that its changes mark this one dirty. The
 * static tables tell mapBindings where each view goes in a six-slot array: slot 0 is the root,
 * slot 1 the included error layout, and slots 2 to 5 the id-bound views, which the constructor
 * hands to the superclass. One long of dirty flags, guarded by synchronizing on this, records what
 * needs rebinding. invalidateAll and onChangeIncErr set bits in it, hasPendingBindings reads it,
 * and executeBindings clears it before passing the work to the included binding.
 */
package com.norvefen.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public class FragmentNormalOrderBindingImpl extends FragmentNormalOrderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 6 is the number of binding slots and matches the count passed to mapBindings in the
        // first constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the root view that contains the include. The layout_err include goes into
        // binding slot 1, which the constructor casts to LayoutErrBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_err"},
            new int[] {1},
            new int[] {R.layout.layout_err});
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that holds the view, so changing one means
        // changing the matching cast in the constructor.
        sViewsWithIds.put(R.id.recyclerview_order, 2);
        sViewsWithIds.put(R.id.constraintlayout_loading_more, 3);
        sViewsWithIds.put(R.id.progressbar_loading_more, 4);
        sViewsWithIds.put(R.id.llNoData, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNormalOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentNormalOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The included error binding is the only
        // one, and onFieldChange handles it as local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.norvefen.cgm.databinding.LayoutErrBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (com.norvefen.cgm.view.widget.RefreshRecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers incErr as a child, so its changes come back through onFieldChange with local
        // field id 0.
        setContainedBinding(this.incErr);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the general invalidation flag. Assigning it instead of OR-ing drops
                // any pending incErr bit, which the next line covers by invalidating incErr
                // directly.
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
        // Pending work in the included error binding counts as pending here, even when this
        // binding's own flags are zero.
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
        switch (localFieldId) {
            case 0 :
                return onChangeIncErr((com.norvefen.cgm.databinding.LayoutErrBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncErr(com.norvefen.cgm.databinding.LayoutErrBinding IncErr, int fieldId) {
        // fieldId 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0 (incErr). Returning true tells onFieldChange that the change was
                    // handled and a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the included binding runs, so a change that arrives
            // during that run sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // No view property of this layout depends on the flags, so the only work is running the
        // included binding's pending bindings.
        executeBindingsOn(incErr);
    }
    // dirty flag
    public long mDirtyFlags = -1L; 
    /* flag mapping
        flag 0 (0x1L): incErr
        flag 1 (0x2L): null
    flag mapping end*/
}
