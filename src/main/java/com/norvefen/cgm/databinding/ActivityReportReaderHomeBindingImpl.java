/*
 * Wires the report reader home layout to its binding fields. A static table assigns nineteen view
 * ids to slots 1–19 of the array that mapBindings fills from the inflated tree. The second
 * constructor casts those slots into the superclass fields and keeps slot 0 as the root
 * ConstraintLayout. No variables or observable fields exist, so the dirty-flag cycle carries no
 * data and only tracks whether a rebind is pending.
 */
package com.norvefen.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public class ActivityReportReaderHomeBindingImpl extends ActivityReportReaderHomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the toolbar slot is reached by id and wrapped with ToolbarBinding.bind
        // below, not through included-layout data.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.clReadReport, 2);
        sViewsWithIds.put(R.id.tvReaderTag, 3);
        sViewsWithIds.put(R.id.ivQuestionReport, 4);
        sViewsWithIds.put(R.id.tvReaderDesc, 5);
        sViewsWithIds.put(R.id.tvReaderItem, 6);
        sViewsWithIds.put(R.id.tvReaderReport, 7);
        sViewsWithIds.put(R.id.ivReadReport, 8);
        sViewsWithIds.put(R.id.constraintlayout, 9);
        sViewsWithIds.put(R.id.tvPlanTag, 10);
        sViewsWithIds.put(R.id.ivQuestionPlan, 11);
        sViewsWithIds.put(R.id.tvPlanDesc, 12);
        sViewsWithIds.put(R.id.tvPlanItem, 13);
        sViewsWithIds.put(R.id.tvPlanRead, 14);
        sViewsWithIds.put(R.id.ivPlanReport, 15);
        sViewsWithIds.put(R.id.divider_1, 16);
        sViewsWithIds.put(R.id.textview_explain, 17);
        sViewsWithIds.put(R.id.divider_2, 18);
        sViewsWithIds.put(R.id.textview_disclaimer, 19);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityReportReaderHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 20 is slot 0 for the root plus the nineteen id slots; textview_disclaimer, for
        // example, maps to 19 and arrives in the next constructor as bindings[19].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityReportReaderHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so bindings[2] comes
        // first. The toolbar view is wrapped only when slot 1 was filled, otherwise null is
        // passed, and the leading 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (View) bindings[16]
            , (View) bindings[18]
            , (ImageView) bindings[15]
            , (ImageView) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (bindings[1] != null) ? ToolbarBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, narrowing the flags to the
        // single bit 0x1 and scheduling the first rebind.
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
        // With no expressions to evaluate, binding only clears the flags, so hasPendingBindings
        // turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
