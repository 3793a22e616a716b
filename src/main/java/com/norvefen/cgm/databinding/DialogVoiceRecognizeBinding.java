/*
 * Holds typed references to the views of the dialog_voice_recognize layout so callers can use each
 * one without their own lookups. An instance comes from inflate, which builds the layout and hands
 * its top view to bind, or from calling bind on a view already inflated from that layout. bind
 * resolves every listed ID under the root and passes the results, with the root cast to
 * ConstraintLayout, to the constructor. The first ID that resolves to nothing ends binding with an
 * exception naming it. Every field is final, and the instance keeps no other state.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.normal.dialog.event.VoiceWaveView;
import com.norvefen.cgm.view.widget.MaxHeightScrollView;
import com.norvefen.cgm.view.widget.PromptFlowLayout;

/**
 * Implementing ViewBinding lets generic code reach the top view through getRoot without knowing
 * which concrete layout it holds.
 */
public final class DialogVoiceRecognizeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the passed view to ConstraintLayout only after all
   * lookups succeed, so a root of another ViewGroup type fails at that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewPressToTalk;

  @NonNull
  public final ImageView imageviewPromptAnim;

  @NonNull
  public final LinearLayout layoutActionHint;

  @NonNull
  public final ConstraintLayout layoutPanel;

  @NonNull
  public final ConstraintLayout layoutPrompt;

  @NonNull
  public final ConstraintLayout layoutRecognize;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final LottieAnimationView lottieanimationviewStar;

  @NonNull
  public final PromptFlowLayout promptflowlayout;

  @NonNull
  public final RecyclerView recyclerviewAnalyzing;

  @NonNull
  public final MaxHeightScrollView scrollviewContent;

  @NonNull
  public final TextView textviewCancelHint;

  @NonNull
  public final TextView textviewHintCancel;

  @NonNull
  public final TextView textviewHintRelease;

  @NonNull
  public final TextView textviewPromptTitle;

  @NonNull
  public final TextView textviewRecognizeText;

  @NonNull
  public final TextView textviewStatus;

  @NonNull
  public final View viewCalibrationSpacer;

  @NonNull
  public final View viewScrim;

  @NonNull
  public final VoiceWaveView voicewaveview;

  public DialogVoiceRecognizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull ImageView imageviewPressToTalk,
      @NonNull ImageView imageviewPromptAnim, @NonNull LinearLayout layoutActionHint,
      @NonNull ConstraintLayout layoutPanel, @NonNull ConstraintLayout layoutPrompt,
      @NonNull ConstraintLayout layoutRecognize, @NonNull ConstraintLayout layoutStatus,
      @NonNull LottieAnimationView lottieanimationviewStar,
      @NonNull PromptFlowLayout promptflowlayout, @NonNull RecyclerView recyclerviewAnalyzing,
      @NonNull MaxHeightScrollView scrollviewContent, @NonNull TextView textviewCancelHint,
      @NonNull TextView textviewHintCancel, @NonNull TextView textviewHintRelease,
      @NonNull TextView textviewPromptTitle, @NonNull TextView textviewRecognizeText,
      @NonNull TextView textviewStatus, @NonNull View viewCalibrationSpacer,
      @NonNull View viewScrim, @NonNull VoiceWaveView voicewaveview) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.imageviewPressToTalk = imageviewPressToTalk;
    this.imageviewPromptAnim = imageviewPromptAnim;
    this.layoutActionHint = layoutActionHint;
    this.layoutPanel = layoutPanel;
    this.layoutPrompt = layoutPrompt;
    this.layoutRecognize = layoutRecognize;
    this.layoutStatus = layoutStatus;
    this.lottieanimationviewStar = lottieanimationviewStar;
    this.promptflowlayout = promptflowlayout;
    this.recyclerviewAnalyzing = recyclerviewAnalyzing;
    this.scrollviewContent = scrollviewContent;
    this.textviewCancelHint = textviewCancelHint;
    this.textviewHintCancel = textviewHintCancel;
    this.textviewHintRelease = textviewHintRelease;
    this.textviewPromptTitle = textviewPromptTitle;
    this.textviewRecognizeText = textviewRecognizeText;
    this.textviewStatus = textviewStatus;
    this.viewCalibrationSpacer = viewCalibrationSpacer;
    this.viewScrim = viewScrim;
    this.voicewaveview = voicewaveview;
  }

  /**
   * Returns the same object held in rootView on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent the inflater has nothing to build layout parameters
   * from, so the root's layout attributes in the XML are not turned into LayoutParams at this
   * point.
   */
  @NonNull
  public static DialogVoiceRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and passes parent only so layout parameters are built from
    // it. Attaching is then done by hand, so bind always receives the layout's own root rather
    // than the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_voice_recognize, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRecognizeBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up. A failed lookup breaks out with this still set, so the
    // message after the block names exactly the missing view.
    int id;
    // Labeled block that gives every failed lookup a single exit. Each break jumps past the return
    // to the exception code, and only a run where all twenty-one lookups succeed reaches the
    // constructor.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in the
      // sequence is reported. For example, with both imageview_close and view_scrim missing, the
      // message names imageview_close.
      id = R.id.imageview_close;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant carries the ID. Each null check catches that case.
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_press_to_talk;
      ImageView imageviewPressToTalk = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPressToTalk == null) {
        break missingId;
      }

      id = R.id.imageview_prompt_anim;
      ImageView imageviewPromptAnim = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPromptAnim == null) {
        break missingId;
      }

      id = R.id.layout_action_hint;
      LinearLayout layoutActionHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionHint == null) {
        break missingId;
      }

      id = R.id.layout_panel;
      ConstraintLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layout_prompt;
      ConstraintLayout layoutPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompt == null) {
        break missingId;
      }

      id = R.id.layout_recognize;
      ConstraintLayout layoutRecognize = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecognize == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.lottieanimationview_star;
      LottieAnimationView lottieanimationviewStar = ViewBindings.findChildViewById(rootView, id);
      if (lottieanimationviewStar == null) {
        break missingId;
      }

      id = R.id.promptflowlayout;
      PromptFlowLayout promptflowlayout = ViewBindings.findChildViewById(rootView, id);
      if (promptflowlayout == null) {
        break missingId;
      }

      id = R.id.recyclerview_analyzing;
      RecyclerView recyclerviewAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAnalyzing == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      MaxHeightScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.textview_cancel_hint;
      TextView textviewCancelHint = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancelHint == null) {
        break missingId;
      }

      id = R.id.textview_hint_cancel;
      TextView textviewHintCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewHintCancel == null) {
        break missingId;
      }

      id = R.id.textview_hint_release;
      TextView textviewHintRelease = ViewBindings.findChildViewById(rootView, id);
      if (textviewHintRelease == null) {
        break missingId;
      }

      id = R.id.textview_prompt_title;
      TextView textviewPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPromptTitle == null) {
        break missingId;
      }

      id = R.id.textview_recognize_text;
      TextView textviewRecognizeText = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecognizeText == null) {
        break missingId;
      }

      id = R.id.textview_status;
      TextView textviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatus == null) {
        break missingId;
      }

      id = R.id.view_calibration_spacer;
      View viewCalibrationSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewCalibrationSpacer == null) {
        break missingId;
      }

      id = R.id.view_scrim;
      View viewScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewScrim == null) {
        break missingId;
      }

      id = R.id.voicewaveview;
      VoiceWaveView voicewaveview = ViewBindings.findChildViewById(rootView, id);
      if (voicewaveview == null) {
        break missingId;
      }

      // Nothing earlier tests the root's type. A root that is not a ViewGroup fails at the first
      // lookup with the missing-ID exception. A different ViewGroup that holds all the IDs throws
      // ClassCastException here.
      return new DialogVoiceRecognizeBinding((ConstraintLayout) rootView, imageviewClose,
          imageviewPressToTalk, imageviewPromptAnim, layoutActionHint, layoutPanel, layoutPrompt,
          layoutRecognize, layoutStatus, lottieanimationviewStar, promptflowlayout,
          recyclerviewAnalyzing, scrollviewContent, textviewCancelHint, textviewHintCancel,
          textviewHintRelease, textviewPromptTitle, textviewRecognizeText, textviewStatus,
          viewCalibrationSpacer, viewScrim, voicewaveview);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message reads like com.norvefen.cgm:id/imageview_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means bind either returns a binding with every
    // field set or fails, so callers never null-check its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
