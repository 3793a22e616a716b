/*
 * Keeps typed references to the ringtone picker screen: six radio buttons, their radio group and
 * an embedded toolbar. inflate creates the layout detached, attaches it to the parent on request
 * and hands the root to bind. bind resolves each view by id in a fixed order and throws a
 * NullPointerException naming the first id that cannot be found, so no partial binding is
 * returned.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityRingtoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radiobutton1;

  @NonNull
  public final RadioButton radiobutton2;

  @NonNull
  public final RadioButton radiobutton3;

  @NonNull
  public final RadioButton radiobutton4;

  @NonNull
  public final RadioButton radiobutton5;

  @NonNull
  public final RadioButton radiobutton6;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the toolbar as its own binding object rather than as a raw view.
   */
  public ActivityRingtoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radiobutton1, @NonNull RadioButton radiobutton2,
      @NonNull RadioButton radiobutton3, @NonNull RadioButton radiobutton4,
      @NonNull RadioButton radiobutton5, @NonNull RadioButton radiobutton6,
      @NonNull RadioGroup radiogroup, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.radiobutton1 = radiobutton1;
    this.radiobutton2 = radiobutton2;
    this.radiobutton3 = radiobutton3;
    this.radiobutton4 = radiobutton4;
    this.radiobutton5 = radiobutton5;
    this.radiobutton6 = radiobutton6;
    this.radiogroup = radiogroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind always receives the layout's own root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingtoneBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from radiobutton_1 to toolbar; if several views are absent, only the first
    // one in this order is reported.
    missingId: {
      id = R.id.radiobutton_1;
      RadioButton radiobutton1 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton1 == null) {
        break missingId;
      }

      id = R.id.radiobutton_2;
      RadioButton radiobutton2 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton2 == null) {
        break missingId;
      }

      id = R.id.radiobutton_3;
      RadioButton radiobutton3 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton3 == null) {
        break missingId;
      }

      id = R.id.radiobutton_4;
      RadioButton radiobutton4 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton4 == null) {
        break missingId;
      }

      id = R.id.radiobutton_5;
      RadioButton radiobutton5 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton5 == null) {
        break missingId;
      }

      id = R.id.radiobutton_6;
      RadioButton radiobutton6 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton6 == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of a nested layout, not a single widget
      // type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the toolbar subtree in its own binding once its presence is confirmed.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityRingtoneBinding((ConstraintLayout) rootView, radiobutton1, radiobutton2,
          radiobutton3, radiobutton4, radiobutton5, radiobutton6, radiogroup, binding_toolbar);
    }
    // Example: a layout lacking radiobutton_4 fails here with that id's resource name, after the
    // first three buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
