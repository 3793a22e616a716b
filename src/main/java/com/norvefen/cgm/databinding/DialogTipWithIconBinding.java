/*
 * Wraps the dialog_tip_with_icon layout, binding an icon, a content text and a title text. inflate
 * creates the tree and passes its root to bind. bind finds the three children in a fixed order and
 * throws a NullPointerException naming the first absent id. When all are found, it returns an
 * instance whose root is the passed view cast to ConstraintLayout. The icon shares the img_icon id
 * with DialogTipSuccessBinding.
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

public final class DialogTipWithIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  public DialogTipWithIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by inflate itself, so the layout's root, not the parent, reaches
    // bind. A true attachToParent needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_tip_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipWithIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Checked in the order img_icon, text_content, text_title. For example, if text_content and
    // text_title are both missing, only text_content is named. A wrong view type under an id
    // throws ClassCastException at its cast.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The passed root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new DialogTipWithIconBinding((ConstraintLayout) rootView, imgIcon, textContent,
          textTitle);
    }
    // Reached only via break; the failed id is rendered as its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
