/*
 * Holds the views of the activity_ct5_qr_scan layout: a texture view and a scan view plus the
 * toolbar's nested binding. inflate constructs the detached tree, attaches it if requested, and
 * hands the root to bind. bind resolves each child by id and either returns a complete instance or
 * throws naming the first view it could not find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanView;

public final class ActivityCt5QrScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final APTextureView aptextureview;

  @NonNull
  public final ScanView scanview;

  /**
   * Built from the toolbar view in bind; holds that included layout's own references.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCt5QrScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull APTextureView aptextureview, @NonNull ScanView scanview,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.aptextureview = aptextureview;
    this.scanview = scanview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCt5QrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCt5QrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ct5_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCt5QrScanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each find, so the message after a break names the exact missing child.
    missingId: {
      id = R.id.aptextureview;
      APTextureView aptextureview = ViewBindings.findChildViewById(rootView, id);
      if (aptextureview == null) {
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
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityCt5QrScanBinding((ConstraintLayout) rootView, aptextureview, scanview,
          binding_toolbar);
    }
    // getResourceName resolves only ids known to the resources, which holds here since id always
    // comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
