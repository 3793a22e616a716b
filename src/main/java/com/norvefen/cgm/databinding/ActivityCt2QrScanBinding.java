/*
 * Binds the activity_ct2_qr_scan layout: a texture view, a scan view and an included toolbar.
 * inflate creates the view tree without attaching it, optionally adds it to a parent, then defers
 * to bind. bind resolves the three children by id and fails fast if one is absent. The returned
 * instance only holds those references and owns no other state.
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

public final class ActivityCt2QrScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final APTextureView aptextureview;

  @NonNull
  public final ScanView scanview;

  /**
   * Holds the toolbar's nested binding, built by ToolbarBinding.bind from the included view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCt2QrScanBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the same root that was inflated or passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCt2QrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCt2QrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ct2_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCt2QrScanBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. When a lookup returns null, the break skips to the
    // throw with id still pointing at that view.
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

      return new ActivityCt2QrScanBinding((ConstraintLayout) rootView, aptextureview, scanview,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
