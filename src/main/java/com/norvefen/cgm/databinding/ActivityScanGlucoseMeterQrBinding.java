/*
 * Binds the views of the glucose-meter QR scanning layout. Either inflate overload builds
 * R.layout.activity_scan_glucose_meter_qr and hands its root to bind. bind looks up four child ids
 * in order and throws a NullPointerException naming the first one missing. The toolbar view is not
 * stored directly: bind wraps it with ToolbarBinding.bind, and the field holds that nested
 * binding.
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

public final class ActivityScanGlucoseMeterQrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final APTextureView aptextureview;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ScanView scanview;

  /**
   * A nested binding rather than a view; the toolbar's inner views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityScanGlucoseMeterQrBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityScanGlucoseMeterQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanGlucoseMeterQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_scan_glucose_meter_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanGlucoseMeterQrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aptextureview;
      APTextureView aptextureview = ViewBindings.findChildViewById(rootView, R.id.aptextureview);
      if (aptextureview == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, R.id.imageview);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.scanview;
      ScanView scanview = ViewBindings.findChildViewById(rootView, R.id.scanview);
      if (scanview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View; its typed wrapper comes from the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so it always gets a real view. Any failure inside it comes
      // from ToolbarBinding and not from this block's missingId handling.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityScanGlucoseMeterQrBinding((ConstraintLayout) rootView, aptextureview,
          imageview, scanview, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
