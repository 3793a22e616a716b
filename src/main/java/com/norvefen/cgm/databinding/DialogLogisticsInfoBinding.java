/*
 * Binds the dialog_logistics_info layout to four child views: the edittextLogisticsInput EditText,
 * the imageClose and imgScan ImageViews and the textviewConfirm TextView. inflate creates the
 * layout, optionally attaches it to a parent and calls bind. bind looks up each child by id in
 * declaration order and constructs the binding once all four are found. A missing child ends the
 * lookups early with a NullPointerException naming that child. The root is kept as a
 * ConstraintLayout and returned by getRoot.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edittextLogisticsInput;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final TextView textviewConfirm;

  private DialogLogisticsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextLogisticsInput, @NonNull ImageView imageClose,
      @NonNull ImageView imgScan, @NonNull TextView textviewConfirm) {
    this.rootView = rootView;
    this.edittextLogisticsInput = edittextLogisticsInput;
    this.imageClose = imageClose;
    this.imgScan = imgScan;
    this.textviewConfirm = textviewConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout param generation only. Attaching is decided by attachToParent in the
    // following lines.
    View root = inflater.inflate(R.layout.dialog_logistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogisticsInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edittext_logistics_input, image_close, img_scan, textview_confirm. If
    // image_close is the first missing one, id still equals its value at the break, and the later
    // ids are never tried.
    missingId: {
      id = R.id.edittext_logistics_input;
      EditText edittextLogisticsInput = ViewBindings.findChildViewById(rootView, id);
      if (edittextLogisticsInput == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      // The last check. Reaching it means the three earlier views were all present.
      id = R.id.textview_confirm;
      TextView textviewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfirm == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout uses
      // another root class.
      return new DialogLogisticsInfoBinding((ConstraintLayout) rootView, edittextLogisticsInput,
          imageClose, imgScan, textviewConfirm);
    }
    // The message pairs a fixed prefix with the full resource name of the id that failed, for
    // example the image_close entry in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
