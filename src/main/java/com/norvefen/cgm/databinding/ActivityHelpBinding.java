/*
 * Wraps the activity_help layout's root, a divider view, two text views and the included toolbar's
 * binding in one holder with final fields. Both inflate overloads build the view tree and hand it
 * to bind. bind looks the children up by id in a fixed order and builds the holder only when every
 * one is found; the first absent id stops it with an exception naming that id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  /**
   * A nested holder for the included toolbar layout rather than a raw view, so the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView textviewTip1, @NonNull TextView textviewTip2,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, and
    // attaching afterwards keeps the returned view the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textview_tip1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_tip2;
      TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityHelpBinding((ConstraintLayout) rootView, divider, textviewTip1,
          textviewTip2, binding_toolbar);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // textview_tip1 is missing, the message names that id and the textview_tip2 and toolbar
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
