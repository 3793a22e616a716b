/*
 * Binds the activity_type_select layout: three image views plus an included toolbar, whose own
 * views are wrapped by a nested ToolbarBinding. inflate creates the view tree and passes its root
 * to bind. bind looks up each required id in order and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find. Every field is final and
 * set once, so a binding describes exactly one inflated tree.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityTypeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewTypeCt2;

  @NonNull
  public final ImageView imageviewTypeCt3;

  @NonNull
  public final ImageView imageviewTypeCt5;

  /**
   * A nested binding, not a View; its own fields reach the views inside the included toolbar
   * layout.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewTypeCt2, @NonNull ImageView imageviewTypeCt3,
      @NonNull ImageView imageviewTypeCt5, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageviewTypeCt2 = imageviewTypeCt2;
    this.imageviewTypeCt3 = imageviewTypeCt3;
    this.imageviewTypeCt5 = imageviewTypeCt5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the returned view as the
    // layout root that bind expects; with attach true the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeSelectBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.imageview_type_ct2;
      ImageView imageviewTypeCt2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTypeCt2 == null) {
        break missingId;
      }

      id = R.id.imageview_type_ct3;
      ImageView imageviewTypeCt3 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTypeCt3 == null) {
        break missingId;
      }

      id = R.id.imageview_type_ct5;
      ImageView imageviewTypeCt5 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTypeCt5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built only after its view is found. A missing toolbar view is
      // reported under R.id.toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were already found.
      return new ActivityTypeSelectBinding((ConstraintLayout) rootView, imageviewTypeCt2,
          imageviewTypeCt3, imageviewTypeCt5, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
