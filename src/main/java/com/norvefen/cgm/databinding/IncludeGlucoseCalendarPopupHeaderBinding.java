/*
 * Binds the calendar popup header, a LinearLayout root holding one TabLayout. inflate loads the
 * layout and passes its root to bind. bind returns the holder when the tab layout is found and
 * otherwise throws a NullPointerException naming its ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

/**
 * Binding for include_glucose_calendar_popup_header.xml
 */
public final class IncludeGlucoseCalendarPopupHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayoutPopupNavigation;

  public IncludeGlucoseCalendarPopupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tablayoutPopupNavigation) {
    this.rootView = rootView;
    this.tablayoutPopupNavigation = tablayoutPopupNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGlucoseCalendarPopupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGlucoseCalendarPopupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a non-null parent is still used for layout params, and attaching
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_glucose_calendar_popup_header, parent, false);
    if (attachToParent) {
      // An attachToParent of true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGlucoseCalendarPopupHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tablayout_popup_navigation;
      TabLayout tablayoutPopupNavigation = ViewBindings.findChildViewById(rootView, id);
      // With a single child to find, the missing-view error is raised in place rather than after
      // leaving the block.
      if (tablayoutPopupNavigation == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new IncludeGlucoseCalendarPopupHeaderBinding((LinearLayout) rootView,
          tablayoutPopupNavigation);
    }
  }
}
