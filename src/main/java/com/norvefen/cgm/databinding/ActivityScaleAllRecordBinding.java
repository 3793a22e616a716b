/*
 * Holds typed references to the views of the activity_scale_all_record layout: a ConstraintLayout
 * root with a swipe-refresh container, a records RecyclerView, data and empty-state layouts, and
 * their texts and image. inflate creates the tree and optionally attaches it to a parent, then
 * bind checks each required child by id in order. bind either constructs the binding or throws,
 * naming the first absent view. Every field is final and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityScaleAllRecordBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child view tag = imageview_empty.
   */
  @NonNull
  public final ImageView imageviewEmpty;

  /**
   * Child view tag = layout_data.
   */
  @NonNull
  public final ConstraintLayout layoutData;

  /**
   * Child view tag = layout_empty.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  /**
   * Child view tag = recyclerview_records.
   */
  @NonNull
  public final RecyclerView recyclerviewRecords;

  /**
   * Child view tag = swiperefresh.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Child view tag = textview_empty.
   */
  @NonNull
  public final TextView textviewEmpty;

  /**
   * Child view tag = textview_tip.
   */
  @NonNull
  public final TextView textviewTip;

  /**
   * Copies the eight references without checking them. bind is the path that ensures none of them
   * is null.
   */
  public ActivityScaleAllRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewEmpty, @NonNull ConstraintLayout layoutData,
      @NonNull ConstraintLayout layoutEmpty, @NonNull RecyclerView recyclerviewRecords,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView textviewEmpty,
      @NonNull TextView textviewTip) {
    this.rootView = rootView;
    this.imageviewEmpty = imageviewEmpty;
    this.layoutData = layoutData;
    this.layoutEmpty = layoutEmpty;
    this.recyclerviewRecords = recyclerviewRecords;
    this.swiperefresh = swiperefresh;
    this.textviewEmpty = textviewEmpty;
    this.textviewTip = textviewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleAllRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleAllRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_scale_all_record, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException; callers
      // attaching must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleAllRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first view not
    // found. Example: if imageview_empty and layout_data exist but layout_empty does not, id ends
    // as R.id.layout_empty and the remaining four lookups are skipped.
    missingId: {
      id = R.id.imageview_empty;
      ImageView imageviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEmpty == null) {
        break missingId;
      }

      id = R.id.layout_data;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerview_records;
      RecyclerView recyclerviewRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecords == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.textview_empty;
      TextView textviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textviewEmpty == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new ActivityScaleAllRecordBinding((ConstraintLayout) rootView, imageviewEmpty,
          layoutData, layoutEmpty, recyclerviewRecords, swiperefresh, textviewEmpty, textviewTip);
    }
    // Reached only after a break. The resource name gives the message a readable
    // package:type/entry form instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
