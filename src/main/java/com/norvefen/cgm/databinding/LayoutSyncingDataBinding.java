/*
 * Holds typed references to the views of layout_syncing_data: a progress bar and two text views
 * inside a ConstraintLayout root, which is also exposed as constraintlayoutSyncingData. inflate
 * creates the tree and then calls bind. bind resolves each required child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutSyncingDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutSyncingData;

  @NonNull
  public final TextView etxtviewConnectionGuarantee;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewSyncingData;

  public LayoutSyncingDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutSyncingData,
      @NonNull TextView etxtviewConnectionGuarantee, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewSyncingData) {
    this.rootView = rootView;
    this.constraintlayoutSyncingData = constraintlayoutSyncingData;
    this.etxtviewConnectionGuarantee = etxtviewConnectionGuarantee;
    this.progressbar = progressbar;
    this.textviewSyncingData = textviewSyncingData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSyncingDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSyncingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params still apply; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_syncing_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSyncingDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so breaking out leaves the id of the first view not
    // found for the message below.
    missingId: {
      // The root is reused as constraintlayoutSyncingData; the cast requires a ConstraintLayout
      // root.
      ConstraintLayout constraintlayoutSyncingData = (ConstraintLayout) rootView;

      id = R.id.etxtview_connection_guarantee;
      TextView etxtviewConnectionGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (etxtviewConnectionGuarantee == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_syncing_data;
      TextView textviewSyncingData = ViewBindings.findChildViewById(rootView, id);
      if (textviewSyncingData == null) {
        break missingId;
      }

      return new LayoutSyncingDataBinding((ConstraintLayout) rootView,
          constraintlayoutSyncingData, etxtviewConnectionGuarantee, progressbar,
          textviewSyncingData);
    }
    // getResourceName converts the id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
