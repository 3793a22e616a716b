/*
 * Collects typed references to the nine id-bearing views of the offline sync layout so screen code
 * can use them directly. The inflate overloads build the view tree and hand its root to bind. bind
 * looks up each id in turn and constructs the object only if all of them are found. A missing id
 * stops the search at the first failure and is reported by resource name in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Fields, constructor parameters and bind lookups must stay in step with the ids in the layout.
 */
public final class ActivityScaleOfflineSyncBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewEmpty;

  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  /**
   * Only the widget reference is held here. Any adapter that fills the list is attached by the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerviewRecords;

  @NonNull
  public final TextView textviewDelete;

  @NonNull
  public final TextView textviewDesc;

  @NonNull
  public final TextView textviewEmpty;

  @NonNull
  public final TextView textviewSync;

  public ActivityScaleOfflineSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewEmpty, @NonNull ConstraintLayout layoutButtons,
      @NonNull ConstraintLayout layoutData, @NonNull ConstraintLayout layoutEmpty,
      @NonNull RecyclerView recyclerviewRecords, @NonNull TextView textviewDelete,
      @NonNull TextView textviewDesc, @NonNull TextView textviewEmpty,
      @NonNull TextView textviewSync) {
    this.rootView = rootView;
    this.imageviewEmpty = imageviewEmpty;
    this.layoutButtons = layoutButtons;
    this.layoutData = layoutData;
    this.layoutEmpty = layoutEmpty;
    this.recyclerviewRecords = recyclerviewRecords;
    this.textviewDelete = textviewDelete;
    this.textviewDesc = textviewDesc;
    this.textviewEmpty = textviewEmpty;
    this.textviewSync = textviewSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleOfflineSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleOfflineSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by hand afterwards,
    // so root stays the layout's own top view for bind.
    View root = inflater.inflate(R.layout.activity_scale_offline_sync, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleOfflineSyncBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the lookup that failed, and only then do the
    // statements after the block run.
    missingId: {
      // Order decides which id is reported. With both imageview_empty and textview_sync missing,
      // the error names imageview_empty.
      id = R.id.imageview_empty;
      ImageView imageviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEmpty == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      ConstraintLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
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
      // A view of another class under this id fails the assignment with ClassCastException instead
      // of reaching the null check.
      RecyclerView recyclerviewRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecords == null) {
        break missingId;
      }

      id = R.id.textview_delete;
      TextView textviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textviewDelete == null) {
        break missingId;
      }

      id = R.id.textview_desc;
      TextView textviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_empty;
      TextView textviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textviewEmpty == null) {
        break missingId;
      }

      id = R.id.textview_sync;
      TextView textviewSync = ViewBindings.findChildViewById(rootView, id);
      if (textviewSync == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's top element to
      // be a ConstraintLayout.
      return new ActivityScaleOfflineSyncBinding((ConstraintLayout) rootView, imageviewEmpty,
          layoutButtons, layoutData, layoutEmpty, recyclerviewRecords, textviewDelete, textviewDesc,
          textviewEmpty, textviewSync);
    }
    // The failing id is resolved to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
