package com.norvefen.cgm.view.widget.floating;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogFloatingTaskDurationBinding;

/**
 * Floating card of a timed browse task: a title with the seconds left and a progress bar, added
 * to the window by TaskService.
 */
public class FloatingTaskDurationDialog extends FrameLayout {
    public final DialogFloatingTaskDurationBinding binding;

    public FloatingTaskDurationDialog(@NonNull Context context) {
        super(context);
        binding = DialogFloatingTaskDurationBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        binding.textviewTitle.setText(title);
    }

    public void setProgress(int progress, int max) {
        binding.progressbarDuration.setMax(max);
        binding.progressbarDuration.setProgress(progress);
    }

    /**
     * A completed task hides the hourglass and says so.
     */
    public void setCompleted(boolean completed) {
        binding.imageviewHourglass.setVisibility(completed ? GONE : VISIBLE);
        binding.textviewStatus.setVisibility(completed ? VISIBLE : GONE);
        binding.textviewStatus.setText(R.string.task_complete);
    }
}
