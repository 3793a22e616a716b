/*
 * Holds typed references to the views of the dialog_share layout, so callers can reach the cancel
 * text, download and wechat texts, share picture and inner layout without searching the tree.
 * Control runs from inflate to bind to the constructor. The two inflate methods build the view
 * tree, and bind looks up each required child by id in a fixed order. Only when all six are found
 * does bind build the binding; a missing view ends in a NullPointerException that names its id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Every field is final and set once by the constructor, and each points into the single view tree
 * passed to bind.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View centerView;

  @NonNull
  public final AppCompatTextView download;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final AppCompatImageView sharePic;

  @NonNull
  public final AppCompatTextView wechat;

  public DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull View centerView, @NonNull AppCompatTextView download,
      @NonNull ConstraintLayout shareLayout, @NonNull AppCompatImageView sharePic,
      @NonNull AppCompatTextView wechat) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.centerView = centerView;
    this.download = download;
    this.shareLayout = shareLayout;
    this.sharePic = sharePic;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params; attaching happens in
    // the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.download;
      AppCompatTextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.share_layout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_pic;
      AppCompatImageView sharePic = ViewBindings.findChildViewById(rootView, id);
      if (sharePic == null) {
        break missingId;
      }

      id = R.id.wechat;
      AppCompatTextView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogShareBinding((ConstraintLayout) rootView, cancel, centerView, download,
          shareLayout, sharePic, wechat);
    }
    // id still holds the lookup that failed, so if download is absent the message names download,
    // not wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
