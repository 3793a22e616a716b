/*
 * Has the same fields and lookup order as LayoutHostipalBottomBgRecordBinding, namely
 * imageview_tip, textview_bgm_record and textview_event_record under a ConstraintLayout root, but
 * inflate reads layout_hostipal_bottom_calibration instead. bind runs all three lookups before
 * constructing, so a tree missing any id yields an exception, never a partial binding. The two
 * classes are distinct types, so one cannot be passed where the other is expected, although their
 * fields match.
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

public final class LayoutHostipalBottomCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewTip;

  @NonNull
  public final TextView textviewBgmRecord;

  @NonNull
  public final TextView textviewEventRecord;

  public LayoutHostipalBottomCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewTip, @NonNull TextView textviewBgmRecord,
      @NonNull TextView textviewEventRecord) {
    this.rootView = rootView;
    this.imageviewTip = imageviewTip;
    this.textviewBgmRecord = textviewBgmRecord;
    this.textviewEventRecord = textviewEventRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHostipalBottomCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHostipalBottomCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result rather than parent, whose layout
    // params still apply.
    View root = inflater.inflate(R.layout.layout_hostipal_bottom_calibration, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHostipalBottomCalibrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the lookup in progress, so a break leaves it naming the first view not found.
    missingId: {
      id = R.id.imageview_tip;
      ImageView imageviewTip = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTip == null) {
        break missingId;
      }

      id = R.id.textview_bgm_record;
      TextView textviewBgmRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgmRecord == null) {
        break missingId;
      }

      id = R.id.textview_event_record;
      TextView textviewEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventRecord == null) {
        break missingId;
      }

      // The cast requires the bound tree's top view to be a ConstraintLayout.
      return new LayoutHostipalBottomCalibrationBinding((ConstraintLayout) rootView, imageviewTip,
          textviewBgmRecord, textviewEventRecord);
    }
    // For example, a missing textview_event_record gives a message ending in
    // id/textview_event_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
