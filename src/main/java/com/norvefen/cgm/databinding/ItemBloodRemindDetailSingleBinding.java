/*
 * Binds a single-time reminder row. inflate builds the layout and passes its root to bind, which
 * resolves a marker view and three labels by id and stores them in final fields. Any missing child
 * stops binding with an exception that names its id.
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

public final class ItemBloodRemindDetailSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View point;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvValue;

  /**
   * Three parameters are TextViews, so bind must pass textTime, tvRemind and tvValue in this
   * order. A swap would still compile.
   */
  public ItemBloodRemindDetailSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View point, @NonNull TextView textTime, @NonNull TextView tvRemind,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.point = point;
    this.textTime = textTime;
    this.tvRemind = tvRemind;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodRemindDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodRemindDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.item_blood_remind_detail_single, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodRemindDetailSingleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving id set to that view's id for
    // the message below.
    missingId: {
      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemBloodRemindDetailSingleBinding((ConstraintLayout) rootView, point, textTime,
          tvRemind, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
