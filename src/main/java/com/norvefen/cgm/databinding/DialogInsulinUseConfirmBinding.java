/*
 * Inflates or wraps the dialog_insulin_use_confirm layout and returns a holder with its
 * ConstraintLayout root, two plain View dividers and four TextViews. Either inflate overload
 * passes the root to bind, which looks up the six children in a fixed order. The constructor runs
 * only after all six are found; otherwise bind throws a NullPointerException naming the first
 * missing child's resource, so no holder is built with an absent view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogInsulinUseConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  /**
   * Parameter order mirrors the lookup order in bind, root first; adding a child means a new
   * field, a parameter here and a matching lookup in bind.
   */
  public DialogInsulinUseConfirmBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull View dividerHorizontal, @NonNull TextView textContent,
      @NonNull TextView textTitle, @NonNull TextView textviewCancel,
      @NonNull TextView textviewEnsure) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.dividerHorizontal = dividerHorizontal;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogInsulinUseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root receives no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsulinUseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the holder's root; addView below attaches it only
    // on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_insulin_use_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsulinUseConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The six lookups run in order and stop at the first null, so if text_title and
    // textview_ensure were both absent only text_title would be reported.
    missingId: {
      id = R.id.divider;
      // divider and divider_horizontal are typed as View, so any view class under these IDs
      // passes; only absence makes them fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.text_content;
      // The TextView lookups need a TextView or subclass under each ID; another view type throws
      // ClassCastException at the assignment instead of breaking.
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires rootView to be a
      // ConstraintLayout.
      return new DialogInsulinUseConfirmBinding((ConstraintLayout) rootView, divider,
          dividerHorizontal, textContent, textTitle, textviewCancel, textviewEnsure);
    }
    // id still holds the ID that failed, so its resource name pinpoints the missing child; e.g. a
    // missing textview_cancel yields a name ending in id/textview_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
