/*
 * Gives typed access to the views of the fragment_scanning_scale layout: a ConstraintLayout root
 * holding one LottieAnimationView and two TextViews. Both inflate overloads build the view tree
 * and hand it to bind. bind resolves each child by id in a fixed order and either returns an
 * immutable holder or throws, naming the first missing view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norvefen.cgm.R;

public final class FragmentScanningScaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView imageview;

  @NonNull
  public final TextView textviewSupportModel;

  @NonNull
  public final TextView textviewTitle;

  public FragmentScanningScaleBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView imageview, @NonNull TextView textviewSupportModel,
      @NonNull TextView textviewTitle) {
    this.root = root;
    this.imageview = imageview;
    this.textviewSupportModel = textviewSupportModel;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentScanningScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanningScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout parameters. Attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scanning_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanningScaleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.imageview;
      LottieAnimationView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_support_model;
      TextView textviewSupportModel = ViewBindings.findChildViewById(rootView, id);
      if (textviewSupportModel == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast requires the layout root to be
      // a ConstraintLayout.
      return new FragmentScanningScaleBinding((ConstraintLayout) rootView, imageview,
          textviewSupportModel, textviewTitle);
    }
    // Reached only by a break, so id still names the failed lookup. A missing textview_title
    // leaves R.id.textview_title here, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
