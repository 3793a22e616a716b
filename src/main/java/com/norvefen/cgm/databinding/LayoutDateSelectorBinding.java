/*
 * Holds typed references to the views of the layout_date_selector resource: a root
 * ConstraintLayout and nine descendants, made up of three ConstraintLayouts, three ImageViews and
 * three TextViews. There are two ways to get an instance. inflate builds the tree and hands it to
 * bind, or a caller passes an existing tree straight to bind. Either way, bind returns a holder
 * only after it has found every descendant, and otherwise throws. The fields are set once in the
 * constructor, so a holder stays tied to the single tree it was built from.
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

public final class LayoutDateSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutLast;

  @NonNull
  public final ConstraintLayout constraintlayoutNext;

  @NonNull
  public final ImageView imageviewDate;

  @NonNull
  public final ImageView imageviewLast;

  @NonNull
  public final ImageView imageviewNext;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewLast;

  @NonNull
  public final TextView textviewNext;

  /**
   * Makes no lookups or checks of its own. Only bind guarantees that each argument was actually
   * found under rootView.
   */
  public LayoutDateSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutLast,
      @NonNull ConstraintLayout constraintlayoutNext, @NonNull ImageView imageviewDate,
      @NonNull ImageView imageviewLast, @NonNull ImageView imageviewNext,
      @NonNull ConstraintLayout layoutTitle, @NonNull TextView textviewDate,
      @NonNull TextView textviewLast, @NonNull TextView textviewNext) {
    this.rootView = rootView;
    this.constraintlayoutLast = constraintlayoutLast;
    this.constraintlayoutNext = constraintlayoutNext;
    this.imageviewDate = imageviewDate;
    this.imageviewLast = imageviewLast;
    this.imageviewNext = imageviewNext;
    this.layoutTitle = layoutTitle;
    this.textviewDate = textviewDate;
    this.textviewLast = textviewLast;
    this.textviewNext = textviewNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the inflated view rather than
    // parent. Passing parent still turns the root's layout_ attributes into layout params for that
    // parent type.
    View root = inflater.inflate(R.layout.layout_date_selector, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflation so that bind receives root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateSelectorBinding bind(@NonNull View rootView) {
    // Holds the resource id of the current lookup, so after a break it names exactly the view that
    // was not found.
    int id;
    // Any break leaves this labeled block early and falls through to the exception below. Reaching
    // the return means all nine lookups succeeded.
    missingId: {
      id = R.id.constraintlayout_last;
      // findChildViewById searches only the descendants of rootView, so a matching id on the root
      // itself would not satisfy this lookup.
      ConstraintLayout constraintlayoutLast = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLast == null) {
        break missingId;
      }

      id = R.id.constraintlayout_next;
      ConstraintLayout constraintlayoutNext = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutNext == null) {
        break missingId;
      }

      id = R.id.imageview_date;
      ImageView imageviewDate = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDate == null) {
        break missingId;
      }

      id = R.id.imageview_last;
      ImageView imageviewLast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLast == null) {
        break missingId;
      }

      id = R.id.imageview_next;
      ImageView imageviewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNext == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_last;
      TextView textviewLast = ViewBindings.findChildViewById(rootView, id);
      if (textviewLast == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
      if (textviewNext == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new LayoutDateSelectorBinding((ConstraintLayout) rootView, constraintlayoutLast,
          constraintlayoutNext, imageviewDate, imageviewLast, imageviewNext, layoutTitle,
          textviewDate, textviewLast, textviewNext);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // textview_next is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
