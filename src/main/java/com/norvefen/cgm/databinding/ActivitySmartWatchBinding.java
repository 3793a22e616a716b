/*
 * Gives typed access to the views of the activity_smart_watch layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and hand its root to bind. bind looks up
 * twelve child ids in a fixed order, wraps the layout_strategy child in a nested
 * LayoutStrategyBinding, and passes everything to the constructor. The first id that cannot be
 * found stops the lookups and is named in a NullPointerException, so a binding obtained from bind
 * never holds a missing view. The fields are public and final, so callers read them directly, and
 * each binding stays tied to the views of one inflation.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivitySmartWatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivVersionDot;

  @NonNull
  public final ImageView ivWatch;

  /**
   * Nested binding for the layout_strategy child rather than a plain view; callers reach that
   * child's views through it.
   */
  @NonNull
  public final LayoutStrategyBinding layoutStrategy;

  @NonNull
  public final LinearLayout llWatchView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvFirstLoginTime;

  @NonNull
  public final TextView tvOpera;

  @NonNull
  public final TextView tvUpdateWatch;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWatchName;

  @NonNull
  public final TextView tvWatchVersion;

  /**
   * Stores whatever it receives without checking; only bind ensures that every argument was found
   * in the layout.
   */
  public ActivitySmartWatchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVersionDot, @NonNull ImageView ivWatch,
      @NonNull LayoutStrategyBinding layoutStrategy, @NonNull LinearLayout llWatchView,
      @NonNull TextView tvEmpty, @NonNull TextView tvExit, @NonNull TextView tvFirstLoginTime,
      @NonNull TextView tvOpera, @NonNull TextView tvUpdateWatch, @NonNull TextView tvVersion,
      @NonNull TextView tvWatchName, @NonNull TextView tvWatchVersion) {
    this.rootView = rootView;
    this.ivVersionDot = ivVersionDot;
    this.ivWatch = ivWatch;
    this.layoutStrategy = layoutStrategy;
    this.llWatchView = llWatchView;
    this.tvEmpty = tvEmpty;
    this.tvExit = tvExit;
    this.tvFirstLoginTime = tvFirstLoginTime;
    this.tvOpera = tvOpera;
    this.tvUpdateWatch = tvUpdateWatch;
    this.tvVersion = tvVersion;
    this.tvWatchName = tvWatchName;
    this.tvWatchVersion = tvWatchVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no parent layout params and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching is done
    // by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartWatchBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. Because it is set before each findChildViewById call, a break
    // leaves it at the id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.ivVersionDot;
      ImageView ivVersionDot = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionDot == null) {
        break missingId;
      }

      id = R.id.ivWatch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.layout_strategy;
      View layoutStrategy = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrategy == null) {
        break missingId;
      }
      // Bound as soon as its view is found, before the remaining lookups; if a later id is
      // missing, this nested binding is discarded along with the rest.
      LayoutStrategyBinding binding_layoutStrategy = LayoutStrategyBinding.bind(layoutStrategy);

      id = R.id.llWatchView;
      LinearLayout llWatchView = ViewBindings.findChildViewById(rootView, id);
      if (llWatchView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvFirstLoginTime;
      TextView tvFirstLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_opera;
      TextView tvOpera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpera == null) {
        break missingId;
      }

      id = R.id.tvUpdateWatch;
      TextView tvUpdateWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateWatch == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWatchName;
      TextView tvWatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchName == null) {
        break missingId;
      }

      id = R.id.tvWatchVersion;
      TextView tvWatchVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVersion == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve lookups succeed, so a root of another
      // type fails here with ClassCastException rather than with the missing-view message.
      return new ActivitySmartWatchBinding((LinearLayout) rootView, ivVersionDot, ivWatch,
          binding_layoutStrategy, llWatchView, tvEmpty, tvExit, tvFirstLoginTime, tvOpera,
          tvUpdateWatch, tvVersion, tvWatchName, tvWatchVersion);
    }
    // For example, if every id before tv_opera is found but tv_opera is not, id is R.id.tv_opera
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
