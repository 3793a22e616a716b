/*
 * Binds the activity_blood_analysis layout's two required views: the FrameLayout content and the
 * included toolbar, held as a ToolbarBinding. Both inflate overloads build the tree and pass it to
 * bind. bind either returns a fully filled instance or throws naming the first id it could not
 * find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityBloodAnalysisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityBloodAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodAnalysisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // Lookups run content first, then toolbar, so when both are absent the exception names
      // content.
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own views and can throw for one absent inside the
      // include.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityBloodAnalysisBinding((ConstraintLayout) rootView, content, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBloodAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; with attachToParent true a null parent throws
    // NullPointerException at addView, and bind runs after the attach.
    View root = inflater.inflate(R.layout.activity_blood_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
