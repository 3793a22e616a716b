/*
 * Binds the toolbar_store_buy layout, a Toolbar root with four image buttons and a title text,
 * into typed fields. inflate creates the views and passes the root to bind. bind searches for the
 * five children in a fixed order, updating id before each search. The first child not found breaks
 * out of the labeled block, and the code after it throws a NullPointerException naming that id.
 * The binding is built only once every child is found, and its toolbar field is the same object as
 * rootView.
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

public final class ToolbarStoreBuyBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final ImageButton ibToolBarLeft;

  @NonNull
  public final ImageButton ibToolBarService;

  @NonNull
  public final ImageButton ibToolBarShare;

  @NonNull
  public final ImageButton ibWeChatMenu;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarStoreBuyBinding(@NonNull Toolbar rootView, @NonNull ImageButton ibToolBarLeft,
      @NonNull ImageButton ibToolBarService, @NonNull ImageButton ibToolBarShare,
      @NonNull ImageButton ibWeChatMenu, @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ibToolBarLeft = ibToolBarLeft;
    this.ibToolBarService = ibToolBarService;
    this.ibToolBarShare = ibToolBarShare;
    this.ibWeChatMenu = ibWeChatMenu;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarStoreBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarStoreBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only for layout params. The explicit
    // addView below does the attaching and fails if parent is null.
    View root = inflater.inflate(R.layout.toolbar_store_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarStoreBuyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // The five lookups run in sequence. If ibToolBarShare is the first absent view, the two
      // buttons before it are found, id is R.id.ibToolBarShare at the break, and no later lookup
      // runs.
      id = R.id.ibToolBarLeft;
      ImageButton ibToolBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibToolBarLeft == null) {
        break missingId;
      }

      id = R.id.ibToolBarService;
      ImageButton ibToolBarService = ViewBindings.findChildViewById(rootView, id);
      if (ibToolBarService == null) {
        break missingId;
      }

      id = R.id.ibToolBarShare;
      ImageButton ibToolBarShare = ViewBindings.findChildViewById(rootView, id);
      if (ibToolBarShare == null) {
        break missingId;
      }

      id = R.id.ibWeChatMenu;
      ImageButton ibWeChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibWeChatMenu == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Cast after all lookups succeed. A root that is not a Toolbar throws ClassCastException at
      // this point.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarStoreBuyBinding((Toolbar) rootView, ibToolBarLeft, ibToolBarService,
          ibToolBarShare, ibWeChatMenu, textTitle, toolbar);
    }
    // id still holds the failed lookup's value here, and getResourceName expands it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
