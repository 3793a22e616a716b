/*
 * Binds the activity_choose_adrug layout, a toolbar plus three text views, into typed fields.
 * inflate builds the layout and delegates to bind, which resolves the four required children in
 * order and throws a NullPointerException naming the first missing id.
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

public final class ActivityChooseAdrugBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvGliptin;

  @NonNull
  public final TextView tvShort;

  @NonNull
  public final TextView tvYoupil;

  public ActivityChooseAdrugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvGliptin, @NonNull TextView tvShort,
      @NonNull TextView tvYoupil) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvGliptin = tvGliptin;
    this.tvShort = tvShort;
    this.tvYoupil = tvYoupil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAdrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAdrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps attaching under the caller's control, while a non-null
    // parent still supplies layout params; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_choose_adrug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAdrugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The toolbar is checked first, so a layout missing both the toolbar and tv_gliptin reports
    // toolbar, because id was last set to R.id.toolbar.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding always receives a found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_gliptin;
      TextView tvGliptin = ViewBindings.findChildViewById(rootView, id);
      if (tvGliptin == null) {
        break missingId;
      }

      id = R.id.tv_short;
      TextView tvShort = ViewBindings.findChildViewById(rootView, id);
      if (tvShort == null) {
        break missingId;
      }

      id = R.id.tv_youpil;
      TextView tvYoupil = ViewBindings.findChildViewById(rootView, id);
      if (tvYoupil == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // some other type.
      return new ActivityChooseAdrugBinding((ConstraintLayout) rootView, binding_toolbar,
          tvGliptin, tvShort, tvYoupil);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
