/*
 * Holds typed references into the dialog_version_update_care layout, whose root is a LinearLayout.
 * The layout contains cancel and update buttons, a "no tip" check box inside its own row, a
 * content container, a title and a MaxHeightScrollView from the app's widget package. Both inflate
 * paths end in bind, which finds all seven children by id and throws for the first one absent.
 * Every field of a returned binding is therefore non-null. Callers read the public final fields
 * directly, and the binding holds no other state.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.MaxHeightScrollView;

public final class DialogVersionUpdateCareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final CheckBox cbNoTip;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Looked up by its own id; bind does not check that cbNoTip lies inside it.
   */
  @NonNull
  public final LinearLayout llNotTip;

  @NonNull
  public final MaxHeightScrollView mhScrollview;

  @NonNull
  public final TextView title;

  public DialogVersionUpdateCareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnUpdate, @NonNull CheckBox cbNoTip,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llNotTip,
      @NonNull MaxHeightScrollView mhScrollview, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.cbNoTip = cbNoTip;
    this.llContent = llContent;
    this.llNotTip = llNotTip;
    this.mhScrollview = mhScrollview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateCareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout's own root. addView
    // attaches it afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_version_update_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateCareBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The seven lookups run in the constructor's parameter order. If mh_scrollview and title are
    // both missing, the error names mh_scrollview.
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
      // The lookup result is assigned to the custom scroll view type, so a view with this id of
      // another class fails with ClassCastException rather than the missing-view error.
      MaxHeightScrollView mhScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mhScrollview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, unlike the ConstraintLayout roots of the other
      // dialogs; any other type throws ClassCastException.
      return new DialogVersionUpdateCareBinding((LinearLayout) rootView, btnCancel, btnUpdate,
          cbNoTip, llContent, llNotTip, mhScrollview, title);
    }
    // Reached only through break, so id is the first view not found. It is rendered as its
    // package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
