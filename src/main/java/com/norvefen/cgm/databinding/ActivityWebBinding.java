/*
 * Binds the activity_web layout, whose root is a LinearLayout, to fields for a FrameLayout content
 * area, a toolbar binding and a blank view. Both inflate overloads end in bind, and bind can also
 * wrap a root that has already been inflated. bind looks up three children by ID and throws a
 * NullPointerException naming the first missing one. The linearlayout field is not looked up; it
 * is the root itself.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Same object as rootView; bind fills both from the one cast of the root.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View viewBlank;

  public ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull LinearLayout linearlayout, @NonNull ToolbarBinding toolbar,
      @NonNull View viewBlank) {
    this.rootView = rootView;
    this.content = content;
    this.linearlayout = linearlayout;
    this.toolbar = toolbar;
    this.viewBlank = viewBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only after inflation and only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No lookup here, so this step cannot fail on a missing ID; a root that is not a
      // LinearLayout fails with ClassCastException instead.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // view_blank is checked after the toolbar, so if both are missing the error names the
      // toolbar.
      id = R.id.view_blank;
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, content, linearlayout, binding_toolbar,
          viewBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
