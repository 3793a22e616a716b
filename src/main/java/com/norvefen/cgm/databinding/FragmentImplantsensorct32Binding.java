/*
 * Provides typed references to the views of the fragment_implantsensorct3_2 layout: three images,
 * two tip text views and a video text view. inflate inflates that layout and hands the root to
 * bind, and callers with an existing root may call bind themselves. bind looks up six ids in order
 * and builds the binding only when each one resolves. The first missing id ends the search and is
 * named in a NullPointerException.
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

public final class FragmentImplantsensorct32Binding implements ViewBinding {
  /**
   * bind casts the given root to this type, so a layout whose root is another class cannot be
   * bound.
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
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewVideo;

  /**
   * Assigns the six views without validation. Only instances created through bind are guaranteed
   * to hold non-null views.
   */
  public FragmentImplantsensorct32Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBeforeuse, @NonNull ImageView imageviewFirst,
      @NonNull ImageView imageviewSecond, @NonNull TextView textviewTip1,
      @NonNull TextView textviewTip2, @NonNull TextView textviewVideo) {
    this.rootView = rootView;
    this.imageBeforeuse = imageBeforeuse;
    this.imageviewFirst = imageviewFirst;
    this.imageviewSecond = imageviewSecond;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewVideo = textviewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImplantsensorct32Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImplantsensorct32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root while any given parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_implantsensorct3_2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImplantsensorct32Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only six ids are read here, with no third image or third tip. A root that lacks those two
    // views still binds successfully.
    missingId: {
      // Each step sets id before searching, so a break leaves id pointing at the view that was not
      // found.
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

      id = R.id.textview_video;
      TextView textviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (textviewVideo == null) {
        break missingId;
      }

      return new FragmentImplantsensorct32Binding((ConstraintLayout) rootView, imageBeforeuse,
          imageviewFirst, imageviewSecond, textviewTip1, textviewTip2, textviewVideo);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
