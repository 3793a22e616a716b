/*
 * Gives typed access to the four required children of the item_screen_shot_other layout plus its
 * root. The inflate overloads create the tree and then bind it. bind resolves every child by id
 * before calling the constructor, so an instance exists only when all the views were found.
 * Otherwise bind throws an exception naming the first missing id.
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

public final class ItemScreenShotOtherBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot; bind casts to ConstraintLayout, failing with
   * ClassCastException for any other root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  public ItemScreenShotOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewMark, @NonNull TextView textviewName,
      @NonNull TextView textviewTime) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenShotOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenShotOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes the root's layout parameters, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.item_screen_shot_other, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenShotOtherBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // Example: if imageview resolves but textview_mark does not, the break leaves id at
      // R.id.textview_mark, and that name goes into the exception.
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

      return new ItemScreenShotOtherBinding((ConstraintLayout) rootView, imageview, textviewMark,
          textviewName, textviewTime);
    }
    // Converts the int id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
