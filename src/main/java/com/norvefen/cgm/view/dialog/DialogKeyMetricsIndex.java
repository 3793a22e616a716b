/*
 * Shows a dialog anchored to the bottom of the screen with detail texts for the TIR, TAR, TBR,
 * LAGE, MG, SD and CV metrics, filled from the DiabetesTypeResponse whose DiabetesCode matches the
 * logged-in user's DiabetesType. initView makes the TIR text clickable, wires the confirm view,
 * binds the texts once, and then starts the view model. The view model observes getWidgetArticle,
 * requests getCmsArticleDetail with a fixed key, and stores any successful non-null result in
 * article. The detail_read span in the TIR text opens that article's Url, and does nothing until
 * the article has arrived. Confirm clicks pass through SystemClickAspect via
 * DialogKeyMetricsIndex$AjcClosure1 to dismissOnConfirm.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.DialogKeyMetricsIndexBinding;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.ServiceViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DialogKeyMetricsIndex extends BaseDialogFragment<DialogKeyMetricsIndexBinding> implements View.OnClickListener {
    /**
     * Set by the static initializer, and combined with each click's view to build a join point in
     * onClick.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Obtained from the activity's ViewModelProvider, so it is the instance scoped to the hosting
     * activity rather than to this fragment.
     */
    public ServiceViewModel serviceViewModel;
    /**
     * Null until the observer receives a successful non-null result; the TIR span's click handler
     * ignores taps while it is null or its Url is empty.
     */
    public ArticleResponse article;

    /**
     * Reuses a fragment already added under the class's simple name, so repeated calls do not show
     * a second dialog.
     */
    public static DialogKeyMetricsIndex show(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(DialogKeyMetricsIndex.class.getSimpleName());
        if (fragment != null) {
            return (DialogKeyMetricsIndex) fragment;
        }
        DialogKeyMetricsIndex dialog = new DialogKeyMetricsIndex();
        dialog.show(fragmentManager, DialogKeyMetricsIndex.class.getSimpleName());
        return dialog;
    }

    public final void bindMetrics(DialogKeyMetricsIndexBinding binding, DiabetesTypeResponse diabetesTypeResponse) {
        // Limit the scroll area to 88% of the screen height minus fixed chrome
        int targetHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.88f) - dpToPx(136);
        // Example: with heightPixels 2000 and density 2.0, the target is 1760 - 272 = 1488 px;
        // when the result falls below 120 dp (240 px here), that floor is used instead.
        binding.scrollview.setMaxHeight(Math.max(dpToPx(120), targetHeight));

        // A null response gives a null value, which formatMetric turns into the no-target text;
        // each metric below repeats this guard.
        String tirValue = diabetesTypeResponse == null ? null : diabetesTypeResponse.Tir;
        String tirDetail = formatMetric(tirValue, R.string.key_metrics_tir_detail, R.string.key_metrics_tir_detail_no_target, false);
        SpannableStringBuilder tirSpannable = new SpannableStringBuilder(tirDetail);
        String detailRead = getString(R.string.detail_read);
        // The search runs over whichever template formatMetric chose; if that text lacks the
        // detail_read string, no span is added and the text stays plain.
        int detailReadIndex = tirDetail.lastIndexOf(detailRead);
        if (detailReadIndex >= 0) {
            tirSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The article arrives asynchronously, so a tap before it loads, or while its
                    // Url is empty, opens nothing.
                    if (article != null && !TextUtils.isEmpty(article.Url)) {
                        CGMWebViewActivity.start(getActivity(), article.Url);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Replaces the default link look with the color_7BCB0C colour and no
                    // underline.
                    ds.setColor(getResources().getColor(R.color.color_7BCB0C, null));
                    ds.setUnderlineText(false);
                }
            }, detailReadIndex, detailReadIndex + detailRead.length(), 0);
        }
        // The span only reacts to taps because initView set LinkMovementMethod on this view before
        // binding.
        binding.textviewTirDetail.setText(tirSpannable);
        binding.textviewTarDetail.setText(formatMetric(diabetesTypeResponse == null ? null : diabetesTypeResponse.HyperglycemiaProportion,
                R.string.key_metrics_tar_detail, R.string.key_metrics_tar_detail_no_target, false));
        binding.textviewTbrDetail.setText(formatMetric(diabetesTypeResponse == null ? null : diabetesTypeResponse.HypoglycemiaProportion,
                R.string.key_metrics_tbr_detail, R.string.key_metrics_tbr_detail_no_target, false));
        // LAGE, MG and SD pass transform true, so their values go through formatValue; TIR, TAR,
        // TBR and CV values are inserted as given.
        binding.textviewLageDetail.setText(formatMetric(diabetesTypeResponse == null ? null : diabetesTypeResponse.MaxAmplitudeTarget,
                R.string.key_metrics_lage_detail, R.string.key_metrics_lage_detail_no_target, true));
        binding.textviewMgDetail.setText(formatMetric(diabetesTypeResponse == null ? null : diabetesTypeResponse.BloodAverage,
                R.string.key_metrics_mg_detail, R.string.key_metrics_mg_detail_no_target, true));
        binding.textviewSdDetail.setText(formatMetric(diabetesTypeResponse == null ? null : diabetesTypeResponse.BloodStandardDeviation,
                R.string.key_metrics_sd_detail, R.string.key_metrics_sd_detail_no_target, true));
        binding.textviewCvDetail.setText(formatMetric(diabetesTypeResponse == null ? null : diabetesTypeResponse.CV,
                R.string.key_metrics_cv_detail, R.string.key_metrics_cv_detail_no_target, false));
    }

    /**
     * Example: value "72" with transform false fills the valueResId template with "72", while null
     * or "" gives the emptyResId text; with transform true, a value that formatValue rejects also
     * gives the emptyResId text.
     */
    public final String formatMetric(String value, int valueResId, int emptyResId, boolean transform) {
        String result;
        if (transform) {
            result = formatValue(value);
        } else {
            result = TextUtils.isEmpty(value) ? null : value;
        }
        // String.format uses the default locale; if the template holds no placeholder, the
        // argument is ignored.
        return result == null ? getString(emptyResId) : String.format(getString(valueResId), result);
    }

    /**
     * Returns null for empty input or when FormatUtil.transformatToString throws, so a bad value
     * shows the no-target text instead of breaking the dialog.
     */
    public static String formatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return FormatUtil.transformatToString(value, true);
        } catch (Exception ignored) {
            return null;
        }
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel; for example, 136 dp at density 2.75 gives 374 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void initViewModel() {
        serviceViewModel = new ViewModelProvider(requireActivity()).get(ServiceViewModel.class);
        // Observing with this fragment as owner ties delivery to the fragment's lifecycle; failed
        // or null results leave any earlier article in place.
        serviceViewModel.getWidgetArticle().observe(this, ret -> {
            if (ret.success && ret.data != null) {
                article = ret.data;
            }
        });
        serviceViewModel.getCmsArticleDetail("TirDetailedIntroduction");
    }

    /**
     * Returns null when no user is logged in, the user has no DiabetesType, the locale list is
     * null, or no entry matches; otherwise it returns the first matching entry in list order.
     */
    public final DiabetesTypeResponse findUserDiabetesType() {
        User user = new UserRepository().getLoginUser();
        if (user == null || TextUtils.isEmpty(user.DiabetesType)) {
            return null;
        }
        List<DiabetesTypeResponse> diabetesTypeResponses = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
        if (diabetesTypeResponses == null) {
            return null;
        }
        for (DiabetesTypeResponse response : diabetesTypeResponses) {
            // equals is called on the user's non-empty DiabetesType, so a null DiabetesCode does
            // not match, and null entries are skipped.
            if (response != null && user.DiabetesType.equals(response.DiabetesCode)) {
                return response;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        try {
            // The state array order (this, view, join point) must match the casts in
            // DialogKeyMetricsIndex$AjcClosure1.run.
            SystemClickAspect.aspectOf()
                    .aroundSystemClick(new DialogKeyMetricsIndex$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundSystemClick declares Throwable; rethrow$ passes it on unchanged without
            // wrapping it.
            throw rethrow$(throwable);
        }
    }

    // Click body, run by the click aspect through the closure
    public static final void dismissOnConfirm(DialogKeyMetricsIndex index, View view, JoinPoint point) {
        // Views other than textview_confirm are ignored.
        if (view.getId() == R.id.textview_confirm) {
            index.dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, so it runs here as the
        // dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so there is no window to
        // size.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the window to the bottom at full width and content height, with the bottom_dialog
        // animation.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.bottom_dialog);
    }

    @Override
    public DialogKeyMetricsIndexBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogKeyMetricsIndexBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogKeyMetricsIndexBinding binding) {
        super.initView(binding);
        // Needed for the ClickableSpan added in bindMetrics to receive taps.
        binding.textviewTirDetail.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textviewConfirm.setOnClickListener(this);
        // The texts are bound once from local data and are not rebound when the article loads;
        // only the span's click handler reads article.
        bindMetrics(binding, findUserDiabetesType());
        initViewModel();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DialogKeyMetricsIndex.java", DialogKeyMetricsIndex.class);
        // Describes this class's onClick(View) for the join points that onClick builds on each
        // click.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.DialogKeyMetricsIndex",
                        "android.view.View", "v", "", "void"), 209);
    }

    static {
        // Runs when the class loads, so clickJoinPoint is set before any click reaches onClick.
        ajc$preClinit();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
