/*
 * Holds typed references to the dialog_order_cancel layout: a ConstraintLayout root with two
 * AppCompatTextView buttons, an ImageView, a RecyclerView and a title TextView. inflate builds the
 * layout and passes its root to bind. bind resolves the five ids in order and constructs the
 * binding, or throws a NullPointerException naming the first id not found. The RecyclerView is
 * only referenced here; nothing here sets an adapter or layout manager on it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogOrderCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind assigns the looked-up view to this type. A view of another class under btn_cancel
   * therefore fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewTitle;

  public DialogOrderCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull ImageView imageview, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.imageview = imageview;
    this.recyclerview = recyclerview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached: parent, when given, contributes layout params only. Attaching through
    // addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_order_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderCancelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If btn_cancel is present and recyclerview is missing, the break skips the constructor at the
    // fourth lookup, and id holds R.id.recyclerview.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root is cast to ConstraintLayout.
      return new DialogOrderCancelBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          imageview, recyclerview, textviewTitle);
    }
    // The numeric id is turned into its package:type/entry name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
