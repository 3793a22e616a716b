/*
 * Binds the activity_unbind_bp layout: an inner ConstraintLayout, an image view, five text views
 * and an included toolbar. bind resolves the eight required ids one by one, keeping the current id
 * so that a failure names the exact view that is missing, and wraps the toolbar view in its own
 * ToolbarBinding. inflate builds the tree and delegates to bind, so every binding returned has all
 * fields non-null.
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

public final class ActivityUnbindBpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView, which is the layout root
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewSn;

  @NonNull
  public final TextView textviewSnValue;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewTypeValue;

  @NonNull
  public final TextView textviewUnbind;

  /**
   * Nested binding of the included toolbar layout rather than a single View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns the arguments as given with no checks; only bind verifies that each view came from the
   * inflated tree.
   */
  public ActivityUnbindBpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview,
      @NonNull TextView textviewSn, @NonNull TextView textviewSnValue,
      @NonNull TextView textviewType, @NonNull TextView textviewTypeValue,
      @NonNull TextView textviewUnbind, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.textviewSn = textviewSn;
    this.textviewSnValue = textviewSnValue;
    this.textviewType = textviewType;
    this.textviewTypeValue = textviewTypeValue;
    this.textviewUnbind = textviewUnbind;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind casts and searches.
    // When attachToParent is true the parent must be non-null, since the root is then added to it
    // directly.
    View root = inflater.inflate(R.layout.activity_unbind_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindBpBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_sn;
      TextView textviewSn = ViewBindings.findChildViewById(rootView, id);
      if (textviewSn == null) {
        break missingId;
      }

      id = R.id.textview_sn_value;
      TextView textviewSnValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSnValue == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      id = R.id.textview_type_value;
      TextView textviewTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTypeValue == null) {
        break missingId;
      }

      id = R.id.textview_unbind;
      TextView textviewUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnbind == null) {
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

      // bind expects a ConstraintLayout at the root of the layout; a different root type fails
      // with ClassCastException at this cast.
      return new ActivityUnbindBpBinding((ConstraintLayout) rootView, constraintlayout, imageview,
          textviewSn, textviewSnValue, textviewType, textviewTypeValue, textviewUnbind,
          binding_toolbar);
    }
    // If every view except textview_unbind exists, id holds R.id.textview_unbind when the block
    // exits, so the message names "<package>:id/textview_unbind".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
