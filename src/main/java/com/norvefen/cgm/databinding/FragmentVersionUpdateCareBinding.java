/*
 * Binds the care variant of the version-update layout, which adds a cancel button and an image
 * view in place of a close icon. The two inflate overloads route through bind. bind resolves nine
 * children by ID in declaration order and builds the holder only when every one is found. The root
 * must be a ConstraintLayout, and each field is fixed at construction. Any absent child ends
 * binding with a NullPointerException that carries the resource name of the first ID not found.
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
 * Binding for fragment_version_update_care.xml
 */
public final class FragmentVersionUpdateCareBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, typed as ConstraintLayout by the cast there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final CheckBox cbNoTip;

  @NonNull
  public final ImageView imageview;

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

  public FragmentVersionUpdateCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnUpdate, @NonNull CheckBox cbNoTip,
      @NonNull ImageView imageview, @NonNull LinearLayout llContent, @NonNull LinearLayout llNotTip,
      @NonNull MaxHeightScrollView mhScrollview, @NonNull ProgressBar progressbarUpdate,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.cbNoTip = cbNoTip;
    this.imageview = imageview;
    this.llContent = llContent;
    this.llNotTip = llNotTip;
    this.mhScrollview = mhScrollview;
    this.progressbarUpdate = progressbarUpdate;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionUpdateCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attach, so the caller owns where the returned root
    // ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionUpdateCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the parent is used only to generate layout params, and
    // attaching happens explicitly in the next step.
    View root = inflater.inflate(R.layout.fragment_version_update_care, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView on null
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionUpdateCareBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. For
    // example, if btn_cancel exists but btn_update does not, the error reports btn_update.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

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

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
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

      // Reached only when all nine lookups returned non-null, which keeps the non-null contract of
      // every field.
      return new FragmentVersionUpdateCareBinding((ConstraintLayout) rootView, btnCancel, btnUpdate,
          cbNoTip, imageview, llContent, llNotTip, mhScrollview, progressbarUpdate, title);
    }
    // Builds the error text from the resource name of the last ID tried, which is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
