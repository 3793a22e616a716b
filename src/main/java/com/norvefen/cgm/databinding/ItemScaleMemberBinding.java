/*
 * Wraps the item_scale_member layout in an object with typed fields: a ConstraintLayout root with
 * an avatar image, a RelativeLayout in the imageviewEdit slot and two text views. The inflate
 * overloads inflate the layout and hand the root to bind, which also accepts a view inflated
 * elsewhere. bind looks up four children in a fixed order and then builds the instance. The
 * constructor only stores its arguments.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemScaleMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewAvatar;

  @NonNull
  public final RelativeLayout imageviewEdit;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewNameMe;

  public ItemScaleMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewAvatar, @NonNull RelativeLayout imageviewEdit,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textviewName,
      @NonNull TextView textviewNameMe) {
    this.rootView = rootView;
    this.imageviewAvatar = imageviewAvatar;
    this.imageviewEdit = imageviewEdit;
    this.layoutRoot = layoutRoot;
    this.textviewName = textviewName;
    this.textviewNameMe = textviewNameMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScaleMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScaleMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_scale_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScaleMemberBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // For example, if both imageview_edit and textview_name are absent, imageview_edit is reported
    // because it is checked first.
    missingId: {
      id = R.id.imageview_avatar;
      ImageView imageviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAvatar == null) {
        break missingId;
      }

      id = R.id.imageview_edit;
      RelativeLayout imageviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEdit == null) {
        break missingId;
      }

      // The root itself serves as layoutRoot. A root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_name_me;
      TextView textviewNameMe = ViewBindings.findChildViewById(rootView, id);
      if (textviewNameMe == null) {
        break missingId;
      }

      return new ItemScaleMemberBinding((ConstraintLayout) rootView, imageviewAvatar, imageviewEdit,
          layoutRoot, textviewName, textviewNameMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
