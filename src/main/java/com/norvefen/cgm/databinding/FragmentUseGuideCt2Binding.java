/*
 * Binds the views of the fragment_use_guide_ct2 layout to typed final fields so callers can reach
 * them without their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated view straight to bind.
 * bind looks up six child views by id and throws a NullPointerException naming the first one it
 * cannot find, so an instance returned by bind holds every view. getRoot hands back the
 * ConstraintLayout root for the caller to attach or display.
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
 * Every field is final and set once in the constructor, so an instance keeps the same views for
 * its whole life.
 */
public final class FragmentUseGuideCt2Binding implements ViewBinding {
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

  public FragmentUseGuideCt2Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentUseGuideCt2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no parent layout params and stays
    // detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUseGuideCt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. The parent then only
    // supplies layout params, and inflate returns the inflated root instead of the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_use_guide_ct2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUseGuideCt2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block is a shared exit. A failed lookup breaks out to the throw below with id
    // still holding the id that failed, while full success returns from inside the block.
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

      // The cast requires the root view to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentUseGuideCt2Binding((ConstraintLayout) rootView, imageHead, imageviewPlay,
          layoutHeader, recyclerview, scrollview, textWhole);
    }
    // Turns the numeric id into its full resource name. For example, if image_head is found but
    // imageview_play is not, id still holds R.id.imageview_play and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
