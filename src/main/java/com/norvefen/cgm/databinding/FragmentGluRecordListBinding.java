/*
 * Holds typed references to the fragment_glu_record_list layout, whose RelativeLayout root
 * contains ll_record, a RecyclerView and the tv_no_record TextView. Unlike the food bindings,
 * every child here is a plain view stored as found, with no nested binding. bind either returns
 * all three children or throws a NullPointerException for the first missing ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentGluRecordListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llRecord;

  @NonNull
  public final RecyclerView recyclerviewRecord;

  @NonNull
  public final TextView tvNoRecord;

  public FragmentGluRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llRecord, @NonNull RecyclerView recyclerviewRecord,
      @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.llRecord = llRecord;
    this.recyclerviewRecord = recyclerviewRecord;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGluRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGluRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_glu_record_list, parent, false);
    // Setting attachToParent to true with a null parent fails at addView, so callers that attach
    // must pass the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGluRecordListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found for the error message.
    int id;
    missingId: {
      id = R.id.ll_record;
      // findChildViewById is generic, so its result is cast to RelativeLayout on assignment. A
      // view of another class under ll_record fails here with ClassCastException.
      RelativeLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.recyclerview_record;
      RecyclerView recyclerviewRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecord == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which matches the type that getRoot declares.
      return new FragmentGluRecordListBinding((RelativeLayout) rootView, llRecord, recyclerviewRecord,
          tvNoRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
