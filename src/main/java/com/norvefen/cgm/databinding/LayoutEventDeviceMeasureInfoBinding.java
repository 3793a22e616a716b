/*
 * Holds direct references to the views of the device measure info layout: a LinearLayout root, two
 * ConstraintLayout rows and ten TextViews, with one final field for each. Both inflate overloads
 * end in bind, which searches under the root for each of the twelve child ids in turn and builds
 * the object only when all of them are present. The first id that is not found ends the search and
 * becomes a NullPointerException carrying that id's resource name. So bind either returns a
 * binding with every field filled or throws.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutEventDeviceMeasureInfoBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, narrowed to LinearLayout; getRoot returns exactly
   * this reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llMeasureBlood;

  @NonNull
  public final ConstraintLayout llMeasureGlu;

  @NonNull
  public final TextView tvLookAll;

  @NonNull
  public final TextView tvMeasureBlood;

  @NonNull
  public final TextView tvMeasureBloodTime;

  @NonNull
  public final TextView tvMeasureBloodUnit;

  @NonNull
  public final TextView tvMeasureBloodValue;

  @NonNull
  public final TextView tvMeasureGlu;

  @NonNull
  public final TextView tvMeasureGluTime;

  @NonNull
  public final TextView tvMeasureGluUnit;

  @NonNull
  public final TextView tvMeasureGluValue;

  @NonNull
  public final TextView tvMeasureSource;

  /**
   * Only assigns the fields and checks nothing for null, so when instances come from inflate or
   * bind, the NonNull contract holds only because of the lookups and null checks in bind.
   */
  public LayoutEventDeviceMeasureInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llMeasureBlood, @NonNull ConstraintLayout llMeasureGlu,
      @NonNull TextView tvLookAll, @NonNull TextView tvMeasureBlood,
      @NonNull TextView tvMeasureBloodTime, @NonNull TextView tvMeasureBloodUnit,
      @NonNull TextView tvMeasureBloodValue, @NonNull TextView tvMeasureGlu,
      @NonNull TextView tvMeasureGluTime, @NonNull TextView tvMeasureGluUnit,
      @NonNull TextView tvMeasureGluValue, @NonNull TextView tvMeasureSource) {
    this.rootView = rootView;
    this.llMeasureBlood = llMeasureBlood;
    this.llMeasureGlu = llMeasureGlu;
    this.tvLookAll = tvLookAll;
    this.tvMeasureBlood = tvMeasureBlood;
    this.tvMeasureBloodTime = tvMeasureBloodTime;
    this.tvMeasureBloodUnit = tvMeasureBloodUnit;
    this.tvMeasureBloodValue = tvMeasureBloodValue;
    this.tvMeasureGlu = tvMeasureGlu;
    this.tvMeasureGluTime = tvMeasureGluTime;
    this.tvMeasureGluUnit = tvMeasureGluUnit;
    this.tvMeasureGluValue = tvMeasureGluValue;
    this.tvMeasureSource = tvMeasureSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes from the XML are not applied and the root comes back detached.
   */
  @NonNull
  public static LayoutEventDeviceMeasureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventDeviceMeasureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the root's layout params
    // from the parent without adding it. Attaching is done by hand below, so bind always receives
    // the layout's own root and not the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.layout_event_device_measure_info, parent, false);
    // A true flag needs a non-null parent; with a null parent, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventDeviceMeasureInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Falling out of this labeled block through break is the only way to reach the throw below; a
    // pass with no misses returns from inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both tv_look_all and
      // tv_measure_source are absent, the error names only tv_look_all.
      id = R.id.ll_measure_blood;
      ConstraintLayout llMeasureBlood = ViewBindings.findChildViewById(rootView, id);
      if (llMeasureBlood == null) {
        break missingId;
      }

      id = R.id.ll_measure_glu;
      ConstraintLayout llMeasureGlu = ViewBindings.findChildViewById(rootView, id);
      if (llMeasureGlu == null) {
        break missingId;
      }

      id = R.id.tv_look_all;
      TextView tvLookAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAll == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood;
      TextView tvMeasureBlood = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBlood == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood_time;
      TextView tvMeasureBloodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBloodTime == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood_unit;
      TextView tvMeasureBloodUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBloodUnit == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood_value;
      TextView tvMeasureBloodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBloodValue == null) {
        break missingId;
      }

      id = R.id.tv_measure_glu;
      TextView tvMeasureGlu = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureGlu == null) {
        break missingId;
      }

      id = R.id.tv_measure_glu_time;
      TextView tvMeasureGluTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureGluTime == null) {
        break missingId;
      }

      id = R.id.tv_measure_glu_unit;
      TextView tvMeasureGluUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureGluUnit == null) {
        break missingId;
      }

      id = R.id.tv_measure_glu_value;
      TextView tvMeasureGluValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureGluValue == null) {
        break missingId;
      }

      id = R.id.tv_measure_source;
      TextView tvMeasureSource = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureSource == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view error.
      return new LayoutEventDeviceMeasureInfoBinding((LinearLayout) rootView, llMeasureBlood,
          llMeasureGlu, tvLookAll, tvMeasureBlood, tvMeasureBloodTime, tvMeasureBloodUnit,
          tvMeasureBloodValue, tvMeasureGlu, tvMeasureGluTime, tvMeasureGluUnit, tvMeasureGluValue,
          tvMeasureSource);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
