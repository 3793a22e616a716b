/*
 * Maps the views of the activity_auth layout onto typed fields: an AuthCodeButton, an
 * AutoAuthCodeInputView, two TextViews and a ToolbarBinding. inflate creates the tree from that
 * layout and hands its root to bind. bind finds each child by id, wraps the toolbar, and
 * constructs the binding only when all five lookups succeed. On the first miss it throws a
 * NullPointerException whose message holds the missing id's resource name.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's AuthCodeButton widget, so its own methods are callable without a cast.
   */
  @NonNull
  public final AuthCodeButton authcodebutton;

  @NonNull
  public final AutoAuthCodeInputView authcodeinputview;

  @NonNull
  public final TextView textviewLogin;

  @NonNull
  public final TextView textviewPhone;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthCodeButton authcodebutton, @NonNull AutoAuthCodeInputView authcodeinputview,
      @NonNull TextView textviewLogin, @NonNull TextView textviewPhone,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.authcodebutton = authcodebutton;
    this.authcodeinputview = authcodeinputview;
    this.textviewLogin = textviewLogin;
    this.textviewPhone = textviewPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated detached and, if requested, added afterwards; this keeps the
    // returned root as the view bind receives, instead of parent.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authcodebutton;
      // The assignment casts the result to AuthCodeButton, so a view with this id of another class
      // throws ClassCastException rather than reaching the missing-id path.
      AuthCodeButton authcodebutton = ViewBindings.findChildViewById(rootView, id);
      if (authcodebutton == null) {
        break missingId;
      }

      id = R.id.authcodeinputview;
      AutoAuthCodeInputView authcodeinputview = ViewBindings.findChildViewById(rootView, id);
      if (authcodeinputview == null) {
        break missingId;
      }

      id = R.id.textview_login;
      TextView textviewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textviewLogin == null) {
        break missingId;
      }

      id = R.id.textview_phone;
      TextView textviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // If control reaches here, all five children were found; rootView must also be a
      // ConstraintLayout for this cast to succeed.
      return new ActivityAuthBinding((ConstraintLayout) rootView, authcodebutton, authcodeinputview,
          textviewLogin, textviewPhone, binding_toolbar);
    }
    // Example: if authcodebutton and authcodeinputview exist but textview_login does not, id
    // equals R.id.textview_login and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
