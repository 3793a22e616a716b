/*
 * Binds the views of the fragment_use_guide_ct5 layout to typed final fields so callers can reach
 * them without their own id lookups. The inflate methods create the view tree and pass its root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind checks six child ids in
 * order and throws a NullPointerException naming the first view it cannot find, so an instance
 * returned by bind holds every view. getRoot returns the ConstraintLayout root for the caller to
 * attach or display.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RoundImageView;

/**
 * Each field is final and set exactly once by the constructor, so an instance keeps the same views
 * for its whole life.
 */
public final class FragmentUseGuideCt5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imageHead;

  @NonNull
  public final ImageView imageviewPlay;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textWhole;

  public FragmentUseGuideCt5Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imageHead, @NonNull ImageView imageviewPlay,
      @NonNull ConstraintLayout layoutHeader, @NonNull RecyclerView recyclerview,
      @NonNull NestedScrollView scrollview, @NonNull TextView textWhole) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageviewPlay = imageviewPlay;
    this.layoutHeader = layoutHeader;
    this.recyclerview = recyclerview;
    this.scrollview = scrollview;
    this.textWhole = textWhole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUseGuideCt5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller gets a detached root without parent layout
    // params and must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUseGuideCt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the inflated root rather than the parent.
    // A parent, if given, still provides layout params, and any attach happens through addView
    // below.
    View root = inflater.inflate(R.layout.fragment_use_guide_ct5, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUseGuideCt5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block gives all six lookups one failure exit. The first null breaks straight to
    // the throw below, and later ids are not checked.
    missingId: {
      id = R.id.image_head;
      RoundImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageview_play;
      ImageView imageviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlay == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text_whole;
      TextView textWhole = ViewBindings.findChildViewById(rootView, id);
      if (textWhole == null) {
        break missingId;
      }

      // The root view has to be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new FragmentUseGuideCt5Binding((ConstraintLayout) rootView, imageHead, imageviewPlay,
          layoutHeader, recyclerview, scrollview, textWhole);
    }
    // Builds the message from the resource name of the id that failed. For example, if only
    // text_whole is absent, the five earlier lookups pass and the message names text_whole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
