/*
 * Wraps the item_scale_record_header layout, whose single TextView acts as both root and year
 * field. inflate creates the view, attaches it only on request, and passes it to bind. bind casts
 * instead of searching children, so it cannot report a missing id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class ItemScaleRecordHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textviewYear;

  public ItemScaleRecordHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView textviewYear) {
    this.rootView = rootView;
    this.textviewYear = textviewYear;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScaleRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScaleRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is true, a null parent causes a NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.item_scale_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScaleRecordHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with a ClassCastException.
    TextView textviewYear = (TextView) rootView;

    return new ItemScaleRecordHeaderBinding((TextView) rootView, textviewYear);
  }
}
