/*
 * Wraps the dialog_scale_measure_result layout, giving typed access to its close image, the
 * layoutContent LinearLayout, the ScrollView and the title text. Each inflate overload inflates
 * the layout and passes it to bind. bind can also be used on an existing tree, and it resolves all
 * four children once, failing fast if any is absent. getRoot returns the ConstraintLayout root.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogScaleMeasureResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * A LinearLayout found by id under the root; bind does not check where it sits relative to
   * scrollview.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textviewTitle;

  public DialogScaleMeasureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull LinearLayout layoutContent,
      @NonNull ScrollView scrollview, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.layoutContent = layoutContent;
    this.scrollview = scrollview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScaleMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes root the layout itself and not the parent; with attachToParent
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_scale_measure_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleMeasureResultBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block leaves it naming the first
    // missing child; later children are not checked after that.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, R.id.imageview_close);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, R.id.textview_title);
      if (textviewTitle == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null, matching the @NonNull fields.
      return new DialogScaleMeasureResultBinding((ConstraintLayout) rootView, imageviewClose,
          layoutContent, scrollview, textviewTitle);
    }
    // For a missing scroll view this gives com.norvefen.cgm:id/scrollview in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
