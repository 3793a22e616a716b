/*
 * Binds the item_screen_shot_glp layout to typed fields: inflate creates the tree, and bind
 * resolves the five required children and builds the instance from them and the root. Each field
 * is final and refers into the tree the binding was made from. A missing child makes bind throw,
 * so a returned binding always has every view present.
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

public final class ItemScreenShotGlpBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the passed view to ConstraintLayout, so any other root type
   * fails with a ClassCastException.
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

  public ItemScreenShotGlpBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemScreenShotGlpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenShotGlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // parameters; attaching happens only through addView.
    View root = inflater.inflate(R.layout.item_screen_shot_glp, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenShotGlpBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Children are checked one by one; the first that cannot be found stops the search.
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

      // Example: with imageview and textview_mark present but textview_mg absent, the block is
      // left while id is R.id.textview_mg, so that name is reported.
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

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      return new ItemScreenShotGlpBinding((ConstraintLayout) rootView, imageview, textviewMark,
          textviewMg, textviewName, textviewTime);
    }
    // getResourceName converts the numeric id to its full name, so the message says which child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
