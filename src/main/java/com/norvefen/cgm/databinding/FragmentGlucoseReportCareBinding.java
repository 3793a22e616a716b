/*
 * Binds the care variant of the glucose report layout to typed fields. It works the same way as
 * the other report binding: either inflate method creates the layout and hands the root to bind.
 * bind looks up seven required children in a fixed order, wraps the two included layouts, chart
 * and data, in their own bindings, and throws naming the first id it cannot find.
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

import com.shehuan.niv.NiceImageView;
import com.norvefen.cgm.R;

public final class FragmentGlucoseReportCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutReportChartCareBinding chart;

  /**
   * Typed ConstraintLayout here, whereas the same id is a LinearLayout in the non-care report
   * binding; each binding checks only against its own layout.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutData;

  @NonNull
  public final LayoutReportDataCareBinding data;

  /**
   * This view comes from the com.shehuan.niv library, and bind requires the view at R.id.imageview
   * to be that class.
   */
  @NonNull
  public final NiceImageView imageview;

  @NonNull
  public final ImageView imageviewShare;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewName;

  /**
   * Arguments are positional, and two pairs share a type (ConstraintLayout root and data
   * container, ImageView-derived image and share icon), so swapped arguments would still compile.
   */
  public FragmentGlucoseReportCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReportChartCareBinding chart,
      @NonNull ConstraintLayout constraintlayoutData, @NonNull LayoutReportDataCareBinding data,
      @NonNull NiceImageView imageview, @NonNull ImageView imageviewShare,
      @NonNull NestedScrollView scrollview, @NonNull TextView textviewName) {
    this.rootView = rootView;
    this.chart = chart;
    this.constraintlayoutData = constraintlayoutData;
    this.data = data;
    this.imageview = imageview;
    this.imageviewShare = imageviewShare;
    this.scrollview = scrollview;
    this.textviewName = textviewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlucoseReportCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlucoseReportCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the optional addView below
    // does it instead; attachToParent set to true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.fragment_glucose_report_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlucoseReportCareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A break from any check below jumps past the return to the throw, with id left at the view
    // that was not found.
    missingId: {
      id = R.id.chart;
      View chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      // Any failure inside the nested bind occurs here, before constraintlayout_data and later ids
      // are looked up.
      LayoutReportChartCareBinding binding_chart = LayoutReportChartCareBinding.bind(chart);

      id = R.id.constraintlayout_data;
      ConstraintLayout constraintlayoutData = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutData == null) {
        break missingId;
      }

      id = R.id.data;
      View data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }
      LayoutReportDataCareBinding binding_data = LayoutReportDataCareBinding.bind(data);

      id = R.id.imageview;
      NiceImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_share;
      ImageView imageviewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageviewShare == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      // Reached only once all seven ids have resolved.
      return new FragmentGlucoseReportCareBinding((ConstraintLayout) rootView, binding_chart,
          constraintlayoutData, binding_data, imageview, imageviewShare, scrollview, textviewName);
    }
    // Example: if only textview_name is missing, the six earlier lookups and both nested bindings
    // succeed first, then the break leaves id at R.id.textview_name, and that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
