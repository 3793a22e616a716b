/*
 * Holds typed references to the views of the dialog_watch_version_update layout under its
 * LinearLayout root: two clickable texts, a checkbox with its row, a content layout, a
 * height-limited scroll view and a title. inflate creates the layout and hands its root to bind,
 * which resolves the seven IDs in order. The first ID that is not found stops binding with an
 * exception naming it, so a returned binding never has null fields.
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

public final class DialogWatchVersionUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so only TextView members are reachable through this field without a cast.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final CheckBox cbNoTip;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNotTip;

  @NonNull
  public final MaxHeightScrollView mhScrollview;

  @NonNull
  public final TextView title;

  /**
   * Stores the references as given and does no checking. bind is the path that checks each view
   * exists before calling this.
   */
  public DialogWatchVersionUpdateBinding(@NonNull LinearLayout rootView,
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
  public static DialogWatchVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams are derived for the root at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. That root is what bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_watch_version_update, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id naming the failed view, and execution skips to the
    // exception below.
    missingId: {
      // Views are resolved in this order. If btn_cancel and title are both missing, btn_cancel is
      // the one reported.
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

      // As with the other lookups, a view must be a descendant of the root; the root itself is not
      // searched.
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
      MaxHeightScrollView mhScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mhScrollview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root must then be a LinearLayout, or this
      // cast throws.
      return new DialogWatchVersionUpdateBinding((LinearLayout) rootView, btnCancel, btnUpdate,
          cbNoTip, llContent, llNotTip, mhScrollview, title);
    }
    // Resolves the failed ID to its full resource name, such as com.norvefen.cgm:id/cbNoTip, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
