/*
 * Binds the item_proportion_report layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up each required child by id and returns a
 * binding holding them all, or throws an error naming the first id it could not find. The
 * constructor only stores references, so every field points into the single tree given to bind,
 * and callers reach that tree through getRoot.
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

public final class ItemProportionReportBinding implements ViewBinding {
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

  public ItemProportionReportBinding(@NonNull ConstraintLayout root,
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
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemProportionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater with attaching off so it can supply layout params, and the
   * view is then attached by hand only when asked; attachToParent true therefore needs a non-null
   * parent.
   */
  @NonNull
  public static ItemProportionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_proportion_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProportionReportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Children are looked up in a fixed order, and the block is left at the first null. For
    // example, if piechart and textview_title are both absent, the block exits with id equal to
    // R.id.piechart, so the error names piechart.
    missingId: {
      id = R.id.cl_normal_percent;
      ConstraintLayout clNormalPercent = ViewBindings.findChildViewById(rootView, id);
      if (clNormalPercent == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException before
      // any further lookup.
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

      return new ItemProportionReportBinding((ConstraintLayout) rootView, clNormalPercent,
          constraintLayoutItem, piechart, textviewPercent, textviewStatus, textviewTitle);
    }
    // This is reached only through a break, so id is the missing view's id and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
