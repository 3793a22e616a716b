/*
 * Holds the root ConstraintLayout and the seven child views of the fragment_tab layout: a content
 * frame, two divider views, a radio group and three radio buttons. inflate creates the tree
 * detached, attaches it only on request, and hands it to bind. bind checks each child in a fixed
 * order and either returns a complete binding or throws for the first missing id. The fields are
 * final and are set only by the constructor, so a binding never holds a partial set of views.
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

/**
 * A view Binding object class for the layout file {@code fragment_tab.xml}.
 */
public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The FrameLayout found under the content id.
   */
  @NonNull
  public final FrameLayout content;

  /**
   * Plain View references with no specific widget type; they are only located and stored.
   */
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

  /**
   * The group is stored separately from the three buttons, which are looked up under their own
   * ids.
   */
  @NonNull
  public final RadioGroup radiogroup;

  public FragmentTabBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull View divide1, @NonNull View divide2, @NonNull RadioButton radiobutton14,
      @NonNull RadioButton radiobutton30, @NonNull RadioButton radiobutton7,
      @NonNull RadioGroup radiogroup) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned root is the layout's top view and can be
    // checked by bind before it joins any parent.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first missing view's id.
    int id;
    // Lookups go in the order content, divide_1, divide_2, radiobutton_14, radiobutton_30,
    // radiobutton_7, radiogroup. A break stops at the first failure, so if divide_2 and radiogroup
    // are both absent, id ends as R.id.divide_2.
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

      // Reached only when all seven lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentTabBinding((ConstraintLayout) rootView, content, divide1, divide2,
          radiobutton14, radiobutton30, radiobutton7, radiogroup);
    }
    // Resolves the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
