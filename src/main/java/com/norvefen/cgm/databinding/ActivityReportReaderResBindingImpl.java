/*
 * Concrete binding for the report reader result layout. mapBindings fills a five-slot array: slot
 * 0 is the root, and slots 2–4 come from the id table. The nested toolbar and person views are
 * wrapped with their own bind calls. The dirty-flag cycle carries no data because no variables are
 * declared.
 */
package com.norvefen.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public class ActivityReportReaderResBindingImpl extends ActivityReportReaderResBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 has no id entry, so mapBindings fills it from the view's binding tag; the
        // constructor clears that tag on llCont afterwards.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.incPerson, 3);
        sViewsWithIds.put(R.id.llPic, 4);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityReportReaderResBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityReportReaderResBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nested bindings are built only when their slot was filled, otherwise null is passed.
        // Slot 1 goes to llCont and slot 4 to llPic.
        super(bindingComponent, root, 0
            , (bindings[3] != null) ? LayoutReportResPersonBinding.bind((View) bindings[3]) : null
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (bindings[2] != null) ? ToolbarStoreBinding.bind((View) bindings[2]) : null
            );
        this.llCont.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
