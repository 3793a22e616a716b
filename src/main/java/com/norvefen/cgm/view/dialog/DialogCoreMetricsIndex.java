/*
 * Shows a bottom dialog explaining the core glucose metrics, with target values drawn from the
 * user's diabetes type. initView calls initViewModel, which gets activity-scoped ServiceViewModel
 * and MineViewModel, observes an article result and the user, and then starts both loads. Each
 * user emission is mapped to a local DiabetesTypeResponse and rewrites five detail texts, with
 * "--" wherever a value is missing. The TIR text contains a clickable span that opens the article
 * URL, but only once a successful article result has arrived; a tap before that does nothing.
 */
package com.norvefen.cgm.view.dialog;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.databinding.DialogCoreMetricsIndexBinding;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.MineViewModel;
import com.norvefen.cgm.vm.ServiceViewModel;

import java.util.List;

/**
 * 核心监测指标解读弹窗。
 */
public class DialogCoreMetricsIndex extends BaseBottomDialogFragment<DialogCoreMetricsIndexBinding> {

    /**
     * View models are taken from the activity, so the dialog shares their instances and data with
     * the host screen.
     */
    public MineViewModel mineViewModel;
    public ServiceViewModel serviceViewModel;
    /**
     * Holds the latest successful article result; it stays null until one arrives, and failed
     * results do not clear it.
     */
    public ArticleResponse articleResponse;

    public static DialogCoreMetricsIndex show(FragmentManager fragmentManager) {
        String tag = DialogCoreMetricsIndex.class.getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return (DialogCoreMetricsIndex) fragment;
        }

        DialogCoreMetricsIndex dialog = new DialogCoreMetricsIndex();
        dialog.show(fragmentManager, tag);
        return dialog;
    }

    @Override
    public DialogCoreMetricsIndexBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCoreMetricsIndexBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCoreMetricsIndexBinding viewBinding) {
        super.initView(viewBinding);
        // LinkMovementMethod is needed for the ClickableSpan set later in updateDetails to receive
        // taps.
        viewBinding.textviewTirDetail.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.textviewConfirm.setOnClickListener(v -> dismiss());
        initViewModel();
    }

    public final void initViewModel() {
        serviceViewModel = new ViewModelProvider(requireActivity()).get(ServiceViewModel.class);
        mineViewModel = new ViewModelProvider(requireActivity()).get(MineViewModel.class);
        // Observers are tied to this fragment, and they are registered before the loads below
        // start so that the results are caught.
        serviceViewModel.getWidgetArticle().observe(this, ret -> {
            if (ret.success && ret.data != null) {
                articleResponse = ret.data;
            }
        });
        // Each user update recomputes every detail text, so a later user emission overwrites
        // earlier values.
        mineViewModel.getUser().observe(this, user -> updateDetails(findDiabetesType(user)));
        serviceViewModel.getCmsArticleDetail("TirDetailedIntroduction");
        mineViewModel.getUserInfo(true);
    }

    /**
     * Returns null for a null user, an empty DiabetesType, a null list or no match; null items are
     * skipped, and the first item whose DiabetesCode equals the user's type wins.
     */
    public final DiabetesTypeResponse findDiabetesType(User user) {
        if (user == null || TextUtils.isEmpty(user.DiabetesType)) {
            return null;
        }
        List<DiabetesTypeResponse> list = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
        if (list == null) {
            return null;
        }
        for (DiabetesTypeResponse item : list) {
            if (item != null && user.DiabetesType.equals(item.DiabetesCode)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Tir and CV are shown as stored, while the average, high-line and low-line values go through
     * formatValue. Example: with a null typeResponse, all five placeholders become "--".
     */
    public final void updateDetails(DiabetesTypeResponse typeResponse) {
        String tirTarget = valueOrDash(typeResponse == null ? null : typeResponse.Tir);
        String cvTarget = valueOrDash(typeResponse == null ? null : typeResponse.CV);
        String averageTarget = formatValue(typeResponse == null ? null : typeResponse.BloodAverage);
        String highlineTarget = formatValue(typeResponse == null ? null : typeResponse.BloodHighLine);
        String lowlineTarget = formatValue(typeResponse == null ? null : typeResponse.BloodLowLine);
        String tirDetailText = String.format(getString(R.string.core_metrics_tir_detail), tirTarget);
        SpannableStringBuilder spannable = new SpannableStringBuilder(tirDetailText);
        // The span starts at the first "详" and covers four characters; if that character is
        // absent, the text is shown without a link.
        int detailIndex = tirDetailText.indexOf("详");
        if (detailIndex >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (articleResponse != null && !TextUtils.isEmpty(articleResponse.Url)) {
                        CGMWebViewActivity.start(getActivity(), articleResponse.Url);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Recolors the link with color_7BCB0C and removes the default underline.
                    ds.setColor(getResources().getColor(R.color.color_7BCB0C, null));
                    ds.setUnderlineText(false);
                }
            }, detailIndex, detailIndex + 4, 0);
        }
        getViewBinding().textviewTirDetail.setText(spannable, TextView.BufferType.SPANNABLE);
        getViewBinding().textviewCvDetail.setText(String.format(getString(R.string.core_metrics_cv_detail), cvTarget));
        getViewBinding().textviewAverageDetail.setText(String.format(getString(R.string.average_detail), averageTarget));
        getViewBinding().textviewHyperEventDetail.setText(String.format(getString(R.string.hyperglycemia_event_detail), highlineTarget));
        getViewBinding().textviewHypoEventDetail.setText(String.format(getString(R.string.hypoglycemia_event_detail), lowlineTarget));
    }

    /**
     * Empty input gives "--", and any exception thrown by FormatUtil.transformatToString is also
     * turned into "--" instead of being propagated.
     */
    public static String formatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        }
        try {
            return FormatUtil.transformatToString(value, true);
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Unlike formatValue, the value passes through unformatted; only a null or empty value becomes
     * "--".
     */
    public static String valueOrDash(String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        }
        return value;
    }
}
