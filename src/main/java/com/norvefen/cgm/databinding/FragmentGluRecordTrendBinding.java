/*
 * Wraps the fragment_glu_record_trend layout, a NestedScrollView holding two includes of the same
 * layout: sugar_statics_view and ua_statics_view. bind finds each include by its own ID. It then
 * passes that view, not the root, to a separate LayoutGluTrendStaticsViewBinding.bind call,
 * producing two holders of the same type.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentGluRecordTrendBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LayoutGluTrendStaticsViewBinding sugarStaticsView;

  @NonNull
  public final LayoutGluTrendStaticsViewBinding uaStaticsView;

  public FragmentGluRecordTrendBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutGluTrendStaticsViewBinding sugarStaticsView,
      @NonNull LayoutGluTrendStaticsViewBinding uaStaticsView) {
    this.rootView = rootView;
    this.sugarStaticsView = sugarStaticsView;
    this.uaStaticsView = uaStaticsView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGluRecordTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGluRecordTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_glu_record_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGluRecordTrendBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found for the error message.
    int id;
    // If sugar_statics_view is missing, ua_statics_view is never searched, so each call reports
    // only the first absent include.
    missingId: {
      id = R.id.sugar_statics_view;
      View sugarStaticsView = ViewBindings.findChildViewById(rootView, id);
      if (sugarStaticsView == null) {
        break missingId;
      }
      // The nested bind receives the included view found under sugar_statics_view, not rootView.
      LayoutGluTrendStaticsViewBinding binding_sugarStaticsView = LayoutGluTrendStaticsViewBinding.bind(sugarStaticsView);

      id = R.id.ua_statics_view;
      View uaStaticsView = ViewBindings.findChildViewById(rootView, id);
      if (uaStaticsView == null) {
        break missingId;
      }
      LayoutGluTrendStaticsViewBinding binding_uaStaticsView = LayoutGluTrendStaticsViewBinding.bind(uaStaticsView);

      // The cast requires the layout root to be a NestedScrollView, and getRoot returns it under
      // that type.
      return new FragmentGluRecordTrendBinding((NestedScrollView) rootView, binding_sugarStaticsView,
          binding_uaStaticsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
