/*
 * Collects the views of the activity_attach_transmiiter layout into final fields set once in the
 * private constructor: four ImageViews, a TextView label, a TabLayout, a ViewPager2 and a nested
 * ToolbarBinding. Instances come only from bind, reached either directly or through an inflate
 * overload that inflates the layout and then binds its root. bind walks the required ids in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException with that
 * id's resource name. Otherwise it returns a binding whose getRoot is the inflated
 * ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityAttachTransmiiterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAbdomenText;

  @NonNull
  public final ImageView imgAbdomenVideo;

  @NonNull
  public final ImageView imgArmText;

  @NonNull
  public final ImageView imgArmVideo;

  @NonNull
  public final TextView labelAttachPosition;

  /**
   * The TabLayout and the viewpager are stored separately; nothing in this class links them, so
   * any pairing is left to the caller.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityAttachTransmiiterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAbdomenText, @NonNull ImageView imgAbdomenVideo,
      @NonNull ImageView imgArmText, @NonNull ImageView imgArmVideo,
      @NonNull TextView labelAttachPosition, @NonNull TabLayout tablayout,
      @NonNull ToolbarBinding toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.imgAbdomenText = imgAbdomenText;
    this.imgAbdomenVideo = imgAbdomenVideo;
    this.imgArmText = imgArmText;
    this.imgArmVideo = imgArmVideo;
    this.labelAttachPosition = labelAttachPosition;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachTransmiiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachTransmiiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams suited to
    // parent without attaching, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_attach_transmiiter, parent, false);
    // Attaching happens after inflating, so the view added to parent is the same one handed to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachTransmiiterBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.label_attach_position;
      TextView labelAttachPosition = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachPosition == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // Each lookup is typed by its target variable; a view with id tablayout of another class
      // causes a ClassCastException instead of the missing-view error.
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager;
      // viewpager is checked last, after the toolbar has already been wrapped, so it is the last
      // id that can appear in the error.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityAttachTransmiiterBinding((ConstraintLayout) rootView, imgAbdomenText,
          imgAbdomenVideo, imgArmText, imgArmVideo, labelAttachPosition, tablayout, binding_toolbar,
          viewpager);
    }
    // id still holds whichever constant was assigned just before the failed lookup, for example
    // R.id.img_arm_text when the first two images exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
