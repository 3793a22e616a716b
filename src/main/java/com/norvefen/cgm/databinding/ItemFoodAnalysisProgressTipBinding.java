/*
 * Wraps the item_food_analysis_progress_tip layout: a ConstraintLayout root with a check image and
 * a tip text view. Inflating the layout or binding an existing root both end in bind, which
 * resolves image_checked and then textview_tip by id. If either is absent it throws, naming the
 * first missing id, so a layout change that drops a view fails on first bind.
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

public final class ItemFoodAnalysisProgressTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageChecked;

  @NonNull
  public final TextView textviewTip;

  public ItemFoodAnalysisProgressTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageChecked, @NonNull TextView textviewTip) {
    this.rootView = rootView;
    this.imageChecked = imageChecked;
    this.textviewTip = textviewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodAnalysisProgressTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodAnalysisProgressTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create layout params; the root joins the parent
    // through addView when the flag is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_food_analysis_progress_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodAnalysisProgressTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // image_checked is checked first, so when both views are absent the error names image_checked.
    missingId: {
      id = R.id.image_checked;
      ImageView imageChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageChecked == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      // The cast accepts only a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemFoodAnalysisProgressTipBinding((ConstraintLayout) rootView, imageChecked,
          textviewTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
