/*
 * Binds the adapter_gluua_device layout: inflate builds the tree, and bind collects imageviewIcon
 * and textviewName by ID and reuses the LinearLayout root as llItem. Both inflate overloads end in
 * bind, which throws a NullPointerException naming the first ID it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class AdapterGluuaDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView textviewName;

  public AdapterGluuaDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewIcon, @NonNull LinearLayout llItem,
      @NonNull TextView textviewName) {
    this.rootView = rootView;
    this.imageviewIcon = imageviewIcon;
    this.llItem = llItem;
    this.textviewName = textviewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGluuaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGluuaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the layout's own root; attaching, if requested, happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_gluua_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGluuaDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.imageview_icon;
      ImageView imageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcon == null) {
        break missingId;
      }

      // llItem is not looked up: it is rootView itself cast to LinearLayout, so llItem and
      // getRoot() return the same object, and a root of another type throws ClassCastException
      // here, before textview_name is checked.
      LinearLayout llItem = (LinearLayout) rootView;

      // id is reassigned before this lookup so that a break reports textview_name rather than
      // imageview_icon.
      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      return new AdapterGluuaDeviceBinding((LinearLayout) rootView, imageviewIcon, llItem,
          textviewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
