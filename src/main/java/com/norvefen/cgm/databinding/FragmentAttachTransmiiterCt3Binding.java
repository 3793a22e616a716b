/*
 * Inflates or wraps the fragment_attach_transmiiter_ct3 layout and keeps one typed, non-null
 * reference to each of its twelve id-tagged child views, plus the root ConstraintLayout. Both
 * inflate overloads end in bind, which looks the children up by id in a fixed order. It builds the
 * holder only when every lookup succeeds; otherwise the first missing id raises a
 * NullPointerException that names it. All fields are final and set once by the constructor, so a
 * binding reflects the view tree as it stood at bind time.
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

public final class FragmentAttachTransmiiterCt3Binding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to ConstraintLayout, so the layout's top
   * element has to be one.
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
   * A ConstraintLayout nested inside the root and found by its own id; it is a different object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutGuide;

  /**
   * Stores the references without checking them; bind is the path that ensures each one is
   * non-null.
   */
  public FragmentAttachTransmiiterCt3Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAttachTransmiiterCt3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachTransmiiterCt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is kept out
    // of this call because inflate would then return the parent, while bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_attach_transmiiter_ct3, parent, false);
    // A caller that asks to attach must supply a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachTransmiiterCt3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labelled block, and the successful path returns from
    // inside it. The lines after the block therefore run only on failure, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.img_abdomen_text;
      // Searches below rootView for the id; a null result means the layout has no such view.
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

      // Reached only once all twelve lookups succeed. A root that is not a ConstraintLayout still
      // fails here, with a ClassCastException.
      return new FragmentAttachTransmiiterCt3Binding((ConstraintLayout) rootView, imgAbdomenText,
          imgAbdomenVideo, imgArmText, imgArmVideo, labelAbdomen, labelAbdomenText,
          labelAbdomenVideo, labelArm, labelArmText, labelArmVideo, labelAttachPosition,
          layoutGuide);
    }
    // Example: if img_arm_text is absent, the first two lookups succeed and id is left at
    // R.id.img_arm_text. The message then names that entry in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
