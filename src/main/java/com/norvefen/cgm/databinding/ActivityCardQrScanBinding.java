/*
 * Binds the views of the activity_card_qr_scan layout: a texture view, an image, a scan view and
 * an included toolbar wrapped in its own binding. inflate inflates the layout and passes the root
 * to bind. bind resolves each view by id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;

public final class ActivityCardQrScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the app's own APTextureView, so bind's lookup gives this subtype with no cast at the
   * call site.
   */
  @NonNull
  public final APTextureView aptextureview;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ScanView scanview;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCardQrScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull APTextureView aptextureview, @NonNull ImageView imageview,
      @NonNull ScanView scanview, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.aptextureview = aptextureview;
    this.imageview = imageview;
    this.scanview = scanview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added to parent afterwards, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardQrScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means that a break leaves the id of the first absent view.
      // If scanview is absent, for example, the message names R.id.scanview and the toolbar is
      // never looked up.
      id = R.id.aptextureview;
      APTextureView aptextureview = ViewBindings.findChildViewById(rootView, id);
      if (aptextureview == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.scanview;
      ScanView scanview = ViewBindings.findChildViewById(rootView, id);
      if (scanview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped in its nested binding, which is
      // reached only when the null check above has passed.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout, so any other root type fails here with a
      // ClassCastException.
      return new ActivityCardQrScanBinding((ConstraintLayout) rootView, aptextureview, imageview,
          scanview, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
