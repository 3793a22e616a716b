/*
 * View binding for the dialog_permission layout, exposing its title, content, confirm and cancel
 * TextViews. inflate loads the layout unattached and adds it to the parent only on request, then
 * hands the root to bind. bind looks the four views up by id in a fixed order and stops at the
 * first one missing. In that case it throws a NullPointerException with that view's resource name,
 * so a layout edit that drops or renames an id fails as soon as it is bound.
 */
package com.norvefen.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.customer.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewConfirm;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private DialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewCancel, @NonNull TextView textviewConfirm,
      @NonNull TextView textviewContent, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewCancel = textviewCancel;
    this.textviewConfirm = textviewConfirm;
    this.textviewContent = textviewContent;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view keeps root equal to the
    // layout's own root, the view bind searches. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run cancel, confirm, content, title; only the first missing id is reported, even
    // when several are absent.
    missingId: {
      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_confirm;
      TextView textviewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfirm == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element stays a ConstraintLayout; changing it
      // breaks bind with a ClassCastException.
      return new DialogPermissionBinding((ConstraintLayout) rootView, textviewCancel,
          textviewConfirm, textviewContent, textviewTitle);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
