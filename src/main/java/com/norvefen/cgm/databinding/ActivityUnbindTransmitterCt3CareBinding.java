/*
 * Gives typed access to the views of the activity_unbind_transmitter_ct3_care layout, by the same
 * path as the other binding. inflate builds the tree, and bind finds each required view by id and
 * hands them to the constructor. It differs in having fewer views and in holding a
 * ConstraintLayout Group, groupCurrent, among them.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityUnbindTransmitterCt3CareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility change to the views it references; which views
   * those are is set in the layout, not here.
   */
  @NonNull
  public final Group groupCurrent;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView labelSensor;

  @NonNull
  public final TextView labelTransmitter;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textSensor;

  @NonNull
  public final TextView textTransmitter;

  @NonNull
  public final TextView textUnbind;

  @NonNull
  public final TextView textWatchUnbindTip;

  /**
   * A nested binding for the toolbar, built in bind by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityUnbindTransmitterCt3CareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCurrent, @NonNull ImageView imageview, @NonNull TextView labelSensor,
      @NonNull TextView labelTransmitter, @NonNull TextView textEmpty, @NonNull TextView textSensor,
      @NonNull TextView textTransmitter, @NonNull TextView textUnbind,
      @NonNull TextView textWatchUnbindTip, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.groupCurrent = groupCurrent;
    this.imageview = imageview;
    this.labelSensor = labelSensor;
    this.labelTransmitter = labelTransmitter;
    this.textEmpty = textEmpty;
    this.textSensor = textSensor;
    this.textTransmitter = textTransmitter;
    this.textUnbind = textUnbind;
    this.textWatchUnbindTip = textWatchUnbindTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityUnbindTransmitterCt3CareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindTransmitterCt3CareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which is the view bind expects;
    // attaching happens below only when asked for.
    View root = inflater.inflate(R.layout.activity_unbind_transmitter_ct3_care, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindTransmitterCt3CareBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in a fixed order and stop at the first missing view; id keeps that view's id for
    // the message after the block. For example, a missing text_empty is the one reported even if
    // text_unbind is also gone.
    missingId: {
      id = R.id.group_current;
      // Group is itself a View, so the same lookup used for the text views finds it.
      Group groupCurrent = ViewBindings.findChildViewById(rootView, id);
      if (groupCurrent == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.label_sensor;
      TextView labelSensor = ViewBindings.findChildViewById(rootView, id);
      if (labelSensor == null) {
        break missingId;
      }

      id = R.id.label_transmitter;
      TextView labelTransmitter = ViewBindings.findChildViewById(rootView, id);
      if (labelTransmitter == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_sensor;
      TextView textSensor = ViewBindings.findChildViewById(rootView, id);
      if (textSensor == null) {
        break missingId;
      }

      id = R.id.text_transmitter;
      TextView textTransmitter = ViewBindings.findChildViewById(rootView, id);
      if (textTransmitter == null) {
        break missingId;
      }

      id = R.id.text_unbind;
      TextView textUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textUnbind == null) {
        break missingId;
      }

      id = R.id.text_watch_unbind_tip;
      TextView textWatchUnbindTip = ViewBindings.findChildViewById(rootView, id);
      if (textWatchUnbindTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View; ToolbarBinding.bind resolves its children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityUnbindTransmitterCt3CareBinding((ConstraintLayout) rootView, groupCurrent,
          imageview, labelSensor, labelTransmitter, textEmpty, textSensor, textTransmitter,
          textUnbind, textWatchUnbindTip, binding_toolbar);
    }
    // getResourceName turns the id into package:type/name text, such as
    // com.norvefen.cgm:id/text_unbind, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
