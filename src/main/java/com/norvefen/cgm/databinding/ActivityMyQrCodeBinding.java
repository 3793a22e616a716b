/*
 * Gives typed access to the views of the QR code layout, including a nested binding for its
 * toolbar. The inflate methods inflate the layout and hand the root to bind, which can also take a
 * root inflated elsewhere. bind looks up each child by id in a fixed order, checks every result
 * for null, and throws a NullPointerException naming the first one it cannot find.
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

public final class ActivityMyQrCodeBinding implements ViewBinding {
  /**
   * Root view that getRoot returns; bind casts its argument to LinearLayout, so a root of another
   * type throws a ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewProfilephoto;

  @NonNull
  public final ImageView imageviewQrCode;

  @NonNull
  public final TextView textviewDes;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewPhone;

  /**
   * A binding over the included toolbar view, built during bind with ToolbarBinding.bind, rather
   * than the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityMyQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewProfilephoto, @NonNull ImageView imageviewQrCode,
      @NonNull TextView textviewDes, @NonNull TextView textviewName,
      @NonNull TextView textviewPhone, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageviewProfilephoto = imageviewProfilephoto;
    this.imageviewQrCode = imageviewQrCode;
    this.textviewDes = textviewDes;
    this.textviewName = textviewName;
    this.textviewPhone = textviewPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, which leaves the root without layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater take layout parameters from it
    // without adding the root yet.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    // The root is added only after inflation; a true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrCodeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id on the child that failed; if
    // textview_des is absent, the later lookups never run and the message names textview_des.
    missingId: {
      id = R.id.imageview_profilephoto;
      ImageView imageviewProfilephoto = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProfilephoto == null) {
        break missingId;
      }

      id = R.id.imageview_qr_code;
      ImageView imageviewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageviewQrCode == null) {
        break missingId;
      }

      id = R.id.textview_des;
      TextView textviewDes = ViewBindings.findChildViewById(rootView, id);
      if (textviewDes == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_phone;
      TextView textviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Built only when all six lookups succeeded.
      return new ActivityMyQrCodeBinding((LinearLayout) rootView, imageviewProfilephoto,
          imageviewQrCode, textviewDes, textviewName, textviewPhone, binding_toolbar);
    }
    // Converts the int id to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
