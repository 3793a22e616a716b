/*
 * Wraps the dialog_apply_success layout. inflate creates the view tree, and bind fetches the
 * ImageView and three TextViews below the ConstraintLayout root. The binding is built only when
 * all four are present. Callers then read the views from its final fields and place getRoot()
 * wherever the layout should appear.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogApplySuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field and its ID are both spelled iamgeview, and bind looks up R.id.iamgeview. Renaming
   * one side without the other makes bind throw for this view.
   */
  @NonNull
  public final ImageView iamgeview;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTitle;

  public DialogApplySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iamgeview, @NonNull TextView textviewContent,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.iamgeview = iamgeview;
    this.textviewContent = textviewContent;
    this.textviewEnsure = textviewEnsure;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_apply_success, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on
    // parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplySuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the ID whose lookup failed. Falling through to the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.iamgeview;
      ImageView iamgeview = ViewBindings.findChildViewById(rootView, id);
      if (iamgeview == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogApplySuccessBinding((ConstraintLayout) rootView, iamgeview, textviewContent,
          textviewEnsure, textviewTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
