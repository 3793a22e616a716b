/*
 * Binds the meter care layout, R.layout.layout_glucose_meter_care, to eight final view fields.
 * These use the same IDs and types as the meter layout binding. Either inflate overload inflates
 * this layout and passes the result to bind. bind finds the children in turn, builds the binding
 * when all are present, and otherwise throws a NullPointerException carrying the name of the first
 * missing ID. Because the IDs match, code that fills one binding's views could be written the same
 * way for the other.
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

/**
 *  血糖绑定护理模块
 *
 */
public final class LayoutGlucoseMeterCareBinding implements ViewBinding {
  /**
   * The top view handed to bind, stored after a cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 4g连接状态
   */
  @NonNull
  public final ConstraintLayout constraintlayout4g;

  /**
   * ble连接状态
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBle;

  /**
   * 4g连接状态图标
   */
  @NonNull
  public final ImageView imageview4gState;

  /**
   * 蓝牙连接状态图标
   */
  @NonNull
  public final ImageView imageviewBleState;

  /**
   * 4g连接状态
   */
  @NonNull
  public final TextView textview4gState;

  /**
   * 4g连接
   */
  @NonNull
  public final TextView textview4gTitle;

  /**
   * 连接状态
   */
  @NonNull
  public final TextView textviewBleState;

  /**
   * 连接蓝牙
   */
  @NonNull
  public final TextView textviewBleTitle;

  /**
   * Stores the views without validation; only bind ensures none of them is null.
   */
  public LayoutGlucoseMeterCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout4g, @NonNull ConstraintLayout constraintlayoutBle,
      @NonNull ImageView imageview4gState, @NonNull ImageView imageviewBleState,
      @NonNull TextView textview4gState, @NonNull TextView textview4gTitle,
      @NonNull TextView textviewBleState, @NonNull TextView textviewBleTitle) {
    this.rootView = rootView;
    this.constraintlayout4g = constraintlayout4g;
    this.constraintlayoutBle = constraintlayoutBle;
    this.imageview4gState = imageview4gState;
    this.imageviewBleState = imageviewBleState;
    this.textview4gState = textview4gState;
    this.textview4gTitle = textview4gTitle;
    this.textviewBleState = textviewBleState;
    this.textviewBleTitle = textviewBleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlucoseMeterCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlucoseMeterCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the inflated view as the return value, while a non-null parent
    // still shapes its layout params. A true attachToParent requires a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.layout_glucose_meter_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent child and never returns a partly filled binding.
   */
  @NonNull
  public static LayoutGlucoseMeterCareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if constraintlayout_4g and constraintlayout_ble are found but
    // imageview_4g_state is not, the break leaves id set to R.id.imageview_4g_state, and the
    // message names that resource.
    missingId: {
      id = R.id.constraintlayout_4g;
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

      // Throws ClassCastException if rootView is not a ConstraintLayout; that check happens only
      // after all eight lookups pass.
      return new LayoutGlucoseMeterCareBinding((ConstraintLayout) rootView, constraintlayout4g,
          constraintlayoutBle, imageview4gState, imageviewBleState, textview4gState, textview4gTitle,
          textviewBleState, textviewBleTitle);
    }
    // Only reachable by a break out of the labelled block; the ID name makes the thrown message
    // identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
