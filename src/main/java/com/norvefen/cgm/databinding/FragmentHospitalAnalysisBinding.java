/*
 * Binds the hospital analysis fragment's layout to its four required child views: a content
 * container, a tab bar, a toolbar and a text view. Either inflate method builds the layout and
 * passes the root to bind. bind looks up the four ids in order and throws naming the first one
 * missing; it constructs the binding only once all four have been found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

public final class FragmentHospitalAnalysisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A FrameLayout found by the id content, so the caller can place views or fragments into it.
   */
  @NonNull
  public final FrameLayout content;

  /**
   * The Material Components TabLayout, so the view at R.id.tablayout must be that class.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * The androidx appcompat Toolbar, not the platform android.widget.Toolbar; a platform Toolbar at
   * this id would fail the assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSwitchCircle;

  public FragmentHospitalAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull TabLayout tablayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvSwitchCircle) {
    this.rootView = rootView;
    this.content = content;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tvSwitchCircle = tvSwitchCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHospitalAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHospitalAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it attaches nothing itself; attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hospital_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHospitalAnalysisBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's identifier.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSwitchCircle;
      TextView tvSwitchCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCircle == null) {
        break missingId;
      }

      // Reached only once content, tablayout, toolbar and tvSwitchCircle have all been found.
      return new FragmentHospitalAnalysisBinding((ConstraintLayout) rootView, content, tablayout,
          toolbar, tvSwitchCircle);
    }
    // Example: if toolbar is missing, content and tablayout have resolved, id equals R.id.toolbar,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
