/*
 * Gathers the views of the version-update layout into one holder of final references, each
 * annotated non-null. The inflate overloads load the layout and pass its root to bind. bind looks
 * up nine child views by ID in a fixed order and hands them, with the root cast to
 * ConstraintLayout, to the constructor. After construction, callers read views directly from the
 * public fields, which are never reassigned. If any child is absent, binding stops with a
 * NullPointerException that names the first missing ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.MaxHeightScrollView;

/**
 * Binding for fragment_version_update.xml
 */
public final class FragmentVersionUpdateBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; every other field is a descendant
   * of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final CheckBox cbNoTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNotTip;

  @NonNull
  public final MaxHeightScrollView mhScrollview;

  @NonNull
  public final ProgressBar progressbarUpdate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  public FragmentVersionUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUpdate, @NonNull CheckBox cbNoTip, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llNotTip,
      @NonNull MaxHeightScrollView mhScrollview, @NonNull ProgressBar progressbarUpdate,
      @NonNull TextView title, @NonNull TextView title1) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.cbNoTip = cbNoTip;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.llNotTip = llNotTip;
    this.mhScrollview = mhScrollview;
    this.progressbarUpdate = progressbarUpdate;
    this.title = title;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without adding
    // the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_version_update, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cbNoTip;
      CheckBox cbNoTip = ViewBindings.findChildViewById(rootView, id);
      if (cbNoTip == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_not_tip;
      LinearLayout llNotTip = ViewBindings.findChildViewById(rootView, id);
      if (llNotTip == null) {
        break missingId;
      }

      id = R.id.mh_scrollview;
      MaxHeightScrollView mhScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mhScrollview == null) {
        break missingId;
      }

      id = R.id.progressbar_update;
      ProgressBar progressbarUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressbarUpdate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new FragmentVersionUpdateBinding((ConstraintLayout) rootView, btnUpdate, cbNoTip,
          ivClose, llContent, llNotTip, mhScrollview, progressbarUpdate, title, title1);
    }
    // Converts the numeric ID into its resource name, so a missing title_1 view is reported by
    // that name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
