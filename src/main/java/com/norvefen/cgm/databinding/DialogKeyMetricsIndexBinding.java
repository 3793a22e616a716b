/*
 * Inflates or wraps the dialog_key_metrics_index layout and returns a holder with its
 * ConstraintLayout root, a MaxHeightScrollView, and nine TextViews: a title, a confirm view and
 * seven detail views. Both inflate overloads end in bind, which looks up the ten children in a
 * fixed order and calls the constructor only when every one is present. A missing child stops the
 * sequence and raises a NullPointerException carrying that child's resource name, so no instance
 * exists with an unset field. The holder keeps only these final references, and getRoot returns
 * the same root each time.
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
import com.norvefen.cgm.view.widget.MaxHeightScrollView;

public final class DialogKeyMetricsIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Declared as the app's MaxHeightScrollView type, so bind fails with ClassCastException if the
   * view under R.id.scrollview is some other class.
   */
  @NonNull
  public final MaxHeightScrollView scrollview;

  @NonNull
  public final TextView textviewConfirm;

  @NonNull
  public final TextView textviewCvDetail;

  @NonNull
  public final TextView textviewLageDetail;

  @NonNull
  public final TextView textviewMgDetail;

  @NonNull
  public final TextView textviewSdDetail;

  @NonNull
  public final TextView textviewTarDetail;

  @NonNull
  public final TextView textviewTbrDetail;

  @NonNull
  public final TextView textviewTirDetail;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Arguments follow bind's lookup order after the root: scrollview, confirm, the seven detail
   * views, then title; bind is the only caller shown.
   */
  public DialogKeyMetricsIndexBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaxHeightScrollView scrollview, @NonNull TextView textviewConfirm,
      @NonNull TextView textviewCvDetail, @NonNull TextView textviewLageDetail,
      @NonNull TextView textviewMgDetail, @NonNull TextView textviewSdDetail,
      @NonNull TextView textviewTarDetail, @NonNull TextView textviewTbrDetail,
      @NonNull TextView textviewTirDetail, @NonNull TextView textviewTitle) {
    this.rootLayout = rootLayout;
    this.scrollview = scrollview;
    this.textviewConfirm = textviewConfirm;
    this.textviewCvDetail = textviewCvDetail;
    this.textviewLageDetail = textviewLageDetail;
    this.textviewMgDetail = textviewMgDetail;
    this.textviewSdDetail = textviewSdDetail;
    this.textviewTarDetail = textviewTarDetail;
    this.textviewTbrDetail = textviewTbrDetail;
    this.textviewTirDetail = textviewTirDetail;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogKeyMetricsIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, so the root is created without container layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyMetricsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; addView below runs only on request, when parent must be
    // non-null or the call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_key_metrics_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyMetricsIndexBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Ten lookups run top to bottom, and the first one that returns null decides which ID the
    // error reports.
    missingId: {
      id = R.id.scrollview;
      // scrollview is checked first, so when it is missing the message names it even if later
      // children are missing as well.
      MaxHeightScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_confirm;
      TextView textviewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfirm == null) {
        break missingId;
      }

      // The seven detail lookups that follow share one pattern; each needs a TextView or subclass
      // under its ID, while any other view type fails the cast rather than breaking out.
      id = R.id.textview_cv_detail;
      TextView textviewCvDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewCvDetail == null) {
        break missingId;
      }

      id = R.id.textview_lage_detail;
      TextView textviewLageDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewLageDetail == null) {
        break missingId;
      }

      id = R.id.textview_mg_detail;
      TextView textviewMgDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewMgDetail == null) {
        break missingId;
      }

      id = R.id.textview_sd_detail;
      TextView textviewSdDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewSdDetail == null) {
        break missingId;
      }

      id = R.id.textview_tar_detail;
      TextView textviewTarDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarDetail == null) {
        break missingId;
      }

      id = R.id.textview_tbr_detail;
      TextView textviewTbrDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewTbrDetail == null) {
        break missingId;
      }

      id = R.id.textview_tir_detail;
      TextView textviewTirDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirDetail == null) {
        break missingId;
      }

      // textview_title is the tenth and last lookup; passing it means all ten children were found.
      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView must be a ConstraintLayout for the
      // cast to pass.
      return new DialogKeyMetricsIndexBinding((ConstraintLayout) rootView, scrollview,
          textviewConfirm, textviewCvDetail, textviewLageDetail, textviewMgDetail,
          textviewSdDetail, textviewTarDetail, textviewTbrDetail, textviewTirDetail,
          textviewTitle);
    }
    // Because id is reassigned before every lookup, here it names the failed child; e.g. a missing
    // textview_tir_detail yields a resource name ending in id/textview_tir_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
