/*
 * Builds a bottom-sheet dialog that explains CGM chart metrics, one title and one explanation text
 * per item, added at runtime into a scrolling container. The "type" argument set in show() selects
 * one of three item lists. Before the list is built, initView looks up the logged-in user's
 * diabetes-type profile, whose strings fill in event thresholds, target percentages and the
 * average advice; items that need a missing value are dropped or shortened. Some items end in a
 * tappable suffix that opens a web page, and one of those pages comes from an article that the
 * activity-scoped ServiceViewModel fetches after the list is shown.
 */
package com.norvefen.cgm.view.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.DialogMetricExplanationBinding;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.ServiceViewModel;

import java.util.List;

/**
 * 指标说明弹窗，用于展示 CGM 图表相关指标解释。
 * <p>
 * 使用示例：
 * <pre>
 * MetricExplanationDialog dialog = MetricExplanationDialog.show(getSupportFragmentManager());
 * MetricExplanationDialog dialog = MetricExplanationDialog.show(getSupportFragmentManager(), MetricExplanationDialog.TYPE_BIWEEKLY);
 * </pre>
 */
public class MetricExplanationDialog extends BaseBottomDialogFragment<DialogMetricExplanationBinding> {
    /**
     *使用基础指标
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     *使用完整指标
     */
    public static final int TYPE_BIWEEKLY = 1;
    /**
     *使用统计指标
     */
    public static final int TYPE_ACHIEVEMENT = 2;
    /**
     * Profile matched to the logged-in user, or null; it must be set before the add* methods run,
     * because the event items and text suffixes read it.
     */
    public DiabetesTypeResponse diabetesType;

    public static final int accentColor = Color.parseColor("#7BCB0C");

    /**
     * Fragments are recreated through the no-arg constructor, so all input travels in the
     * arguments bundle that show() writes.
     */
    public MetricExplanationDialog() {
    }

    public static MetricExplanationDialog show(FragmentManager fm) {
        return show(fm, TYPE_DEFAULT);
    }

    /**
     * Looks for an existing dialog under the class simple name and returns it unchanged, so a
     * second call with a different type still shows the first call's list.
     */
    public static MetricExplanationDialog show(FragmentManager fm, int type) {
        Fragment f = fm.findFragmentByTag(MetricExplanationDialog.class.getSimpleName());
        if (f != null) {
            return (MetricExplanationDialog) f;
        }
        MetricExplanationDialog dialog = new MetricExplanationDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        dialog.show(fm , MetricExplanationDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogMetricExplanationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogMetricExplanationBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogMetricExplanationBinding binding) {
        binding.tvConfirm.setOnClickListener(v -> dismiss());
        // Example: with 2000 px screen height and density 3, this is 1760 - 444 = 1316 px; the
        // floor below is 120 dp = 360 px, so a very short screen still gets a usable scroll area.
        int maxHeight = (int)(getResources().getDisplayMetrics().heightPixels * 0.88F) - dpToPx(148F);
        binding.scrollView.setMaxHeight(Math.max(dpToPx(120F), maxHeight));

        // Loaded before the lists are built, since addHyperglycemiaEvent, addHypoglycemiaEvent and
        // the TAR, TBR and average texts depend on it.
        diabetesType = loadDiabetesType();

        LinearLayout content = binding.layoutMetricContent;
        // Clears earlier rows so a second initView call does not stack duplicate items.
        content.removeAllViews();
        // Missing arguments or any type value other than the two checked below fall back to the
        // basic list.
        int type = TYPE_DEFAULT;
        if (getArguments() != null) {
            type = getArguments().getInt("type", TYPE_DEFAULT);
        }
        if (type == TYPE_BIWEEKLY) {
            addFullMetrics(content);
        } else if (type == TYPE_ACHIEVEMENT){
            addCountMetrics(content);
        } else{
            addBasicMetrics(content);
        }
        // Runs after the list is built, so the article used by TIR's link can be null at first; a
        // tap before it arrives does nothing.
        initViewModel();
    }

    public final void addBasicMetrics(LinearLayout content) {
        // The last argument here is the link kind, not the list kind: TYPE_DEFAULT means no link,
        // TYPE_BIWEEKLY opens the fetched article, and TYPE_ACHIEVEMENT opens a fixed page.
        addMetricItem(content,
                "TIR",
                "血糖值在目标范围内时间占比(>70%)，TIR值越高，说明控糖效果越好。",
                TYPE_BIWEEKLY);
        addMetricItem(content,
                "血糖变异系数（CV）",
                "动态血糖变异系数是反映血糖波动程度的一个指标。是衡量波动程度的指标，计算公式为标准差/平均血糖*100，建议≤36%，数据越低，血糖波动平缓，控制更稳定",
                TYPE_DEFAULT);
        addMetricItem(content,
                "血糖管理指标 (GMI)",
                "通过对动态血糖平均值进行计算得出的糖化血红蛋白(HbA1c)的估算值，反映CGM佩戴期间短期血糖管理情况。",
                TYPE_ACHIEVEMENT);
        addHyperglycemiaEvent(content);
        addHypoglycemiaEvent(content);
    }

    public final void addFullMetrics(LinearLayout content) {
        addMetricItem(content,
                "TIR",
                "血糖值在目标范围内时间占比(>70%)，TIR值越高，说明控糖效果越好。",
                TYPE_BIWEEKLY);
        addMetricItem(content,
                "TAR",
                "血糖值高于目标范围内时间占比" + buildTargetSuffix(getHyperglycemiaProportion()) + "。",
                TYPE_DEFAULT);
        addMetricItem(content,
                "TBR",
                "血糖值低于目标范围内时间占比" + buildTargetSuffix(getHypoglycemiaProportion()) + "。",
                TYPE_DEFAULT);
        addMetricItem(content,
                "血糖变异系数（CV）",
                "动态血糖变异系数是反映血糖波动程度的一个指标。是衡量波动程度的指标，计算公式为标准差/平均血糖*100，建议≤36%，数据越低，血糖波动平缓，控制更稳定",
                TYPE_DEFAULT);
        addMetricItem(content,
                "平均值（MG）",
                "监测期间的血糖平均值，反映整体血糖控制水平，与糖化血红蛋白(HbA1c)有一定相关性" +
                        buildAverageAdvice(getBloodAverage()),
                TYPE_DEFAULT);
        addMetricItem(content,
                "血糖管理指标 (GMI)",
                "通过对动态血糖平均值进行计算得出的糖化血红蛋白(HbA1c)的估算值，反映CGM佩戴期间短期血糖管理情况。",
                TYPE_ACHIEVEMENT);
        addHyperglycemiaEvent(content);
        addHypoglycemiaEvent(content);
    }

    /**
     * Counting items carry no link and no profile values, so this list looks the same for every
     * user.
     */
    public final void addCountMetrics(LinearLayout content) {
        addMetricItem(content,
                "达标天数",
                "统计所选时间范围内，TIR>70%的天数。",
                TYPE_DEFAULT);
        addMetricItem(content,
                "血糖稳定天数",
                "统计所选时间范围内，CV≤36%的天数。(无有效数据天数不参与统计)",
                TYPE_DEFAULT);
        addMetricItem(content,
                "无高血糖天数",
                "统计所选时间范围内，无高血糖事件的天数。（无有效数据天数不参与统计）",
                TYPE_DEFAULT);
        addMetricItem(content,
                "无低血糖天数",
                "统计所选时间范围内，无低血糖事件的天数。（无有效数据天数不参与统计）",
                TYPE_DEFAULT);
    }

    /**
     * Builds one vertical row holding a title view and a body view, each with a dp margin, and
     * appends it to parent.
     */
    public final void addMetricItem(LinearLayout parent, String title, String content, final int type) {
        LinearLayout item = new LinearLayout(requireContext());
        item.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.topMargin = dpToPx(16F);
        item.setLayoutParams(containerParams);

        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        titleView.setTextColor(accentColor);
        titleView.setTextSize(16F);

        TextView contentView = new TextView(requireContext());
        contentView.setTextColor(Color.BLACK);
        contentView.setTextSize(14F);
        contentView.setLineSpacing(dpToPx(4F), 1F);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dpToPx(8F);
        contentView.setLayoutParams(contentParams);
        if (type != TYPE_DEFAULT){
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            String linkText = "详细解读";
            ssb.append(linkText);
            // Computed after the append so the span covers only the link text, not the explanation
            // before it.
            int linkStart = ssb.length() - linkText.length();
            // The span colors the link in the accent color, removes the default underline and
            // passes the row's link kind to openArticle.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openArticle(type);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(accentColor);
                    ds.setUnderlineText(false);
                }
            }, linkStart, ssb.length(), 33);
            // Without a link movement method, the TextView does not send touches to the
            // ClickableSpan.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(ssb, TextView.BufferType.SPANNABLE);
        }else {
            contentView.setText(content);
        }

        item.addView(titleView);
        item.addView(contentView);
        parent.addView(item);
    }

    public ServiceViewModel serviceViewModel;
    public final void initViewModel(){
        // Scoped to the activity, so the view model and its fetched article are shared with other
        // screens in the same activity and outlive this dialog.
        serviceViewModel = new ViewModelProvider(requireActivity()).get(ServiceViewModel.class);
        serviceViewModel.getWidgetArticle().observe(this, ret -> {
            // Only a successful, non-null result replaces the article; failures keep whatever
            // article was loaded before.
            if (ret != null && ret.success && ret.data != null){
                article = ret.data;
            }
        });
        serviceViewModel.getCmsArticleDetail("TirDetailedIntroduction");
    }

    public ArticleResponse article;
    /**
     * TYPE_ACHIEVEMENT always opens a fixed page with its own title; TYPE_BIWEEKLY opens the page
     * only once an article with a non-empty Url has arrived. Any other type does nothing.
     */
    public final void openArticle(int type) {
        if (type == TYPE_ACHIEVEMENT){
            CGMWebViewActivity.start(getActivity(), "https://cms.example/cmsfront/?from=groupmessage#/article?UID=2c19604d92444a04a7f640fc5e8e14b0", "血糖管理指标(GMI)-详细解读");
        }else if (type == TYPE_BIWEEKLY){
            if (article != null && !TextUtils.isEmpty(article.Url)){
                CGMWebViewActivity.start(getActivity(), article.Url);
            }
        }
    }

    public final void addHyperglycemiaEvent(LinearLayout parent) {
        // A missing profile or an empty threshold skips the row entirely rather than showing an
        // incomplete value.
        String value = diabetesType != null ? diabetesType.BloodHighLine : null;
        if (TextUtils.isEmpty(value)) {
            return;
        }
        addMetricItem(parent,
                "高血糖事件",
                "血糖值>" + value + "mmol/L" +"且持续≥15分钟，记为一次高血糖事件",
                TYPE_DEFAULT);
    }

    public final void addHypoglycemiaEvent(LinearLayout parent) {
        String value = diabetesType != null ? diabetesType.BloodLowLine : null;
        if (TextUtils.isEmpty(value)) {
            return;
        }
        addMetricItem(parent,
                "低血糖事件",
                "血糖值<" + value + "mmol/L" + "且持续≥15分钟，记为一次低血糖事件。",
                TYPE_DEFAULT);
    }

    /**
     * Rounds to the nearest pixel; for example, 16 dp at density 2.75 gives 44 px.
     */
    public final int dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }

    /**
     * Empty input returns the bare "。"; otherwise, for "7.8", it returns "，一般建议控制在<7.8mmol/L",
     * with no closing full stop.
     */
    public final String buildAverageAdvice(String value) {
        if (TextUtils.isEmpty(value)) {
            return "。";
        }
        return "，一般建议控制在<" + value + "mmol/L";
    }

    /**
     * Returns an empty string for null or empty input so the caller's sentence stays grammatical.
     */
    public final String buildTargetSuffix(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return "（目标＜" + value + "%）";
    }

    /**
     * Returns null when there is no user, the user's code is empty, or no entry matches. It uses
     * the cached list, or the locale list when the cache is null or empty, and returns the first
     * entry whose DiabetesCode equals the user's code.
     */
    public final DiabetesTypeResponse loadDiabetesType() {
        User user = new UserRepository().getLoginUser();
        if (user == null || TextUtils.isEmpty(user.DiabetesType)) {
            return null;
        }
        List<DiabetesTypeResponse> diabetesTypes = DiabetesTypeUtil.getInstance().getCache();
        if (diabetesTypes == null || diabetesTypes.isEmpty()) {
            diabetesTypes = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
        }
        for (DiabetesTypeResponse response : diabetesTypes) {
            if (user.DiabetesType.equals(response.DiabetesCode)) {
                return response;
            }
        }
        return null;
    }

    /**
     * These three getters return null when no profile matched, which the text builders treat the
     * same as an empty value.
     */
    public final String getBloodAverage() {
        return diabetesType != null ? diabetesType.BloodAverage : null;
    }

    public final String getHyperglycemiaProportion() {
        return diabetesType != null ? diabetesType.HyperglycemiaProportion : null;
    }

    public final String getHypoglycemiaProportion() {
        return diabetesType != null ? diabetesType.HypoglycemiaProportion : null;
    }
}
