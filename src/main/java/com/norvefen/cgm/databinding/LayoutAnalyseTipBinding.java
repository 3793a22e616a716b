/*
 * Binds the layout_analyse_tip layout to fifteen typed child-view fields plus its ConstraintLayout
 * root. inflate builds the view tree from that layout and delegates to bind, which resolves each
 * child by id and constructs the binding. Calling bind directly on a view that is already inflated
 * skips inflation but applies the same checks. Each field is final and filled once in the
 * constructor, so the binding reflects exactly the tree it was made from.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot,
 * which is typed here as ConstraintLayout.
 */
public final class LayoutAnalyseTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAI;

  @NonNull
  public final ConstraintLayout layoutAI;

  @NonNull
  public final ConstraintLayout layoutAdvice;

  @NonNull
  public final LinearLayout layoutFail;

  @NonNull
  public final ConstraintLayout layoutGenerate;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutReGenerate;

  @NonNull
  public final ConstraintLayout layoutResult;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView tvAIAdvice;

  @NonNull
  public final TextView tvAIResult;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvReGenerate;

  @NonNull
  public final TextView tvUnfold;

  /**
   * Stores arguments as given, with no checks. Several parameters share a type (five TextViews,
   * four ConstraintLayouts), so swapping two in a call still compiles but wires the wrong view to
   * a field. The order in bind's call must match this list.
   */
  public LayoutAnalyseTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAI,
      @NonNull ConstraintLayout layoutAI, @NonNull ConstraintLayout layoutAdvice,
      @NonNull LinearLayout layoutFail, @NonNull ConstraintLayout layoutGenerate,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutReGenerate,
      @NonNull ConstraintLayout layoutResult, @NonNull ImageView loading,
      @NonNull TextView tvAIAdvice, @NonNull TextView tvAIResult, @NonNull TextView tvGenerate,
      @NonNull TextView tvLoading, @NonNull TextView tvReGenerate, @NonNull TextView tvUnfold) {
    this.rootView = rootView;
    this.ivAI = ivAI;
    this.layoutAI = layoutAI;
    this.layoutAdvice = layoutAdvice;
    this.layoutFail = layoutFail;
    this.layoutGenerate = layoutGenerate;
    this.layoutLoading = layoutLoading;
    this.layoutReGenerate = layoutReGenerate;
    this.layoutResult = layoutResult;
    this.loading = loading;
    this.tvAIAdvice = tvAIAdvice;
    this.tvAIResult = tvAIResult;
    this.tvGenerate = tvGenerate;
    this.tvLoading = tvLoading;
    this.tvReGenerate = tvReGenerate;
    this.tvUnfold = tvUnfold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalyseTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching. The root therefore gets no layout
    // params from any parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalyseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation, but the root is attached
    // only by the explicit addView. Setting attachToParent to true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_analyse_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalyseTipBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in an exception naming its id.
    int id;
    // Every step records the id before searching. A break out of this labeled block therefore
    // leaves id set to the lookup that came back null, and the statements after the block turn it
    // into a message.
    missingId: {
      id = R.id.ivAI;
      // findChildViewById is generic, so a view that has this id but is not an ImageView fails
      // with ClassCastException at this assignment instead of returning null.
      ImageView ivAI = ViewBindings.findChildViewById(rootView, id);
      if (ivAI == null) {
        break missingId;
      }

      id = R.id.layoutAI;
      ConstraintLayout layoutAI = ViewBindings.findChildViewById(rootView, id);
      if (layoutAI == null) {
        break missingId;
      }

      id = R.id.layoutAdvice;
      ConstraintLayout layoutAdvice = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvice == null) {
        break missingId;
      }

      id = R.id.layoutFail;
      LinearLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }

      id = R.id.layoutGenerate;
      ConstraintLayout layoutGenerate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenerate == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutReGenerate;
      LinearLayout layoutReGenerate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReGenerate == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      ConstraintLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvAIAdvice;
      TextView tvAIAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvAIAdvice == null) {
        break missingId;
      }

      id = R.id.tvAIResult;
      TextView tvAIResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAIResult == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvReGenerate;
      TextView tvReGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvReGenerate == null) {
        break missingId;
      }

      id = R.id.tvUnfold;
      TextView tvUnfold = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfold == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast of the root happens last, so a
      // root of another type throws ClassCastException even though every child exists.
      return new LayoutAnalyseTipBinding((ConstraintLayout) rootView, ivAI, layoutAI, layoutAdvice,
          layoutFail, layoutGenerate, layoutLoading, layoutReGenerate, layoutResult, loading,
          tvAIAdvice, tvAIResult, tvGenerate, tvLoading, tvReGenerate, tvUnfold);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    // Throwing instead of returning null means callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
