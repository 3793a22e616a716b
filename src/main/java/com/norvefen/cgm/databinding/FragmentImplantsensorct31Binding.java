/*
 * Gives typed access to the views of the fragment_implantsensorct3_1 layout: four images, three
 * tip text views and a video text view. The inflate overloads inflate that layout and pass its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind checks eight ids
 * one after another and constructs the binding only if all of them resolve. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentImplantsensorct31Binding implements ViewBinding {
  /**
   * bind casts the supplied root to ConstraintLayout, so a root of another class fails with a
   * ClassCastException.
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
   * Performs no checks of its own. The non-null guarantee on the fields holds only for instances
   * returned by bind.
   */
  public FragmentImplantsensorct31Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentImplantsensorct31Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImplantsensorct31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value equal to this layout's root while the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_implantsensorct3_1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImplantsensorct31Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // R.id constants are shared across layouts, and nothing here checks which layout the root came
    // from. Any root that carries all eight ids under a ConstraintLayout therefore binds without
    // error.
    missingId: {
      // The order of these assignments decides which id is reported: if both image_beforeuse and
      // textview_video are absent, only image_beforeuse is named.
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

      return new FragmentImplantsensorct31Binding((ConstraintLayout) rootView, imageBeforeuse,
          imageviewFirst, imageviewSecond, imageviewThird, textviewTip1, textviewTip2, textviewTip3,
          textviewVideo);
    }
    // id still holds the failing lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
