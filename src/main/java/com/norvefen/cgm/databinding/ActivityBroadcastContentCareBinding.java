/*
 * Binds the activity_broadcast_content_care layout to typed fields. It looks up the same set of
 * ids as the activity_broadcast_content binding, but from its own layout resource: four numbered
 * image views, four numbered text views, a tip text view and a toolbar wrapped in its own binding.
 * bind checks every id under the given root in a fixed order. It returns a fully filled object or
 * throws with the name of the first id that is absent. inflate only creates the tree before
 * delegating to bind.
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

public final class ActivityBroadcastContentCareBinding implements ViewBinding {
  /**
   * The root handed to bind, stored after a cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewType1;

  @NonNull
  public final ImageView imageviewType2;

  @NonNull
  public final ImageView imageviewType3;

  @NonNull
  public final ImageView imageviewType4;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewType1;

  @NonNull
  public final TextView textviewType2;

  @NonNull
  public final TextView textviewType3;

  @NonNull
  public final TextView textviewType4;

  /**
   * Wraps the view with id toolbar through ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores references without checks; bind is the path that guarantees they are present.
   */
  public ActivityBroadcastContentCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewType1, @NonNull ImageView imageviewType2,
      @NonNull ImageView imageviewType3, @NonNull ImageView imageviewType4,
      @NonNull TextView textviewTip, @NonNull TextView textviewType1,
      @NonNull TextView textviewType2, @NonNull TextView textviewType3,
      @NonNull TextView textviewType4, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageviewType1 = imageviewType1;
    this.imageviewType2 = imageviewType2;
    this.imageviewType3 = imageviewType3;
    this.imageviewType4 = imageviewType4;
    this.textviewTip = textviewTip;
    this.textviewType1 = textviewType1;
    this.textviewType2 = textviewType2;
    this.textviewType3 = textviewType3;
    this.textviewType4 = textviewType4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBroadcastContentCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBroadcastContentCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value; the parent,
    // if given, still shapes its layout params, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.activity_broadcast_content_care, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBroadcastContentCareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Breaking from this labeled block jumps past the return to the code that throws.
    missingId: {
      // The order of these lookups decides which id is named when more than one is missing; id
      // must be assigned before each find so the error matches the view that failed.
      id = R.id.imageview_type_1;
      ImageView imageviewType1 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewType1 == null) {
        break missingId;
      }

      id = R.id.imageview_type_2;
      ImageView imageviewType2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewType2 == null) {
        break missingId;
      }

      id = R.id.imageview_type_3;
      ImageView imageviewType3 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewType3 == null) {
        break missingId;
      }

      id = R.id.imageview_type_4;
      ImageView imageviewType4 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewType4 == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_type_1;
      TextView textviewType1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewType1 == null) {
        break missingId;
      }

      id = R.id.textview_type_2;
      TextView textviewType2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewType2 == null) {
        break missingId;
      }

      id = R.id.textview_type_3;
      TextView textviewType3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewType3 == null) {
        break missingId;
      }

      id = R.id.textview_type_4;
      TextView textviewType4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewType4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a View only to be wrapped by ToolbarBinding.bind; anything that call throws
      // is not caught here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Runs only after all lookups succeed; the cast fails with ClassCastException when the root
      // is another type.
      return new ActivityBroadcastContentCareBinding((ConstraintLayout) rootView, imageviewType1,
          imageviewType2, imageviewType3, imageviewType4, textviewTip, textviewType1, textviewType2,
          textviewType3, textviewType4, binding_toolbar);
    }
    // For example, if imageview_type_3 is absent, id still holds its value here and the name ends
    // in id/imageview_type_3.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a binding with a null field, keeps every field of a
    // returned object non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
