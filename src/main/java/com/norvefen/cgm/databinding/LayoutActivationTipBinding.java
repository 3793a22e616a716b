/*
 * Binds the layout_activation_tip layout, a ConstraintLayout root holding five TextViews, to typed
 * final fields. Inflation and direct binding both end in bind, which finds each TextView by ID and
 * throws a NullPointerException naming the first one it cannot find, so a built holder has no null
 * fields.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutActivationTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewGlucoseCriteria;

  @NonNull
  public final TextView textviewRemindWay;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Does not check its arguments; only bind guarantees they are the real, non-null children.
   */
  public LayoutActivationTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewGlucoseCriteria, @NonNull TextView textviewRemindWay,
      @NonNull TextView textviewTip1, @NonNull TextView textviewTip2,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewGlucoseCriteria = textviewGlucoseCriteria;
    this.textviewRemindWay = textviewRemindWay;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivationTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method can return the inflated root itself instead of the
    // parent.
    View root = inflater.inflate(R.layout.layout_activation_tip, parent, false);
    // Requires a non-null parent in this case; addView would otherwise be called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivationTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in field order and each miss leaves id at the failing ID; if textview_tip_1 and
    // textview_title are both missing, only textview_tip_1 is reported.
    missingId: {
      id = R.id.textview_glucose_criteria;
      TextView textviewGlucoseCriteria = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucoseCriteria == null) {
        break missingId;
      }

      id = R.id.textview_remind_way;
      TextView textviewRemindWay = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemindWay == null) {
        break missingId;
      }

      id = R.id.textview_tip_1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_tip_2;
      TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip2 == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout for this cast to succeed.
      return new LayoutActivationTipBinding((ConstraintLayout) rootView, textviewGlucoseCriteria,
          textviewRemindWay, textviewTip1, textviewTip2, textviewTitle);
    }
    // Only reached from a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
