/*
 * Three-step bottom tip dialog: the ensure button moves from the first panel to the second and
 * third, and closes the dialog on the third tap, while the close icon dismisses at any step. Any
 * dismissal records in preferences that the tip has been shown.
 */
package com.norvefen.cgm.view.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogFoodAiRecognizeBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class FoodAiTipDialog extends BaseBottomDialogFragment<DialogFoodAiRecognizeBinding> {

    public int step = 1;

    public static FoodAiTipDialog show(FragmentManager fm) {
        FoodAiTipDialog dialog = new FoodAiTipDialog();
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(dialog, FoodAiTipDialog.class.getSimpleName());
            // After onSaveInstanceState a plain commit throws IllegalStateException, so the
            // state-loss variant is used then; any exception is logged and the dialog is still
            // returned.
            if (!fm.isStateSaved()) {
                transaction.commit();
            } else {
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("FoodAiTipDialog", "Failed to show dialog", e);
        }
        return dialog;
    }
    
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether by the close icon, the last step or otherwise.
        PreferenceSource.setFoodAiTipShow(true);
    }

    @Override
    public DialogFoodAiRecognizeBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return DialogFoodAiRecognizeBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(DialogFoodAiRecognizeBinding binding) {
        super.initView(binding);
        // Resetting here makes a rebuilt view start again at the first panel.
        step = 1;

        binding.textviewTitle.setText(R.string.food_ai_kcal);
        binding.textviewEnsure.setText(R.string.ai_tip_continue);
        binding.llView1.setVisibility(View.VISIBLE);
        binding.ivClose.setOnClickListener(v -> dismiss());
        
        binding.textviewEnsure.setOnClickListener(v -> {
            // All panels are hidden first, so after advancing only the new step's panel shows.
            binding.llView1.setVisibility(View.GONE);
            binding.llView2.setVisibility(View.GONE);
            binding.llView3.setVisibility(View.GONE);
            if (step == 1) {
                step = 2;
                binding.textviewTitle.setText(R.string.ai_food_title2);
                binding.textviewEnsure.setText(R.string.ai_tip_continue);
                binding.llView2.setVisibility(View.VISIBLE);
            } else if (step == 2) {
                step = 3;
                binding.textviewTitle.setText(R.string.ai_food_title3);
                binding.textviewEnsure.setText(R.string.complete);
                binding.llView3.setVisibility(View.VISIBLE);
            } else if (step == 3) {
                dismiss();
            }
        });
    }
}
