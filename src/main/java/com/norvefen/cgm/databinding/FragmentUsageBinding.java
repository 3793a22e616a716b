/*
 * Binds the fragment_usage layout, exposing one image, a next label and three tip labels as public
 * fields once bind has found each of them under the root. inflate produces the tree and delegates
 * to bind, and a missing id ends binding with a NullPointerException.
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

import com.norvefen.cgm.R;

/**
 * Holds five required child views plus the root, and the private constructor makes bind the only
 * way to get an instance.
 */
public final class FragmentUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewTip3;

  private FragmentUsageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull TextView textviewNext, @NonNull TextView textviewTip1,
      @NonNull TextView textviewTip2, @NonNull TextView textviewTip3) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewNext = textviewNext;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewTip3 = textviewTip3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives fitting layout parameters and still returns the
    // layout root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_usage, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order imageview, textview_next, textview_tip1, textview_tip2,
    // textview_tip3; the first absent one sets the reported id and skips the rest, so with tip1
    // and tip3 both absent only tip1 is named.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = rootView.findViewById(id);
      if (textviewNext == null) {
        break missingId;
      }

      id = R.id.textview_tip1;
      TextView textviewTip1 = rootView.findViewById(id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_tip2;
      TextView textviewTip2 = rootView.findViewById(id);
      if (textviewTip2 == null) {
        break missingId;
      }

      id = R.id.textview_tip3;
      TextView textviewTip3 = rootView.findViewById(id);
      if (textviewTip3 == null) {
        break missingId;
      }

      // Reached only after all five lookups found views; the cast requires the bound root to be a
      // ConstraintLayout.
      return new FragmentUsageBinding((ConstraintLayout) rootView, imageview, textviewNext,
          textviewTip1, textviewTip2, textviewTip3);
    }
    // For a missing R.id.textview_tip2 the message ends with com.norvefen.cgm:id/textview_tip2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
