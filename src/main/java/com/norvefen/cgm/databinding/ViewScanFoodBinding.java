/*
 * Binds the view_scan_food layout into typed references for a flashlight toggle, finder and ray
 * views, a tab row with two tabs, their icons, labels and tips, and camera and gallery image
 * views. Both inflate overloads end in bind. bind looks up fourteen children by id in declaration
 * order, stops at the first missing one and throws a NullPointerException naming it. The content
 * layout field is not looked up at all but is the root view itself, so rootView and
 * constraintLayoutContent always refer to the same object.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.scan.FinderView;
import com.norvefen.cgm.view.widget.scan.RayView;

public final class ViewScanFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView checkedtextviewFlashlight;

  /**
   * Holds the root view rather than a child, because bind assigns the cast root here; anything set
   * through this field applies to the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutContent;

  @NonNull
  public final FinderView finderView;

  @NonNull
  public final ImageView imageviewAi;

  @NonNull
  public final ImageView imageviewCamera;

  @NonNull
  public final ImageView imageviewCode;

  @NonNull
  public final ImageView imageviewGallery;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final RayView rayView;

  @NonNull
  public final ConstraintLayout tabAi;

  @NonNull
  public final ConstraintLayout tabCode;

  @NonNull
  public final TextView textviewAi;

  @NonNull
  public final TextView textviewCode;

  @NonNull
  public final TextView textviewTipAi;

  @NonNull
  public final TextView textviewTipCode;

  /**
   * Takes views already resolved. bind is the path that guarantees each argument was found, and it
   * passes them in this order.
   */
  public ViewScanFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView checkedtextviewFlashlight,
      @NonNull ConstraintLayout constraintLayoutContent, @NonNull FinderView finderView,
      @NonNull ImageView imageviewAi, @NonNull ImageView imageviewCamera,
      @NonNull ImageView imageviewCode, @NonNull ImageView imageviewGallery,
      @NonNull LinearLayout layoutTab, @NonNull RayView rayView, @NonNull ConstraintLayout tabAi,
      @NonNull ConstraintLayout tabCode, @NonNull TextView textviewAi,
      @NonNull TextView textviewCode, @NonNull TextView textviewTipAi,
      @NonNull TextView textviewTipCode) {
    this.rootView = rootView;
    this.checkedtextviewFlashlight = checkedtextviewFlashlight;
    this.constraintLayoutContent = constraintLayoutContent;
    this.finderView = finderView;
    this.imageviewAi = imageviewAi;
    this.imageviewCamera = imageviewCamera;
    this.imageviewCode = imageviewCode;
    this.imageviewGallery = imageviewGallery;
    this.layoutTab = layoutTab;
    this.rayView = rayView;
    this.tabAi = tabAi;
    this.tabCode = tabCode;
    this.textviewAi = textviewAi;
    this.textviewCode = textviewCode;
    this.textviewTipAi = textviewTipAi;
    this.textviewTipCode = textviewTipCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by hand below, so attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_scan_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanFoodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves the failing id behind. For
    // example, if imageview_camera is absent, id still holds R.id.imageview_camera when the break
    // runs. The message then ends with that resource's name, and the views after it are never
    // looked up.
    missingId: {
      id = R.id.checkedtextview_flashlight;
      // findChildViewById searches the root's children and their descendants but not the root view
      // itself, so an id placed on the root would not be found.
      CheckedTextView checkedtextviewFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (checkedtextviewFlashlight == null) {
        break missingId;
      }

      // No lookup here: the content layout is the root itself, so it cannot be missing. This cast
      // and the one in the constructor call both throw ClassCastException if the root is some
      // other view type.
      ConstraintLayout constraintLayoutContent = (ConstraintLayout) rootView;

      id = R.id.finder_view;
      FinderView finderView = ViewBindings.findChildViewById(rootView, id);
      if (finderView == null) {
        break missingId;
      }

      id = R.id.imageview_ai;
      ImageView imageviewAi = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAi == null) {
        break missingId;
      }

      id = R.id.imageview_camera;
      ImageView imageviewCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCamera == null) {
        break missingId;
      }

      id = R.id.imageview_code;
      ImageView imageviewCode = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCode == null) {
        break missingId;
      }

      id = R.id.imageview_gallery;
      ImageView imageviewGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGallery == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.ray_view;
      RayView rayView = ViewBindings.findChildViewById(rootView, id);
      if (rayView == null) {
        break missingId;
      }

      id = R.id.tab_ai;
      ConstraintLayout tabAi = ViewBindings.findChildViewById(rootView, id);
      if (tabAi == null) {
        break missingId;
      }

      id = R.id.tab_code;
      ConstraintLayout tabCode = ViewBindings.findChildViewById(rootView, id);
      if (tabCode == null) {
        break missingId;
      }

      id = R.id.textview_ai;
      TextView textviewAi = ViewBindings.findChildViewById(rootView, id);
      if (textviewAi == null) {
        break missingId;
      }

      id = R.id.textview_code;
      TextView textviewCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewCode == null) {
        break missingId;
      }

      id = R.id.textview_tip_ai;
      TextView textviewTipAi = ViewBindings.findChildViewById(rootView, id);
      if (textviewTipAi == null) {
        break missingId;
      }

      id = R.id.textview_tip_code;
      TextView textviewTipCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewTipCode == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as constraintLayoutContent, matching the
      // constructor's parameter order.
      return new ViewScanFoodBinding((ConstraintLayout) rootView, checkedtextviewFlashlight,
          constraintLayoutContent, finderView, imageviewAi, imageviewCamera, imageviewCode,
          imageviewGallery, layoutTab, rayView, tabAi, tabCode, textviewAi, textviewCode,
          textviewTipAi, textviewTipCode);
    }
    // Reached only through a break, so id here is always the id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
