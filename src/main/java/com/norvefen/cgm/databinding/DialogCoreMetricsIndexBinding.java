/*
 * Binds the dialog_core_metrics_index layout: a ConstraintLayout root, a NestedScrollView, a
 * title, a confirm TextView, and five label and detail TextView pairs for average, cv, hyper
 * event, hypo event and tir. inflate builds the tree and passes its root to bind, which looks up
 * thirteen children by id in the order the fields are declared. Any child that is not found ends
 * the search and is reported by resource name in a NullPointerException. The root is cast and
 * stored twice, as rootView and as layoutCoreMetricsIndex, so both fields refer to the same
 * object.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogCoreMetricsIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not found by id. bind sets it to the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutCoreMetricsIndex;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAverageDetail;

  @NonNull
  public final TextView textviewConfirm;

  @NonNull
  public final TextView textviewCv;

  @NonNull
  public final TextView textviewCvDetail;

  @NonNull
  public final TextView textviewHyperEvent;

  @NonNull
  public final TextView textviewHyperEventDetail;

  @NonNull
  public final TextView textviewHypoEvent;

  @NonNull
  public final TextView textviewHypoEventDetail;

  @NonNull
  public final TextView textviewTir;

  @NonNull
  public final TextView textviewTirDetail;

  @NonNull
  public final TextView textviewTitle;

  /**
   * bind passes the same view as both rootView and layoutCoreMetricsIndex, but the constructor
   * itself does not check this.
   */
  public DialogCoreMetricsIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCoreMetricsIndex, @NonNull NestedScrollView scrollview,
      @NonNull TextView textviewAverage, @NonNull TextView textviewAverageDetail,
      @NonNull TextView textviewConfirm, @NonNull TextView textviewCv,
      @NonNull TextView textviewCvDetail, @NonNull TextView textviewHyperEvent,
      @NonNull TextView textviewHyperEventDetail, @NonNull TextView textviewHypoEvent,
      @NonNull TextView textviewHypoEventDetail, @NonNull TextView textviewTir,
      @NonNull TextView textviewTirDetail, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.layoutCoreMetricsIndex = layoutCoreMetricsIndex;
    this.scrollview = scrollview;
    this.textviewAverage = textviewAverage;
    this.textviewAverageDetail = textviewAverageDetail;
    this.textviewConfirm = textviewConfirm;
    this.textviewCv = textviewCv;
    this.textviewCvDetail = textviewCvDetail;
    this.textviewHyperEvent = textviewHyperEvent;
    this.textviewHyperEventDetail = textviewHyperEventDetail;
    this.textviewHypoEvent = textviewHypoEvent;
    this.textviewHypoEventDetail = textviewHypoEventDetail;
    this.textviewTir = textviewTir;
    this.textviewTirDetail = textviewTirDetail;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoreMetricsIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoreMetricsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root, and parent only supplies layout params. The addView below
    // attaches the root only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_core_metrics_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoreMetricsIndexBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The root cast comes before any lookup, so a root of another type throws ClassCastException
    // before a missing child could be reported.
    missingId: {
      // The root view doubles as layoutCoreMetricsIndex.
      ConstraintLayout layoutCoreMetricsIndex = (ConstraintLayout) rootView;

      // Each lookup searches the whole tree under rootView, so views nested inside the scroll view
      // are found as well as direct children.
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_average;
      TextView textviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverage == null) {
        break missingId;
      }

      // If both textview_average_detail and textview_tir are absent, the break happens here and
      // the error names textview_average_detail, because earlier lookups run first.
      id = R.id.textview_average_detail;
      TextView textviewAverageDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageDetail == null) {
        break missingId;
      }

      id = R.id.textview_confirm;
      TextView textviewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfirm == null) {
        break missingId;
      }

      id = R.id.textview_cv;
      TextView textviewCv = ViewBindings.findChildViewById(rootView, id);
      if (textviewCv == null) {
        break missingId;
      }

      id = R.id.textview_cv_detail;
      TextView textviewCvDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewCvDetail == null) {
        break missingId;
      }

      id = R.id.textview_hyper_event;
      TextView textviewHyperEvent = ViewBindings.findChildViewById(rootView, id);
      if (textviewHyperEvent == null) {
        break missingId;
      }

      id = R.id.textview_hyper_event_detail;
      TextView textviewHyperEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewHyperEventDetail == null) {
        break missingId;
      }

      id = R.id.textview_hypo_event;
      TextView textviewHypoEvent = ViewBindings.findChildViewById(rootView, id);
      if (textviewHypoEvent == null) {
        break missingId;
      }

      id = R.id.textview_hypo_event_detail;
      TextView textviewHypoEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewHypoEventDetail == null) {
        break missingId;
      }

      id = R.id.textview_tir;
      TextView textviewTir = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir == null) {
        break missingId;
      }

      id = R.id.textview_tir_detail;
      TextView textviewTirDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirDetail == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all thirteen children were found.
      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // This second cast matches the one stored in layoutCoreMetricsIndex, so both fields end up
      // as the same ConstraintLayout.
      return new DialogCoreMetricsIndexBinding((ConstraintLayout) rootView,
          layoutCoreMetricsIndex, scrollview, textviewAverage, textviewAverageDetail,
          textviewConfirm, textviewCv, textviewCvDetail, textviewHyperEvent,
          textviewHyperEventDetail, textviewHypoEvent, textviewHypoEventDetail, textviewTir,
          textviewTirDetail, textviewTitle);
    }
    // Only a break leads here. id still holds the failing lookup's id, and getResourceName turns
    // it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
