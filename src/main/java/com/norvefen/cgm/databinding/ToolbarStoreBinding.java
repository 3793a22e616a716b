/*
 * Binds the toolbar_store layout, a Toolbar root with three image buttons and a title text, into
 * typed fields. inflate builds the tree and forwards its root to bind. bind looks up the four
 * children one after another, storing each id before its search. The first null breaks out of the
 * labeled block to the error path, which turns that id into its resource name. A binding is
 * returned only when all four are found, and both toolbar and rootView point at the root.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ToolbarStoreBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final ImageButton ibToolBarLeft;

  @NonNull
  public final ImageButton ibToolBarMenu;

  @NonNull
  public final ImageButton ibWeChat;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarStoreBinding(@NonNull Toolbar rootView, @NonNull ImageButton ibToolBarLeft,
      @NonNull ImageButton ibToolBarMenu, @NonNull ImageButton ibWeChat,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ibToolBarLeft = ibToolBarLeft;
    this.ibToolBarMenu = ibToolBarMenu;
    this.ibWeChat = ibWeChat;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only shapes the layout params and attaching is left to addView. addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarStoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Order matters for error reporting. If ibToolBarMenu and ibWeChat are both absent, id holds
      // R.id.ibToolBarMenu at the break, and that is the name thrown.
      id = R.id.ibToolBarLeft;
      ImageButton ibToolBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibToolBarLeft == null) {
        break missingId;
      }

      id = R.id.ibToolBarMenu;
      ImageButton ibToolBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibToolBarMenu == null) {
        break missingId;
      }

      id = R.id.ibWeChat;
      ImageButton ibWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ibWeChat == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast comes after the lookups. A root of the wrong type that still has all four
      // children fails with ClassCastException rather than the missing-view message.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarStoreBinding((Toolbar) rootView, ibToolBarLeft, ibToolBarMenu, ibWeChat,
          textTitle, toolbar);
    }
    // getResourceName turns the numeric id held at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
