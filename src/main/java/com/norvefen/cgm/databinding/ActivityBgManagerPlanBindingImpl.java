/*
 * Concrete binding for the activity_bg_manager_plan layout, with no variables and no observed
 * fields. The constructor collects the views through mapBindings into an array, clears the tags on
 * two of them and marks the binding dirty. executeBindings then only resets the dirty flag, since
 * there are no expressions to evaluate.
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

public class ActivityBgManagerPlanBindingImpl extends ActivityBgManagerPlanBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array; slot 0 is the root, and slot 1, llCont, is not
    // listed here and is located through its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.incPerson, 3);
    sViewsWithIds.put(R.id.llNoData, 4);
    sViewsWithIds.put(R.id.llPic, 5);
  }
  // Non-zero while bindings still need to be executed
  public long mDirtyFlags = -1L;
  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityBgManagerPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: slots 0 to 5, matching the highest index 5 in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ActivityBgManagerPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 means no observable fields; each included layout becomes a nested binding only
    // when its slot is non-null, and null otherwise.
    super(bindingComponent, root, 0
      , bindings[3] != null ? LayoutReportResPersonBinding.bind((View) bindings[3]) : null
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[5]
      , bindings[2] != null ? ToolbarStoreBinding.bind((View) bindings[2]) : null
      );
    // Clears the tags that mapBindings used to locate these views.
    this.llCont.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules a later executeBindings; the synchronized block keeps mDirtyFlags
    // consistent across threads.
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
    // No variables are stored; the value is true whatever id or object is passed.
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
}
