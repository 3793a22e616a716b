/*
 * Wraps the activity_check layout so its views are reached through typed fields instead of
 * repeated id lookups. Callers either use inflate, which builds the layout and passes its root to
 * bind, or call bind on a view tree that already exists. bind looks up each of the seven required
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find,
 * so a returned instance never holds an unfound view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewAuto;

  @NonNull
  public final RecyclerView recyclerviewManual;

  @NonNull
  public final TextView textviewCheck;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewTip3;

  /**
   * Held as a nested ToolbarBinding built from the included toolbar view, not as a plain View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the references as given with no checks; only bind makes sure each view was actually
   * found.
   */
  public ActivityCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewAuto, @NonNull RecyclerView recyclerviewManual,
      @NonNull TextView textviewCheck, @NonNull TextView textviewTip1,
      @NonNull TextView textviewTip2, @NonNull TextView textviewTip3,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerviewAuto = recyclerviewAuto;
    this.recyclerviewManual = recyclerviewManual;
    this.textviewCheck = textviewCheck;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewTip3 = textviewTip3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params;
    // attaching happens separately in addView below. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if recyclerview_manual is absent the block exits there and the message names
    // that id, even when later views are missing too.
    missingId: {
      id = R.id.recyclerview_auto;
      RecyclerView recyclerviewAuto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAuto == null) {
        break missingId;
      }

      id = R.id.recyclerview_manual;
      RecyclerView recyclerviewManual = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewManual == null) {
        break missingId;
      }

      id = R.id.textview_check;
      TextView textviewCheck = ViewBindings.findChildViewById(rootView, id);
      if (textviewCheck == null) {
        break missingId;
      }

      id = R.id.textview_tip_1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_tip_2;
      TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip2 == null) {
        break missingId;
      }

      id = R.id.textview_tip_3;
      TextView textviewTip3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCheckBinding((ConstraintLayout) rootView, recyclerviewAuto,
          recyclerviewManual, textviewCheck, textviewTip1, textviewTip2, textviewTip3,
          binding_toolbar);
    }
    // Reached only by a break; getResourceName turns the failed numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
