/*
 * Holds typed references to the views of the layout_analyse_result layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind resolves each child by id and hands them, with the root, to the
 * constructor. The fields are final and set only there, so a binding stays tied to the one tree it
 * was built from, and every new inflation needs a new binding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutAnalyseResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView aiList;

  @NonNull
  public final LinearLayout layoutUp;

  @NonNull
  public final TextView tvAnalyseSubmit;

  @NonNull
  public final TextView tvAnalyseSubmit2;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvHealthAdvice;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvReportTime;

  /**
   * Takes views that are already resolved and does no lookup or null check of its own. bind is the
   * path that ensures every argument was actually found.
   */
  public LayoutAnalyseResultBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView aiList,
      @NonNull LinearLayout layoutUp, @NonNull TextView tvAnalyseSubmit,
      @NonNull TextView tvAnalyseSubmit2, @NonNull TextView tvException,
      @NonNull TextView tvHealthAdvice, @NonNull TextView tvImport,
      @NonNull TextView tvReportTime) {
    this.rootView = rootView;
    this.aiList = aiList;
    this.layoutUp = layoutUp;
    this.tvAnalyseSubmit = tvAnalyseSubmit;
    this.tvAnalyseSubmit2 = tvAnalyseSubmit2;
    this.tvException = tvException;
    this.tvHealthAdvice = tvHealthAdvice;
    this.tvImport = tvImport;
    this.tvReportTime = tvReportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalyseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. With no parent, the inflater creates no layout params for
    // the root element, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalyseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the root's layout params, while
    // attaching is left to the explicit addView below. A true attachToParent with a null parent
    // reaches addView on null and throws.
    View root = inflater.inflate(R.layout.layout_analyse_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalyseResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in an exception naming its id.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed
    // and control falls to the code after the block. When several views are absent, the earliest
    // one in this order is reported.
    missingId: {
      id = R.id.ai_list;
      RecyclerView aiList = ViewBindings.findChildViewById(rootView, id);
      if (aiList == null) {
        break missingId;
      }

      id = R.id.layoutUp;
      LinearLayout layoutUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutUp == null) {
        break missingId;
      }

      id = R.id.tvAnalyseSubmit;
      TextView tvAnalyseSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyseSubmit == null) {
        break missingId;
      }

      id = R.id.tvAnalyseSubmit2;
      TextView tvAnalyseSubmit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyseSubmit2 == null) {
        break missingId;
      }

      id = R.id.tvException;
      TextView tvException = ViewBindings.findChildViewById(rootView, id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.tvHealthAdvice;
      TextView tvHealthAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthAdvice == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tvReportTime;
      TextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new LayoutAnalyseResultBinding((LinearLayout) rootView, aiList, layoutUp,
          tvAnalyseSubmit, tvAnalyseSubmit2, tvException, tvHealthAdvice, tvImport, tvReportTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
