/*
 * Declares the typed handle for the combo-order fragment layout under the data binding library,
 * whose five public final fields expose the loading-more footer, the error include, the empty-data
 * view, the footer's progress bar and the refreshing list. Every static inflate and bind factory
 * ends in the library's inflateInternal or bind with R.layout.fragment_combo_order, and the
 * concrete subclass fills the fields through the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;

public abstract class FragmentComboOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintlayoutLoadingMore;

  /**
   * Held as a nested binding rather than a raw view, because the error area comes from an included
   * layout.
   */
  @NonNull
  public final LayoutErrBinding incErr;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ProgressBar progressbarLoadingMore;

  @NonNull
  public final RefreshRecyclerView recyclerviewComboOrder;

  public FragmentComboOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintlayoutLoadingMore, LayoutErrBinding incErr,
      LinearLayout llNoData, ProgressBar progressbarLoadingMore,
      RefreshRecyclerView recyclerviewComboOrder) {
    // The local field count is the number of observable fields the base class tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintlayoutLoadingMore = constraintlayoutLoadingMore;
    this.incErr = incErr;
    this.llNoData = llNoData;
    this.progressbarLoadingMore = progressbarLoadingMore;
    this.recyclerviewComboOrder = recyclerviewComboOrder;
  }

  @NonNull
  public static FragmentComboOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers that need none can avoid the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentComboOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is what the library uses to pick and build the concrete binding class.
    return ViewDataBinding.<FragmentComboOrderBinding>inflateInternal(inflater, R.layout.fragment_combo_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComboOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentComboOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attach is false, so the inflated view comes back detached.
    return ViewDataBinding.<FragmentComboOrderBinding>inflateInternal(inflater, R.layout.fragment_combo_order, null, false, component);
  }

  public static FragmentComboOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComboOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id and casts the result to this type.
    return (FragmentComboOrderBinding)bind(component, view, R.layout.fragment_combo_order);
  }
}
