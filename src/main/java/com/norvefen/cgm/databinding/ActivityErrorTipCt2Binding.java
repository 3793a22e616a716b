/*
 * Inflates or binds the activity_error_tip_ct2 layout and exposes its images, scroll container,
 * bottom row, text views and toolbar as final non-null fields. Both inflate overloads hand the new
 * root to bind. bind looks up the eight required children in a fixed order and constructs the
 * instance only if every one is present. Otherwise it throws with the resource name of the first
 * missing id, and the toolbar child is reached through a nested ToolbarBinding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityErrorTipCt2Binding implements ViewBinding {
  /**
   * Root returned by getRoot, taken in bind by casting the given view to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textviewConnectService;

  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Nested binding created by ToolbarBinding.bind from the child with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Copies the given views into the fields without any lookup or check; bind is the path that
   * guarantees none of them was missing.
   */
  public ActivityErrorTipCt2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView imageviewClose,
      @NonNull LinearLayout llBottomView, @NonNull ScrollView scrollView,
      @NonNull TextView textviewConnectService, @NonNull TextView textviewIKnow,
      @NonNull TextView textviewTitle, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewClose = imageviewClose;
    this.llBottomView = llBottomView;
    this.scrollView = scrollView;
    this.textviewConnectService = textviewConnectService;
    this.textviewIKnow = textviewIKnow;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorTipCt2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets an unattached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorTipCt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only contributes layout params, and the addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_error_tip_ct2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorTipCt2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a null result breaks out with id naming that view; if
    // imageview and imageview_close exist but ll_bottom_view does not, the throw reports
    // R.id.ll_bottom_view.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textview_connect_service;
      TextView textviewConnectService = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnectService == null) {
        break missingId;
      }

      id = R.id.textview_i_know;
      TextView textviewIKnow = ViewBindings.findChildViewById(rootView, id);
      if (textviewIKnow == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Retrieved as a plain View because it is only passed to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Runs only when all eight lookups succeeded; the cast throws ClassCastException if the
      // bound view is not a ConstraintLayout.
      return new ActivityErrorTipCt2Binding((ConstraintLayout) rootView, imageview, imageviewClose,
          llBottomView, scrollView, textviewConnectService, textviewIKnow, textviewTitle,
          binding_toolbar);
    }
    // Resolves the numeric id to its resource name so the exception message identifies which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
