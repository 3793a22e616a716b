/*
 * Gives typed access to the views of the dialog_bind_alipay layout. Either inflate overload builds
 * the view tree and passes its root to bind, which looks up each required child by id and hands
 * them all to the constructor; bind also works on a root inflated elsewhere. The fields are final,
 * so an instance keeps the same views for its lifetime.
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

public final class DialogBindAlipayBinding implements ViewBinding {
  /**
   * bind casts the root view to ConstraintLayout, so the layout's top element must be one or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edittextAccount;

  @NonNull
  public final EditText edittextRealName;

  @NonNull
  public final TextView textviewAccount;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewRealName;

  @NonNull
  public final TextView textviewTitle;

  public DialogBindAlipayBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextAccount, @NonNull EditText edittextRealName,
      @NonNull TextView textviewAccount, @NonNull TextView textviewClose,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewRealName,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.edittextAccount = edittextAccount;
    this.edittextRealName = edittextRealName;
    this.textviewAccount = textviewAccount;
    this.textviewClose = textviewClose;
    this.textviewEnsure = textviewEnsure;
    this.textviewRealName = textviewRealName;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root rather than
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_bind_alipay, parent, false);
    // Passing true with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindAlipayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view in this order; success returns inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.edittext_account;
      EditText edittextAccount = ViewBindings.findChildViewById(rootView, id);
      if (edittextAccount == null) {
        break missingId;
      }

      id = R.id.edittext_real_name;
      EditText edittextRealName = ViewBindings.findChildViewById(rootView, id);
      if (edittextRealName == null) {
        break missingId;
      }

      id = R.id.textview_account;
      TextView textviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccount == null) {
        break missingId;
      }

      id = R.id.textview_close;
      TextView textviewClose = ViewBindings.findChildViewById(rootView, id);
      if (textviewClose == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_real_name;
      TextView textviewRealName = ViewBindings.findChildViewById(rootView, id);
      if (textviewRealName == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogBindAlipayBinding((ConstraintLayout) rootView, edittextAccount,
          edittextRealName, textviewAccount, textviewClose, textviewEnsure, textviewRealName,
          textviewTitle);
    }
    // Converts the numeric id to its resource name so the exception names the layout entry that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
