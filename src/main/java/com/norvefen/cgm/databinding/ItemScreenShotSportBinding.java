/*
 * Binds the item_screen_shot_sport layout to final, typed fields for its root and six required
 * children. inflate builds the view tree, and bind looks up each child by id in a fixed order.
 * bind then passes the children and root to the constructor. A missing child stops bind with an
 * exception, so no binding is returned with a view absent.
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

public final class ItemScreenShotSportBinding implements ViewBinding {
  /**
   * Root of the bound tree and getRoot's result; bind's cast throws ClassCastException if the
   * layout root is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewKal;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewSportTime;

  @NonNull
  public final TextView textviewTime;

  public ItemScreenShotSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewKal, @NonNull TextView textviewMark,
      @NonNull TextView textviewName, @NonNull TextView textviewSportTime,
      @NonNull TextView textviewTime) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewKal = textviewKal;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewSportTime = textviewSportTime;
    this.textviewTime = textviewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenShotSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenShotSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters;
    // attaching is done only by addView below.
    View root = inflater.inflate(R.layout.item_screen_shot_sport, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenShotSportBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // The lookup order matches the constructor's arguments; when several children are missing,
    // only the first one reached is reported.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_kal;
      TextView textviewKal = ViewBindings.findChildViewById(rootView, id);
      if (textviewKal == null) {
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

      // Example: with imageview, textview_kal, textview_mark and textview_name all found but
      // textview_sport_time missing, the block exits with id equal to R.id.textview_sport_time.
      id = R.id.textview_sport_time;
      TextView textviewSportTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewSportTime == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point, which is what makes the non-null fields
      // hold.
      return new ItemScreenShotSportBinding((ConstraintLayout) rootView, imageview, textviewKal,
          textviewMark, textviewName, textviewSportTime, textviewTime);
    }
    // Uses the resource name rather than the int id so the message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
