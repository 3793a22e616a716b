/*
 * Holds typed references to the views of the activity_share_setting_care layout. Callers either
 * inflate the layout with one of the inflate methods or pass an already inflated root to bind.
 * Both paths end in bind, which looks up each required child by id and passes them to the
 * constructor. The toolbar child is wrapped in its own ToolbarBinding rather than kept as a plain
 * view. If any id is absent, binding stops with a NullPointerException that names that id, so a
 * binding returned by bind has all eleven fields filled.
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

public final class ActivityShareSettingCareBinding implements ViewBinding {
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
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMarkTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final View view;

  /**
   * Stores the given views as they are, without checks; only bind ensures that each argument was
   * actually found in the layout.
   */
  public ActivityShareSettingCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMark, @NonNull ConstraintLayout layoutMark,
      @NonNull ConstraintLayout layoutNickname, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvAccount, @NonNull TextView tvCancel, @NonNull TextView tvInfo,
      @NonNull TextView tvMarkTitle, @NonNull TextView tvNickname, @NonNull View view) {
    this.rootView = rootView;
    this.etMark = etMark;
    this.layoutMark = layoutMark;
    this.layoutNickname = layoutNickname;
    this.toolbar = toolbar;
    this.tvAccount = tvAccount;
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
  public static ActivityShareSettingCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareSettingCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params and return the layout's
    // own root instead of parent. Attaching happens explicitly below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_setting_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareSettingCareBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id that was not found. Lookups run in the order below and the first missing one is reported;
    // for example, if et_mark is found but layout_mark is not, id is left equal to
    // R.id.layout_mark.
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
      // The toolbar view is wrapped in its nested binding as soon as it is found; if a later id is
      // missing, this nested binding is discarded.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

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

      // rootView is cast to ConstraintLayout only here, after every lookup has succeeded, so a
      // root of another type fails with ClassCastException at this point.
      return new ActivityShareSettingCareBinding((ConstraintLayout) rootView, etMark, layoutMark,
          layoutNickname, binding_toolbar, tvAccount, tvCancel, tvInfo, tvMarkTitle, tvNickname,
          view);
    }
    // Reached only through a break; the missing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
