/*
 * Binds the fragment_home layout, turning an input field, a list, two text labels and three
 * buttons into non-null public fields found by id under the root. inflate builds the tree from
 * R.layout.fragment_home and passes its root to bind, which either returns a complete binding or
 * throws for the first id it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

/**
 * Instances exist only after bind has confirmed all seven views, so code using the fields needs no
 * null checks.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edittextBgInput;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textSetting;

  @NonNull
  public final TextView textTransmitter;

  /**
   * The three textview_ fields are typed Button, so the views with these ids must be Button or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button textviewReference;

  @NonNull
  public final Button textviewScan;

  @NonNull
  public final Button textviewUnbind;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextBgInput, @NonNull RecyclerView recyclerview,
      @NonNull TextView textSetting, @NonNull TextView textTransmitter,
      @NonNull Button textviewReference, @NonNull Button textviewScan,
      @NonNull Button textviewUnbind) {
    this.rootView = rootView;
    this.edittextBgInput = edittextBgInput;
    this.recyclerview = recyclerview;
    this.textSetting = textSetting;
    this.textTransmitter = textTransmitter;
    this.textviewReference = textviewReference;
    this.textviewScan = textviewScan;
    this.textviewUnbind = textviewUnbind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no attachment happens and no parent layout
    // parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself; when attachToParent is
    // true, the next step attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; if both recyclerview and text_setting are absent, the block
    // breaks at recyclerview and only that name appears in the message.
    missingId: {
      id = R.id.edittext_bg_input;
      EditText edittextBgInput = rootView.findViewById(id);
      if (edittextBgInput == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_setting;
      TextView textSetting = rootView.findViewById(id);
      if (textSetting == null) {
        break missingId;
      }

      id = R.id.text_transmitter;
      TextView textTransmitter = rootView.findViewById(id);
      if (textTransmitter == null) {
        break missingId;
      }

      id = R.id.textview_reference;
      Button textviewReference = rootView.findViewById(id);
      if (textviewReference == null) {
        break missingId;
      }

      id = R.id.textview_scan;
      Button textviewScan = rootView.findViewById(id);
      if (textviewScan == null) {
        break missingId;
      }

      id = R.id.textview_unbind;
      Button textviewUnbind = rootView.findViewById(id);
      if (textviewUnbind == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, edittextBgInput, recyclerview,
          textSetting, textTransmitter, textviewReference, textviewScan, textviewUnbind);
    }
    // getResourceName turns the saved numeric id into package:type/entry form, for example
    // com.norvefen.cgm:id/textview_scan when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
