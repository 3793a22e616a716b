/*
 * Wraps the views of R.layout.layout_food_list so callers get typed references instead of repeated
 * id lookups. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which resolves eleven child ids in a
 * fixed order and hands them to the constructor. Every field is final and points into the one tree
 * under rootView, so a binding stays tied to a single inflation. A layout lacking any of the ids
 * makes bind throw rather than return a partly filled binding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;

/**
 * Instances made through bind have every field non-null, because bind stops at the first view it
 * cannot find.
 */
public final class LayoutFoodListBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind finds every other field by
   * searching under this view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutError;

  @NonNull
  public final ConstraintLayout constraintlayoutLoading;

  @NonNull
  public final ConstraintLayout constraintlayoutLoadingMore;

  @NonNull
  public final ConstraintLayout constraintlayoutNoData;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView imgNoNetwork;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final ProgressBar progressbarLoadingMore;

  @NonNull
  public final RefreshRecyclerView recyclerview;

  @NonNull
  public final TextView textviewRefresh;

  @NonNull
  public final TextView textviewTip;

  /**
   * Stores the given views without checking them, so the non-null promise of the annotations holds
   * only for instances built by bind.
   */
  public LayoutFoodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutError,
      @NonNull ConstraintLayout constraintlayoutLoading,
      @NonNull ConstraintLayout constraintlayoutLoadingMore,
      @NonNull ConstraintLayout constraintlayoutNoData, @NonNull ImageView imageview,
      @NonNull TextView imgNoNetwork, @NonNull ProgressBar progressbarLoading,
      @NonNull ProgressBar progressbarLoadingMore, @NonNull RefreshRecyclerView recyclerview,
      @NonNull TextView textviewRefresh, @NonNull TextView textviewTip) {
    this.rootView = rootView;
    this.constraintlayoutError = constraintlayoutError;
    this.constraintlayoutLoading = constraintlayoutLoading;
    this.constraintlayoutLoadingMore = constraintlayoutLoadingMore;
    this.constraintlayoutNoData = constraintlayoutNoData;
    this.imageview = imageview;
    this.imgNoNetwork = imgNoNetwork;
    this.progressbarLoading = progressbarLoading;
    this.progressbarLoadingMore = progressbarLoadingMore;
    this.recyclerview = recyclerview;
    this.textviewRefresh = textviewRefresh;
    this.textviewTip = textviewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than plain View, so callers can use it as a
    // ConstraintLayout without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no parent to build layout params
    // from, and nothing is attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed while attachToRoot is false, so the inflater builds layout params
    // that suit that parent and leaves attaching to the check below.
    View root = inflater.inflate(R.layout.layout_food_list, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly;
    // with false, parent only shapes the layout params and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when every required child is found under rootView. rootView must be a
   * ConstraintLayout, because the constructor call casts it; any other root type raises
   * ClassCastException, and only after all lookups have passed.
   */
  @NonNull
  public static LayoutFoodListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are absent only the first in this
      // sequence is named; a layout lacking both constraintlayout_loading and textview_tip reports
      // constraintlayout_loading.
      id = R.id.constraintlayout_error;
      ConstraintLayout constraintlayoutError = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutError == null) {
        break missingId;
      }

      id = R.id.constraintlayout_loading;
      ConstraintLayout constraintlayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLoading == null) {
        break missingId;
      }

      id = R.id.constraintlayout_loading_more;
      ConstraintLayout constraintlayoutLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLoadingMore == null) {
        break missingId;
      }

      id = R.id.constraintlayout_no_data;
      ConstraintLayout constraintlayoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutNoData == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.img_no_network;
      TextView imgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNoNetwork == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.progressbar_loading_more;
      ProgressBar progressbarLoadingMore = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoadingMore == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RefreshRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_refresh;
      TextView textviewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textviewRefresh == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views, so each argument here is non-null.
      return new LayoutFoodListBinding((ConstraintLayout) rootView, constraintlayoutError,
          constraintlayoutLoading, constraintlayoutLoadingMore, constraintlayoutNoData, imageview,
          imgNoNetwork, progressbarLoading, progressbarLoadingMore, recyclerview, textviewRefresh,
          textviewTip);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result on every path
    // that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
