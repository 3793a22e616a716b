/*
 * Binds a report fragment layout with a ConstraintLayout root holding a FrameLayout content
 * container and a no-data text view. inflate builds the tree, and bind looks up both children by
 * id in order. If one is missing, bind throws a NullPointerException that names it. Both fields
 * are final and set once.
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

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView textviewNoData;

  public FragmentReportBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull TextView textviewNoData) {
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
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout params, and the binding wraps the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message
    int id;
    // Any break leaves this block for the error path, with id holding the view that was not found.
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

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentReportBinding((ConstraintLayout) rootView, content, textviewNoData);
    }
    // For example, if textview_no_data is absent, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
