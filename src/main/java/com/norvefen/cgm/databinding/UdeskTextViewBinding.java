/*
 * Binds the udesk_text_view layout, a LinearLayout holding one TextView under the id item_name:
 * inflate builds the view tree, and bind checks for that child and stores it together with the
 * root.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class UdeskTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  private UdeskTextViewBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so the layout's own root is returned; when attaching, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.udesk_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskTextViewBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the error path names R.id.item_name directly rather than
    // tracking a failed id.
    TextView itemName = rootView.findViewById(R.id.item_name);
    if (itemName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout; binding any other root type throws
    // ClassCastException.
    return new UdeskTextViewBinding((LinearLayout) rootView, itemName);
  }
}
