/*
 * Binds the view_ai_summary layout: both inflate overloads create the view tree and pass it to
 * bind, which finds five required children beneath a ConstraintLayout root and stores them with
 * the root in final fields. A missing child stops bind with a NullPointerException that names its
 * id, so a returned binding has no null fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.norvefen.cgm.R;

public final class ViewAiSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a LottieAnimationView; this class neither sets nor plays an animation, so any playback
   * is started by the caller.
   */
  @NonNull
  public final LottieAnimationView lottieanimationviewStar;

  @NonNull
  public final TextView textviewBody;

  @NonNull
  public final TextView textviewDisclaimer;

  @NonNull
  public final TextView textviewHint;

  @NonNull
  public final TextView textviewTitle;

  public ViewAiSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieanimationviewStar, @NonNull TextView textviewBody,
      @NonNull TextView textviewDisclaimer, @NonNull TextView textviewHint,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.lottieanimationviewStar = lottieanimationviewStar;
    this.textviewBody = textviewBody;
    this.textviewDisclaimer = textviewDisclaimer;
    this.textviewHint = textviewHint;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams for the root while the inflater is told not to attach;
    // attaching happens below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_ai_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found;
    // lookups stop at the first failure.
    missingId: {
      id = R.id.lottieanimationview_star;
      LottieAnimationView lottieanimationviewStar = ViewBindings.findChildViewById(rootView, id);
      if (lottieanimationviewStar == null) {
        break missingId;
      }

      id = R.id.textview_body;
      TextView textviewBody = ViewBindings.findChildViewById(rootView, id);
      if (textviewBody == null) {
        break missingId;
      }

      id = R.id.textview_disclaimer;
      TextView textviewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textviewDisclaimer == null) {
        break missingId;
      }

      id = R.id.textview_hint;
      TextView textviewHint = ViewBindings.findChildViewById(rootView, id);
      if (textviewHint == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // All five children were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ViewAiSummaryBinding((ConstraintLayout) rootView, lottieanimationviewStar,
          textviewBody, textviewDisclaimer, textviewHint, textviewTitle);
    }
    // Converts the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
