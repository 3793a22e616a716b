/*
 * Holds direct references to the root ConstraintLayout of fragment_binding_scale and its eight
 * id-tagged children, five ImageViews and three TextViews. Callers get an instance through
 * inflate, which builds the view tree and passes its root to bind, or through bind on a tree
 * inflated elsewhere. bind resolves every child once and throws if any is absent, so no field is
 * null once the object exists.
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

public final class FragmentBindingScaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewBleConnecting;

  @NonNull
  public final ImageView imageviewLeft;

  @NonNull
  public final ImageView imageviewPhone;

  @NonNull
  public final ImageView imageviewRight;

  @NonNull
  public final ImageView imageviewScale;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewPhoneCloseToScale;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Stores the views as given; the NonNull annotations are only lint hints, so bind is the path
   * that ensures each reference was actually found.
   */
  public FragmentBindingScaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewBleConnecting, @NonNull ImageView imageviewLeft,
      @NonNull ImageView imageviewPhone, @NonNull ImageView imageviewRight,
      @NonNull ImageView imageviewScale, @NonNull TextView textviewName,
      @NonNull TextView textviewPhoneCloseToScale, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewBleConnecting = imageviewBleConnecting;
    this.imageviewLeft = imageviewLeft;
    this.imageviewPhone = imageviewPhone;
    this.imageviewRight = imageviewRight;
    this.imageviewScale = imageviewScale;
    this.textviewName = textviewName;
    this.textviewPhoneCloseToScale = textviewPhoneCloseToScale;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentBindingScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindingScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; false keeps the returned view as the layout
    // root, which bind needs for its cast and its search.
    View root = inflater.inflate(R.layout.fragment_binding_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, images then texts, each sorted by id, and stop at the first id
   * with no matching descendant. A tree missing both imageview_left and textview_title therefore
   * reports only imageview_left.
   */
  @NonNull
  public static FragmentBindingScaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageview_ble_connecting;
      ImageView imageviewBleConnecting = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBleConnecting == null) {
        break missingId;
      }

      id = R.id.imageview_left;
      ImageView imageviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLeft == null) {
        break missingId;
      }

      id = R.id.imageview_phone;
      ImageView imageviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPhone == null) {
        break missingId;
      }

      id = R.id.imageview_right;
      ImageView imageviewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRight == null) {
        break missingId;
      }

      id = R.id.imageview_scale;
      ImageView imageviewScale = ViewBindings.findChildViewById(rootView, id);
      if (imageviewScale == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_phone_close_to_scale;
      TextView textviewPhoneCloseToScale = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhoneCloseToScale == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root itself is cast, not searched for,
      // so it must be a ConstraintLayout.
      return new FragmentBindingScaleBinding((ConstraintLayout) rootView, imageviewBleConnecting,
          imageviewLeft, imageviewPhone, imageviewRight, imageviewScale, textviewName,
          textviewPhoneCloseToScale, textviewTitle);
    }
    // getResourceName turns the last id tried into a readable name of the form package:type/entry,
    // which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
