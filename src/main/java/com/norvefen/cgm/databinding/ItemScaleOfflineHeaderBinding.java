/*
 * Wraps the item_scale_offline_header layout, whose root is a single TextView, so both fields end
 * up as the same view. The inflate overloads inflate the layout and pass it to bind, which needs
 * no child lookups and can also wrap a view inflated elsewhere.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class ItemScaleOfflineHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textviewYear;

  public ItemScaleOfflineHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView textviewYear) {
    this.rootView = rootView;
    this.textviewYear = textviewYear;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScaleOfflineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScaleOfflineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scale_offline_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScaleOfflineHeaderBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView before the cast
    // runs. There are no children to look up, so this method has no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textviewYear = (TextView) rootView;

    return new ItemScaleOfflineHeaderBinding((TextView) rootView, textviewYear);
  }
}
