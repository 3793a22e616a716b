/*
 * Binds the item_event_detail_base_insulin layout, whose root is a SwipeMenuLayout, and keeps
 * typed references to its constraint layouts, images, texts and a top divider view. inflate
 * creates the tree and passes it to bind. bind checks fourteen child IDs in a fixed order and
 * throws NullPointerException naming the first one missing. The root is stored twice, as rootView
 * and as swiperefreshlayout, because the swipe layout is the root itself and is obtained by a cast
 * rather than a lookup.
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

public final class ItemEventDetailBaseInsulinBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  /**
   * Distinct from constraintlayout below. The two fields map to two separate IDs,
   * R.id.constraintLayout and R.id.constraintlayout, which differ only in letter case.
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
   * When the binding comes from bind, this is the same object as rootView, so either field reaches
   * the swipe container.
   */
  @NonNull
  public final SwipeMenuLayout swiperefreshlayout;

  @NonNull
  public final TextView textviewBaseInsulin;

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

  /**
   * Typed as a plain View, so any view class carrying view_top_line satisfies the lookup in bind.
   */
  @NonNull
  public final View viewTopLine;

  /**
   * Performs no checks of its own, so a direct caller must supply non-null views. Passing the root
   * as both rootView and swiperefreshlayout matches what bind produces.
   */
  public ItemEventDetailBaseInsulinBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageview,
      @NonNull ImageView imageviewDelete, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull SwipeMenuLayout swiperefreshlayout,
      @NonNull TextView textviewBaseInsulin, @NonNull TextView textviewHospitalRecord,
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
    this.textviewBaseInsulin = textviewBaseInsulin;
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
  public static ItemEventDetailBaseInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailBaseInsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the value handed to bind is the inflated SwipeMenuLayout
    // and not the parent. Attaching happens below only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_event_detail_base_insulin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailBaseInsulinBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup assigns id first, so after a break the variable names the failing view. The
    // first constraint layout is checked before the lowercase one, so if both are missing, only
    // R.id.constraintLayout is reported.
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

      // No ID lookup is made here, so no missing-view check is needed, and id still holds
      // R.id.imageview_input. The cast throws ClassCastException if the root is not a
      // SwipeMenuLayout, before any later child is checked.
      SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

      id = R.id.textview_base_insulin;
      TextView textviewBaseInsulin = ViewBindings.findChildViewById(rootView, id);
      if (textviewBaseInsulin == null) {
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

      // Reached only after all fourteen lookups succeed. The same root is cast again for the
      // rootView argument, so rootView and swiperefreshlayout end up as one object.
      return new ItemEventDetailBaseInsulinBinding((SwipeMenuLayout) rootView, constraintLayout,
          constraintlayout, constraintlayoutInput, imageview, imageviewDelete, imageviewDot,
          imageviewInput, swiperefreshlayout, textviewBaseInsulin, textviewHospitalRecord,
          textviewInput, textviewMark, textviewName, textviewTime, viewTopLine);
    }
    // getResourceName returns the full package:type/entry string of the failing ID, for example
    // one ending in id/textview_mark when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
