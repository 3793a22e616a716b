/*
 * Binds the item_share_target layout: a ConstraintLayout root holding a CircleImageView and two
 * TextViews, tv_name and tv_time. inflate creates the view tree and passes its root to bind. bind
 * can also be called directly on a root inflated elsewhere. In either case all three children must
 * be present, or no binding is built.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemShareTargetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageviewUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public ItemShareTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageviewUser, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageviewUser = imageviewUser;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. It is attached below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_share_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTargetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imageview_user, tv_name, tv_time, and on the first null id still
    // holds that ID. For example, a layout lacking only tv_time passes the first two checks and
    // reports tv_time.
    missingId: {
      id = R.id.imageview_user;
      CircleImageView imageviewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout for this cast to succeed.
      return new ItemShareTargetBinding((ConstraintLayout) rootView, imageviewUser, tvName, tvTime);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
