/*
 * Holds typed references to the views of the activity_persional_auth layout: two edit texts, six
 * text views and the toolbar, whose views are reached through their own ToolbarBinding. Inflating
 * produces an unattached tree whose root goes to bind. bind checks each required id in a fixed
 * order, wraps the toolbar view in its binding last, and only then casts the root to
 * ConstraintLayout. The first id not found ends in a NullPointerException naming it, so no partly
 * filled holder is ever returned.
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

public final class ActivityPersionalAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText edittextCertificateCode;

  @NonNull
  public final EditText edittextName;

  @NonNull
  public final TextView textviewAuth;

  @NonNull
  public final TextView textviewCertificateCode;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewTypeValue;

  /**
   * A nested binding rather than a view; use its fields to reach views inside the toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the arguments unchecked; bind is what ensures each was found before calling this.
   */
  public ActivityPersionalAuthBinding(@NonNull ConstraintLayout root,
      @NonNull EditText edittextCertificateCode, @NonNull EditText edittextName,
      @NonNull TextView textviewAuth, @NonNull TextView textviewCertificateCode,
      @NonNull TextView textviewName, @NonNull TextView textviewTip, @NonNull TextView textviewType,
      @NonNull TextView textviewTypeValue, @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.edittextCertificateCode = edittextCertificateCode;
    this.edittextName = edittextName;
    this.textviewAuth = textviewAuth;
    this.textviewCertificateCode = textviewCertificateCode;
    this.textviewName = textviewName;
    this.textviewTip = textviewTip;
    this.textviewType = textviewType;
    this.textviewTypeValue = textviewTypeValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPersionalAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersionalAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_persional_auth, parent, false);
    // When true, the inflated root is added to parent after inflating, and parent must not be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersionalAuthBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it identifies the id that found nothing.
    int id;
    missingId: {
      id = R.id.edittext_certificate_code;
      // The cast assumes this id is an EditText in the layout; another view type throws
      // ClassCastException, not the missing-view error.
      EditText edittextCertificateCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextCertificateCode == null) {
        break missingId;
      }

      id = R.id.edittext_name;
      EditText edittextName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextName == null) {
        break missingId;
      }

      id = R.id.textview_auth;
      TextView textviewAuth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAuth == null) {
        break missingId;
      }

      id = R.id.textview_certificate_code;
      TextView textviewCertificateCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewCertificateCode == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      id = R.id.textview_type_value;
      TextView textviewTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTypeValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View so ToolbarBinding.bind can build the toolbar's own holder from it
      // next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Arguments are positional and must follow the constructor's order; most share the type
      // TextView, so a swap would still compile.
      return new ActivityPersionalAuthBinding((ConstraintLayout) rootView,
          edittextCertificateCode, edittextName, textviewAuth, textviewCertificateCode, textviewName,
          textviewTip, textviewType, textviewTypeValue, binding_toolbar);
    }
    // Turns the numeric id into its resource name, so a missing edittext_name, for example, is
    // reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
