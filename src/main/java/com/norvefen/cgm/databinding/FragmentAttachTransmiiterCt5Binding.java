/*
 * Inflates or wraps the fragment_attach_transmiiter_ct5 layout, holding the root ConstraintLayout
 * and the same twelve child references as the ct3 binding, with the same ids and view types. Both
 * inflate overloads hand the new root to bind, which resolves each id in declaration order and
 * constructs the holder only when none is missing. Otherwise it throws a NullPointerException
 * naming the first absent id. The ct5 layout must therefore declare every one of these ids with a
 * matching view type, or binding fails at runtime.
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

public final class FragmentAttachTransmiiterCt5Binding implements ViewBinding {
  /**
   * Cast from the view that bind receives, so it is only valid when the layout's top element is a
   * ConstraintLayout.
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
   * A separate ConstraintLayout inside the root, located by the layout_guide id; it is not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout layoutGuide;

  /**
   * No null checks happen here. Callers that go through bind get references that were all verified
   * first.
   */
  public FragmentAttachTransmiiterCt5Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAttachTransmiiterCt5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachTransmiiterCt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_attach_transmiiter_ct5, parent, false);
    // addView is called on parent directly, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachTransmiiterCt5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each break jumps past the return to the throw below, leaving id at the failing lookup. A
    // full pass returns from inside the block and never reaches those lines.
    missingId: {
      id = R.id.img_abdomen_text;
      // The lookup result is cast to the declared variable type. A view of a different class under
      // this id therefore fails with a ClassCastException rather than returning null.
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

      // Last lookup; if it passes, all twelve children exist.
      id = R.id.layout_guide;
      ConstraintLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      return new FragmentAttachTransmiiterCt5Binding((ConstraintLayout) rootView, imgAbdomenText,
          imgAbdomenVideo, imgArmText, imgArmVideo, labelAbdomen, labelAbdomenText,
          labelAbdomenVideo, labelArm, labelArmText, labelArmVideo, labelAttachPosition,
          layoutGuide);
    }
    // Example: if every view except label_arm is present, seven lookups succeed and id ends at
    // R.id.label_arm. The exception text then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
