/*
 * Binds the activity_beforeuse_ct5 layout to typed, non-null fields, so callers can reach its
 * views without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind resolves every required ID in a fixed order and stops at the first one that is
 * absent. Two entries, the connected-device panel and the toolbar, are included layouts wrapped in
 * their own binding objects, so their child views are reached through those objects. Every field
 * is final and set once by the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RoundImageView;

public final class ActivityBeforeuseCt5Binding implements ViewBinding {
  /**
   * The same object getRoot returns; bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutTip;

  @NonNull
  public final RoundImageView imageviewBeforeuse;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewInfo;

  @NonNull
  public final ImageView imageviewLeft;

  @NonNull
  public final ImageView imageviewPlay;

  @NonNull
  public final ImageView imageviewRight;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * A nested binding over the included connected-device layout rather than a raw view; its child
   * views are reached through this object's own fields.
   */
  @NonNull
  public final LayoutImplantedConnectedDeviceBinding layoutImplantedConnectedDevice;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewTip;

  /**
   * Also a nested binding, built from the view found under the toolbar ID.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Only stores views that have already been resolved and does no lookups or null checks, so any
   * caller other than bind must supply every view itself.
   */
  public ActivityBeforeuseCt5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout constraintlayoutTip,
      @NonNull RoundImageView imageviewBeforeuse, @NonNull ImageView imageviewClose,
      @NonNull ImageView imageviewInfo, @NonNull ImageView imageviewLeft,
      @NonNull ImageView imageviewPlay, @NonNull ImageView imageviewRight,
      @NonNull ImageView ivSound, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull LinearLayout layoutHeader,
      @NonNull LayoutImplantedConnectedDeviceBinding layoutImplantedConnectedDevice,
      @NonNull ProgressBar loading, @NonNull TextView textview, @NonNull TextView textviewTip,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull VideoView videoPlayer, @NonNull View viewCenter, @NonNull View viewLeft,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutTip = constraintlayoutTip;
    this.imageviewBeforeuse = imageviewBeforeuse;
    this.imageviewClose = imageviewClose;
    this.imageviewInfo = imageviewInfo;
    this.imageviewLeft = imageviewLeft;
    this.imageviewPlay = imageviewPlay;
    this.imageviewRight = imageviewRight;
    this.ivSound = ivSound;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutHeader = layoutHeader;
    this.layoutImplantedConnectedDevice = layoutImplantedConnectedDevice;
    this.loading = loading;
    this.textview = textview;
    this.textviewTip = textviewTip;
    this.toolbar = toolbar;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.videoPlayer = videoPlayer;
    this.viewCenter = viewCenter;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller decides where getRoot() is placed.
   */
  @NonNull
  public static ActivityBeforeuseCt5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeuseCt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the
    // parent, not the layout root that bind needs; parent is still passed so the root's layout
    // params are built from it.
    View root = inflater.inflate(R.layout.activity_beforeuse_ct5, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeuseCt5Binding bind(@NonNull View rootView) {
    // Set before each search, so after a break it holds the ID of the first view that was not
    // found.
    int id;
    // Any missing view breaks out of this labeled block to the error path below. The block ends in
    // a return, so the error path is reached only by a break.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_tip;
      ConstraintLayout constraintlayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTip == null) {
        break missingId;
      }

      id = R.id.imageview_beforeuse;
      RoundImageView imageviewBeforeuse = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBeforeuse == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_info;
      ImageView imageviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewInfo == null) {
        break missingId;
      }

      id = R.id.imageview_left;
      ImageView imageviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLeft == null) {
        break missingId;
      }

      id = R.id.imageview_play;
      ImageView imageviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlay == null) {
        break missingId;
      }

      id = R.id.imageview_right;
      ImageView imageviewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRight == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_implanted_connected_device;
      View layoutImplantedConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutImplantedConnectedDevice == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to its own bind, which can throw
      // for one of its own missing children before the later IDs here are checked.
      LayoutImplantedConnectedDeviceBinding binding_layoutImplantedConnectedDevice = LayoutImplantedConnectedDeviceBinding.bind(layoutImplantedConnectedDevice);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the toolbar's root in its binding at this point in the sequence, so a failure inside
      // it is reported before tvTitle1 and the views after it are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a top-level element that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view
      // message.
      return new ActivityBeforeuseCt5Binding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutTip, imageviewBeforeuse, imageviewClose, imageviewInfo, imageviewLeft,
          imageviewPlay, imageviewRight, ivSound, layout1, layout2, layoutHeader,
          binding_layoutImplantedConnectedDevice, loading, textview, textviewTip, binding_toolbar,
          tvTitle1, tvTitle2, videoPlayer, viewCenter, viewLeft, viewRight);
    }
    // Turns the numeric ID into its resource name. For example, a missing layout1 gives
    // "<package>:id/layout1" and the message "Missing required view with ID:
    // <package>:id/layout1". The local shares the label's name without conflict, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
