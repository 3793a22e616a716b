/*
 * Gives typed access to the six required child views of the item_ai_metric layout under its
 * LinearLayout root. Both inflate overloads end in bind, which can also wrap an already inflated
 * view. bind checks the children one at a time in a fixed order, and the constructor only stores
 * what bind found. If several children are missing, the exception names only the first in that
 * order, so correcting it can expose the next.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemAiMetricBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textviewCompliance;

  @NonNull
  public final TextView textviewInterpretation;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTarget;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the references as given. The non-null contract is enforced by bind, not here.
   */
  public ItemAiMetricBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewCompliance, @NonNull TextView textviewInterpretation,
      @NonNull TextView textviewName, @NonNull TextView textviewTarget,
      @NonNull TextView textviewValue, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.textviewCompliance = textviewCompliance;
    this.textviewInterpretation = textviewInterpretation;
    this.textviewName = textviewName;
    this.textviewTarget = textviewTarget;
    this.textviewValue = textviewValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params. Attaching is deferred so that
    // the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_ai_metric, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMetricBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block and skips the constructor, leaving id set to the ID
    // that was not found.
    missingId: {
      id = R.id.textview_compliance;
      TextView textviewCompliance = ViewBindings.findChildViewById(rootView, id);
      if (textviewCompliance == null) {
        break missingId;
      }

      id = R.id.textview_interpretation;
      TextView textviewInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (textviewInterpretation == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_target;
      TextView textviewTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarget == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ItemAiMetricBinding((LinearLayout) rootView, textviewCompliance,
          textviewInterpretation, textviewName, textviewTarget, textviewValue, viewDivider);
    }
    // Converts the numeric ID into its resource name, for example one ending in :id/view_divider,
    // so the message says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
