/*
 * Resolves the item_overview_related_record layout into typed, final view references. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up five children by ID
 * in a fixed order and builds the binding only when all are present. The first absent child ends
 * bind with a NullPointerException naming its resource.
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

public final class ItemOverviewRelatedRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewRecordIcon;

  /**
   * This is the same object as rootView: bind assigns the cast root here rather than finding a
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutRelatedRecord;

  @NonNull
  public final TextView textviewRecordContent;

  @NonNull
  public final TextView textviewRecordTime;

  @NonNull
  public final TextView textviewRecordType;

  @NonNull
  public final View viewRecordDivider;

  public ItemOverviewRelatedRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewRecordIcon, @NonNull ConstraintLayout layoutRelatedRecord,
      @NonNull TextView textviewRecordContent, @NonNull TextView textviewRecordTime,
      @NonNull TextView textviewRecordType, @NonNull View viewRecordDivider) {
    this.rootView = rootView;
    this.imageviewRecordIcon = imageviewRecordIcon;
    this.layoutRelatedRecord = layoutRelatedRecord;
    this.textviewRecordContent = textviewRecordContent;
    this.textviewRecordTime = textviewRecordTime;
    this.textviewRecordType = textviewRecordType;
    this.viewRecordDivider = viewRecordDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewRelatedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewRelatedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's root, while a
    // non-null parent still supplies layout params. A true attachToParent then requires that
    // parent to be non-null for addView.
    View root = inflater.inflate(R.layout.item_overview_related_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewRelatedRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_record_icon;
      // findChildViewById is generic, so a child with this ID but of another class fails here with
      // ClassCastException instead of yielding null.
      ImageView imageviewRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRecordIcon == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when every child exists.
      ConstraintLayout layoutRelatedRecord = (ConstraintLayout) rootView;

      id = R.id.textview_record_content;
      TextView textviewRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecordContent == null) {
        break missingId;
      }

      id = R.id.textview_record_time;
      TextView textviewRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecordTime == null) {
        break missingId;
      }

      id = R.id.textview_record_type;
      TextView textviewRecordType = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecordType == null) {
        break missingId;
      }

      id = R.id.view_record_divider;
      // This field is typed only as View, so any view class carrying this ID satisfies the lookup.
      View viewRecordDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordDivider == null) {
        break missingId;
      }

      return new ItemOverviewRelatedRecordBinding((ConstraintLayout) rootView, imageviewRecordIcon,
          layoutRelatedRecord, textviewRecordContent, textviewRecordTime, textviewRecordType,
          viewRecordDivider);
    }
    // id holds whichever ID was last assigned before the break. For example, it is
    // R.id.textview_record_time when content was found but time was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
