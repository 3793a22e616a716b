/*
 * Wraps the meter layout, whose eight child views form two parallel groups of a container, an
 * icon, a state text and a title text. A caller obtains an instance through inflate, which
 * inflates R.layout.layout_glucose_meter and then calls bind, or through bind directly on an
 * existing view. bind resolves the children in a fixed order and throws a NullPointerException
 * naming the first missing ID. The fields are final, so a binding keeps the views found at bind
 * time.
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
 *  血糖绑定模块
 *
 */
public final class LayoutGlucoseMeterBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it must be a ConstraintLayout because bind casts to that
   * type.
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
   * Field order mirrors the parameter order; each view is stored unchanged and unchecked.
   */
  public LayoutGlucoseMeterBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends its layout params, because attach is false here. The
    // explicit addView then attaches the view when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_glucose_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the two containers first, then the two icons, then the four text views, and returns a
   * binding only if all eight are present.
   */
  @NonNull
  public static LayoutGlucoseMeterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching, so the value left in id after a break is exactly
    // the ID whose lookup returned null.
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

      // Casting rootView here throws ClassCastException if the inflated root is not a
      // ConstraintLayout, even when every child was found.
      return new LayoutGlucoseMeterBinding((ConstraintLayout) rootView, constraintlayout4g,
          constraintlayoutBle, imageview4gState, imageviewBleState, textview4gState, textview4gTitle,
          textviewBleState, textviewBleTitle);
    }
    // Resolves the failing numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
