/*
 * Gives typed access to the views of the activity_share_setting layout: inflate builds the tree,
 * bind finds each required child by id, and the constructor stores them in final fields. bind
 * throws on the first absent child, so an object it returns has every field set, and the toolbar
 * is held as a nested ToolbarBinding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityShareSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final ConstraintLayout layoutMark;

  @NonNull
  public final ConstraintLayout layoutNickname;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMarkTitle;

  @NonNull
  public final TextView tvNickname;

  /**
   * Kept as a plain View, so the view under R.id.view may be of any class.
   */
  @NonNull
  public final View view;

  /**
   * Stores its arguments unchecked; only bind guarantees they are non-null.
   */
  public ActivityShareSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMark, @NonNull ConstraintLayout layoutMark,
      @NonNull ConstraintLayout layoutNickname, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvCancel, @NonNull TextView tvInfo, @NonNull TextView tvMarkTitle,
      @NonNull TextView tvNickname, @NonNull View view) {
    this.rootView = rootView;
    this.etMark = etMark;
    this.layoutMark = layoutMark;
    this.layoutNickname = layoutNickname;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvInfo = tvInfo;
    this.tvMarkTitle = tvMarkTitle;
    this.tvNickname = tvNickname;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added to parent only when attachToParent is true, which
   * needs a non-null parent; bind therefore always receives the layout's own root.
   */
  @NonNull
  public static ActivityShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null; for example, if et_mark and
   * layout_mark are found but layout_nickname is not, id stays R.id.layout_nickname and the
   * toolbar is never bound.
   */
  @NonNull
  public static ActivityShareSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.et_mark;
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.layout_mark;
      ConstraintLayout layoutMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutMark == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      ConstraintLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only with a non-null toolbar view; an exception from ToolbarBinding.bind leaves
      // this method directly instead of producing the missing-id message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_mark_title;
      TextView tvMarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new ActivityShareSettingBinding((ConstraintLayout) rootView, etMark, layoutMark,
          layoutNickname, binding_toolbar, tvCancel, tvInfo, tvMarkTitle, tvNickname, view);
    }
    // The variable's name matches the label, which Java allows; the resource name in
    // package:type/entry form makes the message point to the exact id, here ending in
    // id/layout_nickname for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
