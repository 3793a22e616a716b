/*
 * Gives typed access to the dialog_wear_version_tip layout: its root ConstraintLayout and five
 * child views sit in final fields that only the constructor sets. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child by ID and either constructs the
 * binding or throws a NullPointerException naming the first child it could not find, so a returned
 * instance never holds a null view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogWearVersionTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressbarUpdate;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  public DialogWearVersionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUpdate, @NonNull ImageView ivClose,
      @NonNull ProgressBar progressbarUpdate, @NonNull TextView textContent,
      @NonNull TextView textTitle) {
    this.root = rootView;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.progressbarUpdate = progressbarUpdate;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWearVersionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWearVersionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but passing false for attach lets it build layout params from
    // that parent while still returning the layout root itself, which is what bind needs.
    // Attaching is then done by hand below, so an attachToParent of true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_wear_version_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWearVersionTipBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in field order and id always holds the one just tried. If btn_update and
      // ivClose exist but progressbar_update does not, the break leaves id at
      // R.id.progressbar_update and the message names that resource.
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressbar_update;
      ProgressBar progressbarUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressbarUpdate == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogWearVersionTipBinding((ConstraintLayout) rootView, btnUpdate, ivClose,
          progressbarUpdate, textContent, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
