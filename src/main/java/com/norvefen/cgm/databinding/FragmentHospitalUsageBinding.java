/*
 * Wraps the fragment_hospital_usage layout in typed references: five plain views, a
 * NestedScrollView, and three bindings for included sub-layouts. inflate inflates the layout and
 * then calls bind, while a caller holding a root can call bind directly. bind looks up eight ids
 * in declaration order. Each included sub-layout is found as a plain View and handed to its own
 * binding class's bind, and the finished nested bindings are stored in place of the raw views. Any
 * missing view at this level stops the walk and throws, naming that view's id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

public final class FragmentHospitalUsageBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the supplied root to ConstraintLayout, so a root of
   * another class fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedLineChart dataChart;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewResize;

  /**
   * This field and the next two hold bindings, not views. Their own fields give access to the
   * views inside each included sub-layout.
   */
  @NonNull
  public final LayoutHospitalDateTapBinding layoutHospitalDateTap;

  @NonNull
  public final LayoutHostipalBottomBgRecordBinding layoutHostipalBottom;

  @NonNull
  public final LayoutCgmTirBinding layoutTir;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewTip;

  public FragmentHospitalUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedLineChart dataChart, @NonNull ImageView imageview,
      @NonNull ImageView imageviewResize,
      @NonNull LayoutHospitalDateTapBinding layoutHospitalDateTap,
      @NonNull LayoutHostipalBottomBgRecordBinding layoutHostipalBottom,
      @NonNull LayoutCgmTirBinding layoutTir, @NonNull NestedScrollView scrollview,
      @NonNull TextView textviewTip) {
    this.rootView = rootView;
    this.dataChart = dataChart;
    this.imageview = imageview;
    this.imageviewResize = imageviewResize;
    this.layoutHospitalDateTap = layoutHospitalDateTap;
    this.layoutHostipalBottom = layoutHostipalBottom;
    this.layoutTir = layoutTir;
    this.scrollview = scrollview;
    this.textviewTip = textviewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHospitalUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHospitalUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout's root while still letting the
    // parent shape its layout params. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.fragment_hospital_usage, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHospitalUsageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the lookup just attempted, so the break hands the failing id to the message
    // code after the block. When two views are missing, for example imageview and scrollview, only
    // imageview is reported.
    missingId: {
      id = R.id.data_chart;
      NestedLineChart dataChart = ViewBindings.findChildViewById(rootView, id);
      if (dataChart == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.layout_hospital_date_tap;
      // The include is typed as a plain View because only the nested binding reads its contents.
      View layoutHospitalDateTap = ViewBindings.findChildViewById(rootView, id);
      if (layoutHospitalDateTap == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind leaves this method directly and does not pass
      // through the missingId path.
      LayoutHospitalDateTapBinding binding_layoutHospitalDateTap = LayoutHospitalDateTapBinding.bind(layoutHospitalDateTap);

      id = R.id.layout_hostipal_bottom;
      View layoutHostipalBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutHostipalBottom == null) {
        break missingId;
      }
      LayoutHostipalBottomBgRecordBinding binding_layoutHostipalBottom = LayoutHostipalBottomBgRecordBinding.bind(layoutHostipalBottom);

      id = R.id.layout_tir;
      View layoutTir = ViewBindings.findChildViewById(rootView, id);
      if (layoutTir == null) {
        break missingId;
      }
      // The nested bindings are built before scrollview and textviewTip are checked. If either of
      // those is missing, the bindings already built are discarded with the throw.
      LayoutCgmTirBinding binding_layoutTir = LayoutCgmTirBinding.bind(layoutTir);

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      return new FragmentHospitalUsageBinding((ConstraintLayout) rootView, dataChart, imageview,
          imageviewResize, binding_layoutHospitalDateTap, binding_layoutHostipalBottom,
          binding_layoutTir, scrollview, textviewTip);
    }
    // Converts the last attempted id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
