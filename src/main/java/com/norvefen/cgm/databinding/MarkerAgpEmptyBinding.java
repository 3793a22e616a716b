/*
 * Wraps the marker_agp_empty layout. No child views are referenced, so the binding holds only the
 * root View and bind does no ID lookups.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class MarkerAgpEmptyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public MarkerAgpEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerAgpEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerAgpEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true adds the root below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.marker_agp_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerAgpEmptyBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail first, so the argument is checked directly, and a
    // null rootView throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MarkerAgpEmptyBinding(rootView);
  }
}
