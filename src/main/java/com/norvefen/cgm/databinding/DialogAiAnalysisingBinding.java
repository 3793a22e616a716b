/*
 * Binds the dialog_ai_analysising layout to an ImageView, imageviewAnalysising, and a
 * RecyclerView, recyclerview. inflate creates the view tree and hands the root to bind. bind finds
 * the two children by id, image first and then list. The binding is built only when both exist.
 * Otherwise a NullPointerException reports the first missing id by resource name.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogAiAnalysisingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewAnalysising;

  @NonNull
  public final RecyclerView recyclerview;

  private DialogAiAnalysisingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewAnalysising, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.imageviewAnalysising = imageviewAnalysising;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiAnalysisingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiAnalysisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so an attach request is served only by the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.dialog_ai_analysising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiAnalysisingBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break out of this block carries the id of the
    // view that returned null. For instance, a layout missing only recyclerview reports that id.
    missingId: {
      id = R.id.imageview_analysising;
      ImageView imageviewAnalysising = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAnalysising == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The result is cast to RecyclerView on assignment. A non-RecyclerView under this id throws
      // ClassCastException rather than breaking out.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Both references are non-null here, satisfying the constructor's @NonNull parameters. The
      // root is cast to ConstraintLayout and fails with ClassCastException if it is another class.
      return new DialogAiAnalysisingBinding((ConstraintLayout) rootView, imageviewAnalysising,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
