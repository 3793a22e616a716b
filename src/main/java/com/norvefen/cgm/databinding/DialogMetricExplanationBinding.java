/*
 * Binds the dialog_metric_explanation layout to one object: inflate builds the view tree and
 * passes its root to bind, which finds three required children by id and keeps them with the root,
 * and getRoot hands that root back for display.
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
import com.norvefen.cgm.view.widget.MaxHeightScrollView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogMetricExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMetricContent;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView tvConfirm;

  private DialogMetricExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutMetricContent, @NonNull MaxHeightScrollView scrollView,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.layoutMetricContent = layoutMetricContent;
    this.scrollView = scrollView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMetricExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMetricExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so parent only supplies layout params; the
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_metric_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMetricExplanationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the failed lookup; with
    // scrollView and tv_confirm both absent, the message names scrollView, which is checked first.
    missingId: {
      id = R.id.layout_metric_content;
      LinearLayout layoutMetricContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMetricContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogMetricExplanationBinding((ConstraintLayout) rootView, layoutMetricContent,
          scrollView, tvConfirm);
    }
    // getResourceName gives the form package:id/entry, so the message ends with, for example,
    // :id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
