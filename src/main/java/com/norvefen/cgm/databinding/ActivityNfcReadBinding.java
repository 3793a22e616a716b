/*
 * Holds typed references to the four child views of the activity_nfc_read layout plus its
 * ConstraintLayout root. Inflating hands the unattached root to bind. bind finds each child by id
 * in order and throws a NullPointerException naming the first id it cannot find; only when all are
 * present is the holder built.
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

public final class ActivityNfcReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  public ActivityNfcReadBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageview,
      @NonNull TextView textviewCancel, @NonNull TextView textviewTip, @NonNull TextView textviewTitle) {
    this.root = root;
    this.imageview = imageview;
    this.textviewCancel = textviewCancel;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNfcReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nfc_read, parent, false);
    // Attaching by hand after inflating unattached keeps the returned root the layout's own view
    // even when a parent is given; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcReadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id is the view that
    // was missing.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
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

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new ActivityNfcReadBinding((ConstraintLayout) rootView, imageview, textviewCancel,
          textviewTip, textviewTitle);
    }
    // Turns the numeric id into its resource name for the message, so a missing textview_cancel,
    // for example, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
