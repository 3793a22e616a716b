/*
 * Gives typed access to the views of the activity_setting layout. inflate builds the view tree
 * from that layout and hands its root to bind, bind looks up each required child by id, and the
 * constructor only stores what bind found. Fields are final and set once, and getRoot returns the
 * same root that bind received. bind throws instead of building an object when any required child
 * is absent, so an object it returns holds a non-null reference in every field. The toolbar child
 * is kept as its own ToolbarBinding rather than as a raw view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvefen.cgm.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which casts it to ConstraintLayout there; a root of another
   * type fails at that cast with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayout1;

  @NonNull
  public final ConstraintLayout constraintlayoutUpdateGlucose;

  @NonNull
  public final LinearLayout layout;

  /**
   * Typed as SwitchButton, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton switchFloatingBall;

  @NonNull
  public final SwitchButton switchUpdateGlucose;

  @NonNull
  public final SwitchButton switchcompat;

  @NonNull
  public final TextView textviewFloatingBall;

  @NonNull
  public final TextView textviewFloatingBallDes;

  @NonNull
  public final TextView textviewLogout;

  @NonNull
  public final TextView textviewUpdateGlucose;

  @NonNull
  public final TextView textviewYesterday;

  @NonNull
  public final TextView textviewYesterdayDes;

  /**
   * A nested binding built by ToolbarBinding.bind from the child under R.id.toolbar, not the view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvLiveSetting;

  @NonNull
  public final TextView tvSystemPermission;

  @NonNull
  public final TextView tvUnreg;

  @NonNull
  public final TextView tvWidget;

  /**
   * Stores its arguments without checking them; the non-null guarantee comes only from bind, so a
   * direct caller must supply every view itself.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout constraintlayout1,
      @NonNull ConstraintLayout constraintlayoutUpdateGlucose, @NonNull LinearLayout layout,
      @NonNull SwitchButton switchFloatingBall, @NonNull SwitchButton switchUpdateGlucose,
      @NonNull SwitchButton switchcompat, @NonNull TextView textviewFloatingBall,
      @NonNull TextView textviewFloatingBallDes, @NonNull TextView textviewLogout,
      @NonNull TextView textviewUpdateGlucose, @NonNull TextView textviewYesterday,
      @NonNull TextView textviewYesterdayDes, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvAbout, @NonNull TextView tvLiveSetting,
      @NonNull TextView tvSystemPermission, @NonNull TextView tvUnreg, @NonNull TextView tvWidget) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayout1 = constraintlayout1;
    this.constraintlayoutUpdateGlucose = constraintlayoutUpdateGlucose;
    this.layout = layout;
    this.switchFloatingBall = switchFloatingBall;
    this.switchUpdateGlucose = switchUpdateGlucose;
    this.switchcompat = switchcompat;
    this.textviewFloatingBall = textviewFloatingBall;
    this.textviewFloatingBallDes = textviewFloatingBallDes;
    this.textviewLogout = textviewLogout;
    this.textviewUpdateGlucose = textviewUpdateGlucose;
    this.textviewYesterday = textviewYesterday;
    this.textviewYesterdayDes = textviewYesterdayDes;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvLiveSetting = tvLiveSetting;
    this.tvSystemPermission = tvSystemPermission;
    this.tvUnreg = tvUnreg;
    this.tvWidget = tvWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false for attachToRoot and adds the root by hand, so bind gets the layout's own
   * root rather than parent, which the inflater would return when attaching; parent still lends
   * its layout params. When attachToParent is true, parent must not be null, since addView is
   * called on it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when every lookup succeeds; the first null result breaks out of the labelled
   * block to the code after it. For example, if constraintlayout is found but constraintlayout1 is
   * not, id still holds R.id.constraintlayout1 at the break, so that id is reported and no later
   * lookup runs.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      // findChildViewById searches only the views under rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, in which case this first id is the one reported.
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout1;
      ConstraintLayout constraintlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout1 == null) {
        break missingId;
      }

      id = R.id.constraintlayout_update_glucose;
      ConstraintLayout constraintlayoutUpdateGlucose = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutUpdateGlucose == null) {
        break missingId;
      }

      // The id here is layout_, not layout.
      id = R.id.layout_;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.switchFloatingBall;
      SwitchButton switchFloatingBall = ViewBindings.findChildViewById(rootView, id);
      if (switchFloatingBall == null) {
        break missingId;
      }

      id = R.id.switch_update_glucose;
      SwitchButton switchUpdateGlucose = ViewBindings.findChildViewById(rootView, id);
      if (switchUpdateGlucose == null) {
        break missingId;
      }

      id = R.id.switchcompat;
      SwitchButton switchcompat = ViewBindings.findChildViewById(rootView, id);
      if (switchcompat == null) {
        break missingId;
      }

      id = R.id.textview_floating_ball;
      TextView textviewFloatingBall = ViewBindings.findChildViewById(rootView, id);
      if (textviewFloatingBall == null) {
        break missingId;
      }

      id = R.id.textview_floating_ball_des;
      TextView textviewFloatingBallDes = ViewBindings.findChildViewById(rootView, id);
      if (textviewFloatingBallDes == null) {
        break missingId;
      }

      id = R.id.textview_logout;
      TextView textviewLogout = ViewBindings.findChildViewById(rootView, id);
      if (textviewLogout == null) {
        break missingId;
      }

      id = R.id.textview_update_glucose;
      TextView textviewUpdateGlucose = ViewBindings.findChildViewById(rootView, id);
      if (textviewUpdateGlucose == null) {
        break missingId;
      }

      id = R.id.textview_yesterday;
      TextView textviewYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textviewYesterday == null) {
        break missingId;
      }

      id = R.id.textview_yesterday_des;
      TextView textviewYesterdayDes = ViewBindings.findChildViewById(rootView, id);
      if (textviewYesterdayDes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never gets null; if it throws, that
      // exception escapes directly instead of the missing-id message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvLiveSetting;
      TextView tvLiveSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSetting == null) {
        break missingId;
      }

      id = R.id.tvSystemPermission;
      TextView tvSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemPermission == null) {
        break missingId;
      }

      id = R.id.tvUnreg;
      TextView tvUnreg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreg == null) {
        break missingId;
      }

      id = R.id.tv_widget;
      TextView tvWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvWidget == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, so reordering either side still
      // compiles for same-typed views, such as two TextViews, but puts them in the wrong fields.
      return new ActivitySettingBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayout1, constraintlayoutUpdateGlucose, layout, switchFloatingBall,
          switchUpdateGlucose, switchcompat, textviewFloatingBall, textviewFloatingBallDes,
          textviewLogout, textviewUpdateGlucose, textviewYesterday, textviewYesterdayDes,
          binding_toolbar, tvAbout, tvLiveSetting, tvSystemPermission, tvUnreg, tvWidget);
    }
    // Reached only through a break. The variable may share the label's name because Java keeps
    // labels and variables apart; getResourceName gives a name in package:type/entry form, ending
    // in id/constraintlayout1 in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise on bind instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
