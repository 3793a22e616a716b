/*
 * Binds the view_address layout, a ConstraintLayout root holding an image and three text views,
 * into typed fields. inflate builds the tree and hands its root to bind, which finds the image and
 * then the address, name and phone texts by id, in that order. When all four exist, it returns a
 * binding that holds them together with the root. The first missing one ends the search and is
 * named in a NullPointerException. No field besides rootView refers to the root itself.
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

public final class ViewAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewAddress;

  @NonNull
  public final TextView textviewUserAddress;

  @NonNull
  public final TextView textviewUserName;

  @NonNull
  public final TextView textviewUserPhone;

  public ViewAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewAddress, @NonNull TextView textviewUserAddress,
      @NonNull TextView textviewUserName, @NonNull TextView textviewUserPhone) {
    this.rootView = rootView;
    this.imageviewAddress = imageviewAddress;
    this.textviewUserAddress = textviewUserAddress;
    this.textviewUserName = textviewUserName;
    this.textviewUserPhone = textviewUserPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means parent only provides layout params here. When attachToParent is true, addView
    // attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // The search order decides which id is reported. With the image present but both the name
      // and phone views missing, the break happens with id set to R.id.textview_user_name.
      id = R.id.imageview_address;
      ImageView imageviewAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAddress == null) {
        break missingId;
      }

      id = R.id.textview_user_address;
      TextView textviewUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewUserAddress == null) {
        break missingId;
      }

      id = R.id.textview_user_name;
      TextView textviewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textviewUserName == null) {
        break missingId;
      }

      id = R.id.textview_user_phone;
      TextView textviewUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewUserPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Because it runs only after all
      // four lookups succeed, a wrong root type surfaces as ClassCastException.
      return new ViewAddressBinding((ConstraintLayout) rootView, imageviewAddress,
          textviewUserAddress, textviewUserName, textviewUserPhone);
    }
    // Reached only by a break, so id is the first child id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
