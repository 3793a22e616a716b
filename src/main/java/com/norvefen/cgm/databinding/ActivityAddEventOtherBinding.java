/*
 * Binds the views of the activity_add_event_other layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads build the tree from that layout and pass
 * its root to bind. bind can also be called on a tree inflated elsewhere. It resolves each
 * required child by id in a fixed order, wraps the toolbar view in a ToolbarBinding, and
 * constructs the instance only when every child is present. The first id it cannot find is
 * reported in a NullPointerException.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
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

public final class ActivityAddEventOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edittextMark;

  @NonNull
  public final RecyclerView recyclerviewPicture;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewType;

  /**
   * Holds the ToolbarBinding built from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAddEventOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextMark, @NonNull RecyclerView recyclerviewPicture,
      @NonNull TextView textviewCount, @NonNull TextView textviewDate,
      @NonNull TextView textviewSave, @NonNull TextView textviewTime,
      @NonNull TextView textviewType, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.edittextMark = edittextMark;
    this.recyclerviewPicture = recyclerviewPicture;
    this.textviewCount = textviewCount;
    this.textviewDate = textviewDate;
    this.textviewSave = textviewSave;
    this.textviewTime = textviewTime;
    this.textviewType = textviewType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEventOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEventOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, and bind needs that root; a non-null parent still supplies the LayoutParams.
    // Attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_event_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEventOtherBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged after a miss, so after any break it still
    // names the view that was missing.
    int id;
    // Every break skips the constructor call; the return runs only when all eight lookups succeed.
    missingId: {
      id = R.id.edittext_mark;
      EditText edittextMark = ViewBindings.findChildViewById(rootView, id);
      if (edittextMark == null) {
        break missingId;
      }

      id = R.id.recyclerview_picture;
      RecyclerView recyclerviewPicture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPicture == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ActivityAddEventOtherBinding((ConstraintLayout) rootView, edittextMark,
          recyclerviewPicture, textviewCount, textviewDate, textviewSave, textviewTime,
          textviewType, binding_toolbar);
    }
    // Example: if edittext_mark is found but recyclerview_picture is not, id still holds
    // R.id.recyclerview_picture, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
