/*
 * Holds typed references to twelve views of the fragment_attach_transmiiter_ct2 layout: four
 * ImageViews, seven TextView labels and an inner ConstraintLayout. Callers get an instance through
 * inflate, which inflates the layout and passes the root to bind, or by calling bind on a root
 * they already have. bind resolves the ids one by one and returns a fully populated object only
 * when all twelve are found; otherwise it throws NullPointerException carrying the resource name
 * of the first missing id. The fields are final, so an instance stays tied to the tree it was
 * built from.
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

public final class FragmentAttachTransmiiterCt2Binding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind casts the view it is given, so that view
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAbdomenText;

  @NonNull
  public final ImageView imgAbdomenVideo;

  @NonNull
  public final ImageView imgArmText;

  @NonNull
  public final ImageView imgArmVideo;

  @NonNull
  public final TextView labelAbdomen;

  @NonNull
  public final TextView labelAbdomenText;

  @NonNull
  public final TextView labelAbdomenVideo;

  @NonNull
  public final TextView labelArm;

  @NonNull
  public final TextView labelArmText;

  @NonNull
  public final TextView labelArmVideo;

  @NonNull
  public final TextView labelAttachPosition;

  /**
   * A ConstraintLayout found by id under rootView, so it is a separate view from rootView even
   * though both share that type.
   */
  @NonNull
  public final ConstraintLayout layoutGuide;

  /**
   * Stores views that bind has already checked for null; calling this directly skips those checks.
   */
  public FragmentAttachTransmiiterCt2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAbdomenText, @NonNull ImageView imgAbdomenVideo,
      @NonNull ImageView imgArmText, @NonNull ImageView imgArmVideo,
      @NonNull TextView labelAbdomen, @NonNull TextView labelAbdomenText,
      @NonNull TextView labelAbdomenVideo, @NonNull TextView labelArm,
      @NonNull TextView labelArmText, @NonNull TextView labelArmVideo,
      @NonNull TextView labelAttachPosition, @NonNull ConstraintLayout layoutGuide) {
    this.rootView = rootView;
    this.imgAbdomenText = imgAbdomenText;
    this.imgAbdomenVideo = imgAbdomenVideo;
    this.imgArmText = imgArmText;
    this.imgArmVideo = imgArmVideo;
    this.labelAbdomen = labelAbdomen;
    this.labelAbdomenText = labelAbdomenText;
    this.labelAbdomenVideo = labelAbdomenVideo;
    this.labelArm = labelArm;
    this.labelArmText = labelArmText;
    this.labelArmVideo = labelArmVideo;
    this.labelAttachPosition = labelAttachPosition;
    this.layoutGuide = layoutGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachTransmiiterCt2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachTransmiiterCt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can derive the root's layout params from it
    // without attaching; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_attach_transmiiter_ct2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachTransmiiterCt2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If label_arm is absent, the first seven lookups succeed and id holds R.id.label_arm when the
    // break leaves the block; only the first missing view is ever reported.
    missingId: {
      id = R.id.img_abdomen_text;
      ImageView imgAbdomenText = ViewBindings.findChildViewById(rootView, id);
      if (imgAbdomenText == null) {
        break missingId;
      }

      id = R.id.img_abdomen_video;
      ImageView imgAbdomenVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgAbdomenVideo == null) {
        break missingId;
      }

      id = R.id.img_arm_text;
      ImageView imgArmText = ViewBindings.findChildViewById(rootView, id);
      if (imgArmText == null) {
        break missingId;
      }

      id = R.id.img_arm_video;
      ImageView imgArmVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgArmVideo == null) {
        break missingId;
      }

      id = R.id.label_abdomen;
      TextView labelAbdomen = ViewBindings.findChildViewById(rootView, id);
      if (labelAbdomen == null) {
        break missingId;
      }

      id = R.id.label_abdomen_text;
      TextView labelAbdomenText = ViewBindings.findChildViewById(rootView, id);
      if (labelAbdomenText == null) {
        break missingId;
      }

      id = R.id.label_abdomen_video;
      TextView labelAbdomenVideo = ViewBindings.findChildViewById(rootView, id);
      if (labelAbdomenVideo == null) {
        break missingId;
      }

      id = R.id.label_arm;
      TextView labelArm = ViewBindings.findChildViewById(rootView, id);
      if (labelArm == null) {
        break missingId;
      }

      id = R.id.label_arm_text;
      TextView labelArmText = ViewBindings.findChildViewById(rootView, id);
      if (labelArmText == null) {
        break missingId;
      }

      id = R.id.label_arm_video;
      TextView labelArmVideo = ViewBindings.findChildViewById(rootView, id);
      if (labelArmVideo == null) {
        break missingId;
      }

      id = R.id.label_attach_position;
      TextView labelAttachPosition = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachPosition == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      ConstraintLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the argument order must match the
      // constructor, since several neighbouring arguments share the ImageView or TextView type and
      // a swap would still compile.
      return new FragmentAttachTransmiiterCt2Binding((ConstraintLayout) rootView, imgAbdomenText,
          imgAbdomenVideo, imgArmText, imgArmVideo, labelAbdomen, labelAbdomenText,
          labelAbdomenVideo, labelArm, labelArmText, labelArmVideo, labelAttachPosition,
          layoutGuide);
    }
    // Runs only after a break; getResourceName maps the stored id to its package:type/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
