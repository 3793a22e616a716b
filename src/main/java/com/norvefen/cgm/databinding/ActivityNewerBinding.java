/*
 * Holds typed references to the views of the activity_newer layout, so callers read fields instead
 * of looking each view up. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds nine required children by id in a fixed order and builds the holder
 * from them. The root must be a ScrollView, because bind casts it to one. If a child is absent,
 * lookup stops at the first missing id and a NullPointerException names it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityNewerBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final FrameLayout framelayoutOneyuan;

  @NonNull
  public final ImageView imageviewSensor;

  @NonNull
  public final TextView textviewGoodsPrice;

  @NonNull
  public final TextView textviewPostType;

  @NonNull
  public final TextView textviewProductDetail;

  @NonNull
  public final TextView textviewProductName;

  @NonNull
  public final TextView textviewReturnType;

  @NonNull
  public final TextView textviewRule;

  @NonNull
  public final TextView textviewTime;

  /**
   * Stores each view as given without checks; bind is the path that first confirms every one was
   * found.
   */
  public ActivityNewerBinding(@NonNull ScrollView root,
      @NonNull FrameLayout framelayoutOneyuan, @NonNull ImageView imageviewSensor,
      @NonNull TextView textviewGoodsPrice, @NonNull TextView textviewPostType,
      @NonNull TextView textviewProductDetail, @NonNull TextView textviewProductName,
      @NonNull TextView textviewReturnType, @NonNull TextView textviewRule,
      @NonNull TextView textviewTime) {
    this.root = root;
    this.framelayoutOneyuan = framelayoutOneyuan;
    this.imageviewSensor = imageviewSensor;
    this.textviewGoodsPrice = textviewGoodsPrice;
    this.textviewPostType = textviewPostType;
    this.textviewProductDetail = textviewProductDetail;
    this.textviewProductName = textviewProductName;
    this.textviewReturnType = textviewReturnType;
    this.textviewRule = textviewRule;
    this.textviewTime = textviewTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is then done by hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_newer, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.framelayout_oneyuan;
      // The cast assumes the view with this id is a FrameLayout; a view of another type ends in a
      // ClassCastException rather than the missing-view error.
      FrameLayout framelayoutOneyuan = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framelayoutOneyuan == null) {
        break missingId;
      }

      id = R.id.imageview_sensor;
      ImageView imageviewSensor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewSensor == null) {
        break missingId;
      }

      id = R.id.textview_goods_price;
      TextView textviewGoodsPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewGoodsPrice == null) {
        break missingId;
      }

      id = R.id.textview_post_type;
      TextView textviewPostType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewPostType == null) {
        break missingId;
      }

      id = R.id.textview_product_detail;
      TextView textviewProductDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewProductDetail == null) {
        break missingId;
      }

      id = R.id.textview_product_name;
      TextView textviewProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewProductName == null) {
        break missingId;
      }

      id = R.id.textview_return_type;
      TextView textviewReturnType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewReturnType == null) {
        break missingId;
      }

      id = R.id.textview_rule;
      TextView textviewRule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewRule == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ActivityNewerBinding((ScrollView) rootView, framelayoutOneyuan, imageviewSensor,
          textviewGoodsPrice, textviewPostType, textviewProductDetail, textviewProductName,
          textviewReturnType, textviewRule, textviewTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example textview_rule, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
