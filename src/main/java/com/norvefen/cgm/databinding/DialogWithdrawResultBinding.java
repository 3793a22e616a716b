/*
 * Holds typed references into the dialog_withdraw_result layout: a ConstraintLayout root, the
 * ImageView found under ID iamgeview and three TextViews. inflate creates the view tree and hands
 * its root to bind. bind resolves the four children in order and either returns a fully populated
 * binding or throws a NullPointerException carrying the name of the first ID it could not resolve.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogWithdrawResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iamgeview;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTitle;

  public DialogWithdrawResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iamgeview, @NonNull TextView textviewContent,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTitle) {
    // The constructor does no checks of its own; bind is what enforces the non-null contract, so
    // direct callers must pass real views.
    this.root = rootView;
    this.iamgeview = iamgeview;
    this.textviewContent = textviewContent;
    this.textviewEnsure = textviewEnsure;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_withdraw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawResultBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iamgeview;
      // findChildViewById returns a generic View type, so this assignment casts to ImageView. A
      // view with this ID but another type throws ClassCastException rather than taking the
      // missing-view path.
      ImageView iamgeview = ViewBindings.findChildViewById(rootView, id);
      if (iamgeview == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogWithdrawResultBinding((ConstraintLayout) rootView, iamgeview, textviewContent,
          textviewEnsure, textviewTitle);
    }
    // getResourceName gives the package-qualified type/entry form of the ID, so the message points
    // at the exact layout child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
