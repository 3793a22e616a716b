/*
 * Concrete layout_err binding: the constructor maps the view tree into three slots, passes them to
 * the parent constructor and marks itself dirty. The layout binds no variables or observable
 * fields, so executeBindings only clears the dirty flag.
 */
package com.norvefen.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public class LayoutErrBindingImpl extends LayoutErrBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_no_network, 1);
    sViewsWithIds.put(R.id.tvStoreRetry, 2);
  }

  /**
   * Starts at -1 with all bits set, so hasPendingBindings reports true until executeBindings
   * resets it to zero.
   */
  public long mDirtyFlags = -1;

  public LayoutErrBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
        // mapBindings fills an array of three slots, the count the root plus the two sViewsWithIds
        // entries require.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public LayoutErrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the root's tag after mapping, then setRootTag ties the root to this binding.
    this.clErr.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags holds this object's lock.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout has no variables, yet every id is reported as set and nothing is stored.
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
