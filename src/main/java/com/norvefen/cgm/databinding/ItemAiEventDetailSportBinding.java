/*
 * Binds the sport event row layout to typed view fields. Either inflate method inflates the layout
 * and finishes in bind, which also accepts an already inflated root. bind resolves each required
 * child in a fixed order and throws, naming the first absent one. Only a complete set of views
 * reaches the constructor, whose final fields keep them for the binding's lifetime.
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

/**
 * 运动记录
 */
public final class ItemAiEventDetailSportBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewDelete;

  /**
   * An ImageView under the textview_Edit id, so callers set images or click listeners on it, not
   * text.
   */
  @NonNull
  public final ImageView textviewEdit;

  @NonNull
  public final TextView textviewFix;

  @NonNull
  public final TextView textviewKalTime;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewSport;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final View vBlank;

  /**
   * Stores the views unchecked; bind is the path that ensures they all come from one inflated row.
   */
  public ItemAiEventDetailSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull ConstraintLayout constraintlayout,
      @NonNull ImageView imageview, @NonNull ImageView imageviewDelete,
      @NonNull ImageView textviewEdit, @NonNull TextView textviewFix,
      @NonNull TextView textviewKalTime, @NonNull TextView textviewMark,
      @NonNull TextView textviewName, @NonNull TextView textviewSport,
      @NonNull TextView textviewTime, @NonNull View vBlank) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
    this.textviewEdit = textviewEdit;
    this.textviewFix = textviewFix;
    this.textviewKalTime = textviewKalTime;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewSport = textviewSport;
    this.textviewTime = textviewTime;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes cannot become layout params; prefer the
   * three-argument overload when a parent exists.
   */
  @NonNull
  public static ItemAiEventDetailSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEventDetailSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent, and bind would then search it, so
    // attaching is deferred to the lines below.
    View root = inflater.inflate(R.layout.item_ai_event_detail_sport, parent, false);
    // A true flag calls addView directly, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView comes after all lookups, so a root that is not a ConstraintLayout throws
   * ClassCastException only once every child has been found.
   */
  @NonNull
  public static ItemAiEventDetailSportBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Each failed check breaks out of this one labeled block, so the error handling below is
    // shared by all twelve lookups.
    missingId: {
      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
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

      id = R.id.textview_Edit;
      ImageView textviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textviewEdit == null) {
        break missingId;
      }

      id = R.id.textview_fix;
      TextView textviewFix = ViewBindings.findChildViewById(rootView, id);
      if (textviewFix == null) {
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

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.vBlank;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // Only reached when all twelve views were found; the arguments must match the constructor's
      // order.
      return new ItemAiEventDetailSportBinding((ConstraintLayout) rootView, bottomLineView,
          constraintlayout, imageview, imageviewDelete, textviewEdit, textviewFix, textviewKalTime,
          textviewMark, textviewName, textviewSport, textviewTime, vBlank);
    }
    // Example: if textview_sport is missing, nine lookups pass, the tenth breaks out, and its full
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
