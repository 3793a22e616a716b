/*
 * Wraps a floating video layout whose FrameLayout root contains two ImageView buttons, an
 * ENPlayView and a FrameLayout named surface container. inflate creates the view tree and passes
 * its root to bind. bind finds the four children by id in a fixed order and returns a binding only
 * when all are present. Otherwise it throws a NullPointerException with the resource name of the
 * first missing id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

import moe.codeest.enviews.ENPlayView;

public final class LayoutFloatingVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnBig;

  @NonNull
  public final ImageView btnClose;

  /**
   * Found under id start; bind assigns the match straight to an ENPlayView variable, so a view of
   * another type under that id would fail with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final ENPlayView start;

  /**
   * A FrameLayout child found by id, distinct from rootView even though both share the FrameLayout
   * type.
   */
  @NonNull
  public final FrameLayout surfaceContainer;

  public LayoutFloatingVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBig,
      @NonNull ImageView btnClose, @NonNull ENPlayView start,
      @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.btnBig = btnBig;
    this.btnClose = btnClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the view is not attached here, so the
    // returned root is the layout's own FrameLayout.
    View root = inflater.inflate(R.layout.layout_floating_video, parent, false);
    // Attaching by hand needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order is btn_big, btn_close, start, then surface_container, and the first null
      // stops it. With btn_close and surface_container both missing, the message names btn_close.
      id = R.id.btn_big;
      ImageView btnBig = ViewBindings.findChildViewById(rootView, id);
      if (btnBig == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.start;
      ENPlayView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found.
      return new LayoutFloatingVideoBinding((FrameLayout) rootView, btnBig, btnClose, start,
          surfaceContainer);
    }
    // id holds the last value assigned before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
