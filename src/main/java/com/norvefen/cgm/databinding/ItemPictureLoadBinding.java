/*
 * Binds the item_picture_load layout, a FrameLayout root with a close icon and a picture, both
 * found by id and exposed as non-null fields. It uses the same two child ids as item_picture but
 * has no inner frame or add area, and a missing id makes bind throw a NullPointerException naming
 * it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class ItemPictureLoadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewPic;

  private ItemPictureLoadBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageviewClose,
      @NonNull ImageView imageviewPic) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.imageviewPic = imageviewPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; with attachToParent true the
    // next step attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_picture_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureLoadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imageview_close is checked first, so when both ids are missing the exception names
    // imageview_close.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = rootView.findViewById(id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_pic;
      ImageView imageviewPic = rootView.findViewById(id);
      if (imageviewPic == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a FrameLayout, otherwise the cast throws
      // ClassCastException.
      return new ItemPictureLoadBinding((FrameLayout) rootView, imageviewClose, imageviewPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
