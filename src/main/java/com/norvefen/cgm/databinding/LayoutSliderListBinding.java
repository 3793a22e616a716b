/*
 * Holds typed references to the views of the layout_slider_list layout, whose root is a
 * ScrollView. Either inflate method builds the view tree from that layout and hands its root to
 * bind. bind looks up each required child by id and passes them all to the private constructor, so
 * every public field is set once and is non-null in any binding that is returned. The constructor
 * only stores what bind found, and getRoot returns the ScrollView so the caller can place it in a
 * parent or window.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class LayoutSliderListBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is the child found under the id of the matching name in the layout;
   * all are final and set only by the constructor.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBgControl;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView textviewBgLimit;

  @NonNull
  public final TextView textviewBuyProduct;

  @NonNull
  public final TextView textviewCgmDevice;

  @NonNull
  public final TextView textviewCommodity;

  @NonNull
  public final TextView textviewDailyOverview;

  @NonNull
  public final TextView textviewDataReport;

  @NonNull
  public final TextView textviewDevice;

  @NonNull
  public final TextView textviewNewConsumerActivity;

  @NonNull
  public final TextView textviewReminderWay;

  @NonNull
  public final TextView textviewReport;

  @NonNull
  public final TextView tvOpenHealth;

  private LayoutSliderListBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintlayoutBgControl, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull ImageView imageview,
      @NonNull LinearLayout linearlayout, @NonNull TextView textviewBgLimit,
      @NonNull TextView textviewBuyProduct, @NonNull TextView textviewCgmDevice,
      @NonNull TextView textviewCommodity, @NonNull TextView textviewDailyOverview,
      @NonNull TextView textviewDataReport, @NonNull TextView textviewDevice,
      @NonNull TextView textviewNewConsumerActivity, @NonNull TextView textviewReminderWay,
      @NonNull TextView textviewReport, @NonNull TextView tvOpenHealth) {
    this.rootView = rootView;
    this.constraintlayoutBgControl = constraintlayoutBgControl;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageview = imageview;
    this.linearlayout = linearlayout;
    this.textviewBgLimit = textviewBgLimit;
    this.textviewBuyProduct = textviewBuyProduct;
    this.textviewCgmDevice = textviewCgmDevice;
    this.textviewCommodity = textviewCommodity;
    this.textviewDailyOverview = textviewDailyOverview;
    this.textviewDataReport = textviewDataReport;
    this.textviewDevice = textviewDevice;
    this.textviewNewConsumerActivity = textviewNewConsumerActivity;
    this.textviewReminderWay = textviewReminderWay;
    this.textviewReport = textviewReport;
    this.tvOpenHealth = tvOpenHealth;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the layout's root gets no layout params from a parent, and
    // the caller must add getRoot to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that inflate returns the layout's own root rather than the
    // parent; a given parent is still used for the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_slider_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated tree lacks any required id, so a returned binding always has
    // every view.
    return bind(root);
  }

  @NonNull
  public static LayoutSliderListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error path then turns into a name.
    int id;
    // Lookups run in a fixed order and the first null result breaks out of the block; for example,
    // if divider2 is absent, id is R.id.divider2 at the break and the later lookups never run.
    missingId: {
      id = R.id.constraintlayout_bg_control;
      ConstraintLayout constraintlayoutBgControl = rootView.findViewById(id);
      if (constraintlayoutBgControl == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = rootView.findViewById(id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.textview_bg_limit;
      TextView textviewBgLimit = rootView.findViewById(id);
      if (textviewBgLimit == null) {
        break missingId;
      }

      id = R.id.textview_buy_product;
      TextView textviewBuyProduct = rootView.findViewById(id);
      if (textviewBuyProduct == null) {
        break missingId;
      }

      id = R.id.textview_cgm_device;
      TextView textviewCgmDevice = rootView.findViewById(id);
      if (textviewCgmDevice == null) {
        break missingId;
      }

      id = R.id.textview_commodity;
      TextView textviewCommodity = rootView.findViewById(id);
      if (textviewCommodity == null) {
        break missingId;
      }

      id = R.id.textview_daily_overview;
      TextView textviewDailyOverview = rootView.findViewById(id);
      if (textviewDailyOverview == null) {
        break missingId;
      }

      id = R.id.textview_data_report;
      TextView textviewDataReport = rootView.findViewById(id);
      if (textviewDataReport == null) {
        break missingId;
      }

      id = R.id.textview_device;
      TextView textviewDevice = rootView.findViewById(id);
      if (textviewDevice == null) {
        break missingId;
      }

      id = R.id.textview_new_consumer_activity;
      TextView textviewNewConsumerActivity = rootView.findViewById(id);
      if (textviewNewConsumerActivity == null) {
        break missingId;
      }

      id = R.id.textview_reminder_way;
      TextView textviewReminderWay = rootView.findViewById(id);
      if (textviewReminderWay == null) {
        break missingId;
      }

      id = R.id.textview_report;
      TextView textviewReport = rootView.findViewById(id);
      if (textviewReport == null) {
        break missingId;
      }

      id = R.id.tvOpenHealth;
      TextView tvOpenHealth = rootView.findViewById(id);
      if (tvOpenHealth == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the passed root to be a
      // ScrollView, and any other root type throws ClassCastException.
      return new LayoutSliderListBinding((ScrollView) rootView, constraintlayoutBgControl, divider1,
          divider2, divider3, imageview, linearlayout, textviewBgLimit, textviewBuyProduct,
          textviewCgmDevice, textviewCommodity, textviewDailyOverview, textviewDataReport,
          textviewDevice, textviewNewConsumerActivity, textviewReminderWay, textviewReport,
          tvOpenHealth);
    }
    // getResourceName gives the full name of the failed id in package:id/entry form, so the
    // exception message names exactly which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
