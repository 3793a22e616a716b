/*
 * Binds the activity_image_guide_ct3 layout: a DotsIndicator, a ViewPager2 and a toolbar wrapped
 * in ToolbarBinding. inflate creates the views and bind looks the three children up in a fixed
 * order: dots_indicator, toolbar, viewpager. Each lookup stores its id first, so a missing child
 * stops the sequence and the thrown NullPointerException names that child. On success the binding
 * is returned with all three fields set and the ConstraintLayout root kept for getRoot.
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
import androidx.viewpager2.widget.ViewPager2;
import com.norvefen.cgm.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityImageGuideCt3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityImageGuideCt3Binding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull ToolbarBinding toolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGuideCt3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGuideCt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params. The root is added to parent below
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_image_guide_ct3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGuideCt3Binding bind(@NonNull View rootView) {
    int id;
    // Any break here jumps to the code after the block. Because id is reassigned before each
    // findChildViewById call, the message reports exactly the lookup that failed.
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the viewpager is checked, so the nested toolbar binding is
      // built even when the later viewpager lookup fails and the method throws.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager;
      // findChildViewById is generic, so the found view is cast to ViewPager2 on assignment. A
      // view of another class under this id raises ClassCastException rather than returning null.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All three lookups returned non-null before control reaches this line.
      return new ActivityImageGuideCt3Binding((ConstraintLayout) rootView, dotsIndicator,
          binding_toolbar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
