/*
 * Wraps the activity_start_up layout, which exposes no child views, so the binding only holds and
 * returns its root ConstraintLayout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class ActivityStartUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityStartUpBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartUpBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is not enforced at runtime, and the cast below
    // accepts null; without it, a binding with a null root would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the only failure left for a non-null root is
    // ClassCastException when it is not a ConstraintLayout.
    return new ActivityStartUpBinding((ConstraintLayout) rootView);
  }
}
