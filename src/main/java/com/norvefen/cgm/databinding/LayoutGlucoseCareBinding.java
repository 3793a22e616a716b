/*
 * Binds the care layout's five child views to final fields. Both inflate overloads end in bind,
 * which resolves each child by ID and either builds the binding or throws a NullPointerException
 * naming the first ID it could not find.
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
 *  血糖护理模块
 *
 */
public final class LayoutGlucoseCareBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the passed view to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 连接蓝牙状态
   */
  @NonNull
  public final ImageView ivBleState;

  @NonNull
  public final ImageView ivBlood;

  @NonNull
  public final TextView textviewTip;

  /**
   * 蓝牙状态
   */
  @NonNull
  public final TextView tvBleState;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views with no null checks; bind is the path that guarantees each one exists.
   */
  public LayoutGlucoseCareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBleState,
      @NonNull ImageView ivBlood, @NonNull TextView textviewTip, @NonNull TextView tvBleState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBleState = ivBleState;
    this.ivBlood = ivBlood;
    this.textviewTip = textviewTip;
    this.tvBleState = tvBleState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlucoseCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlucoseCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means the result is always the
    // new layout root, never the parent. The parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_glucose_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_ble_state, iv_blood, textview_tip, tv_ble_state and tv_title in that order and stops
   * at the first one absent.
   */
  @NonNull
  public static LayoutGlucoseCareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If, say, the first four are found but tv_title is not, id is R.id.tv_title when the break
    // lands, and the exception reports that name.
    missingId: {
      id = R.id.iv_ble_state;
      ImageView ivBleState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleState == null) {
        break missingId;
      }

      id = R.id.iv_blood;
      ImageView ivBlood = ViewBindings.findChildViewById(rootView, id);
      if (ivBlood == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.tv_ble_state;
      TextView tvBleState = ViewBindings.findChildViewById(rootView, id);
      if (tvBleState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGlucoseCareBinding((ConstraintLayout) rootView, ivBleState, ivBlood,
          textviewTip, tvBleState, tvTitle);
    }
    // Uses the root's resources to turn the numeric ID into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
