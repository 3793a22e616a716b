/*
 * Holds typed references for the dialog_appointment_active layout, whose root is a LinearLayout
 * rather than a ConstraintLayout. inflate creates the view tree and passes its root to bind. bind
 * fetches eleven descendants in a set order and fails on the first missing one. Among them are
 * nested ConstraintLayouts and a RelativeLayout, so callers reach both the containers and the
 * views inside them through the final fields.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogAppointmentActiveBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout, so callers get that type without casting.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutConsultant;

  @NonNull
  public final ConstraintLayout constraintlayoutShopping;

  @NonNull
  public final ImageView imageviewAmount;

  @NonNull
  public final ImageView imageviewConsultant;

  /**
   * bind casts the view with ID rl_amount to ConstraintLayout, so that element must be a
   * ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout rlAmount;

  /**
   * The lookup for rl_YidunHealth casts to RelativeLayout, so any other view class under that ID
   * throws ClassCastException inside bind.
   */
  @NonNull
  public final RelativeLayout rlYidunHealth;

  @NonNull
  public final TextView textviewBootcamp;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTip;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTip;

  /**
   * Takes views that were already found and does no lookup or null check itself. Calling it
   * directly bypasses the guarantees that bind gives.
   */
  public DialogAppointmentActiveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintlayoutConsultant,
      @NonNull ConstraintLayout constraintlayoutShopping, @NonNull ImageView imageviewAmount,
      @NonNull ImageView imageviewConsultant, @NonNull ConstraintLayout rlAmount,
      @NonNull RelativeLayout rlYidunHealth, @NonNull TextView textviewBootcamp,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountTip, @NonNull TextView tvKnow,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.constraintlayoutConsultant = constraintlayoutConsultant;
    this.constraintlayoutShopping = constraintlayoutShopping;
    this.imageviewAmount = imageviewAmount;
    this.imageviewConsultant = imageviewConsultant;
    this.rlAmount = rlAmount;
    this.rlYidunHealth = rlYidunHealth;
    this.textviewBootcamp = textviewBootcamp;
    this.tvAmount = tvAmount;
    this.tvAmountTip = tvAmountTip;
    this.tvKnow = tvKnow;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppointmentActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppointmentActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. If a parent is given, the inflater uses it only to create
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_appointment_active, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than asking the inflater to attach it, keeps root as the
      // returned view. parent must be non-null at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppointmentActiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup starts from rootView and searches its whole subtree, so how deeply a view is
    // nested does not matter; only its ID and class do.
    missingId: {
      id = R.id.constraintlayout_consultant;
      // findChildViewById skips rootView itself, searches its children and their descendants, and
      // returns null when nothing matches.
      ConstraintLayout constraintlayoutConsultant = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutConsultant == null) {
        break missingId;
      }

      id = R.id.constraintlayout_shopping;
      ConstraintLayout constraintlayoutShopping = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutShopping == null) {
        break missingId;
      }

      id = R.id.imageview_amount;
      ImageView imageviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAmount == null) {
        break missingId;
      }

      id = R.id.imageview_consultant;
      ImageView imageviewConsultant = ViewBindings.findChildViewById(rootView, id);
      if (imageviewConsultant == null) {
        break missingId;
      }

      id = R.id.rl_amount;
      ConstraintLayout rlAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlAmount == null) {
        break missingId;
      }

      id = R.id.rl_YidunHealth;
      RelativeLayout rlYidunHealth = ViewBindings.findChildViewById(rootView, id);
      if (rlYidunHealth == null) {
        break missingId;
      }

      id = R.id.textview_bootcamp;
      TextView textviewBootcamp = ViewBindings.findChildViewById(rootView, id);
      if (textviewBootcamp == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTip;
      TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTip == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Control gets here only if all eleven lookups succeeded. The LinearLayout cast needs the
      // layout's top element to be a LinearLayout.
      return new DialogAppointmentActiveBinding((LinearLayout) rootView,
          constraintlayoutConsultant, constraintlayoutShopping, imageviewAmount, imageviewConsultant,
          rlAmount, rlYidunHealth, textviewBootcamp, tvAmount, tvAmountTip, tvKnow, tvTip);
    }
    // Example: if the first four lookups succeed but rl_amount is absent, the break leaves id at
    // R.id.rl_amount and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
