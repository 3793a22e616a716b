/*
 * Binds the event_widget layout, whose root is a LinearLayout, to ten typed child references: five
 * ImageViews and five container layouts. inflate turns the layout into views and passes the root
 * to bind. bind resolves each ID in the order the fields are declared and either returns a binding
 * whose fields are all non-null or throws a NullPointerException that names the first unresolved
 * ID. Fields are final and set only in the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class EventWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imageviewDiet;

  @NonNull
  public final ImageView imageviewIcon;

  @NonNull
  public final ImageView imageviewInsulin;

  @NonNull
  public final ImageView imageviewMedicine;

  @NonNull
  public final ImageView imageviewSport;

  @NonNull
  public final LinearLayout linearlayoutDietMedicine;

  @NonNull
  public final RelativeLayout relativelayoutDiet;

  @NonNull
  public final RelativeLayout relativelayoutInsulin;

  @NonNull
  public final RelativeLayout relativelayoutMedicine;

  @NonNull
  public final LinearLayout relativelayoutSport;

  /**
   * Several parameters share a type (five ImageViews, three RelativeLayouts and two child
   * LinearLayouts), so a swapped argument still compiles. The call in bind must keep this exact
   * order.
   */
  public EventWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewDiet,
      @NonNull ImageView imageviewIcon, @NonNull ImageView imageviewInsulin,
      @NonNull ImageView imageviewMedicine, @NonNull ImageView imageviewSport,
      @NonNull LinearLayout linearlayoutDietMedicine, @NonNull RelativeLayout relativelayoutDiet,
      @NonNull RelativeLayout relativelayoutInsulin, @NonNull RelativeLayout relativelayoutMedicine,
      @NonNull LinearLayout relativelayoutSport) {
    this.root = rootView;
    this.imageviewDiet = imageviewDiet;
    this.imageviewIcon = imageviewIcon;
    this.imageviewInsulin = imageviewInsulin;
    this.imageviewMedicine = imageviewMedicine;
    this.imageviewSport = imageviewSport;
    this.linearlayoutDietMedicine = linearlayoutDietMedicine;
    this.relativelayoutDiet = relativelayoutDiet;
    this.relativelayoutInsulin = relativelayoutInsulin;
    this.relativelayoutMedicine = relativelayoutMedicine;
    this.relativelayoutSport = relativelayoutSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params for the root, and the inflater returns the
    // LinearLayout root itself. An attachToParent of true then requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.event_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventWidgetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.imageview_diet;
      ImageView imageviewDiet = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDiet == null) {
        break missingId;
      }

      // If imageview_diet was found but this lookup fails, id already holds R.id.imageview_icon,
      // so the thrown message names imageview_icon and the eight later IDs are skipped.
      id = R.id.imageview_icon;
      ImageView imageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcon == null) {
        break missingId;
      }

      id = R.id.imageview_insulin;
      ImageView imageviewInsulin = ViewBindings.findChildViewById(rootView, id);
      if (imageviewInsulin == null) {
        break missingId;
      }

      id = R.id.imageview_medicine;
      ImageView imageviewMedicine = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMedicine == null) {
        break missingId;
      }

      id = R.id.imageview_sport;
      ImageView imageviewSport = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSport == null) {
        break missingId;
      }

      id = R.id.linearlayout_diet_medicine;
      LinearLayout linearlayoutDietMedicine = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDietMedicine == null) {
        break missingId;
      }

      id = R.id.relativelayout_diet;
      RelativeLayout relativelayoutDiet = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutDiet == null) {
        break missingId;
      }

      id = R.id.relativelayout_insulin;
      RelativeLayout relativelayoutInsulin = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutInsulin == null) {
        break missingId;
      }

      id = R.id.relativelayout_medicine;
      RelativeLayout relativelayoutMedicine = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutMedicine == null) {
        break missingId;
      }

      id = R.id.relativelayout_sport;
      // The view with ID relativelayout_sport is received as a LinearLayout, so a view there of
      // any type not assignable to LinearLayout throws ClassCastException at this assignment.
      LinearLayout relativelayoutSport = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutSport == null) {
        break missingId;
      }

      // The root cast requires event_widget's top view to be a LinearLayout. getRoot later returns
      // this same object, so it and the child fields always share one tree.
      return new EventWidgetBinding((LinearLayout) rootView, imageviewDiet, imageviewIcon,
          imageviewInsulin, imageviewMedicine, imageviewSport, linearlayoutDietMedicine,
          relativelayoutDiet, relativelayoutInsulin, relativelayoutMedicine, relativelayoutSport);
    }
    // getResourceName gives the package-qualified form of the ID, so the message identifies which
    // child of event_widget is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
