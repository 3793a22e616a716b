/*
 * Binds the item_picture layout, a FrameLayout root containing an inner picture frame, a close
 * icon, the picture itself and an add area, and exposes each as a field. inflate passes the new
 * tree to bind, which returns a binding only if all four ids are present and otherwise throws,
 * naming the first missing one.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate FrameLayout inside the tree, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final FrameLayout framelayoutPic;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewPic;

  @NonNull
  public final LinearLayout linearlayoutAdd;

  private ItemPictureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framelayoutPic, @NonNull ImageView imageviewClose,
      @NonNull ImageView imageviewPic, @NonNull LinearLayout linearlayoutAdd) {
    this.rootView = rootView;
    this.framelayoutPic = framelayoutPic;
    this.imageviewClose = imageviewClose;
    this.imageviewPic = imageviewPic;
    this.linearlayoutAdd = linearlayoutAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved; the
    // overload that takes a parent resolves them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind, whether or not it is
    // attached afterwards.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is framelayout_pic, imageview_close, imageview_pic, linearlayout_add; if
    // imageview_close is missing, id holds R.id.imageview_close at the break and the last two are
    // not looked up.
    missingId: {
      id = R.id.framelayout_pic;
      FrameLayout framelayoutPic = rootView.findViewById(id);
      if (framelayoutPic == null) {
        break missingId;
      }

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

      id = R.id.linearlayout_add;
      LinearLayout linearlayoutAdd = rootView.findViewById(id);
      if (linearlayoutAdd == null) {
        break missingId;
      }

      // The bound root must be a FrameLayout for this cast to succeed, otherwise
      // ClassCastException is thrown.
      return new ItemPictureBinding((FrameLayout) rootView, framelayoutPic, imageviewClose,
          imageviewPic, linearlayoutAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
