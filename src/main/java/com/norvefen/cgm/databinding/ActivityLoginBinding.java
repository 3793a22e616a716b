/*
 * Gives typed access to the views of the activity_login layout, so callers need no repeated id
 * lookups. Either inflate overload builds the layout tree and hands its root to bind. bind looks
 * up each required child by id, stops at the first one that is absent and throws with that id's
 * resource name. Otherwise it passes every found view to the constructor. The result keeps the
 * root and fifteen child views in final public fields that do not change after construction.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.PhoneInputView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to ConstraintLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final ImageView imageviewLoginTitle;

  @NonNull
  public final ImageView imageviewWechatLogin;

  @NonNull
  public final ConstraintLayout layoutAgree;

  @NonNull
  public final PhoneInputView phoneinputview;

  @NonNull
  public final TextView textviewGetAuthCode;

  @NonNull
  public final TextView textviewLoginTitle;

  @NonNull
  public final TextView textviewOneKeyLogin;

  @NonNull
  public final TextView textviewPhoneNumber;

  @NonNull
  public final TextView textviewPrivacyPolicy;

  @NonNull
  public final TextView textviewUserAgreement;

  @NonNull
  public final VideoView videoView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast, unlike the
   * typed views around it.
   */
  @NonNull
  public final View viewOneKeyLogin;

  /**
   * Looked up by its own id, separately from phoneinputview; bind requires both to be present.
   */
  @NonNull
  public final EditText edittextPhone;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Only stores the references it is given and checks none of them, so the non-null promise on
   * each field rests on bind, which calls this only after every lookup succeeded.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxAgree, @NonNull ImageView imageviewLoginTitle,
      @NonNull ImageView imageviewWechatLogin, @NonNull ConstraintLayout layoutAgree,
      @NonNull PhoneInputView phoneinputview, @NonNull TextView textviewGetAuthCode,
      @NonNull TextView textviewLoginTitle, @NonNull TextView textviewOneKeyLogin,
      @NonNull TextView textviewPhoneNumber, @NonNull TextView textviewPrivacyPolicy,
      @NonNull TextView textviewUserAgreement, @NonNull VideoView videoView,
      @NonNull View viewOneKeyLogin,
      @NonNull EditText edittextPhone, @NonNull LinearLayout linearlayout) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.imageviewLoginTitle = imageviewLoginTitle;
    this.imageviewWechatLogin = imageviewWechatLogin;
    this.layoutAgree = layoutAgree;
    this.phoneinputview = phoneinputview;
    this.textviewGetAuthCode = textviewGetAuthCode;
    this.textviewLoginTitle = textviewLoginTitle;
    this.textviewOneKeyLogin = textviewOneKeyLogin;
    this.textviewPhoneNumber = textviewPhoneNumber;
    this.textviewPrivacyPolicy = textviewPrivacyPolicy;
    this.textviewUserAgreement = textviewUserAgreement;
    this.videoView = videoView;
    this.viewOneKeyLogin = viewOneKeyLogin;
    this.edittextPhone = edittextPhone;
    this.linearlayout = linearlayout;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers get the
   * layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated detached and without parent-derived layout params;
   * the caller must attach it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; attaching is done explicitly below, so bind receives the same root
    // either way.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and that order decides which id is reported when several are
   * absent. Example: if checkbox_agree is found but imageview_login_title is not, the second check
   * breaks out with id still set to R.id.imageview_login_title, and the message ends with a name
   * of the form package:id/imageview_login_title.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so at any break it holds the id that was just missing.
    missingId: {
      id = R.id.checkbox_agree;
      // findChildViewById searches below the root and yields null when no view with this id is
      // found there.
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.imageview_login_title;
      ImageView imageviewLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLoginTitle == null) {
        break missingId;
      }

      id = R.id.imageview_wechat_login;
      ImageView imageviewWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageviewWechatLogin == null) {
        break missingId;
      }

      id = R.id.layout_agree;
      ConstraintLayout layoutAgree = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgree == null) {
        break missingId;
      }

      id = R.id.phoneinputview;
      PhoneInputView phoneinputview = ViewBindings.findChildViewById(rootView, id);
      if (phoneinputview == null) {
        break missingId;
      }

      id = R.id.textview_get_auth_code;
      TextView textviewGetAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewGetAuthCode == null) {
        break missingId;
      }

      id = R.id.textview_login_title;
      TextView textviewLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoginTitle == null) {
        break missingId;
      }

      id = R.id.textview_one_key_login;
      TextView textviewOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (textviewOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.textview_phone_number;
      TextView textviewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textview_privacy_policy;
      TextView textviewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textview_user_agreement;
      TextView textviewUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textviewUserAgreement == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_one_key_login;
      View viewOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.edittext_phone;
      EditText edittextPhone = ViewBindings.findChildViewById(rootView, id);
      if (edittextPhone == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checkboxAgree,
          imageviewLoginTitle, imageviewWechatLogin, layoutAgree, phoneinputview,
          textviewGetAuthCode, textviewLoginTitle, textviewOneKeyLogin, textviewPhoneNumber,
          textviewPrivacyPolicy, textviewUserAgreement, videoView, viewOneKeyLogin,
          edittextPhone, linearlayout);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
