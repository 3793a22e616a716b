/*
 * Binds the dialog_sugar_goal layout to typed fields: a RecyclerView named rvTags, a LinearLayout
 * title row, and the tvTitle, tvSubTitle, tvCancel and tvSure texts. inflate builds the tree and
 * passes it to bind, and bind resolves each child by id, throwing NullPointerException that names
 * the first one missing. The root and clDialogView fields both hold the same root view, because
 * bind casts the root once and passes it twice.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogSugarGoalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clDialogView;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind passes the same object as root and as clDialogView, so changes made through either field
   * affect one view.
   */
  public DialogSugarGoalBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clDialogView, @NonNull RecyclerView rvTags,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvCancel, @NonNull TextView tvSubTitle,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.root = root;
    this.clDialogView = clDialogView;
    this.rvTags = rvTags;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSugarGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSugarGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root itself; parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sugar_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSugarGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clDialogView needs no lookup because it is the root view itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout clDialogView = (ConstraintLayout) rootView;

      // Children are resolved in the order rvTags, titleLayout, tvCancel, tvSubTitle, tvSure,
      // tvTitle, and the first one that is null ends the block with id still set to it.
      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed as root, alongside clDialogView, which is the same
      // instance.
      return new DialogSugarGoalBinding((ConstraintLayout) rootView, clDialogView, rvTags,
          titleLayout, tvCancel, tvSubTitle, tvSure, tvTitle);
    }
    // The resource name of the missing id, for example the tvSure entry, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
