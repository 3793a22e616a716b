/*
 * Holds typed references to the views of the activity_nfc_fail layout, whose root must be a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind. bind looks up
 * four text views by id in order and builds the holder; the first missing id ends in a
 * NullPointerException that names it.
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

public final class ActivityNfcFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root: bind takes it from the root view itself, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final TextView textviewQr;

  @NonNull
  public final TextView textviewRetry;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  public ActivityNfcFailBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constraintlayout, @NonNull TextView textviewQr,
      @NonNull TextView textviewRetry, @NonNull TextView textviewTip, @NonNull TextView textviewTitle) {
    this.root = root;
    this.constraintlayout = constraintlayout;
    this.textviewQr = textviewQr;
    this.textviewRetry = textviewRetry;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNfcFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_nfc_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view is the root itself, so it cannot be missing and needs no check; a root of
      // another type throws ClassCastException here, before any lookup.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      // From here on, id always holds the lookup in progress, so a break leaves it naming the
      // absent view.
      id = R.id.textview_qr;
      TextView textviewQr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewQr == null) {
        break missingId;
      }

      id = R.id.textview_retry;
      TextView textviewRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewRetry == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once as the constraintlayout field.
      return new ActivityNfcFailBinding((ConstraintLayout) rootView, constraintlayout, textviewQr,
          textviewRetry, textviewTip, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
