/*
 * Binds the activity_connect_ct2_transmitter layout into typed fields for its skip area, image,
 * progress bar, five text views and a nested toolbar binding. inflate builds the layout from the
 * inflater and calls bind on the new root. bind resolves the nine required children one after
 * another, turning the toolbar into a ToolbarBinding at the end, and throws a NullPointerException
 * naming the first missing id instead of returning a partly filled object.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityConnectCt2TransmitterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The container layout holding the skip controls, resolved through the id constraintlayout_skip.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutSkip;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewNoQrCode;

  @NonNull
  public final TextView textviewQrExample;

  @NonNull
  public final TextView textviewScan;

  @NonNull
  public final TextView textviewSkip;

  @NonNull
  public final TextView textviewTip1;

  /**
   * Built by ToolbarBinding.bind from the included toolbar view, after all other children are
   * found.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Keeps whatever references it is given; the guarantee that none is null comes from bind, not
   * from this constructor.
   */
  public ActivityConnectCt2TransmitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutSkip, @NonNull ImageView imageview,
      @NonNull ProgressBar progressbar, @NonNull TextView textviewNoQrCode,
      @NonNull TextView textviewQrExample, @NonNull TextView textviewScan,
      @NonNull TextView textviewSkip, @NonNull TextView textviewTip1,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutSkip = constraintlayoutSkip;
    this.imageview = imageview;
    this.progressbar = progressbar;
    this.textviewNoQrCode = textviewNoQrCode;
    this.textviewQrExample = textviewQrExample;
    this.textviewScan = textviewScan;
    this.textviewSkip = textviewSkip;
    this.textviewTip1 = textviewTip1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectCt2TransmitterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectCt2TransmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done explicitly below so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_connect_ct2_transmitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectCt2TransmitterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in this order from constraintlayout_skip to toolbar, and only the first
    // failure is reported. If both textview_scan and textview_skip are missing, id was last set to
    // R.id.textview_scan, so that is the name in the message.
    missingId: {
      id = R.id.constraintlayout_skip;
      ConstraintLayout constraintlayoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSkip == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_no_qr_code;
      TextView textviewNoQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoQrCode == null) {
        break missingId;
      }

      id = R.id.textview_qr_example;
      TextView textviewQrExample = ViewBindings.findChildViewById(rootView, id);
      if (textviewQrExample == null) {
        break missingId;
      }

      id = R.id.textview_scan;
      TextView textviewScan = ViewBindings.findChildViewById(rootView, id);
      if (textviewScan == null) {
        break missingId;
      }

      id = R.id.textview_skip;
      TextView textviewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textviewSkip == null) {
        break missingId;
      }

      // The id here is textview_tip1 without an underscore before the digit; the layout must use
      // exactly this id.
      id = R.id.textview_tip1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Executed only after the toolbar check passes, so the nested binding gets a found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ActivityConnectCt2TransmitterBinding((ConstraintLayout) rootView,
          constraintlayoutSkip, imageview, progressbar, textviewNoQrCode, textviewQrExample,
          textviewScan, textviewSkip, textviewTip1, binding_toolbar);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
