/*
 * Binds the activity_web_overlay layout: a ConstraintLayout root, a FrameLayout content area and a
 * nested toolbar binding. Both inflate overloads end in bind, and bind can also wrap a root that
 * has already been inflated. bind looks up content and toolbar by ID and throws a
 * NullPointerException naming whichever is missing first. The layoutWebOverlay field is the root
 * itself rather than a separate child.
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

public final class ActivityWebOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Same object as rootView; both come from casting the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout layoutWebOverlay;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityWebOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ConstraintLayout layoutWebOverlay,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.layoutWebOverlay = layoutWebOverlay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true, so that
   * case needs a non-null parent.
   */
  @NonNull
  public static ActivityWebOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken from the root without any lookup, so a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-ID message.
      ConstraintLayout layoutWebOverlay = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityWebOverlayBinding((ConstraintLayout) rootView, content, layoutWebOverlay,
          binding_toolbar);
    }
    // id still holds the ID of the lookup that returned null, content or toolbar, and
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
