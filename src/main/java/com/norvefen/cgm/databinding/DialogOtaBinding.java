/*
 * Wraps the views of the dialog_ota layout in one object: a ProgressBar and fourteen TextViews
 * under a ConstraintLayout root, exposed as public final fields. Callers either use inflate, which
 * builds the layout and hands its root to bind, or call bind directly on a root they already have.
 * bind resolves every id before it constructs the object, so a returned instance never holds a
 * null view. The first id it cannot find ends binding with a NullPointerException that names it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogOtaBinding implements ViewBinding {
  /**
   * getRoot returns this root. bind obtains it by casting the view it was given, so the layout's
   * top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding holds only the reference and never sets progress itself; updating it is the
   * holder's job.
   */
  @NonNull
  public final ProgressBar otaProgressBar;

  @NonNull
  public final TextView otaProgressPercent;

  @NonNull
  public final TextView textContent1;

  @NonNull
  public final TextView textContent10;

  @NonNull
  public final TextView textContent11;

  @NonNull
  public final TextView textContent2;

  @NonNull
  public final TextView textContent3;

  @NonNull
  public final TextView textContent4;

  @NonNull
  public final TextView textContent5;

  @NonNull
  public final TextView textContent6;

  @NonNull
  public final TextView textContent7;

  @NonNull
  public final TextView textContent8;

  @NonNull
  public final TextView textContent9;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textviewUnit;

  public DialogOtaBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar otaProgressBar,
      @NonNull TextView otaProgressPercent, @NonNull TextView textContent1,
      @NonNull TextView textContent10, @NonNull TextView textContent11,
      @NonNull TextView textContent2, @NonNull TextView textContent3,
      @NonNull TextView textContent4, @NonNull TextView textContent5,
      @NonNull TextView textContent6, @NonNull TextView textContent7,
      @NonNull TextView textContent8, @NonNull TextView textContent9, @NonNull TextView textTitle,
      @NonNull TextView textviewUnit) {
    this.rootView = rootView;
    this.otaProgressBar = otaProgressBar;
    this.otaProgressPercent = otaProgressPercent;
    this.textContent1 = textContent1;
    this.textContent10 = textContent10;
    this.textContent11 = textContent11;
    this.textContent2 = textContent2;
    this.textContent3 = textContent3;
    this.textContent4 = textContent4;
    this.textContent5 = textContent5;
    this.textContent6 = textContent6;
    this.textContent7 = textContent7;
    this.textContent8 = textContent8;
    this.textContent9 = textContent9;
    this.textTitle = textTitle;
    this.textviewUnit = textviewUnit;
  }

  /**
   * Declared with a narrower return type than the View in ViewBinding, so callers get the
   * ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container,
   * and the view is left unattached for the caller to place.
   */
  @NonNull
  public static DialogOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root instead of the parent. When
    // a parent is given it still supplies the LayoutParams type used to read the root's layout
    // attributes.
    View root = inflater.inflate(R.layout.dialog_ota, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws a
    // NullPointerException at addView, before any binding is attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order, setting id before each lookup, and stops at the
   * first miss. Example: if text_content10 is absent, ota_progress_bar, ota_progress_percent and
   * text_content1 are found, the break leaves id at R.id.text_content10, and the error names that
   * view without checking the rest.
   */
  @NonNull
  public static DialogOtaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A full pass returns from inside the block and each miss breaks out of it, so the code after
    // the block runs only on failure.
    missingId: {
      id = R.id.ota_progress_bar;
      // findChildViewById searches the descendants of rootView. The generic result is cast on
      // assignment, so a view with this id but of another type throws ClassCastException instead
      // of being reported missing.
      ProgressBar otaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (otaProgressBar == null) {
        break missingId;
      }

      id = R.id.ota_progress_percent;
      TextView otaProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (otaProgressPercent == null) {
        break missingId;
      }

      id = R.id.text_content1;
      TextView textContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.text_content10;
      TextView textContent10 = ViewBindings.findChildViewById(rootView, id);
      if (textContent10 == null) {
        break missingId;
      }

      id = R.id.text_content11;
      TextView textContent11 = ViewBindings.findChildViewById(rootView, id);
      if (textContent11 == null) {
        break missingId;
      }

      id = R.id.text_content2;
      TextView textContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textContent2 == null) {
        break missingId;
      }

      id = R.id.text_content3;
      TextView textContent3 = ViewBindings.findChildViewById(rootView, id);
      if (textContent3 == null) {
        break missingId;
      }

      id = R.id.text_content4;
      TextView textContent4 = ViewBindings.findChildViewById(rootView, id);
      if (textContent4 == null) {
        break missingId;
      }

      id = R.id.text_content5;
      TextView textContent5 = ViewBindings.findChildViewById(rootView, id);
      if (textContent5 == null) {
        break missingId;
      }

      id = R.id.text_content6;
      TextView textContent6 = ViewBindings.findChildViewById(rootView, id);
      if (textContent6 == null) {
        break missingId;
      }

      id = R.id.text_content7;
      TextView textContent7 = ViewBindings.findChildViewById(rootView, id);
      if (textContent7 == null) {
        break missingId;
      }

      id = R.id.text_content8;
      TextView textContent8 = ViewBindings.findChildViewById(rootView, id);
      if (textContent8 == null) {
        break missingId;
      }

      id = R.id.text_content9;
      TextView textContent9 = ViewBindings.findChildViewById(rootView, id);
      if (textContent9 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      // Even after every child was found, this cast throws ClassCastException when rootView is not
      // a ConstraintLayout.
      return new DialogOtaBinding((ConstraintLayout) rootView, otaProgressBar, otaProgressPercent,
          textContent1, textContent10, textContent11, textContent2, textContent3, textContent4,
          textContent5, textContent6, textContent7, textContent8, textContent9, textTitle,
          textviewUnit);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on the @NonNull result without checking
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
