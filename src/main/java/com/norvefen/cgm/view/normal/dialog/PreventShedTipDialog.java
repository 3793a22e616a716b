/*
 * Bottom sheet offering an article on avoiding sensor detachment: cancel dismisses, while confirm
 * asks the activity-scoped service view model for the CMS article keyed "AvoidCgmDetachment". When
 * a successful result with data arrives, it opens the article URL in the app's web view screen and
 * dismisses; otherwise it shows the message. A flag set on confirm keeps earlier results in the
 * shared LiveData from triggering navigation when the observer first attaches.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogPreventShedTipBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.ServiceViewModel;

public class PreventShedTipDialog extends BaseBottomDialogFragment<DialogPreventShedTipBinding> {
    public ServiceViewModel serviceViewModel;
    /**
     * False until confirm is tapped; the shared LiveData may replay an older article result on
     * subscription, and this flag makes the observer ignore it.
     */
    private boolean articleRequested;

    public static PreventShedTipDialog showDialog(FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        PreventShedTipDialog bottomDialogFragment = new PreventShedTipDialog();
        bottomDialogFragment.setArguments(bundle);
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(bottomDialogFragment, PreventShedTipDialog.class.getSimpleName());
            // Once the manager's state is saved, commit() would throw IllegalStateException, so
            // commitAllowingStateLoss is used instead, accepting that the dialog may not survive a
            // restore.
            if (!fragmentManager.isStateSaved()) {
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("PreventShedTipDialog", "Failed to show dialog", e);
        }
        return bottomDialogFragment;
    }

    public final void initViewModel() {
        // Scoped to the activity rather than this fragment, so the view model and its article
        // LiveData are shared with other users in the same activity.
        serviceViewModel = new ViewModelProvider(requireActivity()).get(ServiceViewModel.class);
        serviceViewModel.getWidgetArticle().observe(this, ret -> {
            if (!articleRequested) {
                return;
            }
            if (ret.success && ret.data != null) {
                CGMWebViewActivity.start(requireActivity(), ret.data.Url);
                dismiss();
            } else {
                // On failure the sheet stays open and the flag stays set, so a later confirm tap
                // simply repeats the request.
                showMessage(ret.msg);
            }
        });
    }

    @Override
    public DialogPreventShedTipBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return DialogPreventShedTipBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void initView(DialogPreventShedTipBinding binding) {
        super.initView(binding);
        binding.textviewCancel.setOnClickListener(view -> {
            dismiss();
        });
        binding.textviewEnsure.setOnClickListener(view -> {
            // The flag is set before the request so that the result it produces is not filtered
            // out.
            articleRequested = true;
            serviceViewModel.getCmsArticleDetail("AvoidCgmDetachment");
        });
        initViewModel();
    }

    @Override
    public int getDialogBackground() {
        return R.color.transparent;
    }
}
