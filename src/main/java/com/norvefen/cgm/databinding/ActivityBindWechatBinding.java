/*
 * Binds the views of its activity layout: a PhoneInputView, two TextViews and an included toolbar
 * held as a ToolbarBinding. inflate builds the tree and calls bind. bind checks the four ids in
 * field order and either throws naming the first absent one or builds an instance whose fields are
 * all non-null.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.PhoneInputView;

public final class ActivityBindWechatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A custom view type; bind assigns whatever view carries this id to it, so a view of another
   * type with this id throws ClassCastException.
   */
  @NonNull
  public final PhoneInputView phoneinputview;

  @NonNull
  public final TextView textviewBindPhoneNumber;

  @NonNull
  public final TextView textviewGetAuthCode;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityBindWechatBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneInputView phoneinputview, @NonNull TextView textviewBindPhoneNumber,
      @NonNull TextView textviewGetAuthCode, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.phoneinputview = phoneinputview;
    this.textviewBindPhoneNumber = textviewBindPhoneNumber;
    this.textviewGetAuthCode = textviewGetAuthCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWechatBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the exception below names the view that was absent.
    int id;
    missingId: {
      id = R.id.phoneinputview;
      PhoneInputView phoneinputview = ViewBindings.findChildViewById(rootView, id);
      if (phoneinputview == null) {
        break missingId;
      }

      id = R.id.textview_bind_phone_number;
      TextView textviewBindPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textview_get_auth_code;
      TextView textviewGetAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewGetAuthCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the include's root is checked here; views inside it are checked by
      // ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // A root other than a ConstraintLayout throws ClassCastException at this cast.
      return new ActivityBindWechatBinding((ConstraintLayout) rootView, phoneinputview,
          textviewBindPhoneNumber, textviewGetAuthCode, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params;
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
