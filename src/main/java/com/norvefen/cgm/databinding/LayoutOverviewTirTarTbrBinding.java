/*
 * Binds the views of the layout_overview_tir_tar_tbr layout to typed final fields. Three groups,
 * Tar, Tbr and Tir, each have the same views: an arrow image, an outer layout, a value row layout,
 * a VerticalProgressIndicator and five text views. inflate reads the layout, optionally adds it to
 * a parent, then calls bind. bind looks up every child by ID in one fixed sequence and either
 * returns a binding or throws a NullPointerException naming the first ID it could not find. The
 * root is stored as both rootView and layoutTirTarTbr.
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
import com.norvefen.cgm.view.widget.VerticalProgressIndicator;

public final class LayoutOverviewTirTarTbrBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in layoutTirTarTbr.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One arrow per group, each found by ID anywhere below the root.
   */
  @NonNull
  public final ImageView imageviewTarArrow;

  @NonNull
  public final ImageView imageviewTbrArrow;

  @NonNull
  public final ImageView imageviewTirArrow;

  /**
   * Each group has an outer layout and a value row layout; bind finds both by ID under the root
   * and does not check how they are nested inside each other.
   */
  @NonNull
  public final ConstraintLayout layoutTar;

  @NonNull
  public final ConstraintLayout layoutTarValueRow;

  @NonNull
  public final ConstraintLayout layoutTbr;

  @NonNull
  public final ConstraintLayout layoutTbrValueRow;

  @NonNull
  public final ConstraintLayout layoutTir;

  /**
   * Not a child view: bind assigns the root itself here, so this field and rootView are one view.
   */
  @NonNull
  public final ConstraintLayout layoutTirTarTbr;

  @NonNull
  public final ConstraintLayout layoutTirValueRow;

  /**
   * bind only checks that a view with this ID exists; the generic lookup result is cast on
   * assignment, so a view of another class under this ID throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final VerticalProgressIndicator progressTar;

  @NonNull
  public final VerticalProgressIndicator progressTbr;

  @NonNull
  public final VerticalProgressIndicator progressTir;

  /**
   * Each group has five text views, amplitude, label, percent, target and value, declared in that
   * order for Tar, then Tbr, then Tir.
   */
  @NonNull
  public final TextView textviewTarAmplitude;

  @NonNull
  public final TextView textviewTarLabel;

  @NonNull
  public final TextView textviewTarPercent;

  @NonNull
  public final TextView textviewTarTarget;

  @NonNull
  public final TextView textviewTarValue;

  @NonNull
  public final TextView textviewTbrAmplitude;

  @NonNull
  public final TextView textviewTbrLabel;

  @NonNull
  public final TextView textviewTbrPercent;

  @NonNull
  public final TextView textviewTbrTarget;

  @NonNull
  public final TextView textviewTbrValue;

  @NonNull
  public final TextView textviewTirAmplitude;

  @NonNull
  public final TextView textviewTirLabel;

  @NonNull
  public final TextView textviewTirPercent;

  @NonNull
  public final TextView textviewTirTarget;

  @NonNull
  public final TextView textviewTirValue;

  public LayoutOverviewTirTarTbrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewTarArrow, @NonNull ImageView imageviewTbrArrow,
      @NonNull ImageView imageviewTirArrow, @NonNull ConstraintLayout layoutTar,
      @NonNull ConstraintLayout layoutTarValueRow, @NonNull ConstraintLayout layoutTbr,
      @NonNull ConstraintLayout layoutTbrValueRow, @NonNull ConstraintLayout layoutTir,
      @NonNull ConstraintLayout layoutTirTarTbr, @NonNull ConstraintLayout layoutTirValueRow,
      @NonNull VerticalProgressIndicator progressTar,
      @NonNull VerticalProgressIndicator progressTbr,
      @NonNull VerticalProgressIndicator progressTir, @NonNull TextView textviewTarAmplitude,
      @NonNull TextView textviewTarLabel, @NonNull TextView textviewTarPercent,
      @NonNull TextView textviewTarTarget, @NonNull TextView textviewTarValue,
      @NonNull TextView textviewTbrAmplitude, @NonNull TextView textviewTbrLabel,
      @NonNull TextView textviewTbrPercent, @NonNull TextView textviewTbrTarget,
      @NonNull TextView textviewTbrValue, @NonNull TextView textviewTirAmplitude,
      @NonNull TextView textviewTirLabel, @NonNull TextView textviewTirPercent,
      @NonNull TextView textviewTirTarget, @NonNull TextView textviewTirValue) {
    // Only stores references in parameter order. Many parameters share a type, so callers such as
    // bind must pass arguments in exactly this order; swapping two TextViews or two
    // ConstraintLayouts would still compile but bind the wrong views.
    this.rootView = rootView;
    this.imageviewTarArrow = imageviewTarArrow;
    this.imageviewTbrArrow = imageviewTbrArrow;
    this.imageviewTirArrow = imageviewTirArrow;
    this.layoutTar = layoutTar;
    this.layoutTarValueRow = layoutTarValueRow;
    this.layoutTbr = layoutTbr;
    this.layoutTbrValueRow = layoutTbrValueRow;
    this.layoutTir = layoutTir;
    this.layoutTirTarTbr = layoutTirTarTbr;
    this.layoutTirValueRow = layoutTirValueRow;
    this.progressTar = progressTar;
    this.progressTbr = progressTbr;
    this.progressTir = progressTir;
    this.textviewTarAmplitude = textviewTarAmplitude;
    this.textviewTarLabel = textviewTarLabel;
    this.textviewTarPercent = textviewTarPercent;
    this.textviewTarTarget = textviewTarTarget;
    this.textviewTarValue = textviewTarValue;
    this.textviewTbrAmplitude = textviewTbrAmplitude;
    this.textviewTbrLabel = textviewTbrLabel;
    this.textviewTbrPercent = textviewTbrPercent;
    this.textviewTbrTarget = textviewTbrTarget;
    this.textviewTbrValue = textviewTbrValue;
    this.textviewTirAmplitude = textviewTirAmplitude;
    this.textviewTirLabel = textviewTirLabel;
    this.textviewTirPercent = textviewTirPercent;
    this.textviewTirTarget = textviewTirTarget;
    this.textviewTirValue = textviewTirValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverviewTirTarTbrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverviewTirTarTbrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // layout root. The parent only supplies layout params here, and attaching is done separately
    // by addView. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_overview_tir_tar_tbr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing-view exception leaves the root already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutOverviewTirTarTbrBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past this block with id still holding the failing ID. The success path returns
    // from inside, so the two statements after the block run only when a lookup returned null.
    missingId: {
      // Lookups go in this fixed sequence, and the first absent ID decides the message. If
      // imageview_tir_arrow and layout_tar are both absent, only imageview_tir_arrow is reported
      // because it is checked first.
      id = R.id.imageview_tar_arrow;
      ImageView imageviewTarArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTarArrow == null) {
        break missingId;
      }

      id = R.id.imageview_tbr_arrow;
      ImageView imageviewTbrArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTbrArrow == null) {
        break missingId;
      }

      id = R.id.imageview_tir_arrow;
      ImageView imageviewTirArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTirArrow == null) {
        break missingId;
      }

      id = R.id.layout_tar;
      ConstraintLayout layoutTar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTar == null) {
        break missingId;
      }

      id = R.id.layout_tar_value_row;
      ConstraintLayout layoutTarValueRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarValueRow == null) {
        break missingId;
      }

      id = R.id.layout_tbr;
      ConstraintLayout layoutTbr = ViewBindings.findChildViewById(rootView, id);
      if (layoutTbr == null) {
        break missingId;
      }

      id = R.id.layout_tbr_value_row;
      ConstraintLayout layoutTbrValueRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTbrValueRow == null) {
        break missingId;
      }

      id = R.id.layout_tir;
      ConstraintLayout layoutTir = ViewBindings.findChildViewById(rootView, id);
      if (layoutTir == null) {
        break missingId;
      }

      // This cast comes after the first eight lookups, the three arrows and the Tar, Tbr and Tir
      // layouts with their value rows. If any of those is absent, the missing-view error is thrown
      // first. Only when all eight are present does a root that is not a ConstraintLayout fail
      // here, with ClassCastException. id is not changed by this line.
      ConstraintLayout layoutTirTarTbr = (ConstraintLayout) rootView;

      id = R.id.layout_tir_value_row;
      ConstraintLayout layoutTirValueRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTirValueRow == null) {
        break missingId;
      }

      // The three progress indicators are looked up by ID like the other views, with the widget
      // type taken from the variable it is assigned to.
      id = R.id.progress_tar;
      VerticalProgressIndicator progressTar = ViewBindings.findChildViewById(rootView, id);
      if (progressTar == null) {
        break missingId;
      }

      id = R.id.progress_tbr;
      VerticalProgressIndicator progressTbr = ViewBindings.findChildViewById(rootView, id);
      if (progressTbr == null) {
        break missingId;
      }

      id = R.id.progress_tir;
      VerticalProgressIndicator progressTir = ViewBindings.findChildViewById(rootView, id);
      if (progressTir == null) {
        break missingId;
      }

      // The fifteen text views are checked group by group, Tar, then Tbr, then Tir, and within
      // each group in field order.
      id = R.id.textview_tar_amplitude;
      TextView textviewTarAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarAmplitude == null) {
        break missingId;
      }

      id = R.id.textview_tar_label;
      TextView textviewTarLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarLabel == null) {
        break missingId;
      }

      id = R.id.textview_tar_percent;
      TextView textviewTarPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarPercent == null) {
        break missingId;
      }

      id = R.id.textview_tar_target;
      TextView textviewTarTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarTarget == null) {
        break missingId;
      }

      id = R.id.textview_tar_value;
      TextView textviewTarValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarValue == null) {
        break missingId;
      }

      id = R.id.textview_tbr_amplitude;
      TextView textviewTbrAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (textviewTbrAmplitude == null) {
        break missingId;
      }

      id = R.id.textview_tbr_label;
      TextView textviewTbrLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewTbrLabel == null) {
        break missingId;
      }

      id = R.id.textview_tbr_percent;
      TextView textviewTbrPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewTbrPercent == null) {
        break missingId;
      }

      id = R.id.textview_tbr_target;
      TextView textviewTbrTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTbrTarget == null) {
        break missingId;
      }

      id = R.id.textview_tbr_value;
      TextView textviewTbrValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTbrValue == null) {
        break missingId;
      }

      id = R.id.textview_tir_amplitude;
      TextView textviewTirAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirAmplitude == null) {
        break missingId;
      }

      id = R.id.textview_tir_label;
      TextView textviewTirLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirLabel == null) {
        break missingId;
      }

      id = R.id.textview_tir_percent;
      TextView textviewTirPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirPercent == null) {
        break missingId;
      }

      id = R.id.textview_tir_target;
      TextView textviewTirTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirTarget == null) {
        break missingId;
      }

      id = R.id.textview_tir_value;
      TextView textviewTirValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirValue == null) {
        break missingId;
      }

      // The argument order mirrors the constructor signature. rootView is cast again and passed
      // twice, as the root and as layoutTirTarTbr.
      return new LayoutOverviewTirTarTbrBinding((ConstraintLayout) rootView, imageviewTarArrow,
          imageviewTbrArrow, imageviewTirArrow, layoutTar, layoutTarValueRow, layoutTbr,
          layoutTbrValueRow, layoutTir, layoutTirTarTbr, layoutTirValueRow, progressTar, progressTbr,
          progressTir, textviewTarAmplitude, textviewTarLabel, textviewTarPercent, textviewTarTarget,
          textviewTarValue, textviewTbrAmplitude, textviewTbrLabel, textviewTbrPercent,
          textviewTbrTarget, textviewTbrValue, textviewTirAmplitude, textviewTirLabel,
          textviewTirPercent, textviewTirTarget, textviewTirValue);
    }
    // At this point id holds the first ID whose lookup returned null, for example
    // R.id.progress_tbr when only that view is absent. getResourceName turns that int into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
