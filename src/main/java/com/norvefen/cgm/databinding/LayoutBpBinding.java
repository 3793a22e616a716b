/*
 * Holds typed references to the views of the layout_bp layout, so callers can reach its layouts,
 * state images and text views without their own id lookups. Both inflate overloads create the view
 * tree and pass it to bind. bind can also be called directly on a tree that is already inflated.
 * It resolves each required child by id and builds the holder only when every one is found,
 * throwing otherwise. All fields are final and set once in the constructor, so an instance keeps
 * pointing at the views found at bind time.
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

public final class LayoutBpBinding implements ViewBinding {
  /**
   * Outermost view of the layout: bind stores the object it was given, cast to ConstraintLayout,
   * and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout4g;

  @NonNull
  public final ConstraintLayout constraintlayoutBle;

  @NonNull
  public final ImageView imageview4gState;

  @NonNull
  public final ImageView imageviewBleState;

  @NonNull
  public final TextView textview4gModel;

  @NonNull
  public final TextView textview4gState;

  @NonNull
  public final TextView textview4gTitle;

  @NonNull
  public final TextView textviewBleState;

  @NonNull
  public final TextView textviewBleTitle;

  @NonNull
  public final TextView textviewMac;

  @NonNull
  public final TextView textviewModel;

  /**
   * Stores the arguments without checking them; bind is the path that makes sure each one was
   * actually found in the tree.
   */
  public LayoutBpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout4g, @NonNull ConstraintLayout constraintlayoutBle,
      @NonNull ImageView imageview4gState, @NonNull ImageView imageviewBleState,
      @NonNull TextView textview4gModel, @NonNull TextView textview4gState,
      @NonNull TextView textview4gTitle, @NonNull TextView textviewBleState,
      @NonNull TextView textviewBleTitle, @NonNull TextView textviewMac,
      @NonNull TextView textviewModel) {
    this.rootView = rootView;
    this.constraintlayout4g = constraintlayout4g;
    this.constraintlayoutBle = constraintlayoutBle;
    this.imageview4gState = imageview4gState;
    this.imageviewBleState = imageviewBleState;
    this.textview4gModel = textview4gModel;
    this.textview4gState = textview4gState;
    this.textview4gTitle = textview4gTitle;
    this.textviewBleState = textviewBleState;
    this.textviewBleTitle = textviewBleTitle;
    this.textviewMac = textviewMac;
    this.textviewModel = textviewModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to take layout params from, and the returned
   * root is detached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent, which is what bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_bp, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBpBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after an early exit it still holds the id of the view
    // that was not found; with several missing, the first in this order is reported.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path; reaching the return means all eleven child lookups succeeded.
    missingId: {
      id = R.id.constraintlayout_4g;
      // findChildViewById searches below rootView for the id and yields null when no view has it;
      // the generic result is cast to the variable's type, so a view of another class throws
      // ClassCastException.
      ConstraintLayout constraintlayout4g = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout4g == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ble;
      ConstraintLayout constraintlayoutBle = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBle == null) {
        break missingId;
      }

      id = R.id.imageview_4g_state;
      ImageView imageview4gState = ViewBindings.findChildViewById(rootView, id);
      if (imageview4gState == null) {
        break missingId;
      }

      id = R.id.imageview_ble_state;
      ImageView imageviewBleState = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBleState == null) {
        break missingId;
      }

      id = R.id.textview_4g_model;
      TextView textview4gModel = ViewBindings.findChildViewById(rootView, id);
      if (textview4gModel == null) {
        break missingId;
      }

      id = R.id.textview_4g_state;
      TextView textview4gState = ViewBindings.findChildViewById(rootView, id);
      if (textview4gState == null) {
        break missingId;
      }

      id = R.id.textview_4g_title;
      TextView textview4gTitle = ViewBindings.findChildViewById(rootView, id);
      if (textview4gTitle == null) {
        break missingId;
      }

      id = R.id.textview_ble_state;
      TextView textviewBleState = ViewBindings.findChildViewById(rootView, id);
      if (textviewBleState == null) {
        break missingId;
      }

      id = R.id.textview_ble_title;
      TextView textviewBleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewBleTitle == null) {
        break missingId;
      }

      id = R.id.textview_mac;
      TextView textviewMac = ViewBindings.findChildViewById(rootView, id);
      if (textviewMac == null) {
        break missingId;
      }

      id = R.id.textview_model;
      TextView textviewModel = ViewBindings.findChildViewById(rootView, id);
      if (textviewModel == null) {
        break missingId;
      }

      // This unchecked cast needs the layout root to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new LayoutBpBinding((ConstraintLayout) rootView, constraintlayout4g,
          constraintlayoutBle, imageview4gState, imageviewBleState, textview4gModel, textview4gState,
          textview4gTitle, textviewBleState, textviewBleTitle, textviewMac, textviewModel);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry (for example,
    // ending in id/textview_mac), so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
