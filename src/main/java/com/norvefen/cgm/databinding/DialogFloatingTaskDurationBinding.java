/*
 * Gives typed access to the dialog_floating_task_duration layout: five child views plus its
 * ConstraintLayout root. The two inflate methods inflate the layout and pass the root to bind.
 * bind looks each view up by ID in a fixed order and calls the constructor only when all are
 * found; a missing ID ends in a NullPointerException that names it. The binding holds references
 * only and keeps no other state.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogFloatingTaskDurationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewHourglass;

  @NonNull
  public final LinearLayout linearlayoutCard;

  /**
   * Held as a ProgressBar, so the lookup for progressbar_duration must find a ProgressBar or its
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar progressbarDuration;

  @NonNull
  public final TextView textviewStatus;

  @NonNull
  public final TextView textviewTitle;

  public DialogFloatingTaskDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewHourglass, @NonNull LinearLayout linearlayoutCard,
      @NonNull ProgressBar progressbarDuration, @NonNull TextView textviewStatus,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewHourglass = imageviewHourglass;
    this.linearlayoutCard = linearlayoutCard;
    this.progressbarDuration = progressbarDuration;
    this.textviewStatus = textviewStatus;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFloatingTaskDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatingTaskDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false and done below, so the layout root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.dialog_floating_task_duration, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatingTaskDurationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    // After a break, id still names the lookup that failed. With imageview_hourglass and
    // linearlayout_card found but progressbar_duration missing, the error names
    // progressbar_duration.
    missingId: {
      id = R.id.imageview_hourglass;
      ImageView imageviewHourglass = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHourglass == null) {
        break missingId;
      }

      id = R.id.linearlayout_card;
      LinearLayout linearlayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutCard == null) {
        break missingId;
      }

      id = R.id.progressbar_duration;
      ProgressBar progressbarDuration = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDuration == null) {
        break missingId;
      }

      id = R.id.textview_status;
      TextView textviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatus == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogFloatingTaskDurationBinding((ConstraintLayout) rootView, imageviewHourglass,
          linearlayoutCard, progressbarDuration, textviewStatus, textviewTitle);
    }
    // Only the first missing ID in lookup order is named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
