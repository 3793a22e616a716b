/*
 * Gives typed access to the views of the fragment_service_mall layout, rooted in a
 * ConstraintLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * fifteen children by id in a fixed order and wraps the included mall item in a
 * LayoutMallItemBinding. It either returns an immutable holder or throws, naming the first missing
 * view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.DragTextView;

public final class FragmentServiceMallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * findChildViewById takes its type from this assignment, so a view of another class under that
   * id would fail with a ClassCastException during bind.
   */
  @NonNull
  public final DragTextView dragtextview;

  @NonNull
  public final TextView imgNoNetwork;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Holds a nested binding built from the view under R.id.layout_mall_item rather than that view
   * itself.
   */
  @NonNull
  public final LayoutMallItemBinding layoutMallItem;

  /**
   * A second ConstraintLayout inside the root, found by its own id and distinct from root.
   */
  @NonNull
  public final ConstraintLayout layoutNoNet;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView textCheck;

  @NonNull
  public final TextView tvCt4;

  @NonNull
  public final TextView tvCt5;

  @NonNull
  public final TextView tvHeaderCt4;

  @NonNull
  public final TextView tvHeaderCt5;

  @NonNull
  public final TextView tvHeaderOther;

  @NonNull
  public final TextView tvOther;

  /**
   * Normally reached from bind with every view already null-checked. Direct callers must pass
   * non-null views to honour each field's NonNull contract.
   */
  public FragmentServiceMallBinding(@NonNull ConstraintLayout root,
      @NonNull DragTextView dragtextview, @NonNull TextView imgNoNetwork,
      @NonNull LinearLayout layoutHeader, @NonNull LayoutMallItemBinding layoutMallItem,
      @NonNull ConstraintLayout layoutNoNet, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swiperefreshlayout,
      @NonNull TextView textCheck, @NonNull TextView tvCt4, @NonNull TextView tvCt5,
      @NonNull TextView tvHeaderCt4, @NonNull TextView tvHeaderCt5, @NonNull TextView tvHeaderOther,
      @NonNull TextView tvOther) {
    this.root = root;
    this.dragtextview = dragtextview;
    this.imgNoNetwork = imgNoNetwork;
    this.layoutHeader = layoutHeader;
    this.layoutMallItem = layoutMallItem;
    this.layoutNoNet = layoutNoNet;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textCheck = textCheck;
    this.tvCt4 = tvCt4;
    this.tvCt5 = tvCt5;
    this.tvHeaderCt4 = tvHeaderCt4;
    this.tvHeaderCt5 = tvHeaderCt5;
    this.tvHeaderOther = tvHeaderOther;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentServiceMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only lends layout parameters. addView then attaches,
    // and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_service_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceMallBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // Checks follow field order, and the first null stops them. With both dragtextview and
      // tvOther absent, only dragtextview is named in the exception.
      id = R.id.dragtextview;
      DragTextView dragtextview = ViewBindings.findChildViewById(rootView, id);
      if (dragtextview == null) {
        break missingId;
      }

      id = R.id.img_no_network;
      TextView imgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNoNetwork == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Looked up as a plain View first, so a missing include is caught here and reported under
      // R.id.layout_mall_item before LayoutMallItemBinding.bind is called.
      id = R.id.layout_mall_item;
      View layoutMallItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMallItem == null) {
        break missingId;
      }
      // Bound immediately, before layoutNoNet and the later views are checked. If one of those is
      // missing, this nested binding is dropped along with the thrown exception.
      LayoutMallItemBinding binding_layoutMallItem = LayoutMallItemBinding.bind(layoutMallItem);

      id = R.id.layoutNoNet;
      ConstraintLayout layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.text_check;
      TextView textCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.tvCt4;
      TextView tvCt4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCt4 == null) {
        break missingId;
      }

      id = R.id.tvCt5;
      TextView tvCt5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCt5 == null) {
        break missingId;
      }

      id = R.id.tvHeaderCt4;
      TextView tvHeaderCt4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCt4 == null) {
        break missingId;
      }

      id = R.id.tvHeaderCt5;
      TextView tvHeaderCt5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCt5 == null) {
        break missingId;
      }

      id = R.id.tvHeaderOther;
      TextView tvHeaderOther = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderOther == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast needs the layout root to be a ConstraintLayout, and the
      // nested mall-item binding takes the place of its view.
      return new FragmentServiceMallBinding((ConstraintLayout) rootView, dragtextview, imgNoNetwork,
          layoutHeader, binding_layoutMallItem, layoutNoNet, nestedScrollView, recyclerView,
          swiperefreshlayout, textCheck, tvCt4, tvCt5, tvHeaderCt4, tvHeaderCt5, tvHeaderOther,
          tvOther);
    }
    // Only a break reaches this point, so id still holds the failed lookup. For example, a missing
    // tvHeaderCt5 leaves R.id.tvHeaderCt5 here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
