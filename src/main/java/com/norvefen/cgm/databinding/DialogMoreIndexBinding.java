/*
 * Holds typed references to the views of the dialog_more_index layout: a LinearLayout root with a
 * NestedScrollView and twelve TextViews. The two inflate methods build that layout and pass its
 * root to bind. bind looks up each required child by id in a fixed order, then either constructs
 * the binding or throws an exception naming the first id it could not find. Callers reach the
 * views through the public final fields and the root through getRoot.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogMoreIndexBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind casts whatever view it receives to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAverageDetail;

  @NonNull
  public final TextView textviewCv;

  @NonNull
  public final TextView textviewCvDetail;

  @NonNull
  public final TextView textviewMaximumFluctuationRange;

  @NonNull
  public final TextView textviewMaximumFluctuationRangeDetail;

  @NonNull
  public final TextView textviewSd;

  @NonNull
  public final TextView textviewSdDetail;

  @NonNull
  public final TextView textviewTir;

  @NonNull
  public final TextView textviewTirDetail;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvConfirm;

  public DialogMoreIndexBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollview, @NonNull TextView textviewAverage,
      @NonNull TextView textviewAverageDetail, @NonNull TextView textviewCv,
      @NonNull TextView textviewCvDetail, @NonNull TextView textviewMaximumFluctuationRange,
      @NonNull TextView textviewMaximumFluctuationRangeDetail, @NonNull TextView textviewSd,
      @NonNull TextView textviewSdDetail, @NonNull TextView textviewTir,
      @NonNull TextView textviewTirDetail, @NonNull TextView textviewTitle,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.scrollview = scrollview;
    this.textviewAverage = textviewAverage;
    this.textviewAverageDetail = textviewAverageDetail;
    this.textviewCv = textviewCv;
    this.textviewCvDetail = textviewCvDetail;
    this.textviewMaximumFluctuationRange = textviewMaximumFluctuationRange;
    this.textviewMaximumFluctuationRangeDetail = textviewMaximumFluctuationRangeDetail;
    this.textviewSd = textviewSd;
    this.textviewSdDetail = textviewSdDetail;
    this.textviewTir = textviewTir;
    this.textviewTirDetail = textviewTirDetail;
    this.textviewTitle = textviewTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the inflater returns
    // this layout's own root rather than parent. Attaching, when requested, is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_more_index, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an already inflated root of this layout, because it is cast to LinearLayout
   * once every child is found.
   */
  @NonNull
  public static DialogMoreIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each successful lookup falls through to the next, and any null result breaks out of this
    // block. The code after the block therefore runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order. If textview_average and tv_confirm are both absent, id
      // still holds R.id.textview_average when the block exits, and that id is the one reported.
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

      id = R.id.textview_average_detail;
      TextView textviewAverageDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageDetail == null) {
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

      id = R.id.textview_maximum_fluctuation_range;
      TextView textviewMaximumFluctuationRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaximumFluctuationRange == null) {
        break missingId;
      }

      id = R.id.textview_maximum_fluctuation_range_detail;
      TextView textviewMaximumFluctuationRangeDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaximumFluctuationRangeDetail == null) {
        break missingId;
      }

      id = R.id.textview_sd;
      TextView textviewSd = ViewBindings.findChildViewById(rootView, id);
      if (textviewSd == null) {
        break missingId;
      }

      id = R.id.textview_sd_detail;
      TextView textviewSdDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewSdDetail == null) {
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

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is some other view type.
      return new DialogMoreIndexBinding((LinearLayout) rootView, scrollview, textviewAverage,
          textviewAverageDetail, textviewCv, textviewCvDetail, textviewMaximumFluctuationRange,
          textviewMaximumFluctuationRangeDetail, textviewSd, textviewSdDetail, textviewTir,
          textviewTirDetail, textviewTitle, tvConfirm);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, before any field can be used, with the view's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
