/*
 * Binds the small network-error layout, a LinearLayout root with two TextView children. inflate
 * loads the layout and forwards to bind, which resolves img_no_network and then text_check. It
 * constructs the holder only if both are present and otherwise throws a NullPointerException
 * naming the missing ID.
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
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Binding for fragment_webview_network_error.xml
 */
public final class FragmentWebviewNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView imgNoNetwork;

  @NonNull
  public final TextView textCheck;

  public FragmentWebviewNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imgNoNetwork, @NonNull TextView textCheck) {
    this.rootView = rootView;
    this.imgNoNetwork = imgNoNetwork;
    this.textCheck = textCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_webview_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id set to that view's ID, skipping any later lookups.
    missingId: {
      id = R.id.img_no_network;
      TextView imgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNoNetwork == null) {
        break missingId;
      }

      id = R.id.text_check;
      TextView textCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentWebviewNetworkErrorBinding((LinearLayout) rootView, imgNoNetwork,
          textCheck);
    }
    // Translates the integer ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
