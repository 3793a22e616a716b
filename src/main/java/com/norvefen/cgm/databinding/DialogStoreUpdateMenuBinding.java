/*
 * Binds the dialog_store_update_menu layout, whose root is a LinearLayout, to one object with
 * three typed TextView fields. inflate builds the view tree and passes it to bind. bind looks up
 * tvDefault, tvDelete and tvEdit in that order and throws NullPointerException naming the first id
 * it cannot find.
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

public final class DialogStoreUpdateMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  public DialogStoreUpdateMenuBinding(@NonNull LinearLayout root, @NonNull TextView tvDefault,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit) {
    this.root = root;
    this.tvDefault = tvDefault;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStoreUpdateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreUpdateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, and parent only
    // provides layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_store_update_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreUpdateMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id holding the lookup that failed, and the message below reports that id.
    missingId: {
      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogStoreUpdateMenuBinding((LinearLayout) rootView, tvDefault, tvDelete, tvEdit);
    }
    // Turns the failing int id into its resource name, such as the tvEdit entry, so the exception
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
