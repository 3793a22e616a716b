/*
 * Ties the activity_event_jcyds layout to typed fields: a ConstraintLayout root, two further
 * ConstraintLayouts, an EditText, two RecyclerViews, seven TextViews, an expand icon, a divider
 * and a nested ToolbarBinding. Callers get an instance from inflate, which inflates the layout and
 * delegates to bind, or from bind directly with an existing view tree. bind resolves each child by
 * id in a fixed sequence and builds the binding only when all are present. Otherwise it reports
 * the first missing id by name.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Holds only final view references, each set once in the constructor.
 */
public final class ActivityEventJcydsBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout for this field, so the layout's root must be that
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInsulinHistory;

  @NonNull
  public final ConstraintLayout constraintlayoutInsulin;

  @NonNull
  public final View dividerInsulinHistory;

  @NonNull
  public final EditText edittextMark;

  @NonNull
  public final ImageView ivExpandInsulinHistory;

  @NonNull
  public final RecyclerView recyclerInsulinHistoryList;

  @NonNull
  public final RecyclerView recyclerInsulinList;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewInsulin;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTime;

  /**
   * A nested binding created from the toolbar view, giving access to the toolbar's own children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvExpandInsulinHistory;

  @NonNull
  public final TextView tvInsulinHistory;

  /**
   * Copies each argument into its field; callers going through bind get arguments that were all
   * checked non-null, while direct callers must keep that rule themselves.
   */
  public ActivityEventJcydsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInsulinHistory,
      @NonNull ConstraintLayout constraintlayoutInsulin, @NonNull View dividerInsulinHistory,
      @NonNull EditText edittextMark, @NonNull ImageView ivExpandInsulinHistory,
      @NonNull RecyclerView recyclerInsulinHistoryList, @NonNull RecyclerView recyclerInsulinList,
      @NonNull TextView textviewCount, @NonNull TextView textviewDate,
      @NonNull TextView textviewInsulin, @NonNull TextView textviewSave,
      @NonNull TextView textviewTime, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvExpandInsulinHistory, @NonNull TextView tvInsulinHistory) {
    this.rootView = rootView;
    this.clInsulinHistory = clInsulinHistory;
    this.constraintlayoutInsulin = constraintlayoutInsulin;
    this.dividerInsulinHistory = dividerInsulinHistory;
    this.edittextMark = edittextMark;
    this.ivExpandInsulinHistory = ivExpandInsulinHistory;
    this.recyclerInsulinHistoryList = recyclerInsulinHistoryList;
    this.recyclerInsulinList = recyclerInsulinList;
    this.textviewCount = textviewCount;
    this.textviewDate = textviewDate;
    this.textviewInsulin = textviewInsulin;
    this.textviewSave = textviewSave;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
    this.tvExpandInsulinHistory = tvExpandInsulinHistory;
    this.tvInsulinHistory = tvInsulinHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventJcydsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventJcydsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root view, and a non-null parent
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.activity_event_jcyds, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventJcydsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out here, skipping the return, so control reaches the error path
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.cl_insulin_history;
      ConstraintLayout clInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (clInsulinHistory == null) {
        break missingId;
      }

      id = R.id.constraintlayout_insulin;
      ConstraintLayout constraintlayoutInsulin = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInsulin == null) {
        break missingId;
      }

      id = R.id.divider_insulin_history;
      View dividerInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerInsulinHistory == null) {
        break missingId;
      }

      id = R.id.edittext_mark;
      EditText edittextMark = ViewBindings.findChildViewById(rootView, id);
      if (edittextMark == null) {
        break missingId;
      }

      id = R.id.iv_expand_insulin_history;
      ImageView ivExpandInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandInsulinHistory == null) {
        break missingId;
      }

      id = R.id.recycler_insulin_history_list;
      RecyclerView recyclerInsulinHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInsulinHistoryList == null) {
        break missingId;
      }

      id = R.id.recycler_insulin_list;
      RecyclerView recyclerInsulinList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInsulinList == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_insulin;
      TextView textviewInsulin = ViewBindings.findChildViewById(rootView, id);
      if (textviewInsulin == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so ToolbarBinding.bind gets a found view; the
      // remaining lookups continue afterwards.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_expand_insulin_history;
      TextView tvExpandInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandInsulinHistory == null) {
        break missingId;
      }

      id = R.id.tv_insulin_history;
      TextView tvInsulinHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulinHistory == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, with the toolbar between
      // textviewTime and tvExpandInsulinHistory; swapping two same-typed TextViews would still
      // compile but bind the wrong views.
      return new ActivityEventJcydsBinding((ConstraintLayout) rootView, clInsulinHistory,
          constraintlayoutInsulin, dividerInsulinHistory, edittextMark, ivExpandInsulinHistory,
          recyclerInsulinHistoryList, recyclerInsulinList, textviewCount, textviewDate,
          textviewInsulin, textviewSave, textviewTime, binding_toolbar, tvExpandInsulinHistory,
          tvInsulinHistory);
    }
    // Resolves the numeric id to its full name, for example com.norvefen.cgm:id/textview_save, so
    // the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null so bind and both inflate methods keep their @NonNull
    // promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
