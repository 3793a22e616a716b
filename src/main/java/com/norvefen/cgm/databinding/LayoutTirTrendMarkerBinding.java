/*
 * Holds typed references to the date and value text views of layout_tir_trend_marker, whose root
 * is a LinearLayout. inflate creates the tree and calls bind. bind looks up both views by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutTirTrendMarkerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkerDate;

  @NonNull
  public final TextView tvMarkerValue;

  public LayoutTirTrendMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarkerDate, @NonNull TextView tvMarkerValue) {
    this.rootView = rootView;
    this.tvMarkerDate = tvMarkerDate;
    this.tvMarkerValue = tvMarkerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTirTrendMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTirTrendMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_tir_trend_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTirTrendMarkerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reaches the throw holding the id of the missing
    // view.
    missingId: {
      id = R.id.tv_marker_date;
      TextView tvMarkerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDate == null) {
        break missingId;
      }

      id = R.id.tv_marker_value;
      TextView tvMarkerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutTirTrendMarkerBinding((LinearLayout) rootView, tvMarkerDate, tvMarkerValue);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
