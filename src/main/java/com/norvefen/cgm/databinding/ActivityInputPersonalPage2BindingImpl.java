/*
 * Turns one inflated activity_input_personal_page2 tree into the typed fields of its abstract
 * parent. mapBindings walks the tree into a 26-slot array, using sViewsWithIds for views with ids
 * and sIncludes for the included layout, and the array constructor casts each slot into place. The
 * layout binds no expressions of its own, so the dirty flags only track and refresh the nested
 * incPageTitle binding. invalidateAll and onChangeIncPageTitle set bits, hasPendingBindings
 * reports them, and executeBindings clears them and rebinds the nested layout.
 */
package com.norvefen.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.BR;

public class ActivityInputPersonalPage2BindingImpl extends ActivityInputPersonalPage2Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 matches the slot count given to mapBindings. The include inside slot 1 (llCont)
        // puts its binding in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_report_input_person_info_page1"},
            new int[] {3},
            new int[] {com.norvefen.cgm.R.layout.layout_report_input_person_info_page1});
        // Maps each id to its slot. Slots 0 and 1, the root and llCont, have no entry here, and
        // their tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norvefen.cgm.R.id.toolbar, 2);
        sViewsWithIds.put(com.norvefen.cgm.R.id.svCont, 4);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion1, 5);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion2, 6);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion3, 7);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion4, 8);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion5, 9);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion6, 10);
        sViewsWithIds.put(com.norvefen.cgm.R.id.etNotEat, 11);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvInputNotEatState, 12);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion8, 13);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion9, 14);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion10, 15);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rgQuestion11, 16);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llQuestion12, 17);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llQuestion13, 18);
        sViewsWithIds.put(com.norvefen.cgm.R.id.etOperationHistory, 19);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvOperationHistory, 20);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llQuestion15, 21);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llQuestion16, 22);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llQuestion17, 23);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llBottom, 24);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvCommit, 25);
    }
    /**
     * The root ConstraintLayout, taken from slot 0; the parent class has no field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInputPersonalPage2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ActivityInputPersonalPage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing incPageTitle. Slot 2 holds a
        // plain view, which ToolbarBinding.bind wraps, or null when it is absent.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[19]
            , (com.norvefen.cgm.databinding.LayoutReportInputPersonInfoPage1Binding) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.ScrollView) bindings[4]
            , bindings[2] != null ? com.norvefen.cgm.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            );
        // Registers the nested binding so its change notifications reach onFieldChange through
        // slot 0.
        setContainedBinding(this.incPageTitle);
        // Clears the tag used while mapping, so the view looks untagged afterwards.
        this.llCont.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later bind on the same view finds it.
        setRootTag(root);
        // Marks everything dirty so the first pending-bindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so an earlier bit 0 is replaced by bit 1, which
                // still counts as dirty.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, because this binding's refresh only delegates to
        // it.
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
        // Pending work in the nested layout counts as pending here, even when no local flag is
        // set.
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
        // Forwarded so the included layout observes with the same lifecycle owner.
        incPageTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncPageTitle((com.norvefen.cgm.databinding.LayoutReportInputPersonInfoPage1Binding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncPageTitle(com.norvefen.cgm.databinding.LayoutReportInputPersonInfoPage1Binding IncPageTitle, int fieldId) {
        // Only a whole-object change of the nested binding sets bit 0; any finer field id returns
        // false.
        if (fieldId == BR._all) {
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
            // The flags are cleared under the lock before rebinding, so a change that arrives
            // during the rebind sets a fresh bit.
            mDirtyFlags = 0;
        }
        // Runs the nested layout's pending bindings; this layout has none of its own.
        executeBindingsOn(incPageTitle);
    }
    // Bit 0 (0x1L): incPageTitle changed; bit 1 (0x2L): everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
