/*
 * Binds the activity_wechat_auth layout: the root ConstraintLayout, an AuthCodeButton, an
 * AutoAuthCodeInputView, four TextViews and a nested toolbar binding. Both inflate overloads end
 * in bind, and bind can also wrap a root that has already been inflated. bind looks up seven
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * A returned binding therefore holds every field, non-null.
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
import com.norvefen.cgm.view.widget.AuthCodeButton;
import com.norvefen.cgm.view.widget.AutoAuthCodeInputView;

public final class ActivityWechatAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Project widget type; findChildViewById returns a generic type that is cast on assignment in
   * bind, so a view of another class under this ID throws ClassCastException there.
   */
  @NonNull
  public final AuthCodeButton authcodebutton;

  @NonNull
  public final AutoAuthCodeInputView authcodeinputview;

  @NonNull
  public final TextView textviewAuth;

  @NonNull
  public final TextView textviewBind;

  @NonNull
  public final TextView textviewPhone;

  @NonNull
  public final TextView textviewSendTo;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityWechatAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthCodeButton authcodebutton, @NonNull AutoAuthCodeInputView authcodeinputview,
      @NonNull TextView textviewAuth, @NonNull TextView textviewBind,
      @NonNull TextView textviewPhone, @NonNull TextView textviewSendTo,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.authcodebutton = authcodebutton;
    this.authcodeinputview = authcodeinputview;
    this.textviewAuth = textviewAuth;
    this.textviewBind = textviewBind;
    this.textviewPhone = textviewPhone;
    this.textviewSendTo = textviewSendTo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added to parent afterwards only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityWechatAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wechat_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatAuthBinding bind(@NonNull View rootView) {
    // id is assigned before each of the seven lookups and is left unchanged by a break, so it
    // names the first missing view; e.g. if everything up to textview_phone is found but
    // textview_send_to is not, the message names textview_send_to.
    int id;
    missingId: {
      id = R.id.authcodebutton;
      AuthCodeButton authcodebutton = ViewBindings.findChildViewById(rootView, id);
      if (authcodebutton == null) {
        break missingId;
      }

      id = R.id.authcodeinputview;
      AutoAuthCodeInputView authcodeinputview = ViewBindings.findChildViewById(rootView, id);
      if (authcodeinputview == null) {
        break missingId;
      }

      id = R.id.textview_auth;
      TextView textviewAuth = ViewBindings.findChildViewById(rootView, id);
      if (textviewAuth == null) {
        break missingId;
      }

      id = R.id.textview_bind;
      TextView textviewBind = ViewBindings.findChildViewById(rootView, id);
      if (textviewBind == null) {
        break missingId;
      }

      id = R.id.textview_phone;
      TextView textviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhone == null) {
        break missingId;
      }

      id = R.id.textview_send_to;
      TextView textviewSendTo = ViewBindings.findChildViewById(rootView, id);
      if (textviewSendTo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped by ToolbarBinding.bind, which binds
      // the views of the included toolbar layout.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new ActivityWechatAuthBinding((ConstraintLayout) rootView, authcodebutton,
          authcodeinputview, textviewAuth, textviewBind, textviewPhone, textviewSendTo,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
