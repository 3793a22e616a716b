/*
 * Binds the views of one inflated care-style daily-details row into seventeen final fields: the
 * ConstraintLayout root plus sixteen children. inflate builds the tree and calls bind, and bind
 * resolves each child beneath the root in a fixed order. On the first absent child it throws a
 * NullPointerException carrying that id's resource name, so a holder exists only when every view
 * was found.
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

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;

public final class ItemDailyDetailsCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutInput;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView imageviewInput;

  @NonNull
  public final ImageView ivFrom;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final SwipeMenuLayout layoutSwipe;

  /**
   * A ConstraintLayout here, unlike the same-named ImageButton in the daily-details binding; the
   * lookup in bind assigns to this declared class, so a view of another class under right_view
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rightView;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textviewInput;

  @NonNull
  public final TextView textviewRemark;

  @NonNull
  public final TextView tvCalibration;

  @NonNull
  public final TextView tvFoodTime;

  @NonNull
  public final TextView tvMeasurement;

  @NonNull
  public final TextView tvNumber;

  /**
   * Typed as plain View, so bind accepts any view class at view_bottom_line; the same holds for
   * viewTopLine.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  public ItemDailyDetailsCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull ImageView ivFrom,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull ConstraintLayout rightView, @NonNull TextView textTime,
      @NonNull TextView textviewInput, @NonNull TextView textviewRemark,
      @NonNull TextView tvCalibration, @NonNull TextView tvFoodTime,
      @NonNull TextView tvMeasurement, @NonNull TextView tvNumber,
      @NonNull View viewBottomLine, @NonNull View viewTopLine) {
    // Stores each argument unchanged; callers that skip bind must supply non-null views
    // themselves, as the annotations state.
    this.rootView = rootView;
    this.constraintlayoutInput = constraintlayoutInput;
    this.imageviewDot = imageviewDot;
    this.imageviewInput = imageviewInput;
    this.ivFrom = ivFrom;
    this.layoutContent = layoutContent;
    this.layoutSwipe = layoutSwipe;
    this.rightView = rightView;
    this.textTime = textTime;
    this.textviewInput = textviewInput;
    this.textviewRemark = textviewRemark;
    this.tvCalibration = tvCalibration;
    this.tvFoodTime = tvFoodTime;
    this.tvMeasurement = tvMeasurement;
    this.tvNumber = tvNumber;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyDetailsCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyDetailsCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params during inflation; addView below runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_details_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyDetailsCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Sixteen lookups share the one id variable; after a break it holds the id whose lookup
    // returned null, and the ids after it are never tried.
    missingId: {
      id = R.id.constraintlayout_input;
      ConstraintLayout constraintlayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInput == null) {
        break missingId;
      }

      id = R.id.imageview_dot;
      ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot == null) {
        break missingId;
      }

      id = R.id.imageview_input;
      ImageView imageviewInput = ViewBindings.findChildViewById(rootView, id);
      if (imageviewInput == null) {
        break missingId;
      }

      id = R.id.iv_from;
      ImageView ivFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivFrom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_swipe;
      // findChildViewById returns an unchecked generic type, so a view that is not a
      // SwipeMenuLayout fails here with ClassCastException instead of reaching the error message
      // below.
      SwipeMenuLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = R.id.right_view;
      ConstraintLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textview_input;
      TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewInput == null) {
        break missingId;
      }

      id = R.id.textview_remark;
      TextView textviewRemark = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemark == null) {
        break missingId;
      }

      id = R.id.tv_calibration;
      TextView tvCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibration == null) {
        break missingId;
      }

      id = R.id.tv_food_time;
      TextView tvFoodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTime == null) {
        break missingId;
      }

      id = R.id.tv_measurement;
      TextView tvMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurement == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // Because the target type is View, only absence, not class, can fail this lookup.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast requires the root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new ItemDailyDetailsCareBinding((ConstraintLayout) rootView, constraintlayoutInput,
          imageviewDot, imageviewInput, ivFrom, layoutContent, layoutSwipe, rightView, textTime,
          textviewInput, textviewRemark, tvCalibration, tvFoodTime, tvMeasurement, tvNumber,
          viewBottomLine, viewTopLine);
    }
    // Example: with only view_bottom_line absent, the first fourteen lookups succeed, id is the
    // view_bottom_line id, and the message ends in :id/view_bottom_line; view_top_line is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
