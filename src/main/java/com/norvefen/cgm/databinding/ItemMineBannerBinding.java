/*
 * Binds the item_mine_banner layout, whose root is itself an ImageView. The binding holds just
 * that view and bind performs no child lookups. inflate creates the view and bind wraps it after a
 * null check.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class ItemMineBannerBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ItemMineBannerBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. addView attaches the image when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_mine_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBannerBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is bind's only guard, and it rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view must be an ImageView or the cast throws ClassCastException.
    return new ItemMineBannerBinding((ImageView) rootView);
  }
}
