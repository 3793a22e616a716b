/*
 * Maps the personal-page layout's views into the abstract binding's fields and keeps the included
 * title binding in step with this one. The static tables give each view id or include a slot in a
 * fourteen-entry array that mapBindings fills from the root. The constructor then casts those
 * slots into the superclass fields. Change tracking is a small bit set guarded by this object's
 * lock. onFieldChange marks the include, invalidateAll marks a full rebind, and executeBindings
 * clears the flags and then rebinds the include.
 */
package com.norvefen.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityInputPersonalPage1BindingImpl extends ActivityInputPersonalPage1Binding {

    /**
     * The include table is indexed by the slot of the view that contains the include; here slot 0,
     * the root, holds one include tagged with the layout name and placed in slot 2.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry maps a view id to its slot in the bindings array; slots 0 and 2 are absent
     * because they come from the root and from the include table.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 matches the slots 0 to 13 that mapBindings fills and the constructor reads.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_report_input_person_info_page1"},
            new int[] {2},
            new int[] {com.norvefen.cgm.R.layout.layout_report_input_person_info_page1});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norvefen.cgm.R.id.toolbar, 1);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llCont, 3);
        sViewsWithIds.put(com.norvefen.cgm.R.id.etInputName, 4);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvInputSex, 5);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvInputBirthday, 6);
        sViewsWithIds.put(com.norvefen.cgm.R.id.etInputJob, 7);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvInputNationality, 8);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvInputHigh, 9);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvInputWaistline, 10);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvInputWeight, 11);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llBottom, 12);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvNext, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInputPersonalPage1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 14-slot array consumed by the
        // three-argument constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityInputPersonalPage1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local field, the included title, which is watched as local field id
        // 0. Slot 1 is the toolbar root, which is kept as a plain View, so it is wrapped in a
        // ToolbarBinding here, or passed as null if the slot is empty.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (com.norvefen.cgm.databinding.LayoutReportInputPersonInfoPage1Binding) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , bindings[1] != null ? com.norvefen.cgm.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Registering the include as a contained binding lets its changes reach this binding and
        // its rebinds run from here.
        setContainedBinding(this.incPageTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag comes before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending; this overwrites the all-ones start value of
        // mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a rebind of this binding itself; flag 0 is left for changes
                // coming from the include.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so both layouts rebind together.
        incPageTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this binding's own flags
        // are clear.
        if (incPageTitle.hasPendingBindings()) {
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
        // The include gets the same owner, so its observers follow the same lifecycle.
        incPageTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding registered in the constructor.
                return onChangeIncPageTitle((com.norvefen.cgm.databinding.LayoutReportInputPersonInfoPage1Binding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncPageTitle(com.norvefen.cgm.databinding.LayoutReportInputPersonInfoPage1Binding IncPageTitle, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0; returning true tells the base class that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before rebinding, so a change that arrives during
            // the rebind sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        // This binding sets no view values of its own here; only the include's pending bindings
        // are run.
        executeBindingsOn(incPageTitle);
    }
    /**
     * Every access after construction happens under this object's lock; the bit meanings are
     * listed in the mapping below.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incPageTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
