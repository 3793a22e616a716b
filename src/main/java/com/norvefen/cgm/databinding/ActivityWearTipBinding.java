/*
 * Binds the four id-bearing views of the activity_wear_tip layout, a ConstraintLayout, to typed
 * fields. Inflate feeds into bind, which checks guideline, imageview, textview_cancel and
 * textview_ensure in that order and throws naming the first one absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityWearTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is looked up and held like the other views, so a layout without it fails binding
   * even though it only serves as a constraint anchor.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  public ActivityWearTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageview,
      @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageview = imageview;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own ConstraintLayout, with parent used for layout
    // params; if attachToParent is true and parent is null, the next line throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_wear_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // Reached once all four lookups have succeeded; the argument order matches the
      // constructor's, with the two TextViews in cancel-then-ensure order.
      return new ActivityWearTipBinding((ConstraintLayout) rootView, guideline, imageview,
          textviewCancel, textviewEnsure);
    }
    // Reached only by a break. The message carries the resource name, e.g.
    // com.norvefen.cgm:id/textview_ensure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
