/*
 * Binds the cgm_widget layout to ten typed fields: inflate builds the tree, bind finds each
 * required child by ID in a fixed order, and the constructor stores them. The layout field is the
 * root itself rather than a child, so getRoot and layout give the same LinearLayout. Both inflate
 * overloads end in bind, and bind throws a NullPointerException naming the first ID it fails to
 * find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class CgmWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textviewInitTip;

  @NonNull
  public final TextView textviewInitValue;

  @NonNull
  public final TextView tvDataBreak;

  @NonNull
  public final TextView tvGlucose;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  public CgmWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layout, @NonNull TextView textviewInitTip,
      @NonNull TextView textviewInitValue, @NonNull TextView tvDataBreak,
      @NonNull TextView tvGlucose, @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.ivLogo = ivLogo;
    this.layout = layout;
    this.textviewInitTip = textviewInitTip;
    this.textviewInitValue = textviewInitValue;
    this.tvDataBreak = tvDataBreak;
    this.tvGlucose = tvGlucose;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgmWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its XML layout attributes are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgmWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; when attachToParent is true,
    // the root is added to parent by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.cgm_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgmWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup sets id first, and the first null breaks out with id naming that view; for
    // example, if imageview and iv_logo exist but textview_init_tip does not, id equals
    // R.id.textview_init_tip when the block exits.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root is reused as layout with no lookup; this cast runs between the iv_logo and
      // textview_init_tip lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before the later views are checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.textview_init_tip;
      TextView textviewInitTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewInitTip == null) {
        break missingId;
      }

      id = R.id.textview_init_value;
      TextView textviewInitValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewInitValue == null) {
        break missingId;
      }

      id = R.id.tv_data_break;
      TextView tvDataBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvDataBreak == null) {
        break missingId;
      }

      id = R.id.tv_glucose;
      TextView tvGlucose = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucose == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new CgmWidgetBinding((LinearLayout) rootView, imageview, ivLogo, layout,
          textviewInitTip, textviewInitValue, tvDataBreak, tvGlucose, tvState, tvTime);
    }
    // getResourceName turns the stored numeric ID into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
