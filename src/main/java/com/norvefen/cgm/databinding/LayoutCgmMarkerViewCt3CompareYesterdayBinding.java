/*
 * Binds layout_cgm_marker_view_ct3_compare_yesterday, which carries the compare marker's views
 * plus a today ConstraintLayout, for thirteen final fields. The two inflate overloads build the
 * view tree and pass its root to bind. bind resolves eleven children in a fixed order, casts the
 * root for both rootView and constraintlayout, and constructs the binding only if every lookup
 * succeeded. A missing view aborts with a NullPointerException naming the first absent ID in that
 * order. The static methods keep no state between calls.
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

public final class LayoutCgmMarkerViewCt3CompareYesterdayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * Shares its object with rootView; bind never searches for it.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * The one field this binding has beyond the compare binding. Its lookup runs right after the
   * root cast and before constraintlayout_yesterday.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutToday;

  @NonNull
  public final ConstraintLayout constraintlayoutYesterday;

  @NonNull
  public final ImageView imageviewPoint;

  @NonNull
  public final TextView textviewBg;

  @NonNull
  public final TextView textviewBgYesterday;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewToday;

  @NonNull
  public final TextView textviewUnitToday;

  @NonNull
  public final TextView textviewUnitYesterday;

  @NonNull
  public final TextView textviewYesterday;

  /**
   * Thirteen positional parameters, many of the same type: a swapped pair of TextView arguments
   * compiles and silently binds the wrong views, so bind's argument list must follow this order.
   */
  public LayoutCgmMarkerViewCt3CompareYesterdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutToday,
      @NonNull ConstraintLayout constraintlayoutYesterday, @NonNull ImageView imageviewPoint,
      @NonNull TextView textviewBg, @NonNull TextView textviewBgYesterday,
      @NonNull TextView textviewDate, @NonNull TextView textviewToday,
      @NonNull TextView textviewUnitToday, @NonNull TextView textviewUnitYesterday,
      @NonNull TextView textviewYesterday) {
    this.rootView = rootView;
    this.background = background;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutToday = constraintlayoutToday;
    this.constraintlayoutYesterday = constraintlayoutYesterday;
    this.imageviewPoint = imageviewPoint;
    this.textviewBg = textviewBg;
    this.textviewBgYesterday = textviewBgYesterday;
    this.textviewDate = textviewDate;
    this.textviewToday = textviewToday;
    this.textviewUnitToday = textviewUnitToday;
    this.textviewUnitYesterday = textviewUnitYesterday;
    this.textviewYesterday = textviewYesterday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3CompareYesterdayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate: the null parent means no layout params derived from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3CompareYesterdayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done below. With attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_cgm_marker_view_ct3_compare_yesterday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3CompareYesterdayBinding bind(@NonNull View rootView) {
    // Written only by a failing check just before it breaks out. Every break sets it first, which
    // satisfies Java's definite-assignment rule for its use after the block.
    int id;
    missingId: {
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById examines only the root's
      // descendants. A different root type throws ClassCastException before the remaining lookups
      // run.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      // An example of order effects: a layout missing both constraintlayout_today and
      // textview_date reports constraintlayout_today, the earlier check.
      ConstraintLayout constraintlayoutToday = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_today);
      if (constraintlayoutToday == null) {
        id = R.id.constraintlayout_today;
        break missingId;
      }

      ConstraintLayout constraintlayoutYesterday = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_yesterday);
      if (constraintlayoutYesterday == null) {
        id = R.id.constraintlayout_yesterday;
        break missingId;
      }

      ImageView imageviewPoint = ViewBindings.findChildViewById(rootView, R.id.imageview_point);
      if (imageviewPoint == null) {
        id = R.id.imageview_point;
        break missingId;
      }

      TextView textviewBg = ViewBindings.findChildViewById(rootView, R.id.textview_bg);
      if (textviewBg == null) {
        id = R.id.textview_bg;
        break missingId;
      }

      TextView textviewBgYesterday = ViewBindings.findChildViewById(rootView, R.id.textview_bg_yesterday);
      if (textviewBgYesterday == null) {
        id = R.id.textview_bg_yesterday;
        break missingId;
      }

      TextView textviewDate = ViewBindings.findChildViewById(rootView, R.id.textview_date);
      if (textviewDate == null) {
        id = R.id.textview_date;
        break missingId;
      }

      TextView textviewToday = ViewBindings.findChildViewById(rootView, R.id.textview_today);
      if (textviewToday == null) {
        id = R.id.textview_today;
        break missingId;
      }

      TextView textviewUnitToday = ViewBindings.findChildViewById(rootView, R.id.textview_unit_today);
      if (textviewUnitToday == null) {
        id = R.id.textview_unit_today;
        break missingId;
      }

      TextView textviewUnitYesterday = ViewBindings.findChildViewById(rootView, R.id.textview_unit_yesterday);
      if (textviewUnitYesterday == null) {
        id = R.id.textview_unit_yesterday;
        break missingId;
      }

      // The last check; passing it means all eleven lookups found their views.
      TextView textviewYesterday = ViewBindings.findChildViewById(rootView, R.id.textview_yesterday);
      if (textviewYesterday == null) {
        id = R.id.textview_yesterday;
        break missingId;
      }

      return new LayoutCgmMarkerViewCt3CompareYesterdayBinding((ConstraintLayout) rootView,
          background, constraintlayout, constraintlayoutToday, constraintlayoutYesterday,
          imageviewPoint, textviewBg, textviewBgYesterday, textviewDate, textviewToday,
          textviewUnitToday, textviewUnitYesterday, textviewYesterday);
    }
    // Reached only via a break. The resource name in package:id/entry form makes the message
    // identify the missing entry, for example id/textview_unit_yesterday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
