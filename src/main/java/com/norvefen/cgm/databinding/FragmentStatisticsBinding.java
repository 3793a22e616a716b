/*
 * Gives typed access to the views of the fragment_statistics layout: a ConstraintLayout root with
 * a FrameLayout, two divider views, a RadioGroup and three RadioButtons. Both inflate overloads
 * produce the view tree and pass it to bind. bind checks the seven children by id in order and
 * either returns an immutable holder or throws, naming the first one missing.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final RadioButton radiobutton14;

  @NonNull
  public final RadioButton radiobutton30;

  @NonNull
  public final RadioButton radiobutton7;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Arguments arrive from bind already null-checked. A direct caller must pass non-null views for
   * every NonNull field.
   */
  public FragmentStatisticsBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout content,
      @NonNull View divide1, @NonNull View divide2, @NonNull RadioButton radiobutton14,
      @NonNull RadioButton radiobutton30, @NonNull RadioButton radiobutton7,
      @NonNull RadioGroup radiogroup) {
    this.root = root;
    this.content = content;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.radiobutton14 = radiobutton14;
    this.radiobutton30 = radiobutton30;
    this.radiobutton7 = radiobutton7;
    this.radiogroup = radiogroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout parameters. addView attaches
    // afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divide_1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide_2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      // The buttons are checked as 14, 30, then 7. If radiobutton_14 and radiobutton_7 are both
      // absent, the exception names only radiobutton_14.
      id = R.id.radiobutton_14;
      RadioButton radiobutton14 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton14 == null) {
        break missingId;
      }

      id = R.id.radiobutton_30;
      RadioButton radiobutton30 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton30 == null) {
        break missingId;
      }

      id = R.id.radiobutton_7;
      RadioButton radiobutton7 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton7 == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      // All seven views were found; the cast requires the layout root to be a ConstraintLayout.
      return new FragmentStatisticsBinding((ConstraintLayout) rootView, content, divide1, divide2,
          radiobutton14, radiobutton30, radiobutton7, radiogroup);
    }
    // id still holds the lookup that broke out, for example R.id.radiogroup when only the radio
    // group is missing. getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
