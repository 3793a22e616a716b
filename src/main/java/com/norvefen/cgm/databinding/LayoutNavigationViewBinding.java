/*
 * Binds the layout_navigation_view layout: a ConstraintLayout root with an inner ConstraintLayout,
 * a divider, a user image, four text views and a list entry. Unlike the flat bindings, the list
 * entry is bound again through LayoutSliderListBinding.bind, so the field list holds a nested
 * binding rather than a View. bind checks ids in declaration order and throws a
 * NullPointerException naming the first one it cannot find.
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

import com.shehuan.niv.NiceImageView;
import com.norvefen.cgm.R;

public final class LayoutNavigationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout found by R.id.constraintlayout, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final View divider;

  @NonNull
  public final NiceImageView imageviewUser;

  /**
   * A nested binding created from the view with R.id.list, so code reaches that part of the tree
   * through this object rather than through a View.
   */
  @NonNull
  public final LayoutSliderListBinding list;

  @NonNull
  public final TextView textviewHelp;

  @NonNull
  public final TextView textviewLogout;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewSetting;

  private LayoutNavigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull View divider,
      @NonNull NiceImageView imageviewUser, @NonNull LayoutSliderListBinding list,
      @NonNull TextView textviewHelp, @NonNull TextView textviewLogout,
      @NonNull TextView textviewName, @NonNull TextView textviewSetting) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.divider = divider;
    this.imageviewUser = imageviewUser;
    this.list = list;
    this.textviewHelp = textviewHelp;
    this.textviewLogout = textviewLogout;
    this.textviewName = textviewName;
    this.textviewSetting = textviewSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing null and false, so no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout parameters but not for attachment, so the call returns this
    // layout's root for bind; attaching with a null parent would throw.
    View root = inflater.inflate(R.layout.layout_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = rootView.findViewById(id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageview_user;
      NiceImageView imageviewUser = rootView.findViewById(id);
      if (imageviewUser == null) {
        break missingId;
      }

      id = R.id.list;
      // Looked up as a plain View, so any view class is accepted under this id, and further checks
      // belong to the nested bind below.
      View list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }
      // Runs the nested bind before textview_help and the later ids are checked; anything it
      // throws ends this bind, and the message below is not built.
      LayoutSliderListBinding binding_list = LayoutSliderListBinding.bind(list);

      id = R.id.textview_help;
      TextView textviewHelp = rootView.findViewById(id);
      if (textviewHelp == null) {
        break missingId;
      }

      id = R.id.textview_logout;
      TextView textviewLogout = rootView.findViewById(id);
      if (textviewLogout == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = rootView.findViewById(id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_setting;
      TextView textviewSetting = rootView.findViewById(id);
      if (textviewSetting == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw list view, to the constructor; the root cast
      // requires a ConstraintLayout.
      return new LayoutNavigationViewBinding((ConstraintLayout) rootView, constraintlayout, divider,
          imageviewUser, binding_list, textviewHelp, textviewLogout, textviewName, textviewSetting);
    }
    // If only textview_name is missing, id was last set to R.id.textview_name, so the message ends
    // with com.norvefen.cgm:id/textview_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
