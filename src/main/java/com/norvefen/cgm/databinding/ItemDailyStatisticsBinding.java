/*
 * Binds the item_daily_statistics layout: a ConstraintLayout root with two plain divider views and
 * three embedded sections, each bound as an ItemDailyStatisticsContentBinding. inflate creates the
 * layout and hands its root to bind. bind resolves children in a fixed order, delegating each
 * section to the nested class's bind. It returns a binding whose final fields stay fixed for its
 * lifetime. A missing child makes bind throw a NullPointerException naming the first id not found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemDailyStatisticsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ItemDailyStatisticsContentBinding itemDailyStatisticsContentLeft;

  @NonNull
  public final ItemDailyStatisticsContentBinding itemDailyStatisticsContentMiddle;

  @NonNull
  public final ItemDailyStatisticsContentBinding itemDailyStatisticsContentRight;

  public ItemDailyStatisticsBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider1,
      @NonNull View divider2,
      @NonNull ItemDailyStatisticsContentBinding itemDailyStatisticsContentLeft,
      @NonNull ItemDailyStatisticsContentBinding itemDailyStatisticsContentMiddle,
      @NonNull ItemDailyStatisticsContentBinding itemDailyStatisticsContentRight) {
    this.rootLayout = rootLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.itemDailyStatisticsContentLeft = itemDailyStatisticsContentLeft;
    this.itemDailyStatisticsContentMiddle = itemDailyStatisticsContentMiddle;
    this.itemDailyStatisticsContentRight = itemDailyStatisticsContentRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDailyStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching the root. addView attaches it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyStatisticsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if divider_1 resolves but divider_2 does not, the message names divider_2 and the
    // three sections are never looked up.
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.item_daily_statistics_content_left;
      View itemDailyStatisticsContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyStatisticsContentLeft == null) {
        break missingId;
      }
      // The nested bind searches only inside this section's view, so the three sections can reuse
      // the same inner ids without clashing. A view missing inside a section makes the nested bind
      // throw with that inner id instead of breaking out here.
      ItemDailyStatisticsContentBinding binditemDailyStatisticsContentLeft = ItemDailyStatisticsContentBinding.bind(itemDailyStatisticsContentLeft);

      id = R.id.item_daily_statistics_content_middle;
      View itemDailyStatisticsContentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyStatisticsContentMiddle == null) {
        break missingId;
      }
      ItemDailyStatisticsContentBinding binditemDailyStatisticsContentMiddle = ItemDailyStatisticsContentBinding.bind(itemDailyStatisticsContentMiddle);

      id = R.id.item_daily_statistics_content_right;
      View itemDailyStatisticsContentRight = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyStatisticsContentRight == null) {
        break missingId;
      }
      ItemDailyStatisticsContentBinding binditemDailyStatisticsContentRight = ItemDailyStatisticsContentBinding.bind(itemDailyStatisticsContentRight);

      // The cast needs the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemDailyStatisticsBinding((ConstraintLayout) rootView, divider1, divider2,
          binditemDailyStatisticsContentLeft, binditemDailyStatisticsContentMiddle,
          binditemDailyStatisticsContentRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
