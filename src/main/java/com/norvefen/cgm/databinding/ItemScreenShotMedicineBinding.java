/*
 * Wraps the item_screen_shot_medicine layout in a binding with one final field per required view.
 * Inflation creates the tree and hands the root to bind. bind looks up five children by id and
 * builds the instance only when all of them are found. If any is absent, bind throws and names the
 * first one it could not find.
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

public final class ItemScreenShotMedicineBinding implements ViewBinding {
  /**
   * Root of the layout and the result of getRoot; bind's cast means a root that is not a
   * ConstraintLayout raises ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewMg;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  public ItemScreenShotMedicineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewMark, @NonNull TextView textviewMg,
      @NonNull TextView textviewName, @NonNull TextView textviewTime) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewMark = textviewMark;
    this.textviewMg = textviewMg;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenShotMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenShotMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_screen_shot_medicine, parent, false);
    // If attachToParent is true, parent has to be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenShotMedicineBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Each lookup sets id before searching, so whichever child fails first is the one left in id
    // when the block exits.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_mark;
      TextView textviewMark = ViewBindings.findChildViewById(rootView, id);
      if (textviewMark == null) {
        break missingId;
      }

      id = R.id.textview_mg;
      TextView textviewMg = ViewBindings.findChildViewById(rootView, id);
      if (textviewMg == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      // Example: if the first four children resolve but textview_time does not, id is
      // R.id.textview_time when the block is left, and that id is reported.
      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      return new ItemScreenShotMedicineBinding((ConstraintLayout) rootView, imageview, textviewMark,
          textviewMg, textviewName, textviewTime);
    }
    // The resource name replaces the raw int id in the exception message, naming the child that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
