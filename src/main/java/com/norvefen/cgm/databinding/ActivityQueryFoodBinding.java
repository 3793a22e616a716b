/*
 * Gives typed access to the views of the activity_query_food layout. The inflate overloads produce
 * the view tree and pass its root to bind. bind resolves ten children by id in a set order and
 * turns the included toolbar into a ToolbarBinding before building the object. Any absent child
 * aborts bind with a NullPointerException carrying that child's resource name, so a binding exists
 * only when every field was found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityQueryFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * A second ConstraintLayout found under its own id, separate from constraintlayout; the two are
   * distinct fields.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutError;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imageviewSearch;

  /**
   * Declared as a TextView, and bind assigns the view with id img_no_network to it as one, so a
   * view of another class there throws ClassCastException.
   */
  @NonNull
  public final TextView imgNoNetwork;

  /**
   * Found like the other plain views; the binding only stores the reference and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewRefresh;

  @NonNull
  public final TextView textviewSearch;

  @NonNull
  public final TextView textviewSearchAction;

  /**
   * Holds a nested binding rather than a raw view, built from the child with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityQueryFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout constraintlayoutError,
      @NonNull FrameLayout content, @NonNull ImageView imageviewSearch,
      @NonNull TextView imgNoNetwork, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewRefresh, @NonNull TextView textviewSearch,
      @NonNull TextView textviewSearchAction, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutError = constraintlayoutError;
    this.content = content;
    this.imageviewSearch = imageviewSearch;
    this.imgNoNetwork = imgNoNetwork;
    this.recyclerview = recyclerview;
    this.textviewRefresh = textviewRefresh;
    this.textviewSearch = textviewSearch;
    this.textviewSearchAction = textviewSearchAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree, since no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent, so bind gets the
    // right view and parent still provides layout params. Attaching then happens by hand, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_query_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryFoodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks with id still holding that view's id. With ten lookups, the reported
    // id is the first absent one in this order: if both content and recyclerview are missing,
    // content is named.
    missingId: {
      id = R.id.constraintlayout;
      // The result type comes from the assignment target, so a view with this id of another class
      // raises ClassCastException instead of giving null.
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_error;
      ConstraintLayout constraintlayoutError = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutError == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageview_search;
      ImageView imageviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSearch == null) {
        break missingId;
      }

      id = R.id.img_no_network;
      TextView imgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNoNetwork == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_refresh;
      TextView textviewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textviewRefresh == null) {
        break missingId;
      }

      id = R.id.textview_search;
      TextView textviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (textviewSearch == null) {
        break missingId;
      }

      id = R.id.textview_search_action;
      TextView textviewSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (textviewSearchAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the nine earlier lookups succeed. An error raised inside
      // it does not pass through this method's missing-id path.
      ToolbarBinding viewToolbarBinding = ToolbarBinding.bind(toolbar);

      // Every reference here is non-null, because each null check above breaks out before this
      // point.
      return new ActivityQueryFoodBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutError, content, imageviewSearch, imgNoNetwork, recyclerview,
          textviewRefresh, textviewSearch, textviewSearchAction, viewToolbarBinding);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
