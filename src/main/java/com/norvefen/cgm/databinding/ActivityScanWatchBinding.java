/*
 * Binds the views of the watch scanning layout. Either inflate overload builds
 * R.layout.activity_scan_watch and passes its root to bind, which looks up aptextureview, ivBack
 * and scanview in that order. Only when all three are found does bind cast the root to
 * ConstraintLayout and build the binding. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ActivityScanWatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final APTextureView aptextureview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScanView scanview;

  public ActivityScanWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull APTextureView aptextureview, @NonNull ImageView ivBack, @NonNull ScanView scanview) {
    this.rootView = rootView;
    this.aptextureview = aptextureview;
    this.ivBack = ivBack;
    this.scanview = scanview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind, while parent still supplies its
    // LayoutParams. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_scan_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanWatchBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break reports that view. For example, if ivBack
    // were absent, scanview would never be looked up and the message would name ivBack.
    missingId: {
      id = R.id.aptextureview;
      APTextureView aptextureview = ViewBindings.findChildViewById(rootView, R.id.aptextureview);
      if (aptextureview == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scanview;
      ScanView scanview = ViewBindings.findChildViewById(rootView, R.id.scanview);
      if (scanview == null) {
        break missingId;
      }

      return new ActivityScanWatchBinding((ConstraintLayout) rootView, aptextureview, ivBack,
          scanview);
    }
    // Reached only through a break; getResourceName gives the id's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
