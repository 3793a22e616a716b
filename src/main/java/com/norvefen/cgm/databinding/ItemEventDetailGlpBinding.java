/*
 * Binds the views of the item_event_detail_glp layout, whose top view is a SwipeMenuLayout, to
 * final fields. inflate builds the tree and hands it to bind, and bind can also be called on a
 * tree the caller inflated. bind finds each required child by id in a fixed order and throws with
 * the first id it cannot find. Otherwise it passes every view to the constructor. The root is
 * exposed twice, as rootView and as swiperefreshlayout, and both hold the same object.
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

public final class ItemEventDetailGlpBinding implements ViewBinding {
  /**
   * Typed as SwipeMenuLayout because bind casts the given root to that class.
   */
  @NonNull
  public final SwipeMenuLayout rootView;

  /**
   * constraintLayout and constraintlayout are separate fields bound to two ids that differ only in
   * letter case. Swapping them would still compile but would wire the wrong views.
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
   * Same instance as rootView, taken by a cast in bind rather than by lookup.
   */
  @NonNull
  public final SwipeMenuLayout swiperefreshlayout;

  @NonNull
  public final TextView textviewGlp;

  @NonNull
  public final TextView textviewHospitalRecord;

  @NonNull
  public final TextView textviewInput;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final View viewTopLine;

  /**
   * Assigns each argument unchanged; bind passes the root here twice, once as rootView and once as
   * swiperefreshlayout.
   */
  public ItemEventDetailGlpBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageview,
      @NonNull ImageView imageviewDelete, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull SwipeMenuLayout swiperefreshlayout,
      @NonNull TextView textviewGlp, @NonNull TextView textviewHospitalRecord,
      @NonNull TextView textviewInput, @NonNull TextView textviewMark,
      @NonNull TextView textviewName, @NonNull TextView textviewTime, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutInput = constraintlayoutInput;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
    this.imageviewDot = imageviewDot;
    this.imageviewInput = imageviewInput;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewGlp = textviewGlp;
    this.textviewHospitalRecord = textviewHospitalRecord;
    this.textviewInput = textviewInput;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailGlpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailGlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the view returned is the SwipeMenuLayout itself and not parent. It
    // is added to parent afterwards only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_event_detail_glp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes fourteen lookups by id plus one cast of the root, and stops at the first lookup that
   * comes back null.
   */
  @NonNull
  public static ItemEventDetailGlpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id lives outside the labelled block, so the error code after it can still read the id whose
    // lookup failed.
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

      // Taken from rootView by a cast instead of a lookup, because findChildViewById only searches
      // below rootView and would not return the root even if the root carries this id. A root of
      // any other class throws ClassCastException here, after the first seven lookups have passed.
      SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

      id = R.id.textview_glp;
      TextView textviewGlp = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlp == null) {
        break missingId;
      }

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

      // Repeats the cast made for swiperefreshlayout, which has already succeeded by this point.
      return new ItemEventDetailGlpBinding((SwipeMenuLayout) rootView, constraintLayout,
          constraintlayout, constraintlayoutInput, imageview, imageviewDelete, imageviewDot,
          imageviewInput, swiperefreshlayout, textviewGlp, textviewHospitalRecord, textviewInput,
          textviewMark, textviewName, textviewTime, viewTopLine);
    }
    // Example: a tree that holds the ten ids checked before textview_mark but lacks textview_mark
    // arrives here with id equal to R.id.textview_mark, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
