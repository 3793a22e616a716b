/*
 * Binds the activity_event_choice_diet layout to typed fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up every required child by id and
 * hands them all to the constructor. The result holds final references that callers read directly,
 * and getRoot gives the outer ConstraintLayout to show on screen. The included toolbar is kept as
 * its own ToolbarBinding rather than as a raw view. If any child is absent, binding stops with a
 * NullPointerException that names that id, so the layout and this class must keep the same set of
 * ids.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Every field is final and set once by the constructor. All fields except toolbar are views taken
 * from one inflated tree.
 */
public final class ActivityEventChoiceDietBinding implements ViewBinding {
  /**
   * This is the object returned by getRoot. bind fills it by casting the view it was given, so it
   * is the layout's outermost element.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFood;

  @NonNull
  public final ConstraintLayout clNofound;

  @NonNull
  public final ConstraintLayout clNofoundQuery;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutOcr;

  @NonNull
  public final ConstraintLayout constraintlayoutSearch;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView imageviewScan;

  @NonNull
  public final ImageView imageviewSearch;

  @NonNull
  public final ImageView imageviewSearchActionLine;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivNofound;

  @NonNull
  public final ImageView ivNofoundQuery;

  @NonNull
  public final RecyclerView recyclerviewHistory;

  @NonNull
  public final RecyclerView recycleviewSraechresult;

  @NonNull
  public final LinearLayout searchHistory;

  @NonNull
  public final TextView textviewCustomfood;

  @NonNull
  public final TextView textviewNofounQuery;

  @NonNull
  public final TextView textviewNofound;

  @NonNull
  public final TextView textviewSearchAction;

  /**
   * This holds a nested binding, not a view: bind wraps the view with id toolbar in
   * ToolbarBinding, and that wrapper is stored here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvTitleSearchHistory;

  @NonNull
  public final View viewDivider;

  /**
   * Does no lookups or checks of its own. Code other than bind must pass views that were already
   * found, in the same order as the fields.
   */
  public ActivityEventChoiceDietBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFood, @NonNull ConstraintLayout clNofound,
      @NonNull ConstraintLayout clNofoundQuery, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutOcr, @NonNull ConstraintLayout constraintlayoutSearch,
      @NonNull EditText edittext, @NonNull ImageView imageviewScan, @NonNull ImageView imageviewSearch,
      @NonNull ImageView imageviewSearchActionLine, @NonNull ImageView ivClear,
      @NonNull ImageView ivDelete, @NonNull ImageView ivNofound, @NonNull ImageView ivNofoundQuery,
      @NonNull RecyclerView recyclerviewHistory, @NonNull RecyclerView recycleviewSraechresult,
      @NonNull LinearLayout searchHistory, @NonNull TextView textviewCustomfood,
      @NonNull TextView textviewNofounQuery, @NonNull TextView textviewNofound,
      @NonNull TextView textviewSearchAction, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvComplete, @NonNull TextView tvDeleteAll,
      @NonNull TextView tvTitleSearchHistory, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clFood = clFood;
    this.clNofound = clNofound;
    this.clNofoundQuery = clNofoundQuery;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutOcr = constraintlayoutOcr;
    this.constraintlayoutSearch = constraintlayoutSearch;
    this.edittext = edittext;
    this.imageviewScan = imageviewScan;
    this.imageviewSearch = imageviewSearch;
    this.imageviewSearchActionLine = imageviewSearchActionLine;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.ivNofound = ivNofound;
    this.ivNofoundQuery = ivNofoundQuery;
    this.recyclerviewHistory = recyclerviewHistory;
    this.recycleviewSraechresult = recycleviewSraechresult;
    this.searchHistory = searchHistory;
    this.textviewCustomfood = textviewCustomfood;
    this.textviewNofounQuery = textviewNofounQuery;
    this.textviewNofound = textviewNofound;
    this.textviewSearchAction = textviewSearchAction;
    this.toolbar = toolbar;
    this.tvComplete = tvComplete;
    this.tvDeleteAll = tvDeleteAll;
    this.tvTitleSearchHistory = tvTitleSearchHistory;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout attributes get no
   * container to build LayoutParams from, and the view stays detached.
   */
  @NonNull
  public static ActivityEventChoiceDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventChoiceDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false. The inflater can then build LayoutParams
    // suited to the parent without adding the view, and adding happens only in the explicit step
    // below.
    View root = inflater.inflate(R.layout.activity_event_choice_diet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing id throws after the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, so when several ids are missing the message names the
   * first in that order. For example, with both cl_nofound and edittext absent, the exception
   * reports cl_nofound.
   */
  @NonNull
  public static ActivityEventChoiceDietBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id whose lookup just
      // failed.
      id = R.id.cl_food;
      ConstraintLayout clFood = ViewBindings.findChildViewById(rootView, id);
      if (clFood == null) {
        break missingId;
      }

      id = R.id.cl_nofound;
      ConstraintLayout clNofound = ViewBindings.findChildViewById(rootView, id);
      if (clNofound == null) {
        break missingId;
      }

      id = R.id.cl_nofound_query;
      ConstraintLayout clNofoundQuery = ViewBindings.findChildViewById(rootView, id);
      if (clNofoundQuery == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ocr;
      ConstraintLayout constraintlayoutOcr = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutOcr == null) {
        break missingId;
      }

      id = R.id.constraintlayout_search;
      ConstraintLayout constraintlayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSearch == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.imageview_scan;
      ImageView imageviewScan = ViewBindings.findChildViewById(rootView, id);
      if (imageviewScan == null) {
        break missingId;
      }

      id = R.id.imageview_search;
      ImageView imageviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSearch == null) {
        break missingId;
      }

      id = R.id.imageview_search_action_line;
      ImageView imageviewSearchActionLine = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSearchActionLine == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_nofound;
      ImageView ivNofound = ViewBindings.findChildViewById(rootView, id);
      if (ivNofound == null) {
        break missingId;
      }

      id = R.id.iv_nofound_query;
      ImageView ivNofoundQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivNofoundQuery == null) {
        break missingId;
      }

      id = R.id.recyclerview_history;
      RecyclerView recyclerviewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHistory == null) {
        break missingId;
      }

      id = R.id.recycleview_sraechresult;
      RecyclerView recycleviewSraechresult = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewSraechresult == null) {
        break missingId;
      }

      id = R.id.search_history;
      LinearLayout searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.textview_customfood;
      TextView textviewCustomfood = ViewBindings.findChildViewById(rootView, id);
      if (textviewCustomfood == null) {
        break missingId;
      }

      id = R.id.textview_nofoun_query;
      TextView textviewNofounQuery = ViewBindings.findChildViewById(rootView, id);
      if (textviewNofounQuery == null) {
        break missingId;
      }

      id = R.id.textview_nofound;
      TextView textviewNofound = ViewBindings.findChildViewById(rootView, id);
      if (textviewNofound == null) {
        break missingId;
      }

      id = R.id.textview_search_action;
      TextView textviewSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (textviewSearchAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only the binding built from it is kept, not the view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs here, before the remaining lookups, so anything it raises comes
      // before tv_complete and the ids after it are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_title_search_history;
      TextView tvTitleSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSearchHistory == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast expects the root to be a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new ActivityEventChoiceDietBinding((ConstraintLayout) rootView, clFood, clNofound,
          clNofoundQuery, constraintlayout, constraintlayoutOcr, constraintlayoutSearch, edittext,
          imageviewScan, imageviewSearch, imageviewSearchActionLine, ivClear, ivDelete, ivNofound,
          ivNofoundQuery, recyclerviewHistory, recycleviewSraechresult, searchHistory,
          textviewCustomfood, textviewNofounQuery, textviewNofound, textviewSearchAction,
          binding_toolbar, tvComplete, tvDeleteAll, tvTitleSearchHistory, viewDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an unchecked NullPointerException, so a layout without the expected ids fails
    // here at bind time rather than later, at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
