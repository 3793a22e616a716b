/*
 * Maps the dialog_food_ai_recognize layout onto typed fields. The inflate methods inflate the
 * layout and pass its root to bind. bind treats the root itself as clDialogView, then looks up
 * five child views by ID. It builds the binding only when every one is found; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogFoodAiRecognizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both; either field
   * reaches the outer ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clDialogView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llView1;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final LinearLayout llView3;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTitle;

  public DialogFoodAiRecognizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llView1, @NonNull LinearLayout llView2, @NonNull LinearLayout llView3,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.clDialogView = clDialogView;
    this.ivClose = ivClose;
    this.llView1 = llView1;
    this.llView2 = llView2;
    this.llView3 = llView3;
    this.textviewEnsure = textviewEnsure;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFoodAiRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoodAiRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is what bind receives. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_food_ai_recognize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoodAiRecognizeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-ID error. No ID is set for it because it
      // cannot be absent.
      ConstraintLayout clDialogView = (ConstraintLayout) rootView;

      // From here id tracks each lookup, so a break leaves it at the absent ID. For example, a
      // missing ll_view2 after ivClose and ll_view1 are found names ll_view2.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_view1;
      LinearLayout llView1 = ViewBindings.findChildViewById(rootView, id);
      if (llView1 == null) {
        break missingId;
      }

      id = R.id.ll_view2;
      LinearLayout llView2 = ViewBindings.findChildViewById(rootView, id);
      if (llView2 == null) {
        break missingId;
      }

      id = R.id.ll_view3;
      LinearLayout llView3 = ViewBindings.findChildViewById(rootView, id);
      if (llView3 == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogFoodAiRecognizeBinding((ConstraintLayout) rootView, clDialogView, ivClose,
          llView1, llView2, llView3, textviewEnsure, textviewTitle);
    }
    // getResourceName gives the full resource name of that ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
