/*
 * Binds the QR scan layout: a texture view, a scan view, an image and an included toolbar. bind
 * looks up each id under the given root. The toolbar view is wrapped in its own binding, so
 * callers reach it through one nested object. Inflation routes through bind, and the first missing
 * id ends it with a NullPointerException naming that id.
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

public final class ActivityScanBpQrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final APTextureView aptextureview;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ScanView scanview;

  /**
   * A nested binding rather than a view, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityScanBpQrBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityScanBpQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBpQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that root is the layout's top view, and the manual addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_scan_bp_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBpQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break exits this block with id holding the failed lookup, and the throw after it runs only
    // in that case.
    missingId: {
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
      // Kept as a plain View because it is only handed to ToolbarBinding.bind below, which
      // receives the included view instead of this layout's root.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the toolbar view was found. Any exception it raises
      // propagates from this call, not through the missingId path below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityScanBpQrBinding((ConstraintLayout) rootView, aptextureview, imageview,
          scanview, binding_toolbar);
    }
    // The message names the first missing id in lookup order, aptextureview being checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
