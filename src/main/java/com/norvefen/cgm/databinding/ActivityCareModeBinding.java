/*
 * Binds the views of the activity_care_mode layout: an image, confirm, tip and title texts, and an
 * included toolbar wrapped in its own binding. Callers use inflate, which inflates the layout and
 * calls bind, or they call bind on an existing root. bind requires every view, checks them in a
 * fixed order and throws a NullPointerException naming the first absent id.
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

public final class ActivityCareModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from resource id imageview. bind requires it, like every other field here.
   */
  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCareModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTip,
      @NonNull TextView textviewTitle, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewEnsure = textviewEnsure;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCareModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCareModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching is done by addView
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_care_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCareModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so if textview_tip is absent, for example,
      // the throw names R.id.textview_tip and the title and toolbar are never looked up.
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar view is wrapped only after its presence is confirmed, so the nested
      // bind never receives null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout. Binding any other root type fails here with a
      // ClassCastException rather than through the labeled block.
      return new ActivityCareModeBinding((ConstraintLayout) rootView, imageview, textviewEnsure,
          textviewTip, textviewTitle, binding_toolbar);
    }
    // Reached only by a break from the block above, so id has always been set to a required view's
    // id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
