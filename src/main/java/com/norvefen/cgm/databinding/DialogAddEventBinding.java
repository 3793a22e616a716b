/*
 * Binds the dialog_add_event layout to four child views: imageviewVoiceRecord, ivClose, the
 * recyclerView list and textviewCalibrationTip. inflate creates the layout and optionally attaches
 * it before delegating to bind. bind resolves the children one by one by id, in declaration order.
 * It constructs the binding only after all four are found and otherwise throws a
 * NullPointerException. Fields are final and set once in the private constructor, so the only way
 * to obtain an instance is through inflate or bind on an already inflated view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogAddEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewVoiceRecord;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textviewCalibrationTip;

  private DialogAddEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewVoiceRecord, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView textviewCalibrationTip) {
    this.rootView = rootView;
    this.imageviewVoiceRecord = imageviewVoiceRecord;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.textviewCalibrationTip = textviewCalibrationTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets parent shape the root's layout params.
    // Attaching stays under attachToParent alone.
    View root = inflater.inflate(R.layout.dialog_add_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEventBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one exit. If, say, imageview_voice_record and ivClose resolve but
    // recyclerView does not, id holds the recyclerView id when the break fires and that is the
    // name in the exception.
    missingId: {
      id = R.id.imageview_voice_record;
      ImageView imageviewVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageviewVoiceRecord == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // textview_calibration_tip is checked last, so it is reported only when every earlier view
      // was found.
      id = R.id.textview_calibration_tip;
      TextView textviewCalibrationTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalibrationTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root class throws ClassCastException
      // before any binding is created.
      return new DialogAddEventBinding((ConstraintLayout) rootView, imageviewVoiceRecord, ivClose,
          recyclerView, textviewCalibrationTip);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message. An
    // id unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
