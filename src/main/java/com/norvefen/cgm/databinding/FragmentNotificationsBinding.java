/*
 * Holds typed references to a fragment layout with a ScrollView root, four check boxes and a guide
 * text view. inflate builds the view tree and passes it to bind, which looks up each child by id
 * in a fixed order. The first view not found stops the lookup and throws an exception that names
 * its resource, so a binding is built only when all five views are present. Every field is final
 * and set once in the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CheckBox checkBoxBattery;

  @NonNull
  public final CheckBox checkBoxLocation;

  @NonNull
  public final CheckBox checkBoxNotification;

  @NonNull
  public final CheckBox checkBoxWrite;

  @NonNull
  public final TextView textGuide;

  /**
   * Stores the views exactly as given. Going through bind is what ensures they are non-null.
   */
  public FragmentNotificationsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxBattery, @NonNull CheckBox checkBoxLocation,
      @NonNull CheckBox checkBoxNotification, @NonNull CheckBox checkBoxWrite,
      @NonNull TextView textGuide) {
    this.rootView = rootView;
    this.checkBoxBattery = checkBoxBattery;
    this.checkBoxLocation = checkBoxLocation;
    this.checkBoxNotification = checkBoxNotification;
    this.checkBoxWrite = checkBoxWrite;
    this.textGuide = textGuide;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root.
    // Attaching is done separately, so the binding wraps the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message
    int id;
    // break missingId leaves this block for the error path below, with id holding the view that
    // was not found. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.check_box_battery;
      // Looks the id up among rootView's descendants and returns null when no view has it.
      CheckBox checkBoxBattery = ViewBindings.findChildViewById(rootView, R.id.check_box_battery);
      if (checkBoxBattery == null) {
        break missingId;
      }

      id = R.id.check_box_location;
      CheckBox checkBoxLocation = ViewBindings.findChildViewById(rootView, R.id.check_box_location);
      if (checkBoxLocation == null) {
        break missingId;
      }

      id = R.id.check_box_notification;
      CheckBox checkBoxNotification = ViewBindings.findChildViewById(rootView, R.id.check_box_notification);
      if (checkBoxNotification == null) {
        break missingId;
      }

      id = R.id.check_box_write;
      CheckBox checkBoxWrite = ViewBindings.findChildViewById(rootView, R.id.check_box_write);
      if (checkBoxWrite == null) {
        break missingId;
      }

      id = R.id.text_guide;
      TextView textGuide = ViewBindings.findChildViewById(rootView, R.id.text_guide);
      if (textGuide == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView. Any other root type throws
      // ClassCastException here.
      return new FragmentNotificationsBinding((ScrollView) rootView, checkBoxBattery,
          checkBoxLocation, checkBoxNotification, checkBoxWrite, textGuide);
    }
    // For example, if check_box_location is absent, id still holds that value, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
