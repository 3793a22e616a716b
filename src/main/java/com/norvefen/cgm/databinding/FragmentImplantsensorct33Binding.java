/*
 * Binds the fragment_implantsensorct3_3 layout to final, typed fields: four images, three tip text
 * views and a video text view. Its fields, lookups and checks match those of
 * FragmentImplantsensorct31Binding, with only the inflated layout differing. inflate produces a
 * root from that layout and passes it to bind, which checks eight ids in sequence. bind creates
 * the binding only after every id is found, and otherwise throws a NullPointerException naming the
 * first missing one.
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

public final class FragmentImplantsensorct33Binding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the supplied root to ConstraintLayout, so any other root
   * class fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBeforeuse;

  @NonNull
  public final ImageView imageviewFirst;

  @NonNull
  public final ImageView imageviewSecond;

  @NonNull
  public final ImageView imageviewThird;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewTip3;

  @NonNull
  public final TextView textviewVideo;

  /**
   * The constructor trusts its arguments. Only bind ensures that none of them is null.
   */
  public FragmentImplantsensorct33Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBeforeuse, @NonNull ImageView imageviewFirst,
      @NonNull ImageView imageviewSecond, @NonNull ImageView imageviewThird,
      @NonNull TextView textviewTip1, @NonNull TextView textviewTip2,
      @NonNull TextView textviewTip3, @NonNull TextView textviewVideo) {
    this.rootView = rootView;
    this.imageBeforeuse = imageBeforeuse;
    this.imageviewFirst = imageviewFirst;
    this.imageviewSecond = imageviewSecond;
    this.imageviewThird = imageviewThird;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewTip3 = textviewTip3;
    this.textviewVideo = textviewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImplantsensorct33Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the returned root is detached and lacks container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImplantsensorct33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than the parent,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_implantsensorct3_3, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImplantsensorct33Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because R.id values are shared between layouts, these lookups succeed for any
    // ConstraintLayout root holding the same eight ids, not only for this layout.
    missingId: {
      // id is updated before every search. When several views are missing, the break reports only
      // the earliest: a root without imageview_second and textview_tip_3 reports imageview_second.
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

      return new FragmentImplantsensorct33Binding((ConstraintLayout) rootView, imageBeforeuse,
          imageviewFirst, imageviewSecond, imageviewThird, textviewTip1, textviewTip2, textviewTip3,
          textviewVideo);
    }
    // getResourceName converts the last attempted id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
