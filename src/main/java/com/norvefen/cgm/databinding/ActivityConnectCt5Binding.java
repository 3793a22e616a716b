/*
 * Binds the activity_connect_ct5 layout to sixteen typed fields: the root, a top ConstraintLayout,
 * four images, five text views, tvConnectTip, the nested toolbar binding and three plain Views.
 * Both inflate overloads inflate the layout and then delegate to bind, which can also be called
 * directly on a root that is already inflated. bind walks the required IDs in a fixed order and
 * stops at the first one it cannot find, reporting that ID by name in a NullPointerException. The
 * constructor runs only after every lookup has succeeded, so an instance never holds a null field.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityConnectCt5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout constraintlayoutTop;

  @NonNull
  public final ImageView imageBeforeuse;

  @NonNull
  public final ImageView imageviewFirst;

  @NonNull
  public final ImageView imageviewSecond;

  @NonNull
  public final ImageView imageviewThird;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewTip3;

  @NonNull
  public final TextView textviewVideo;

  /**
   * The toolbar is a nested binding built from the included layout's root view, not the raw view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvConnectTip;

  /**
   * The field has the plain View type, so finding any view with this ID is enough; the typed
   * fields instead throw ClassCastException at assignment if the found view has another class.
   */
  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  public ActivityConnectCt5Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout constraintlayoutTop, @NonNull ImageView imageBeforeuse,
      @NonNull ImageView imageviewFirst, @NonNull ImageView imageviewSecond,
      @NonNull ImageView imageviewThird, @NonNull TextView textviewNext,
      @NonNull TextView textviewTip1, @NonNull TextView textviewTip2,
      @NonNull TextView textviewTip3, @NonNull TextView textviewVideo,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvConnectTip, @NonNull View viewCenter,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootLayout = rootLayout;
    this.constraintlayoutTop = constraintlayoutTop;
    this.imageBeforeuse = imageBeforeuse;
    this.imageviewFirst = imageviewFirst;
    this.imageviewSecond = imageviewSecond;
    this.imageviewThird = imageviewThird;
    this.textviewNext = textviewNext;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewTip3 = textviewTip3;
    this.textviewVideo = textviewVideo;
    this.toolbar = toolbar;
    this.tvConnectTip = tvConnectTip;
    this.viewCenter = viewCenter;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root was cast from the View passed to bind, so it is the very view that was inflated or
    // supplied.
    return rootLayout;
  }

  @NonNull
  public static ActivityConnectCt5Binding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached on this path and the root's layout params are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectCt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the new root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_connect_ct5, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectCt5Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups follow field order, and id is updated before each one, so the exception names
      // exactly the first missing view; later views are not checked once one is absent.
      id = R.id.constraintlayout_top;
      ConstraintLayout constraintlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTop == null) {
        break missingId;
      }

      id = R.id.image_beforeuse;
      ImageView imageBeforeuse = ViewBindings.findChildViewById(rootView, id);
      if (imageBeforeuse == null) {
        break missingId;
      }

      id = R.id.imageview_first;
      ImageView imageviewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFirst == null) {
        break missingId;
      }

      id = R.id.imageview_second;
      ImageView imageviewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSecond == null) {
        break missingId;
      }

      id = R.id.imageview_third;
      ImageView imageviewThird = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThird == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
      if (textviewNext == null) {
        break missingId;
      }

      // The layout IDs are spelled textview_tip_1 to textview_tip_3 while the fields are
      // textviewTip1 to textviewTip3; the lookup depends only on the ID constant.
      id = R.id.textview_tip_1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_tip_2;
      TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip2 == null) {
        break missingId;
      }

      id = R.id.textview_tip_3;
      TextView textviewTip3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip3 == null) {
        break missingId;
      }

      id = R.id.textview_video;
      TextView textviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (textviewVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound in the middle of the sequence, so an exception from
      // ToolbarBinding.bind escapes before tvConnectTip and the three view_* IDs are ever looked
      // up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // This ID uses camelCase, unlike its neighbours, and must match the layout exactly as
      // written.
      id = R.id.tvConnectTip;
      TextView tvConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTip == null) {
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // sixteen lookups succeeded.
      return new ActivityConnectCt5Binding((ConstraintLayout) rootView, constraintlayoutTop,
          imageBeforeuse, imageviewFirst, imageviewSecond, imageviewThird, textviewNext,
          textviewTip1, textviewTip2, textviewTip3, textviewVideo, binding_toolbar, tvConnectTip,
          viewCenter, viewLeft, viewRight);
    }
    // This line is reached only by a break; the resource name of the failing ID replaces the bare
    // integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
