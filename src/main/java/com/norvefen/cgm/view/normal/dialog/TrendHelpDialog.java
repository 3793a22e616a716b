/*
 * Shows a dialog and asks the view model to load an article, keeping it only when the result
 * succeeds with data. The "more" tap reads that stored field. A tap before the load finishes,
 * after a failed load, or when Url is empty does nothing, and the dialog stays open.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.databinding.DialogTrendHelpBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.TrendHelpViewModel;

/**
 * Explains the glucose trend arrows. "More" opens the CMS article on the arrows once it has
 * loaded.
 */
public class TrendHelpDialog extends BaseDialogFragment<DialogTrendHelpBinding> {

    public TrendHelpViewModel viewModel;

    /**
     * Stays null until the first successful result arrives.
     */
    public ArticleResponse article;

    public static TrendHelpDialog show(FragmentManager fragmentManager) {
        TrendHelpDialog dialog = new TrendHelpDialog();
        dialog.show(fragmentManager, TrendHelpDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogTrendHelpBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTrendHelpBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTrendHelpBinding binding) {
        super.initView(binding);
        binding.imageviewClose.setOnClickListener(v -> dismiss());
        binding.textviewMore.setOnClickListener(v -> {
            if (article != null && !TextUtils.isEmpty(article.Url)) {
                // The web page opens first, and the dialog then closes.
                CGMWebViewActivity.start(getActivity(), article.Url);
                dismiss();
            }
        });
        // ViewModelProvider(this) scopes the view model to this dialog.
        viewModel = new ViewModelProvider(this).get(TrendHelpViewModel.class);
        viewModel.getData().observe(this, ret -> {
            if (ret.success && ret.data != null) {
                article = ret.data;
            }
        });
        // The request is sent after the observer is registered.
        viewModel.getArticle();
    }
}
