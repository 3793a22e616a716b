/*
 * Binds the item_voice_prompt layout, whose root is a single TextView. bind checks for null and
 * casts, so rootView and textviewPrompt are the same object.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class ItemVoicePromptBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textviewPrompt;

  public ItemVoicePromptBinding(@NonNull TextView rootView, @NonNull TextView textviewPrompt) {
    this.rootView = rootView;
    this.textviewPrompt = textviewPrompt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoicePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoicePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_voice_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoicePromptBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is involved here, so a root of another view type fails at this cast with
    // ClassCastException rather than with the missing-view error.
    TextView textviewPrompt = (TextView) rootView;

    return new ItemVoicePromptBinding((TextView) rootView, textviewPrompt);
  }
}
