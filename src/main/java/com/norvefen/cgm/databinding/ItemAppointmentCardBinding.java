/*
 * Holds the views of the item_appointment_card layout: a ConstraintLayout root with two images, a
 * ProgressBar and four text views, each required. Calls flow from either inflate overload to bind.
 * bind finds the seven children in the order the fields are declared and passes them to the
 * constructor. bind can also be called directly on a view already inflated from this layout. A
 * missing child stops binding with a NullPointerException that names its resource ID, so the
 * layout and this binding must stay in step.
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

public final class ItemAppointmentCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCardState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvActiveDate;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExpirationDate;

  /**
   * Assigns the views that bind found. Nothing is validated here.
   */
  public ItemAppointmentCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCardState, @NonNull ProgressBar progressBar,
      @NonNull TextView tvActiveDate, @NonNull TextView tvCardTitle, @NonNull TextView tvCount,
      @NonNull TextView tvExpirationDate) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCardState = ivCardState;
    this.progressBar = progressBar;
    this.tvActiveDate = tvActiveDate;
    this.tvCardTitle = tvCardTitle;
    this.tvCount = tvCount;
    this.tvExpirationDate = tvExpirationDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The view is attached nowhere, and its root layout_
    // attributes get no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. The inflated root is returned, not the
    // parent.
    View root = inflater.inflate(R.layout.item_appointment_card, parent, false);
    // When attachToParent is true, the view is added as the parent's last child; parent must not
    // be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out skips the return and leaves id at the failed lookup for the message below.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCardState;
      ImageView ivCardState = ViewBindings.findChildViewById(rootView, id);
      if (ivCardState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvActiveDate;
      TextView tvActiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDate == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvExpirationDate;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a ConstraintLayout makes
      // this cast throw.
      return new ItemAppointmentCardBinding((ConstraintLayout) rootView, ivBg, ivCardState,
          progressBar, tvActiveDate, tvCardTitle, tvCount, tvExpirationDate);
    }
    // Turns the numeric ID into its name, ending for example in :id/tvCount when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
