/*
 * Binds the activity_unbind_glucose_meter layout, exposing the same set of fields as the
 * blood-pressure unbind binding: an inner ConstraintLayout, an image view, five text views and an
 * included toolbar. bind checks the eight ids in declaration order and builds the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first id not found.
 * Both inflate overloads end in bind, so the same checks apply however the binding is created.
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

public final class ActivityUnbindGlucoseMeterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout within the root, distinct from rootView.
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
   * A ToolbarBinding for the included toolbar, giving access to that layout's own views.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the views exactly as passed; nothing here checks them, so callers that skip bind must
   * supply real views themselves.
   */
  public ActivityUnbindGlucoseMeterBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityUnbindGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root rather than the parent.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_unbind_glucose_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindGlucoseMeterBinding bind(@NonNull View rootView) {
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

      // The toolbar is looked up as a generic View; its type and inner views are handled by
      // ToolbarBinding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only once the toolbar view exists, so a null toolbar is reported under
      // R.id.toolbar before ToolbarBinding.bind can be reached.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityUnbindGlucoseMeterBinding((ConstraintLayout) rootView, constraintlayout,
          imageview, textviewSn, textviewSnValue, textviewType, textviewTypeValue, textviewUnbind,
          binding_toolbar);
    }
    // Example: if imageview is absent, id equals R.id.imageview at the break, so the exception
    // text ends with "<package>:id/imageview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
