/*
 * Binds layout_cgm_marker_view_ct3_compare. To the ct3 fields it adds a yesterday ConstraintLayout
 * plus today, yesterday, bg-yesterday and two unit TextViews. bind runs ten child lookups in a
 * fixed order; only if every one succeeds does it pass the views positionally to the constructor,
 * along with the root, which it also casts to fill constraintlayout. The first failed lookup ends
 * binding with a NullPointerException carrying that view's resource name. The inflate overloads
 * produce the root and defer to bind.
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

public final class LayoutCgmMarkerViewCt3CompareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * Not a separate view: bind assigns the root itself here, so for bound instances it always
   * equals rootView.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * Found by constraintlayout_yesterday anywhere below the root, not only among direct children.
   */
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
   * Eight TextView parameters sit among these, so swapping two of them still compiles. The
   * argument order in bind must therefore track this parameter list exactly.
   */
  public LayoutCgmMarkerViewCt3CompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutYesterday, @NonNull ImageView imageviewPoint,
      @NonNull TextView textviewBg, @NonNull TextView textviewBgYesterday,
      @NonNull TextView textviewDate, @NonNull TextView textviewToday,
      @NonNull TextView textviewUnitToday, @NonNull TextView textviewUnitYesterday,
      @NonNull TextView textviewYesterday) {
    this.rootView = rootView;
    this.background = background;
    this.constraintlayout = constraintlayout;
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
  public static LayoutCgmMarkerViewCt3CompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3CompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater for layout params only. addView below does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cgm_marker_view_ct3_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCgmMarkerViewCt3CompareBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup that failed; it is assigned only on the paths that break out of
    // the block.
    int id;
    missingId: {
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      // findChildViewById never matches the root, so the root is reached by cast. A root that is
      // not a ConstraintLayout throws ClassCastException before any later lookup runs.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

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

      // Order matters for error reporting: if textview_today and textview_yesterday are both
      // absent, only textview_today is named, because its check runs first.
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

      TextView textviewYesterday = ViewBindings.findChildViewById(rootView, R.id.textview_yesterday);
      if (textviewYesterday == null) {
        id = R.id.textview_yesterday;
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new LayoutCgmMarkerViewCt3CompareBinding((ConstraintLayout) rootView, background,
          constraintlayout, constraintlayoutYesterday, imageviewPoint, textviewBg,
          textviewBgYesterday, textviewDate, textviewToday, textviewUnitToday,
          textviewUnitYesterday, textviewYesterday);
    }
    // getResourceName expands the int ID to package:id/entry form, so a missing unit view gives a
    // message ending in id/textview_unit_today.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
