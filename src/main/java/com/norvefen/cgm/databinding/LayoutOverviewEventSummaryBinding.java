/*
 * Binds the views of the layout_overview_event_summary layout to typed final fields, so callers
 * reach them without repeated lookups. inflate reads the layout, optionally adds it to a parent,
 * then hands the root to bind. bind finds each required child by ID and either builds the binding
 * or throws a NullPointerException naming the first ID it could not find. The root view is stored
 * twice, as rootView and as layoutEventSummary.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutOverviewEventSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind puts the same object here and in layoutEventSummary.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up as a child: bind casts the root itself to LinearLayout, so this field and
   * rootView always refer to one view.
   */
  @NonNull
  public final LinearLayout layoutEventSummary;

  /**
   * The hyper and hypo groups have the same shape, a container plus count, duration, label and
   * unit text views, each found by ID below the root.
   */
  @NonNull
  public final ConstraintLayout layoutSummaryHyper;

  @NonNull
  public final ConstraintLayout layoutSummaryHypo;

  @NonNull
  public final TextView textviewSummaryHyperCount;

  @NonNull
  public final TextView textviewSummaryHyperDuration;

  @NonNull
  public final TextView textviewSummaryHyperLabel;

  @NonNull
  public final TextView textviewSummaryHyperUnit;

  @NonNull
  public final TextView textviewSummaryHypoCount;

  @NonNull
  public final TextView textviewSummaryHypoDuration;

  @NonNull
  public final TextView textviewSummaryHypoLabel;

  @NonNull
  public final TextView textviewSummaryHypoUnit;

  public LayoutOverviewEventSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEventSummary, @NonNull ConstraintLayout layoutSummaryHyper,
      @NonNull ConstraintLayout layoutSummaryHypo, @NonNull TextView textviewSummaryHyperCount,
      @NonNull TextView textviewSummaryHyperDuration, @NonNull TextView textviewSummaryHyperLabel,
      @NonNull TextView textviewSummaryHyperUnit, @NonNull TextView textviewSummaryHypoCount,
      @NonNull TextView textviewSummaryHypoDuration, @NonNull TextView textviewSummaryHypoLabel,
      @NonNull TextView textviewSummaryHypoUnit) {
    // Stores references only, with no lookup or null check; bind is the path that ensures every
    // view exists.
    this.rootView = rootView;
    this.layoutEventSummary = layoutEventSummary;
    this.layoutSummaryHyper = layoutSummaryHyper;
    this.layoutSummaryHypo = layoutSummaryHypo;
    this.textviewSummaryHyperCount = textviewSummaryHyperCount;
    this.textviewSummaryHyperDuration = textviewSummaryHyperDuration;
    this.textviewSummaryHyperLabel = textviewSummaryHyperLabel;
    this.textviewSummaryHyperUnit = textviewSummaryHyperUnit;
    this.textviewSummaryHypoCount = textviewSummaryHypoCount;
    this.textviewSummaryHypoDuration = textviewSummaryHypoDuration;
    this.textviewSummaryHypoLabel = textviewSummaryHypoLabel;
    this.textviewSummaryHypoUnit = textviewSummaryHypoUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverviewEventSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverviewEventSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent rather than the layout root; parent here only supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_overview_event_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is absent the exception comes after the root is
    // already attached.
    return bind(root);
  }

  @NonNull
  public static LayoutOverviewEventSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the labeled block with id holding the ID that failed; success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout layoutEventSummary = (LinearLayout) rootView;

      // Lookups run in a fixed order; if layout_summary_hyper and layout_summary_hypo are both
      // absent, only layout_summary_hyper is reported.
      id = R.id.layout_summary_hyper;
      ConstraintLayout layoutSummaryHyper = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryHyper == null) {
        break missingId;
      }

      id = R.id.layout_summary_hypo;
      ConstraintLayout layoutSummaryHypo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryHypo == null) {
        break missingId;
      }

      id = R.id.textview_summary_hyper_count;
      TextView textviewSummaryHyperCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewSummaryHyperCount == null) {
        break missingId;
      }

      id = R.id.textview_summary_hyper_duration;
      TextView textviewSummaryHyperDuration = ViewBindings.findChildViewById(rootView, id);
      if (textviewSummaryHyperDuration == null) {
        break missingId;
      }

      id = R.id.textview_summary_hyper_label;
      TextView textviewSummaryHyperLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewSummaryHyperLabel == null) {
        break missingId;
      }

      id = R.id.textview_summary_hyper_unit;
      TextView textviewSummaryHyperUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewSummaryHyperUnit == null) {
        break missingId;
      }

      id = R.id.textview_summary_hypo_count;
      TextView textviewSummaryHypoCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewSummaryHypoCount == null) {
        break missingId;
      }

      id = R.id.textview_summary_hypo_duration;
      TextView textviewSummaryHypoDuration = ViewBindings.findChildViewById(rootView, id);
      if (textviewSummaryHypoDuration == null) {
        break missingId;
      }

      id = R.id.textview_summary_hypo_label;
      TextView textviewSummaryHypoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewSummaryHypoLabel == null) {
        break missingId;
      }

      id = R.id.textview_summary_hypo_unit;
      TextView textviewSummaryHypoUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewSummaryHypoUnit == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, as root and as layoutEventSummary.
      return new LayoutOverviewEventSummaryBinding((LinearLayout) rootView, layoutEventSummary,
          layoutSummaryHyper, layoutSummaryHypo, textviewSummaryHyperCount,
          textviewSummaryHyperDuration, textviewSummaryHyperLabel, textviewSummaryHyperUnit,
          textviewSummaryHypoCount, textviewSummaryHypoDuration, textviewSummaryHypoLabel,
          textviewSummaryHypoUnit);
    }
    // getResourceName turns the failing int ID back into its resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
