/*
 * Gives typed access to the 11 child views of the activity_separate_transmitter layout, plus its
 * ConstraintLayout root. inflate builds the tree without attaching it, adds it to a parent only
 * when asked, and then hands it to bind. bind finds each view by id in field order and throws
 * NullPointerException naming the first id it cannot find.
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

/**
 * Field names follow the ids with underscores removed, so textview_tip_1 becomes textviewTip1.
 * bind does not look up any textview_tip_2, so the binding works whether or not the layout has a
 * view with that id.
 */
public final class ActivitySeparateTransmitterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewFirst;

  @NonNull
  public final ImageView imageviewSecond;

  @NonNull
  public final ImageView imageviewThird;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip3;

  @NonNull
  public final TextView textviewTip4;

  @NonNull
  public final TextView textviewTip5;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Stores the references without checks. The order must match the call in bind, because the five
   * ImageView and six TextView parameters each share a type and a swap would still compile.
   */
  public ActivitySeparateTransmitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView imageviewClose,
      @NonNull ImageView imageviewFirst, @NonNull ImageView imageviewSecond,
      @NonNull ImageView imageviewThird, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewTip1, @NonNull TextView textviewTip3, @NonNull TextView textviewTip4,
      @NonNull TextView textviewTip5, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewClose = imageviewClose;
    this.imageviewFirst = imageviewFirst;
    this.imageviewSecond = imageviewSecond;
    this.imageviewThird = imageviewThird;
    this.textviewEnsure = textviewEnsure;
    this.textviewTip1 = textviewTip1;
    this.textviewTip3 = textviewTip3;
    this.textviewTip4 = textviewTip4;
    this.textviewTip5 = textviewTip5;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeparateTransmitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeparateTransmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent. The root is added
    // below only when asked, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_separate_transmitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 11 ids in field order. The root must be a ConstraintLayout, and the cast that
   * checks this runs only after every child has been found.
   */
  @NonNull
  public static ActivitySeparateTransmitterBinding bind(@NonNull View rootView) {
    // The first missing child view stops the lookup; its id is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set, so reaching the code after
    // the block means a view is absent. For example, without textview_title the first ten lookups
    // succeed and the message ends in id/textview_title.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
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

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_tip_1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_tip_3;
      TextView textviewTip3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip3 == null) {
        break missingId;
      }

      id = R.id.textview_tip_4;
      TextView textviewTip4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip4 == null) {
        break missingId;
      }

      id = R.id.textview_tip_5;
      TextView textviewTip5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip5 == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new ActivitySeparateTransmitterBinding((ConstraintLayout) rootView, imageview,
          imageviewClose, imageviewFirst, imageviewSecond, imageviewThird, textviewEnsure,
          textviewTip1, textviewTip3, textviewTip4, textviewTip5, textviewTitle);
    }
    // Turns the failing integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
