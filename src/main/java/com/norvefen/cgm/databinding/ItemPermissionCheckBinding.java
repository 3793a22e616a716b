/*
 * Wraps the root and four child views of the item_permission_check layout in typed, final fields.
 * inflate builds the tree from that layout and passes the root to bind. bind looks up imageview,
 * progressbar, textview_permission and textview_result in that order, and constructs the binding
 * only if all four are found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemPermissionCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewPermission;

  @NonNull
  public final TextView textviewResult;

  public ItemPermissionCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewPermission, @NonNull TextView textviewResult) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.progressbar = progressbar;
    this.textviewPermission = textviewPermission;
    this.textviewResult = textviewResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attaching is done by the addView below. That
    // call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_permission_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies the first missing child
    // and no later lookups run.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // A view with this ID that is not a ProgressBar fails with ClassCastException at this
      // assignment, since findChildViewById is generic.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_permission;
      TextView textviewPermission = ViewBindings.findChildViewById(rootView, id);
      if (textviewPermission == null) {
        break missingId;
      }

      id = R.id.textview_result;
      TextView textviewResult = ViewBindings.findChildViewById(rootView, id);
      if (textviewResult == null) {
        break missingId;
      }

      // This cast needs a ConstraintLayout root; any other type throws ClassCastException, even
      // after all four lookups succeed.
      return new ItemPermissionCheckBinding((ConstraintLayout) rootView, imageview, progressbar,
          textviewPermission, textviewResult);
    }
    // Example: with imageview and progressbar present but textview_permission absent, id holds
    // R.id.textview_permission, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
