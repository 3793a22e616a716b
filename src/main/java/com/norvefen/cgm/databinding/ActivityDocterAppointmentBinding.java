/*
 * Binds the R.layout.activity_docter_appointment layout to 17 typed child fields plus its
 * ConstraintLayout root. inflate inflates the layout, optionally adds it to a parent, and passes
 * the root to bind, which looks up each id in a fixed order. Unlike the plain view fields, toolbar
 * holds a nested ToolbarBinding built from the view found at R.id.toolbar. The first missing id
 * aborts with a NullPointerException naming it, so no partial binding is returned.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.norvefen.cgm.R;

public final class ActivityDocterAppointmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Banner type from the com.youth.banner library; bind requires a view at R.id.banner and assigns
   * it to this type.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRights;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutBottom2;

  @NonNull
  public final ConstraintLayout layoutBottom3;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Holds a nested binding, not a View: bind wraps the view at R.id.toolbar with
   * ToolbarBinding.bind, so toolbar views are reached through this field's own members.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHistory2;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvStart;

  /**
   * Stores the arguments without checks; bind is what ensures none is null.
   */
  public ActivityDocterAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull CheckBox checkboxAgree, @NonNull ImageView ivBg,
      @NonNull ImageView ivRights, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout layoutBottom2, @NonNull ConstraintLayout layoutBottom3,
      @NonNull LinearLayout layoutCount, @NonNull NestedScrollView nestedScrollView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvCard, @NonNull TextView tvCount,
      @NonNull TextView tvHistory, @NonNull TextView tvHistory2, @NonNull TextView tvNoData,
      @NonNull TextView tvService, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.banner = banner;
    this.checkboxAgree = checkboxAgree;
    this.ivBg = ivBg;
    this.ivRights = ivRights;
    this.layoutBottom = layoutBottom;
    this.layoutBottom2 = layoutBottom2;
    this.layoutBottom3 = layoutBottom3;
    this.layoutCount = layoutCount;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.tvCard = tvCard;
    this.tvCount = tvCount;
    this.tvHistory = tvHistory;
    this.tvHistory2 = tvHistory2;
    this.tvNoData = tvNoData;
    this.tvService = tvService;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocterAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocterAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never lets the inflater attach, so the returned
    // view is the layout's own root, which bind expects. Attaching, if requested, happens next
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_docter_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocterAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves the missing view's id in place for the
    // error message.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivRights;
      ImageView ivRights = ViewBindings.findChildViewById(rootView, id);
      if (ivRights == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutBottom2;
      ConstraintLayout layoutBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom2 == null) {
        break missingId;
      }

      id = R.id.layoutBottom3;
      ConstraintLayout layoutBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom3 == null) {
        break missingId;
      }

      id = R.id.layoutCount;
      LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as plain View because it is only handed to ToolbarBinding.bind. A null here
      // breaks out before that bind is attempted.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind propagates out of this method, and the lookups
      // after it do not run.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvHistory2;
      TextView tvHistory2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory2 == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Runs only after all 17 lookups succeed. The root is cast to ConstraintLayout here, and
      // binding_toolbar fills the toolbar slot in constructor order.
      return new ActivityDocterAppointmentBinding((ConstraintLayout) rootView, banner, checkboxAgree,
          ivBg, ivRights, layoutBottom, layoutBottom2, layoutBottom3, layoutCount, nestedScrollView,
          binding_toolbar, tvCard, tvCount, tvHistory, tvHistory2, tvNoData, tvService, tvStart);
    }
    // Converts the last assigned id to its resource name and reports it in the exception. For
    // example, the name ends in id/tvNoData when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
