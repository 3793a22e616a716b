/*
 * Floating task card view that inflates its layout into itself and keeps the nine progress-step
 * views in a fixed array. setPageType decides which parts show: types 1 and 2 reveal the progress
 * row and status text, type 6 writes the completion string into both the status and first line and
 * hides the second line, and other types hide the row and status. setTaskProgress fills the step
 * row and the status text. Because type 6 overwrites the texts, a later setText with a non-empty
 * second line shows that line again.
 */
package com.norvefen.cgm.view.widget.floating;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogFloatingTaskBinding;

/**
 * Floating card of a points task, added to the window by TaskService. Page types: 1 record
 * events, 2 complete the profile, 3 browse the mall, 4 share a product, 5 buy, 6 task complete.
 * Pages 1 and 2 show one progress step per time the task must be done (at most 9).
 */
public class FloatingTaskDialog extends FrameLayout {
    public final DialogFloatingTaskBinding binding;
    /**
     * Index i stands for step i+1; setTaskProgress compares i against completed and total.
     */
    public final View[] steps;
    public int pageType;

    public FloatingTaskDialog(@NonNull Context context) {
        super(context);
        binding = DialogFloatingTaskBinding.inflate(LayoutInflater.from(context), this, true);
        steps = new View[]{binding.viewProgressStep1, binding.viewProgressStep2, binding.viewProgressStep3,
                binding.viewProgressStep4, binding.viewProgressStep5, binding.viewProgressStep6,
                binding.viewProgressStep7, binding.viewProgressStep8, binding.viewProgressStep9};
    }

    /**
     * 0 default, 1 primary, 2 secondary
     */
    public void setSkin(int skin) {
        // Any value other than 1 or 2 falls back to the default box image.
        binding.imageviewBox.setImageResource(skin == 1 ? R.drawable.ic_task_box_primary
                : skin == 2 ? R.drawable.ic_task_box_secondary : R.drawable.ic_task_box);
    }

    public void setText(String text) {
        setText(text, null);
    }

    public void setText(String firstLine, String secondLine) {
        binding.textviewFirstLine.setText(firstLine);
        binding.textviewSecondLine.setText(secondLine);
        // GONE rather than INVISIBLE, so a null or empty second line takes no space.
        binding.textviewSecondLine.setVisibility(TextUtils.isEmpty(secondLine) ? GONE : VISIBLE);
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        // Only the two repeatable task types show the step row.
        boolean progress = pageType == 1 || pageType == 2;
        binding.linearlayoutProgress.setVisibility(progress ? VISIBLE : GONE);
        if (pageType == 6) {
            binding.textviewCompletionStatus.setVisibility(VISIBLE);
            binding.textviewCompletionStatus.setText(R.string.task_complete);
            binding.textviewFirstLine.setText(R.string.task_complete);
            binding.textviewSecondLine.setVisibility(GONE);
        } else {
            // Outside type 6, the status text shows exactly when the step row does.
            binding.textviewCompletionStatus.setVisibility(progress ? VISIBLE : GONE);
        }
    }

    /**
     * Shows total steps, the first completed of them marked done, and "completed/total".
     */
    public void setTaskProgress(int completed, int total) {
        // For completed 2 and total 4, steps 1 to 4 show, steps 1 and 2 get the done colour, and
        // the text reads "2/4". A total above 9 shows all nine steps while the text keeps the real
        // total, and a total of 0 or less hides every step.
        for (int i = 0; i < steps.length; i++) {
            steps[i].setVisibility(i < total ? VISIBLE : GONE);
            steps[i].setBackgroundColor(getContext().getColor(i < completed ? R.color.color_7BCB0C : R.color.grey_2));
        }
        binding.textviewCompletionStatus.setText(completed + "/" + total);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
