/*
 * Shows a bottom-anchored, full-width dialog of glucose index explanations. show reuses a fragment
 * tagged with the class's simple name, or else creates one; the window is prepared in
 * onCreateDialog and positioned in onStart. initView builds the TIR text once, from a string
 * resource with a clickable link span, caches the average-detail view and calls initViewModel. Of
 * the detail texts, only the average line depends on data: the user observer fills it with the
 * matching type's BloodAverage, or with "6.6" when the user or the type list is missing. The link
 * opens the article URL only after a successful article result.
 */
package com.norvefen.cgm.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.databinding.DialogMoreIndexBinding;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.MineViewModel;
import com.norvefen.cgm.vm.ServiceViewModel;

import java.util.List;

public class DialogGlucoseIndex extends BaseDialogFragment<DialogMoreIndexBinding> implements View.OnClickListener{

    /**
     * Set only from a successful article result; while it is null, the link tap does nothing.
     */
    public ArticleResponse articleResponse;
    public ServiceViewModel serviceViewModel;
    public MineViewModel mineViewModel;
    public String tirDetailText;
    /**
     * Cached in initView so the user observer can update the average line directly.
     */
    public TextView averageDetailView;

    public static DialogGlucoseIndex show(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(DialogGlucoseIndex.class.getSimpleName());
        if (fragment != null) {
            return (DialogGlucoseIndex) fragment;
        } else {
            DialogGlucoseIndex alertDialog = new DialogGlucoseIndex();
            alertDialog.show(fragmentManager, DialogGlucoseIndex.class.getSimpleName());
            return alertDialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature is requested on the window before content is set, which lets it take effect.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the window exists: bottom gravity, screen width, content height
        // and the bottom_dialog animation.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.bottom_dialog);
        }
    }

    @Override
    public DialogMoreIndexBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogMoreIndexBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogMoreIndexBinding viewBinding) {
        super.initView(viewBinding);
        // 从“详”开始的文字设为可点击的绿色链接，无下划线
        tirDetailText = getResources().getString(R.string.tir_detail);
        SpannableStringBuilder patternString = new SpannableStringBuilder();
        patternString.append(tirDetailText);
        // Position of the first "详"; the span runs from there for six characters.
        int index = tirDetailText.indexOf("详");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (articleResponse != null && !TextUtils.isEmpty(articleResponse.Url)) {
                    CGMWebViewActivity.start(getActivity(), articleResponse.Url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_7BCB0C, null));
                ds.setUnderlineText(false);
            }
        };
        patternString.setSpan(clickableSpan, index, index + 6, 0);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        viewBinding.textviewTirDetail.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.textviewTirDetail.setText(patternString, TextView.BufferType.SPANNABLE);
        averageDetailView = viewBinding.textviewAverageDetail;
        viewBinding.tvConfirm.setOnClickListener(this);
        initViewModel();
    }

    public final void initViewModel() {
        // Activity-scoped, so the data is shared with the host activity's other users of these
        // view models.
        serviceViewModel = new ViewModelProvider(requireActivity()).get(ServiceViewModel.class);
        mineViewModel = new ViewModelProvider(requireActivity()).get(MineViewModel.class);

        // Observed before the load calls below so the results are received; failed or empty
        // results leave the previous article in place.
        serviceViewModel.getWidgetArticle().observe(this, ret -> {
            if (ret.success && ret.data != null) {
                articleResponse = ret.data;
            }
        });

        mineViewModel.getUser().observe(this, user -> {
            if (user == null || TextUtils.isEmpty(user.DiabetesType)) {
                // Example: a user with an empty DiabetesType gets the average line formatted with
                // "6.6".
                averageDetailView.setText(String.format(getString(R.string.average_detail), "6.6"));
                return;
            }
            List<DiabetesTypeResponse> list = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
            if (list == null || list.size() <= 0) {
                averageDetailView.setText(String.format(getString(R.string.average_detail), "6.6"));
                return;
            }
            // The first item whose DiabetesCode matches wins because of the break; if no item
            // matches, the average view keeps whatever text it had.
            for (DiabetesTypeResponse item : list) {
                if (user.DiabetesType.equals(item.DiabetesCode)) {
                    averageDetailView.setText(String.format(getString(R.string.average_detail), item.BloodAverage));
                    break;
                }
            }
        });

        // Both loads start only after the observers are registered; the article is requested by a
        // fixed key.
        serviceViewModel.getCmsArticleDetail("TirDetailedIntroduction");
        mineViewModel.getUserInfo(true);
    }

    // 编译期由 SystemClickAspect 织入点击切面
    @Override
    public void onClick(View v) {
        // Only the confirm id closes the dialog; any other view sharing this listener is ignored.
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }
}
