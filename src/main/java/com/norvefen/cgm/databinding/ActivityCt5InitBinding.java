/*
 * Wraps the activity_ct5_init layout, whose only bound view is its ConstraintLayout root, so bind
 * has no children to look up and just checks and casts the root.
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

public final class ActivityCt5InitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityCt5InitBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCt5InitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCt5InitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ct5_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCt5InitBinding bind(@NonNull View rootView) {
    // Explicit check, since no child lookup would otherwise fail on a null root; the exception
    // carries only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    return new ActivityCt5InitBinding((ConstraintLayout) rootView);
  }
}
