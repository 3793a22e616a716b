/*
 * Shows a dialog that lets the user pick one blood-sugar measure point code from eleven options
 * and hands the chosen code to a listener. The static show method builds the dialog and stores the
 * listener and the current code in two fields before showing it. When the view is built, initView
 * highlights the option matching the stored code and attaches click handlers. Each option click
 * goes through select, which reports the code and then dismisses. The onDismiss override then
 * notifies the same listener, so a caller that picks an option gets onSelected first and onDismiss
 * after it.
 */
package com.norvefen.cgm.view.normal.dialog.gluua;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.databinding.DialogSelectMeasurePointBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class SelectMeasurePointDialog extends BaseBottomDialogFragment<DialogSelectMeasurePointBinding> {
    /**
     * Code to highlight when the view is built; initView reads it once, so changing it after the
     * view exists does not move the highlight.
     */
    public int measurePoint;
    /**
     * Receives both the picked code and the dismissal; may be null, and both select and onDismiss
     * check for that before calling it.
     */
    public OnSelectListener listener;

    /**
     * Sets the listener and the code before calling show, because initView reads measurePoint when
     * the view is created. DialogFragment.show only commits a fragment transaction, so the view is
     * built later. The fixed tag lets the fragment be found in the manager by that name. The
     * instance is returned so the caller can dismiss it or change it later.
     */
    public static SelectMeasurePointDialog show(FragmentManager manager, int measurePoint, OnSelectListener listener) {
        SelectMeasurePointDialog dialog = new SelectMeasurePointDialog();
        dialog.setOnSelectListener(listener);
        dialog.setMeasurePoint(measurePoint);
        dialog.show(manager, "SelectMeasurePointDialog");
        return dialog;
    }

    /**
     * Only stores the value; it takes effect only if it is set before initView runs.
     */
    public void setMeasurePoint(int measurePoint) {
        this.measurePoint = measurePoint;
    }
    /**
     * Replaces any earlier listener; passing null silences both callbacks.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogSelectMeasurePointBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup root) {
        return DialogSelectMeasurePointBinding.inflate(layoutInflater);
    }

    @Override
    public void initView(DialogSelectMeasurePointBinding binding) {
        // The base class setup runs first, before the highlight and the click handlers are
        // applied.
        super.initView(binding);
        // Measure point codes: 0 all, 1 zero, 2 three, 3 limosis, 4 breakfast, 5 before lunch,
        // 6 after lunch, 7 before dinner, 8 after dinner, 9 before sleep, 10 random
        switch (measurePoint) {
            case BloodSugarMeasureDto.MEASURING_POINT_0:
                selectZero();
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_3:
                selectThree();
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_FASTING:
                selectLimosis();
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_AFTER_BREAKFAST:
                selectBreakfast();
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_BEFORE_LUNCH:
                selectBeforeLunch();
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_AFTER_LUNCH:
                selectAfterLunch();
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_BEFORE_DINNER:
                selectBeforeDinner();
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_AFTER_DINNER:
                selectAfterDinner();
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_BEFORE_SLEEP:
                selectBeforeSleep();
                break;
            case BloodSugarMeasureDto.MEASURING_POINT_RANDOM:
                selectRandom();
                break;
            default:
                selectAll();
                break;
        }
        // The close icon only dismisses, so the listener gets onDismiss without any onSelected.
        binding.imageviewClose.setOnClickListener(new DismissClickListener(this));
        // The "all" option passes the literal 0, not a BloodSugarMeasureDto constant like the
        // other options.
        binding.textviewAll.setOnClickListener(v -> select(0));
        // Clicks do not call the matching highlight method, because select closes the dialog
        // straight away.
        binding.layoutMeasurePoint.textviewLimosis.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_FASTING));
        binding.layoutMeasurePoint.textviewBreakfast.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_AFTER_BREAKFAST));
        binding.layoutMeasurePoint.textviewBeforeLunch.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_BEFORE_LUNCH));
        binding.layoutMeasurePoint.textviewAfterLunch.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_AFTER_LUNCH));
        binding.layoutMeasurePoint.textviewBeforeDinner.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_BEFORE_DINNER));
        binding.layoutMeasurePoint.textviewAfterDinner.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_AFTER_DINNER));
        binding.layoutMeasurePoint.textviewBeforeSleep.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_BEFORE_SLEEP));
        binding.layoutMeasurePoint.textviewZero.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_0));
        binding.layoutMeasurePoint.textviewThree.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_3));
        binding.layoutMeasurePoint.textviewRandom.setOnClickListener(v -> select(BloodSugarMeasureDto.MEASURING_POINT_RANDOM));
    }

    /**
     * Reports the code before dismissing, so the listener has the choice before the onDismiss
     * callback that follows. If the listener is null, the dialog still closes and the choice is
     * dropped. The argument is passed on unchanged, with no check that it is one of the known
     * codes.
     */
    public final void select(int measurePoint) {
        if (listener != null) {
            listener.onSelected(measurePoint);
        }
        dismiss();
    }

    /**
     * Each highlight method sets exactly one of the eleven option views to selected and the other
     * ten to unselected, which keeps the highlight to a single option. Adding an option means
     * adding a line to every one of these methods. They read getViewBinding() on each line, so
     * they assume the binding already exists, as it does during initView.
     */
    public final void selectAll() {
        getViewBinding().textviewAll.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the limosis option; initView calls it for MEASURING_POINT_FASTING.
     */
    public final void selectLimosis() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the breakfast option; initView calls it for MEASURING_POINT_AFTER_BREAKFAST.
     */
    public final void selectBreakfast() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the before-lunch option, for MEASURING_POINT_BEFORE_LUNCH.
     */
    public final void selectBeforeLunch() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the after-lunch option, for MEASURING_POINT_AFTER_LUNCH.
     */
    public final void selectAfterLunch() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the before-dinner option, for MEASURING_POINT_BEFORE_DINNER.
     */
    public final void selectBeforeDinner() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the after-dinner option, for MEASURING_POINT_AFTER_DINNER.
     */
    public final void selectAfterDinner() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the before-sleep option, for MEASURING_POINT_BEFORE_SLEEP.
     */
    public final void selectBeforeSleep() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the zero option; initView calls it for MEASURING_POINT_0.
     */
    public final void selectZero() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the three option; initView calls it for MEASURING_POINT_3.
     */
    public final void selectThree() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(true);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Highlights only the random option, for MEASURING_POINT_RANDOM.
     */
    public final void selectRandom() {
        getViewBinding().textviewAll.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewLimosis.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBreakfast.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterLunch.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewZero.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewThree.setSelected(false);
        getViewBinding().layoutMeasurePoint.textviewRandom.setSelected(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class handles the dismissal first, before the listener is told.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * A static nested class, so it holds only the dialog it was given rather than an implicit
     * outer reference. It serves as the close icon's click handler.
     */
    static class DismissClickListener implements View.OnClickListener {

        private final SelectMeasurePointDialog dialog;

        public DismissClickListener(SelectMeasurePointDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Goes through the dialog's normal dismiss, so the onDismiss override still notifies
            // the listener.
            dialog.dismiss();
        }
    }

    /**
     * Callback contract for callers of show. Both methods come from this dialog, and onSelected is
     * never called without a later dismissal.
     */
    public interface OnSelectListener {
        /**
         * Receives the code passed to select: the literal 0 for "all", or one of the
         * BloodSugarMeasureDto constants.
         */
        void onSelected(int measurePoint);
        /**
         * Called after the dialog closes, whether or not a choice was made.
         */
        void onDismiss();
    }
}
