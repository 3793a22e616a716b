/*
 * Wraps the item_screen_shot_base_insulin layout in an object with typed fields: a
 * ConstraintLayout with one ImageView and four text views for iu, mark, name and time. inflate
 * produces the root and delegates to bind, which also accepts a view inflated elsewhere. bind
 * resolves the five children in declaration order and passes them, with the cast root, to the
 * constructor.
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

public final class ItemScreenShotBaseInsulinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewIu;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  public ItemScreenShotBaseInsulinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewIu, @NonNull TextView textviewMark,
      @NonNull TextView textviewName, @NonNull TextView textviewTime) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewIu = textviewIu;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenShotBaseInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout width and height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenShotBaseInsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters. Attachment happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_screen_shot_base_insulin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenShotBaseInsulinBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and falls to the exception with id still set to the view that was
    // not found. For example, if textview_mark is absent, imageview and textview_iu were already
    // found and textview_mark is reported.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_iu;
      TextView textviewIu = ViewBindings.findChildViewById(rootView, id);
      if (textviewIu == null) {
        break missingId;
      }

      id = R.id.textview_mark;
      TextView textviewMark = ViewBindings.findChildViewById(rootView, id);
      if (textviewMark == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type surfaces as a
      // ClassCastException rather than the missing-view message.
      return new ItemScreenShotBaseInsulinBinding((ConstraintLayout) rootView, imageview, textviewIu,
          textviewMark, textviewName, textviewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
