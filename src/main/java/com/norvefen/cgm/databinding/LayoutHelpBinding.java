/*
 * Wraps one inflated help layout and exposes its root and twenty-two child views as final fields:
 * ten dividers typed as plain View, six ImageViews and six TextViews. Callers get an instance from
 * inflate, which builds the tree from R.layout.layout_help and passes it to bind, or from bind on
 * a tree they already hold. bind looks up every child by id before it constructs anything, so a
 * binding it returns has every field set. The first id it cannot find ends the call with a
 * NullPointerException. Each field is assigned once, in the constructor.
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

public final class LayoutHelpBinding implements ViewBinding {
  /**
   * Outermost view of the layout, and the one getRoot returns; bind casts the tree it receives to
   * this type, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First of ten dividers, divider1 to divider10; they are held as plain View, so only View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * First of six ImageView fields; each shares its name suffix with one TextView field, e.g.
   * imageviewSteady and textviewSteady.
   */
  @NonNull
  public final ImageView imageviewDropRapidly;

  @NonNull
  public final ImageView imageviewDropRapidlyLow;

  @NonNull
  public final ImageView imageviewDropSteadily;

  @NonNull
  public final ImageView imageviewRiseRapidly;

  @NonNull
  public final ImageView imageviewRiseSteadily;

  @NonNull
  public final ImageView imageviewSteady;

  @NonNull
  public final TextView textviewDropRapidly;

  @NonNull
  public final TextView textviewDropRapidlyLow;

  @NonNull
  public final TextView textviewDropSteadily;

  @NonNull
  public final TextView textviewRiseRapidly;

  @NonNull
  public final TextView textviewRiseSteadily;

  @NonNull
  public final TextView textviewSteady;

  /**
   * Takes the children in the order bind passes them, with divider10 right after divider1; many
   * parameters share a type, so a direct call that swaps two of them still compiles but binds the
   * wrong views.
   */
  public LayoutHelpBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider10, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull View divider7, @NonNull View divider8, @NonNull View divider9,
      @NonNull ImageView imageviewDropRapidly, @NonNull ImageView imageviewDropRapidlyLow,
      @NonNull ImageView imageviewDropSteadily, @NonNull ImageView imageviewRiseRapidly,
      @NonNull ImageView imageviewRiseSteadily, @NonNull ImageView imageviewSteady,
      @NonNull TextView textviewDropRapidly, @NonNull TextView textviewDropRapidlyLow,
      @NonNull TextView textviewDropSteadily, @NonNull TextView textviewRiseRapidly,
      @NonNull TextView textviewRiseSteadily, @NonNull TextView textviewSteady) {
    // Stores each argument as given; nothing here checks for null, and the @NonNull marks only
    // state the contract that bind meets.
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.imageviewDropRapidly = imageviewDropRapidly;
    this.imageviewDropRapidlyLow = imageviewDropRapidlyLow;
    this.imageviewDropSteadily = imageviewDropSteadily;
    this.imageviewRiseRapidly = imageviewRiseRapidly;
    this.imageviewRiseSteadily = imageviewRiseSteadily;
    this.imageviewSteady = imageviewSteady;
    this.textviewDropRapidly = textviewDropRapidly;
    this.textviewDropRapidlyLow = textviewDropRapidlyLow;
    this.textviewDropSteadily = textviewDropSteadily;
    this.textviewRiseRapidly = textviewRiseRapidly;
    this.textviewRiseSteadily = textviewRiseSteadily;
    this.textviewSteady = textviewSteady;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so the whole inflated tree is what a
    // caller adds to a parent or sets as content.
    return rootView;
  }

  @NonNull
  public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one; use the three-argument form
    // when the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, which
    // bind needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_help, parent, false);
    // Attaching happens by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks out with id still set to the id that failed; only full success
    // returns from inside the block.
    missingId: {
      id = R.id.divider1;
      // Searches the views below rootView for this id and yields null when none has it.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      // Ids are checked in this fixed order, which puts divider10 before divider2; if both are
      // missing, the exception names divider10.
      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.imageview_drop_rapidly;
      // The result is assigned to an ImageView, so a view with this id but of another type fails
      // with a ClassCastException instead of the missing-view error.
      ImageView imageviewDropRapidly = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDropRapidly == null) {
        break missingId;
      }

      id = R.id.imageview_drop_rapidly_low;
      ImageView imageviewDropRapidlyLow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDropRapidlyLow == null) {
        break missingId;
      }

      id = R.id.imageview_drop_steadily;
      ImageView imageviewDropSteadily = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDropSteadily == null) {
        break missingId;
      }

      id = R.id.imageview_rise_rapidly;
      ImageView imageviewRiseRapidly = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRiseRapidly == null) {
        break missingId;
      }

      id = R.id.imageview_rise_steadily;
      ImageView imageviewRiseSteadily = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRiseSteadily == null) {
        break missingId;
      }

      id = R.id.imageview_steady;
      ImageView imageviewSteady = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSteady == null) {
        break missingId;
      }

      id = R.id.textview_drop_rapidly;
      TextView textviewDropRapidly = ViewBindings.findChildViewById(rootView, id);
      if (textviewDropRapidly == null) {
        break missingId;
      }

      id = R.id.textview_drop_rapidly_low;
      TextView textviewDropRapidlyLow = ViewBindings.findChildViewById(rootView, id);
      if (textviewDropRapidlyLow == null) {
        break missingId;
      }

      id = R.id.textview_drop_steadily;
      TextView textviewDropSteadily = ViewBindings.findChildViewById(rootView, id);
      if (textviewDropSteadily == null) {
        break missingId;
      }

      id = R.id.textview_rise_rapidly;
      TextView textviewRiseRapidly = ViewBindings.findChildViewById(rootView, id);
      if (textviewRiseRapidly == null) {
        break missingId;
      }

      id = R.id.textview_rise_steadily;
      TextView textviewRiseSteadily = ViewBindings.findChildViewById(rootView, id);
      if (textviewRiseSteadily == null) {
        break missingId;
      }

      id = R.id.textview_steady;
      TextView textviewSteady = ViewBindings.findChildViewById(rootView, id);
      if (textviewSteady == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout for this cast; the arguments follow the
      // constructor's order.
      return new LayoutHelpBinding((ConstraintLayout) rootView, divider1, divider10, divider2,
          divider3, divider4, divider5, divider6, divider7, divider8, divider9,
          imageviewDropRapidly, imageviewDropRapidlyLow, imageviewDropSteadily, imageviewRiseRapidly,
          imageviewRiseSteadily, imageviewSteady, textviewDropRapidly, textviewDropRapidlyLow,
          textviewDropSteadily, textviewRiseRapidly, textviewRiseSteadily, textviewSteady);
    }
    // Turns the failed id into its full resource name, such as package:id/textview_steady, so the
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
