/*
 * Gives typed access to the views of the care QR code layout, with the toolbar held as its own
 * nested binding. Both inflate methods inflate that layout and pass the root to bind, and bind
 * also accepts a root inflated elsewhere. bind resolves each child by id in a set order and stops
 * with a NullPointerException naming the first child that is absent.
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

public final class ActivityMyQrCodeCareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a root of another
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
   * A ToolbarBinding built over the found toolbar view during bind, not the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityMyQrCodeCareBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMyQrCodeCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrCodeCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can derive layout parameters
    // from it while the root stays unattached until the check below.
    View root = inflater.inflate(R.layout.activity_my_qr_code_care, parent, false);
    // Adding happens only when asked; a true flag with a null parent throws a NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrCodeCareBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Only the first absent child is reported: if imageview_qr_code and textview_phone are both
    // absent, id still holds imageview_qr_code when the block is left, because the later lookups
    // never run.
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
      // The toolbar is checked for null first, so ToolbarBinding.bind always gets a real view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after every lookup returned non-null.
      return new ActivityMyQrCodeCareBinding((LinearLayout) rootView, imageviewProfilephoto,
          imageviewQrCode, textviewDes, textviewName, textviewPhone, binding_toolbar);
    }
    // getResourceName maps the int id to its full resource name, so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
