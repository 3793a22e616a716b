/*
 * Binds the activity_widget layout: the root ConstraintLayout, two ImageViews, two TextViews and a
 * nested toolbar binding. Both inflate overloads end in bind, and bind can also wrap a root that
 * has already been inflated. bind looks up five children by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding holds every
 * view.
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

public final class ActivityWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.imageview_button_cgm and cast to ImageView on assignment in bind; a view of
   * another class under that ID throws ClassCastException.
   */
  @NonNull
  public final ImageView imageviewButtonCgm;

  @NonNull
  public final ImageView imageviewButtonEvent;

  @NonNull
  public final TextView textviewAdd;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewButtonCgm, @NonNull ImageView imageviewButtonEvent,
      @NonNull TextView textviewAdd, @NonNull TextView textviewTip, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageviewButtonCgm = imageviewButtonCgm;
    this.imageviewButtonEvent = imageviewButtonEvent;
    this.textviewAdd = textviewAdd;
    this.textviewTip = textviewTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root to parent only when attachToParent is true, so that
   * case needs a non-null parent.
   */
  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetBinding bind(@NonNull View rootView) {
    // Lookups run in the order imageview_button_cgm, imageview_button_event, textview_add,
    // textview_tip, toolbar, and id is assigned before each one; e.g. if only textview_add is
    // missing, the loop breaks there and the message names textview_add even though later views
    // were never checked.
    int id;
    missingId: {
      id = R.id.imageview_button_cgm;
      ImageView imageviewButtonCgm = ViewBindings.findChildViewById(rootView, id);
      if (imageviewButtonCgm == null) {
        break missingId;
      }

      id = R.id.imageview_button_event;
      ImageView imageviewButtonEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageviewButtonEvent == null) {
        break missingId;
      }

      id = R.id.textview_add;
      TextView textviewAdd = ViewBindings.findChildViewById(rootView, id);
      if (textviewAdd == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast to ConstraintLayout happens only after every child is found and throws
      // ClassCastException for any other root type.
      return new ActivityWidgetBinding((ConstraintLayout) rootView, imageviewButtonCgm,
          imageviewButtonEvent, textviewAdd, textviewTip, binding_toolbar);
    }
    // getResourceName converts the ID held in id into its package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
