/*
 * Holds typed references to the views of the dialog_watch_ota layout, a progress bar, a percentage
 * text and six numbered label texts, under a LinearLayout root. inflate builds the layout without
 * attaching it, optionally adds it to a parent, and then calls bind on the root. bind looks up all
 * eight IDs in a fixed order, and the first one not found ends binding with an exception naming
 * it. The fields are final and set once by the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogWatchOtaBinding implements ViewBinding {
  /**
   * Root of the layout. Unlike the dialog bindings above, it is a LinearLayout, and bind casts to
   * that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar otaProgressBar;

  @NonNull
  public final TextView otaProgressPercent;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  /**
   * Only assigns the references. No lookup or validation happens here, so direct callers are
   * responsible for passing matching views.
   */
  public DialogWatchOtaBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar otaProgressBar, @NonNull TextView otaProgressPercent,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvLabel6) {
    this.rootView = rootView;
    this.otaProgressBar = otaProgressBar;
    this.otaProgressPercent = otaProgressPercent;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout attributes then stay unresolved
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout's own root. Attaching after inflating
    // keeps bind working on that root rather than on parent.
    View root = inflater.inflate(R.layout.dialog_watch_ota, parent, false);
    // parent may be null only when attachToParent is false. Otherwise addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchOtaBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so a failure can be named after leaving the block.
    int id;
    // A single labeled block serves all eight lookups. A break from any of them skips the return
    // and goes straight to the error code.
    missingId: {
      // Lookup order decides which missing view is reported. For example, if both ota_progress_bar
      // and tvLabel4 are absent, the message names ota_progress_bar.
      id = R.id.ota_progress_bar;
      ProgressBar otaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (otaProgressBar == null) {
        break missingId;
      }

      id = R.id.ota_progress_percent;
      TextView otaProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (otaProgressPercent == null) {
        break missingId;
      }

      // The six label lookups each need a distinct ID in the layout. Any one of them missing stops
      // binding.
      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvLabel4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tvLabel5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tvLabel6;
      TextView tvLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel6 == null) {
        break missingId;
      }

      // Reached only when all eight views were found. A ViewGroup root of any type other than
      // LinearLayout throws ClassCastException at this cast.
      return new DialogWatchOtaBinding((LinearLayout) rootView, otaProgressBar, otaProgressPercent,
          tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvLabel6);
    }
    // Turns the numeric ID into its full resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
