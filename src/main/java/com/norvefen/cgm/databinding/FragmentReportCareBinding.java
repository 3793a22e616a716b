/*
 * Binds a report fragment layout with a ConstraintLayout root holding a FrameLayout content
 * container and a no-data text view. inflate builds the tree, and bind looks up both children by
 * id in order. If one is missing, bind throws a NullPointerException that names it. It uses the
 * same ids and types as FragmentReportBinding but inflates its own layout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentReportCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView textviewNoData;

  public FragmentReportCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull TextView textviewNoData) {
    this.rootView = rootView;
    this.content = content;
    this.textviewNoData = textviewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout params, and the binding wraps the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_report_care, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportCareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message
    int id;
    // A break from this block reaches the error path, with id set to the failed lookup.
    missingId: {
      id = R.id.content;
      // The view with this id must be a FrameLayout, or the assignment throws ClassCastException.
      FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, R.id.textview_no_data);
      if (textviewNoData == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which fails for any other root type.
      return new FragmentReportCareBinding((ConstraintLayout) rootView, content, textviewNoData);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
