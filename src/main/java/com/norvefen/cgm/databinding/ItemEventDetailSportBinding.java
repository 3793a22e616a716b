/*
 * Wraps the views of the item_event_detail_sport layout, whose root is a SwipeMenuLayout, in one
 * object with a final field per required view. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up sixteen ids in a fixed order and takes the root itself by cast. It
 * then calls the constructor, or throws naming the first absent id. The root ends up in two
 * fields, rootView and swiperefreshlayout, which hold the same object.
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

public final class ItemEventDetailSportBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  /**
   * constraintLayout and constraintlayout are bound from two distinct ids that differ only in
   * letter case. Each is looked up separately and both must be present.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutInput;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewDelete;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView imageviewInput;

  /**
   * Not found by id: bind fills it with the root argument, so it is the same SwipeMenuLayout as
   * rootView, and getRoot returns that object too.
   */
  @NonNull
  public final SwipeMenuLayout swiperefreshlayout;

  @NonNull
  public final TextView textviewHospitalRecord;

  @NonNull
  public final TextView textviewInput;

  @NonNull
  public final TextView textviewKalTime;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewSport;

  @NonNull
  public final TextView textviewSportAnalysis;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final View viewTopLine;

  /**
   * Stores all eighteen references as given. Nothing here checks that rootView and
   * swiperefreshlayout match; that pairing holds only because bind passes the same reference
   * twice.
   */
  public ItemEventDetailSportBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageview,
      @NonNull ImageView imageviewDelete, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull SwipeMenuLayout swiperefreshlayout,
      @NonNull TextView textviewHospitalRecord, @NonNull TextView textviewInput,
      @NonNull TextView textviewKalTime, @NonNull TextView textviewMark,
      @NonNull TextView textviewName, @NonNull TextView textviewSport,
      @NonNull TextView textviewSportAnalysis, @NonNull TextView textviewTime,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutInput = constraintlayoutInput;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
    this.imageviewDot = imageviewDot;
    this.imageviewInput = imageviewInput;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewHospitalRecord = textviewHospitalRecord;
    this.textviewInput = textviewInput;
    this.textviewKalTime = textviewKalTime;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewSport = textviewSport;
    this.textviewSportAnalysis = textviewSportAnalysis;
    this.textviewTime = textviewTime;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is returned unattached and LayoutInflater drops its XML
   * layout_ attributes.
   */
  @NonNull
  public static ItemEventDetailSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the SwipeMenuLayout root, not the parent, is returned and
    // bound. A true attachToParent with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.item_event_detail_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailSportBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id.
    int id;
    // id is set before every lookup so that a break leaves it naming the failed view. Since the
    // order is fixed, when constraintLayout and textview_mark are both absent only
    // constraintLayout is reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_input;
      ConstraintLayout constraintlayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInput == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_delete;
      ImageView imageviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDelete == null) {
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

      // The root is taken by cast, not by lookup, and findChildViewById would not match the root
      // itself anyway. The cast runs after seven lookups, so a root that is not a SwipeMenuLayout
      // throws ClassCastException only once those seven succeeded. That exception ends bind before
      // the remaining ids are checked.
      SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

      id = R.id.textview_hospital_record;
      TextView textviewHospitalRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewHospitalRecord == null) {
        break missingId;
      }

      id = R.id.textview_input;
      TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewInput == null) {
        break missingId;
      }

      id = R.id.textview_kal_time;
      TextView textviewKalTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewKalTime == null) {
        break missingId;
      }

      id = R.id.textview_mark;
      TextView textviewMark = ViewBindings.findChildViewById(rootView, id);
      if (textviewMark == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_sport;
      TextView textviewSport = ViewBindings.findChildViewById(rootView, id);
      if (textviewSport == null) {
        break missingId;
      }

      id = R.id.textview_sport_analysis;
      TextView textviewSportAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (textviewSportAnalysis == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // swiperefreshlayout is passed twice, once as the root and once as its own field.
      return new ItemEventDetailSportBinding(swiperefreshlayout, constraintLayout,
          constraintlayout, constraintlayoutInput, imageview, imageviewDelete, imageviewDot,
          imageviewInput, swiperefreshlayout, textviewHospitalRecord, textviewInput,
          textviewKalTime, textviewMark, textviewName, textviewSport, textviewSportAnalysis,
          textviewTime, viewTopLine);
    }
    // Builds the message from the full resource name of the id left by the break, for example a
    // name ending in id/textview_time, and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
