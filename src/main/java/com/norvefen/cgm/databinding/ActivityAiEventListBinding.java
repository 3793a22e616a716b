/*
 * Exposes the views of the activity_ai_event_list layout as typed final fields: a TextView bound
 * to btn_save, a RecyclerView, two more TextViews and a nested ToolbarBinding. Inflating goes
 * through the three-argument inflate, which passes the new root to bind. bind checks the ids
 * btn_save, recyclerview, textview_no_data, toolbar and tv_date in that order. It constructs the
 * binding only if all of them resolve; otherwise it throws a NullPointerException naming the first
 * one missing.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityAiEventListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView although its id is btn_save, so code reaching it through this field gets
   * only TextView methods.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvDate;

  private ActivityAiEventListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewNoData,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.recyclerview = recyclerview;
    this.textviewNoData = textviewNoData;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEventListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Unlike the other lookups, the toolbar result stays a plain View, and only its
      // ToolbarBinding is kept.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // tv_date is checked after the toolbar is bound, so when the toolbar is also missing, a
      // missing tv_date is never reported.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ActivityAiEventListBinding((ConstraintLayout) rootView, btnSave, recyclerview,
          textviewNoData, binding_toolbar, tvDate);
    }
    // For example, with btn_save and recyclerview present but textview_no_data absent, id is
    // R.id.textview_no_data here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
