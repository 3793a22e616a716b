/*
 * Binds the dialog_store_notify layout: a tip text, sure and cancel text views, and a horizontal
 * divider, under a LinearLayout root. inflate creates the tree and passes it to bind, which
 * resolves the four children by id. bind throws NullPointerException naming the first one not
 * found, so a returned binding has every field set.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class DialogStoreNotifyBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final View dividerHorizontal;

  public final TextView tvCancel;

  public final TextView tvSure;

  public final TextView tvTip;

  private DialogStoreNotifyBinding(LinearLayout rootView, View dividerHorizontal, TextView tvCancel,
      TextView tvSure, TextView tvTip) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogStoreNotifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogStoreNotifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false passed here, the root is attached only by the addView below. That call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_store_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogStoreNotifyBinding bind(View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // The ids mix camelCase (tvCancel) and snake_case (divider_horizontal), and each must match
    // the layout's id exactly. The first miss exits this block.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogStoreNotifyBinding((LinearLayout) rootView, dividerHorizontal, tvCancel,
          tvSure, tvTip);
    }
    // id still names the failing lookup and becomes a full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
