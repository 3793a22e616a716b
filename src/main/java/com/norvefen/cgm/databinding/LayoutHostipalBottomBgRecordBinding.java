/*
 * Holds the views of layout_hostipal_bottom_bg_record: a ConstraintLayout root, one ImageView and
 * two TextViews. inflate creates the tree from that layout and calls bind. bind finds the three
 * children by id in the order imageview_tip, textview_bgm_record, textview_event_record, and only
 * then constructs the binding, so all three fields are set together.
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

public final class LayoutHostipalBottomBgRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewTip;

  @NonNull
  public final TextView textviewBgmRecord;

  @NonNull
  public final TextView textviewEventRecord;

  public LayoutHostipalBottomBgRecordBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutHostipalBottomBgRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHostipalBottomBgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root even when parent is
    // given; parent still lends its layout params.
    View root = inflater.inflate(R.layout.layout_hostipal_bottom_bg_record, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHostipalBottomBgRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failing lookup leaves the block with id naming it; if imageview_tip is missing,
    // the other two ids are never searched.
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

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new LayoutHostipalBottomBgRecordBinding((ConstraintLayout) rootView, imageviewTip,
          textviewBgmRecord, textviewEventRecord);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
