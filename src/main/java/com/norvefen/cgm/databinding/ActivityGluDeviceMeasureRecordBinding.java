/*
 * Binds the views of the activity_glu_device_measure_record layout to typed fields. An inflate
 * overload creates the root, and bind checks for the eight required children by id in a fixed
 * order. bind then wraps the toolbar child in a nested ToolbarBinding, and the constructor keeps
 * the references. If any id is absent, bind throws naming that id instead of returning a partial
 * binding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityGluDeviceMeasureRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two horizontal scroll views and the two header containers are held as independent
   * references. Nothing here connects their scroll positions, so any syncing between
   * fixHeaderScroll and headerScroll would be done by users of this binding.
   */
  @NonNull
  public final HorizontalScrollView fixHeaderScroll;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final HorizontalScrollView headerScroll;

  @NonNull
  public final LinearLayout headerSmallContainer;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerviewRecord;

  /**
   * A nested binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityGluDeviceMeasureRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView fixHeaderScroll, @NonNull LinearLayout headerContainer,
      @NonNull HorizontalScrollView headerScroll, @NonNull LinearLayout headerSmallContainer,
      @NonNull LinearLayout llEmptyView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerviewRecord, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fixHeaderScroll = fixHeaderScroll;
    this.headerContainer = headerContainer;
    this.headerScroll = headerScroll;
    this.headerSmallContainer = headerSmallContainer;
    this.llEmptyView = llEmptyView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerviewRecord = recyclerviewRecord;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGluDeviceMeasureRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGluDeviceMeasureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. A given parent only supplies
    // layout params until the manual addView below.
    View root = inflater.inflate(R.layout.activity_glu_device_measure_record, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGluDeviceMeasureRecordBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it holding the id that failed. For
      // example, if only headerScroll is missing, the fixHeaderScroll and headerContainer steps
      // pass and the break leaves id equal to R.id.headerScroll.
      id = R.id.fixHeaderScroll;
      HorizontalScrollView fixHeaderScroll = ViewBindings.findChildViewById(rootView, id);
      if (fixHeaderScroll == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerScroll;
      HorizontalScrollView headerScroll = ViewBindings.findChildViewById(rootView, id);
      if (headerScroll == null) {
        break missingId;
      }

      id = R.id.headerSmallContainer;
      LinearLayout headerSmallContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerSmallContainer == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview_record;
      RecyclerView recyclerviewRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind is the last step before construction, so its work runs only after the
      // other seven views have been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a ConstraintLayout; otherwise this throws
      // ClassCastException instead of the missing-view error.
      return new ActivityGluDeviceMeasureRecordBinding((ConstraintLayout) rootView, fixHeaderScroll,
          headerContainer, headerScroll, headerSmallContainer, llEmptyView, nestedScrollView,
          recyclerviewRecord, binding_toolbar);
    }
    // The resource name of the failing id, in the form package:id/headerScroll, goes into the
    // message rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
