/*
 * Binds the item_proportion_report_care layout to typed fields. inflate builds the tree and passes
 * its root to bind. bind fetches each required child by id and either returns a binding holding
 * them or throws an error naming the first absent id. The fields share their ids and types with
 * the ones bound from item_proportion_report, so code written against one binding's fields reads
 * the same on the other, but the two classes are separate types. Every field refers to a view
 * inside the one tree passed to bind.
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

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.cgm.R;

public final class ItemProportionReportCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clNormalPercent;

  @NonNull
  public final ConstraintLayout constraintLayoutItem;

  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView textviewPercent;

  @NonNull
  public final TextView textviewStatus;

  @NonNull
  public final TextView textviewTitle;

  public ItemProportionReportCareBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clNormalPercent, @NonNull ConstraintLayout constraintLayoutItem,
      @NonNull PieChart piechart, @NonNull TextView textviewPercent,
      @NonNull TextView textviewStatus, @NonNull TextView textviewTitle) {
    this.root = root;
    this.clNormalPercent = clNormalPercent;
    this.constraintLayoutItem = constraintLayoutItem;
    this.piechart = piechart;
    this.textviewPercent = textviewPercent;
    this.textviewStatus = textviewStatus;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflated root has no container layout params and is not attached anywhere.
   */
  @NonNull
  public static ItemProportionReportCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemProportionReportCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_proportion_report_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProportionReportCareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The lookup order decides which id is reported. If only textview_status is missing, the block
    // breaks with id equal to R.id.textview_status after the first three lookups have succeeded.
    missingId: {
      id = R.id.cl_normal_percent;
      ConstraintLayout clNormalPercent = ViewBindings.findChildViewById(rootView, id);
      if (clNormalPercent == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout, and this happens before
      // the piechart lookup.
      ConstraintLayout constraintLayoutItem = (ConstraintLayout) rootView;

      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.textview_percent;
      TextView textviewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent == null) {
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

      return new ItemProportionReportCareBinding((ConstraintLayout) rootView, clNormalPercent,
          constraintLayoutItem, piechart, textviewPercent, textviewStatus, textviewTitle);
    }
    // id still holds the id whose lookup returned null, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
