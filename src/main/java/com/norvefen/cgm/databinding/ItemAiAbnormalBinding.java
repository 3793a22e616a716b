/*
 * Binds the item_ai_abnormal layout: a ConstraintLayout root with an icon ImageView and two
 * TextViews for a label and a value. inflate builds the tree and calls bind, which resolves the
 * three children in order and throws if any of them is missing.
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

public final class ItemAiAbnormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewIcon;

  @NonNull
  public final TextView textviewLabel;

  @NonNull
  public final TextView textviewValue;

  public ItemAiAbnormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewIcon, @NonNull TextView textviewLabel,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.imageviewIcon = imageviewIcon;
    this.textviewLabel = textviewLabel;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_ai_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAbnormalBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves it naming the missing view. For
    // example, if textview_label is absent the checks stop there, and textview_value is never
    // looked up.
    missingId: {
      id = R.id.imageview_icon;
      ImageView imageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcon == null) {
        break missingId;
      }

      id = R.id.textview_label;
      TextView textviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabel == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      return new ItemAiAbnormalBinding((ConstraintLayout) rootView, imageviewIcon, textviewLabel,
          textviewValue);
    }
    // Converts the ID to its resource name so the exception message is readable; this line is
    // reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
