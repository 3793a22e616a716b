/*
 * Binds the view_floating_ball layout, a ConstraintLayout root holding three nested
 * ConstraintLayouts, three ImageViews and four text views, one of them a NoPaddingTextView. Data
 * flows one way: inflate creates a new tree and optionally adds it to a parent, bind resolves the
 * ten required ids in a fixed order, and the constructor stores the results in public final
 * fields. Any missing id makes bind throw before an instance exists, and the class never writes
 * text, images or visibility itself.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.NoPaddingTextView;

/**
 * Each instance points at one view tree; inflating again gives new views and a new binding, while
 * calling bind twice on the same root gives two bindings that share the same views.
 */
public final class ViewFloatingBallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the id constraintLayout_state; resource ids are case-sensitive, so a layout entry
   * spelled differently would not match and bind would throw.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutState;

  @NonNull
  public final ConstraintLayout constraintlayoutExpand;

  @NonNull
  public final ConstraintLayout constraintlayoutGlucose;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final ImageView imageviewExpand;

  @NonNull
  public final ImageView imageviewGlucoseTrend;

  /**
   * Declared as NoPaddingTextView, so the view with id textview_glucose must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoPaddingTextView textviewGlucose;

  @NonNull
  public final TextView textviewGlucoseTime;

  @NonNull
  public final TextView textviewState;

  @NonNull
  public final TextView textviewStateTime;

  /**
   * Stores the arguments without checking them; the id checks happen only in bind.
   */
  public ViewFloatingBallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutState,
      @NonNull ConstraintLayout constraintlayoutExpand,
      @NonNull ConstraintLayout constraintlayoutGlucose, @NonNull ImageView imageviewBackground,
      @NonNull ImageView imageviewExpand, @NonNull ImageView imageviewGlucoseTrend,
      @NonNull NoPaddingTextView textviewGlucose, @NonNull TextView textviewGlucoseTime,
      @NonNull TextView textviewState, @NonNull TextView textviewStateTime) {
    this.rootView = rootView;
    this.constraintLayoutState = constraintLayoutState;
    this.constraintlayoutExpand = constraintlayoutExpand;
    this.constraintlayoutGlucose = constraintlayoutGlucose;
    this.imageviewBackground = imageviewBackground;
    this.imageviewExpand = imageviewExpand;
    this.imageviewGlucoseTrend = imageviewGlucoseTrend;
    this.textviewGlucose = textviewGlucose;
    this.textviewGlucoseTime = textviewGlucoseTime;
    this.textviewState = textviewState;
    this.textviewStateTime = textviewStateTime;
  }

  /**
   * Returns the constructor's root, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's LayoutParams here; attaching is done separately so the
    // returned view is the layout root, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_floating_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingBallBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks here with id left at the missing view's id, and the
    // code after the block turns it into the exception.
    missingId: {
      id = R.id.constraintLayout_state;
      ConstraintLayout constraintLayoutState = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutState == null) {
        break missingId;
      }

      id = R.id.constraintlayout_expand;
      ConstraintLayout constraintlayoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutExpand == null) {
        break missingId;
      }

      id = R.id.constraintlayout_glucose;
      ConstraintLayout constraintlayoutGlucose = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutGlucose == null) {
        break missingId;
      }

      // Same id value as imageview_background in view_ai_report, since ids with one name share a
      // value app-wide; the search covers only rootView's descendants, so the two layouts do not
      // interfere.
      id = R.id.imageview_background;
      ImageView imageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBackground == null) {
        break missingId;
      }

      id = R.id.imageview_expand;
      ImageView imageviewExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageviewExpand == null) {
        break missingId;
      }

      id = R.id.imageview_glucose_trend;
      ImageView imageviewGlucoseTrend = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGlucoseTrend == null) {
        break missingId;
      }

      id = R.id.textview_glucose;
      NoPaddingTextView textviewGlucose = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucose == null) {
        break missingId;
      }

      id = R.id.textview_glucose_time;
      TextView textviewGlucoseTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucoseTime == null) {
        break missingId;
      }

      id = R.id.textview_state;
      TextView textviewState = ViewBindings.findChildViewById(rootView, id);
      if (textviewState == null) {
        break missingId;
      }

      id = R.id.textview_state_time;
      TextView textviewStateTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewStateTime == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast requires a ConstraintLayout root.
      return new ViewFloatingBallBinding((ConstraintLayout) rootView, constraintLayoutState,
          constraintlayoutExpand, constraintlayoutGlucose, imageviewBackground, imageviewExpand,
          imageviewGlucoseTrend, textviewGlucose, textviewGlucoseTime, textviewState,
          textviewStateTime);
    }
    // For example, with textview_state_time absent, the first nine lookups pass, id equals
    // R.id.textview_state_time, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
