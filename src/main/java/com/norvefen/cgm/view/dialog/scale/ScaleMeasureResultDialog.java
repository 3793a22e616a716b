/*
 * Builds a bottom-sheet dialog that shows one body-composition scale result as titled sections of
 * metric cards, and lets the user tap a card to open a detail panel under its row. show stores the
 * data, initView caps the scroll height and calls populateContent, which creates MetricItem models
 * for each section; addSection filters them, pairs them into two-column rows and draws each card
 * with buildCard. bindExpandable stores a CardTag with the item, its resolved Advice and the row's
 * shared panel on each card; onCardClick keeps at most one card open through mSelectedCard, while
 * expandCard and collapseCard rebuild that panel and swap the card background. Advice text comes
 * from BodyInfoUtil lookups keyed by level name, and lookupAdvice fills any part still empty.
 */
package com.norvefen.cgm.view.dialog.scale;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.databinding.DialogScaleMeasureResultBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.lefu.scale.untils.BodyInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScaleMeasureResultDialog extends BaseBottomDialogFragment<DialogScaleMeasureResultBinding> {

    /**
     * Shared palette: sCardBg is the resting card fill that collapseCard restores, the two text
     * colors serve labels, descriptions and hint lines, and sDefaultLevelColor paints a badge
     * whose item has levelColor 0.
     */
    public static final int sCardBg = Color.parseColor("#F7F8FA");
    public static final int sTextSecondary = Color.parseColor("#666666");
    public static final int sTextHint = Color.parseColor("#999999");
    public static final int sDefaultLevelColor = Color.parseColor("#FFCC00");
    /**
     * Suffix variants that resolveAdvice tries, in this order, for each level number; the empty
     * suffix comes first, so a plain key beats "_h8" and "_h4" at the same level.
     */
    public static final String[] sLevelSuffixes = new String[]{"", "_h8", "_h4"};

    /**
     * Set by show before the dialog is attached; initView dismisses if it is still null, and every
     * builder below reads it without a null check.
     */
    public ScaleData mScaleData;
    /**
     * Loaded in initView before populateContent runs, because buildCard applies it to every
     * numeric value.
     */
    public Typeface mTypeface;
    /**
     * The card whose panel is open, or null; onCardClick uses it to close the previous card before
     * opening another.
     */
    public View mSelectedCard;

    /**
     * Creates the dialog, hands it the data and shows it under a fixed tag. If the manager has
     * already saved state, nothing is shown but the unattached instance is still returned; any
     * exception from show is logged and swallowed.
     */
    public static ScaleMeasureResultDialog show(FragmentManager manager, ScaleData data) {
        ScaleMeasureResultDialog dialog = new ScaleMeasureResultDialog();
        dialog.mScaleData = data;
        try {
            if (!manager.isStateSaved()) {
                dialog.show(manager, "ScaleMeasureResultDialog");
            }
        } catch (Exception e) {
            Logger.e("ScaleMeasureResultDialog", "show", e);
        }
        return dialog;
    }

    @Override
    public DialogScaleMeasureResultBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogScaleMeasureResultBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogScaleMeasureResultBinding binding) {
        // Bound before the null check so the close button is wired on every path, including the
        // early dismiss below.
        binding.imageviewClose.setOnClickListener(v -> dismiss());
        if (mScaleData == null) {
            dismiss();
            return;
        }
        // If the bundled font fails to load, the platform bold face is used instead.
        try {
            mTypeface = ResourcesCompat.getFont(requireContext(), R.font.altinn_din_bold);
        } catch (Exception e) {
            mTypeface = Typeface.DEFAULT_BOLD;
        }

        // ScrollView 最大高度：屏幕高度减去状态栏高度和 76dp 顶部区域
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = getStatusBarHeight();
        int dialogTopOffset = dp(76);
        // E.g. a 2400px screen with a 66px status bar at density 2.75: dp(76) is 209, so the
        // scroll area may grow to 2400 - 66 - 209 = 2125px.
        int maxScrollHeight = screenHeight - statusBarHeight - dialogTopOffset;
        // The cast requires the scroll view's parent to be a ConstraintLayout;
        // matchConstraintMaxHeight only limits a view sized by its constraints.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.scrollview.getLayoutParams();
        lp.matchConstraintMaxHeight = maxScrollHeight;
        // Needed so the changed layout params take effect on the next pass.
        binding.scrollview.requestLayout();

        // Runs after the typeface and height cap are set, since buildCard uses mTypeface.
        populateContent(binding.layoutContent);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Looks up the platform status bar dimension by name; when the resource is not found it
     * returns 0, and the scroll cap then subtracts only the 76dp offset.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Converts dp to whole pixels with rounding, e.g. 16dp at density 2.75 gives 44px and 8dp at
     * density 1.5 gives 12px.
     */
    public final int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void populateContent(LinearLayout container) {
        // Clearing first means a repeat call replaces the list instead of appending a second copy.
        container.removeAllViews();

        // 测量时间
        if (mScaleData.measureTime != null) {
            // The time line appears only when a measure time exists and sits at the top with no
            // margin.
            TextView tvTime = new TextView(getContext());
            tvTime.setTextSize(14);
            tvTime.setTextColor(sTextHint);
            tvTime.setText(getString(R.string.scale_measure_time_format,
                    DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", mScaleData.measureTime)));
            container.addView(tvTime, createParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        }

        // True when fat percentage, muscle mass or fat mass is positive. It decides whether BMI
        // takes a full row, whether control weight is shown and whether the grade section is built
        // at all.
        boolean hasFatData = (mScaleData.ppFat > 0 || mScaleData.ppMuscleKg > 0 || mScaleData.ppBodyfatKg > 0);

        // ========== 通用数据 ==========
        List<MetricItem> commonItems = new ArrayList<>();
        // Weight always comes first, alone on its row, with the 104dp card and 42sp value.
        commonItems.add(createNumberItem("Weight", "Weight_introduction", getString(R.string.weight), getString(R.string.scale_unit_kg),
                mScaleData.ppWeightKg, mScaleData.getWeightKgLevelText(), mScaleData.getWeightKgLevelColor()).setFullRow().setLarge());
        commonItems.add(createNumberItem("Bodyfat", "Bodyfat_introduction", getString(R.string.body_fat_rate), "%",
                mScaleData.ppFat, mScaleData.getFatLevelText(), mScaleData.getFatLevelColor()));
        // Without fat data ppFat is not positive, so the body-fat card is hidden and BMI takes the
        // full row instead of sitting beside a placeholder. With score and health text present,
        // rows become [Weight], [Body fat, BMI], [Score, Health] with fat data and [Weight],
        // [BMI], [Score, Health] without.
        MetricItem bmiItem = createNumberItem("BMI", "BMI_introduction", "BMI", "",
                mScaleData.ppBMI, mScaleData.getBMILevelText(), mScaleData.getBMILevelColor());
        if (!hasFatData) {
            bmiItem.setFullRow();
        }
        commonItems.add(bmiItem);
        commonItems.add(createIntItem("BodyScore", "BodyScore_introduction", getString(R.string.body_score), getString(R.string.scale_unit_score),
                mScaleData.ppBodyScore, mScaleData.getBodyScoreLevelText(), mScaleData.getBodyScoreLevelColor()));
        // Health assessment row: infoKey "BodyHealth" plus its level text drive the BodyInfoUtil
        // lookup, and "ppBodyHealth" supplies a built-in description; it has no descriptionKey.
        commonItems.add(newRow(null, getString(R.string.health_assessment), mScaleData.getBodyHealthGradeText())
                .setInfoKeys("BodyHealth", mScaleData.getBodyHealthGradeText()).setAdviceKey("ppBodyHealth"));
        addSection(container, getString(R.string.scale_section_body_data), commonItems);

        // ========== 脂肪相关 ==========
        if (hasNonZero(mScaleData.ppBodyfatKg, mScaleData.ppBodyFatSubCutPercentage,
                mScaleData.ppLoseFatWeightKg, mScaleData.ppVisceralFat)) {
            // Built only when one of these fields is nonzero, but addSection still drops each item
            // whose value is not positive, so the section may show fewer than four cards, or none
            // if all are negative.
            List<MetricItem> fatItems = new ArrayList<>();
            fatItems.add(createNumberItem("BodyFatKg", "BodyFatKg_introduction", getString(R.string.fat_mass), getString(R.string.scale_unit_kg),
                    mScaleData.ppBodyfatKg, mScaleData.getBodyfatKgLevelText(), mScaleData.getBodyfatKgLevelColor()));
            fatItems.add(createNumberItem("BodySubcutaneousFat", "BodySubcutaneousFat_introduction", getString(R.string.subcutaneous_fat_rate), "%",
                    mScaleData.ppBodyFatSubCutPercentage, mScaleData.getBodyFatSubCutPercentageLevelText(),
                    mScaleData.getBodyFatSubCutPercentageLevelColor()));
            fatItems.add(createNumberItem("BodyLBW", "BodyLBW_introduction", getString(R.string.lose_fat_weight), getString(R.string.scale_unit_kg),
                    mScaleData.ppLoseFatWeightKg, mScaleData.getLoseFatWeightKgLevelText(), mScaleData.getLoseFatWeightKgLevelColor()));
            // Visceral fat level is an int, so createIntItem prints it without decimals.
            fatItems.add(createIntItem("visfat", "visfat_introduction", getString(R.string.visceral_fat_level), "",
                    mScaleData.ppVisceralFat, mScaleData.getVisceralFatLevelText(), mScaleData.getVisceralFatLevelColor()));
            addSection(container, getString(R.string.scale_section_fat), fatItems);
        }

        // ========== 肌肉相关 ==========
        if (hasNonZero(mScaleData.ppMuscleKg, mScaleData.ppMusclePercentage,
                mScaleData.ppBodySkeletal, mScaleData.ppBodySkeletalKg)) {
            // Same two-stage gating as the fat section: nonzero fields open it, positive values
            // decide each card.
            List<MetricItem> muscleItems = new ArrayList<>();
            muscleItems.add(createNumberItem("mus", "mus_introduction", getString(R.string.muscle_mass), getString(R.string.scale_unit_kg),
                    mScaleData.ppMuscleKg, mScaleData.getMuscleKgLevelText(), mScaleData.getMuscleKgLevelColor()));
            muscleItems.add(createNumberItem("MusRate", "MusRate_introduction", getString(R.string.muscle_rate), "%",
                    mScaleData.ppMusclePercentage, mScaleData.getMusclePercentageLevelText(),
                    mScaleData.getMusclePercentageLevelColor()));
            muscleItems.add(createNumberItem("BodySkeletal", "BodySkeletal_introduction", getString(R.string.skeletal_muscle_rate), "%",
                    mScaleData.ppBodySkeletal, mScaleData.getBodySkeletalLevelText(), mScaleData.getBodySkeletalLevelColor()));
            muscleItems.add(createNumberItem("SkeletalMuscleKg", "SkeletalMuscleKg_introduction", getString(R.string.skeletal_muscle_mass), getString(R.string.scale_unit_kg),
                    mScaleData.ppBodySkeletalKg, mScaleData.getBodySkeletalKgLevelText(), mScaleData.getBodySkeletalKgLevelColor()));
            addSection(container, getString(R.string.scale_section_muscle), muscleItems);
        }

        // ========== 代谢相关 ==========
        if (hasNonZero(mScaleData.ppBMR, mScaleData.ppBodyAge, mScaleData.ppBodyType,
                mScaleData.ppWaterPercentage, mScaleData.ppProteinPercentage, mScaleData.ppBoneKg)) {
            // BMR and body age print as integers; BMR's unit is a literal string rather than a
            // resource.
            List<MetricItem> metaItems = new ArrayList<>();
            metaItems.add(createIntItem("BMR", "BMR_introduction", getString(R.string.bmr), "卡路里",
                    mScaleData.ppBMR, mScaleData.getBMRLevelText(), mScaleData.getBMRLevelColor()));
            metaItems.add(createIntItem("physicalAgeValue", "physicalAgeValue_introduction", getString(R.string.body_age), getString(R.string.scale_unit_age),
                    mScaleData.ppBodyAge, mScaleData.getBodyAgeLevelText(), mScaleData.getBodyAgeLevelColor()));
            // The body-type text is both the shown value and the level name, so BodyInfoUtil and
            // fillBodyTypeAdvice can both match it.
            metaItems.add(newRow("BodyType_introduction", getString(R.string.body_type), mScaleData.getBodyTypeLevelText())
                    .setInfoKeys("BodyType", mScaleData.getBodyTypeLevelText()).setAdviceKey("ppBodyType"));
            metaItems.add(createNumberItem("water", "water_introduction", getString(R.string.water_rate), "%",
                    mScaleData.ppWaterPercentage, mScaleData.getWaterPercentageLevelText(),
                    mScaleData.getWaterPercentageLevelColor()));
            metaItems.add(createNumberItem("proteinPercentage", "proteinPercentage_introduction", getString(R.string.protein_rate), "%",
                    mScaleData.ppProteinPercentage, mScaleData.getProteinPercentageLevelText(),
                    mScaleData.getProteinPercentageLevelColor()));
            metaItems.add(createNumberItem("bone", "bone_introduction", getString(R.string.bone_mass), getString(R.string.scale_unit_kg),
                    mScaleData.ppBoneKg, mScaleData.getBoneKgLevelText(), mScaleData.getBoneKgLevelColor()));
            addSection(container, getString(R.string.scale_section_metabolism), metaItems);
        }

        // ========== 目标与控制 ==========
        if (hasNonZero(mScaleData.ppBodyStandardWeightKg, mScaleData.ppControlWeightKg,
                mScaleData.ppFatControlKg, mScaleData.ppBodyMuscleControl)) {
            // hasNonZero counts negatives, so a negative control value alone opens this section.
            // Ideal weight shows only when positive, control weight only with fat data, and the
            // two control items always show, even at 0. None has an infoKey, so their evaluation
            // and suggestion come only from lookupAdvice.
            List<MetricItem> extraItems = new ArrayList<>();
            extraItems.add(createNumberItem(null, "Bodystandard_introduction", getString(R.string.ideal_weight), getString(R.string.scale_unit_kg),
                    mScaleData.ppBodyStandardWeightKg, "", 0).setAdviceKey("ppBodyStandardWeightKg"));
            extraItems.add(createDeltaItem(null, "BodyControl_introduction", getString(R.string.control_weight), mScaleData.ppControlWeightKg, hasFatData).setAdviceKey("ppControlWeightKg"));
            extraItems.add(createDeltaItem(null, "BodyControlLiang_introduction", getString(R.string.fat_control), mScaleData.ppFatControlKg, true).setAlwaysShow().setAdviceKey("ppFatControlKg"));
            extraItems.add(createDeltaItem(null, "MuscleControl_introduction", getString(R.string.muscle_control), mScaleData.ppBodyMuscleControl, true).setAlwaysShow().setAdviceKey("ppBodyMuscleControl"));
            addSection(container, getString(R.string.scale_section_goal), extraItems);
        }

        // ========== 等级与评价 ==========
        if (hasFatData) {
            // Health grade has no infoKey, so its evaluation and suggestion come from
            // fillHealthAdvice through setLevelName; fat grade has no adviceKey, so it relies on
            // BodyInfoUtil alone.
            List<MetricItem> evalItems = new ArrayList<>();
            evalItems.add(newRow(null, getString(R.string.scale_health_grade), mScaleData.getBodyHealthLevelText())
                    .setLevelName(mScaleData.getBodyHealthLevelText()).setAdviceKey("ppHealthGrade"));
            evalItems.add(newRow("FatGrade_introduction", getString(R.string.scale_fat_grade), mScaleData.getFatGradeLevelText())
                    .setInfoKeys("FatGrade", mScaleData.getFatGradeLevelText()));
            addSection(container, getString(R.string.scale_section_grade), evalItems);
        }

        // Disclaimer
        TextView tvDisclaimer = new TextView(getContext());
        // The disclaimer always closes the list, 32dp below whatever precedes it.
        tvDisclaimer.setTextSize(12);
        tvDisclaimer.setTextColor(sTextHint);
        tvDisclaimer.setLineSpacing(dp(4), 1.0f);
        tvDisclaimer.setText(R.string.scale_result_disclaimer);
        container.addView(tvDisclaimer, createParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(32)));
    }

    /**
     * Builds a numeric card model. levelName starts equal to the badge text so resolveAdvice can
     * match the level; hasValue is false for zero or negative values, e.g. 0 or -1.5 hides the
     * card unless alwaysShow is set.
     */
    public final MetricItem createNumberItem(String infoKey, String descriptionKey, String label, String unit,
                                             float value, String levelText, int levelColor) {
        MetricItem item = new MetricItem();
        item.kind = MetricItem.KIND_NUMBER;
        item.infoKey = infoKey;
        item.descriptionKey = descriptionKey;
        item.label = label;
        item.unit = unit;
        item.rawValue = value;
        item.valueText = formatValue(value);
        item.levelText = nullToEmpty(levelText);
        item.levelName = item.levelText;
        item.levelColor = levelColor;
        item.hasValue = value > 0;
        return item;
    }

    /**
     * Text-only row model: the level text becomes the shown value, and the row counts as present
     * only when that text is non-empty. infoKey and levelName stay null until setInfoKeys or
     * setLevelName, so without them resolveAdvice skips the level lookup.
     */
    public final MetricItem newRow(String descriptionKey, String label, String levelText) {
        MetricItem item = new MetricItem();
        item.kind = MetricItem.KIND_SINGLE_ROW;
        item.descriptionKey = descriptionKey;
        item.label = label;
        item.valueText = nullToEmpty(levelText);
        item.hasValue = !TextUtils.isEmpty(levelText);
        return item;
    }

    public final MetricItem createIntItem(String infoKey, String descriptionKey, String label, String unit,
                                          int value, String levelText, int levelColor) {
        // Reuses the float path for every field, then replaces the text with the exact int, since
        // large ints can change when widened to float (16777217 becomes 16777216).
        MetricItem item = createNumberItem(infoKey, descriptionKey, label, unit, value, levelText, levelColor);
        item.valueText = String.valueOf(value);
        item.hasValue = value > 0;
        return item;
    }

    /**
     * Signed-change model in kg: positive values get a leading "+", e.g. 3.5 → "+3.50"; negatives
     * keep formatValue's minus, e.g. -2 → "-2"; zero shows "0". levelText is empty, so there is no
     * badge, and levelName stays null, so only the description key and built-in advice apply.
     * Visibility comes from the flag, not the value.
     */
    public final MetricItem createDeltaItem(String infoKey, String descriptionKey, String label, float value, boolean relevantForFatData) {
        MetricItem item = new MetricItem();
        item.kind = MetricItem.KIND_NUMBER;
        item.infoKey = infoKey;
        item.descriptionKey = descriptionKey;
        item.label = label;
        item.unit = getString(R.string.scale_unit_kg);
        item.rawValue = value;
        item.valueText = (value > 0 ? "+" : "") + formatValue(value);
        item.levelText = "";
        item.levelColor = 0;
        item.hasValue = relevantForFatData;
        return item;
    }

    /**
     * 构建一个区块：标题 + 指标卡片网格。
     * 默认两列；fullRow=true 的指标独占一行。
     */
    public final void addSection(LinearLayout container, String title, List<MetricItem> items) {
        // Keeps items that have a value or are forced by alwaysShow; if none remain, the section
        // adds no title and no views.
        List<MetricItem> visible = new ArrayList<>();
        for (MetricItem item : items) {
            if (item.hasValue() || item.alwaysShow) {
                visible.add(item);
            }
        }
        if (visible.isEmpty()) {
            return;
        }

        // Each section is its own vertical column, 32dp below the previous content.
        LinearLayout section = new LinearLayout(getContext());
        section.setOrientation(LinearLayout.VERTICAL);
        container.addView(section, createParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(32)));

        TextView tvTitle = new TextView(getContext());
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setText(title);
        section.addView(tvTitle, createParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0));

        // Packs items into rows of at most two while keeping order. A full-row item first flushes
        // any waiting half row; e.g. [A, B(full), C, D, E] gives [A], [B], [C, D], [E], and A and
        // E later get a placeholder partner.
        List<List<MetricItem>> grid = new ArrayList<>();
        List<MetricItem> pending = null;
        for (MetricItem item : visible) {
            if (item.fullRow) {
                if (pending != null) {
                    grid.add(pending);
                    pending = null;
                }
                List<MetricItem> row = new ArrayList<>();
                row.add(item);
                grid.add(row);
            } else if (pending == null) {
                pending = new ArrayList<>();
                pending.add(item);
            } else {
                pending.add(item);
                grid.add(pending);
                pending = null;
            }
        }
        // Flushes a trailing odd item as its own one-card row.
        if (pending != null) {
            grid.add(pending);
        }

        for (List<MetricItem> row : grid) {
            // Each grid row gets a vertical wrapper that holds its cards and, beneath them, its
            // detail panel.
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.VERTICAL);
            section.addView(rowLayout, createParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, dp(8)));

            // 每行一个详情展开面板，由该行的卡片共用
            LinearLayout detailPanel = new LinearLayout(getContext());
            // Starts hidden; expandCard fills and shows it and collapseCard empties and hides it.
            // Both cards of a row share this one panel, so onCardClick closes the other card
            // before a new one opens.
            detailPanel.setOrientation(LinearLayout.VERTICAL);
            detailPanel.setVisibility(View.GONE);

            // Only a real fullRow item gets the full-width card; a lone half item flushed by the
            // grid falls to the else branch and gets a placeholder.
            if (row.size() == 1 && row.get(0).fullRow) {
                // 全宽卡片
                MetricItem item = row.get(0);
                View card = buildCard(item);
                int height = item.large ? dp(104) : dp(94);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                // Column 2 marks a full-width card, so expandCard adds no side mask and gives the
                // panel square top corners; the parent passed is the row wrapper.
                bindExpandable(card, item, detailPanel, 2, rowLayout);
                rowLayout.addView(card, lp);
            } else {
                LinearLayout cardRow = new LinearLayout(getContext());
                cardRow.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.addView(cardRow, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(94)));
                // Always two slots of width 0 and weight 1, so halves are equal; slot two,
                // placeholder included, gets an 8dp left gap, keeping a lone card at half width.
                for (int i = 0; i < 2; i++) {
                    if (i < row.size()) {
                        MetricItem item = row.get(i);
                        View card = buildCard(item);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        if (i == 1) {
                            lp.leftMargin = dp(8);
                        }
                        // Column 0 or 1 tells expandCard which side to mask; it reads cardRow's
                        // width as the parent.
                        bindExpandable(card, item, detailPanel, i, cardRow);
                        cardRow.addView(card, lp);
                    } else {
                        // 奇数尾项：占位补齐两列
                        View placeholder = new View(getContext());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        lp.leftMargin = dp(8);
                        cardRow.addView(placeholder, lp);
                    }
                }
            }

            // 详情面板紧跟所在行下方
            rowLayout.addView(detailPanel, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    // ========== 卡片点击详情 ==========

    public static class MetricItem {
        /**
         * Plain model for one card. kind selects the layout in buildCard; infoKey with levelName
         * drive the BodyInfoUtil level lookup, descriptionKey gives the explanatory text and
         * adviceKey picks the built-in fallback. hasValue and alwaysShow decide visibility,
         * fullRow and large the size. Setters return this for chaining.
         */
        static final int KIND_NUMBER = 0;
        static final int KIND_SINGLE_ROW = 1;

        public String infoKey;
        public String descriptionKey;
        public String adviceKey;
        public String label;
        public String unit;
        public String valueText;
        public String levelText;
        /**
         * The lookup key for advice, which may differ from levelText; text rows receive it only
         * through setInfoKeys or setLevelName.
         */
        public String levelName;
        public int levelColor;
        public float rawValue;
        public int kind;
        public boolean hasValue;
        public boolean fullRow;
        public boolean large;
        public boolean alwaysShow;

        public MetricItem() {
        }

        /**
         * Sets both lookup inputs together; the callers pass the same level text that the row
         * displays.
         */
        public MetricItem setInfoKeys(String infoKey, String levelName) {
            this.infoKey = infoKey;
            this.levelName = levelName;
            return this;
        }

        public MetricItem setLevelName(String levelName) {
            this.levelName = levelName;
            return this;
        }

        public MetricItem setAdviceKey(String adviceKey) {
            this.adviceKey = adviceKey;
            return this;
        }

        public MetricItem setFullRow() {
            this.fullRow = true;
            return this;
        }

        public MetricItem setLarge() {
            this.large = true;
            return this;
        }

        public MetricItem setAlwaysShow() {
            this.alwaysShow = true;
            return this;
        }

        public boolean hasValue() {
            return hasValue;
        }
    }

    /**
     * Advice is resolved once, while cards are built; when all three texts are empty this returns
     * null, leaving the card with no tag or click listener. The tag starts collapsed.
     */
    private CardTag createTag(MetricItem item, LinearLayout container, ViewGroup parent, int column) {
        Advice advice = resolveAdvice(item);
        if (advice.isEmpty()) {
            return null;
        }
        CardTag tag = new CardTag();
        tag.item = item;
        tag.advice = advice;
        tag.container = container;
        tag.column = column;
        tag.parent = parent;
        tag.expanded = false;
        return tag;
    }

    public final void bindExpandable(View card, MetricItem item, LinearLayout container,
                                     int column, ViewGroup parent) {
        // Cards without advice get no listener, so tapping them does nothing.
        CardTag tag = createTag(item, container, parent, column);
        if (tag == null) {
            return;
        }
        card.setTag(tag);
        card.setOnClickListener(this::onCardClick);
    }

    public final void onCardClick(View clickedCard) {
        // Toggles the tapped card's panel; a card without a tag is ignored.
        CardTag tag = (CardTag) clickedCard.getTag();
        if (tag == null) {
            return;
        }
        boolean willExpand = !tag.expanded;

        // Closes another open card first; if it shares this row's panel, that also empties the
        // panel before expandCard refills it.
        if (mSelectedCard != null && mSelectedCard != clickedCard) {
            collapseCard(mSelectedCard);
        }

        // 展开/折叠过渡动画
        if (getView() != null) {
            // Started before any view change so ChangeBounds animates the panel and the shifting
            // content; skipped once the fragment view is gone.
            TransitionManager.beginDelayedTransition(
                    (ViewGroup) getView(), new ChangeBounds());
        }

        // mSelectedCard is set after the toggle so it names the open card, or null after closing.
        if (willExpand) {
            expandCard(clickedCard, tag);
            mSelectedCard = clickedCard;
        } else {
            collapseCard(clickedCard);
            mSelectedCard = null;
        }
    }

    /**
     * Builds the panel under the card's row: an 8dp bridge strip in the card color joins card and
     * panel, then a rounded panel holds a light box of evaluation, suggestion and description.
     * Finally the card's bottom corners are squared so it merges into the bridge. Widths and edges
     * come from laid-out views, so it needs a completed layout, as is the case on a click.
     */
    public final void expandCard(View card, CardTag tag) {
        LinearLayout container = tag.container;
        // Clears whatever another card of the same row left in the shared panel.
        container.removeAllViews();

        // Expanded card, bridge and panel share this fill so they read as one shape.
        int cardBgColor = 0x147BCB0C;
        int cornerR = dp(16);
        int ctrlPointR = dp(8);

        // 连接层：背景色铺满，卡片另一侧用白色覆盖
        FrameLayout bridge = new FrameLayout(getContext());
        View bridgeBg = new View(getContext());
        bridgeBg.setBackgroundColor(cardBgColor);
        bridge.addView(bridgeBg, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int column = tag.column;
        // For half-width cards a white block covers the bridge beside the other column, leaving
        // the coloured strip only under the tapped card; full-width cards keep the whole strip.
        if (column == 0 || column == 1) {
            int parentW = tag.parent.getWidth();
            int cardLeft = card.getLeft();
            int cardRight = card.getRight();
            View splitView = new View(getContext());
            FrameLayout.LayoutParams splitLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (tag.column == 0) {
                // 左侧卡片：白色区域从卡片右边延伸到右边缘，只有左下角为圆角
                GradientDrawable arm = new GradientDrawable();
                arm.setColor(Color.WHITE);
                // topLeft=0, topRight=0, bottomRight=0, bottomLeft=ctrlPoint
                arm.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, ctrlPointR, ctrlPointR});
                splitView.setBackground(arm);
                splitLp.leftMargin = cardRight;
                // E.g. parent width 1000px and left card right edge 496: the block starts at 496
                // and is 504 wide; max(0) keeps the width from going negative.
                splitLp.width = Math.max(0, parentW - cardRight);
            } else {
                // 右侧卡片：白色区域从左边缘延伸到卡片左边，只有右下角为圆角
                GradientDrawable arm = new GradientDrawable();
                arm.setColor(Color.WHITE);
                // topLeft=0, topRight=0, bottomRight=ctrlPoint, bottomLeft=0
                arm.setCornerRadii(new float[]{0, 0, 0, 0, ctrlPointR, ctrlPointR, 0, 0});
                splitView.setBackground(arm);
                splitLp.leftMargin = 0;
                // For the right card the block spans from 0 to the card's left edge, e.g. left 504
                // gives width 504, covering the left card and the gap.
                splitLp.width = Math.max(0, cardLeft);
            }
            bridge.addView(splitView, splitLp);
        }

        // The strip is ctrlPointR tall, so the white block's rounded lower corner fills the full
        // strip height.
        container.addView(bridge, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ctrlPointR));

        // 面板：与卡片不相连的上角为圆角
        int panelTopLeftR = 0, panelTopRightR = 0;
        // Only the top corner away from the tapped card is rounded; the one under it stays square
        // to meet the bridge. Bottom corners are always rounded, and column 2 keeps both top
        // corners square.
        if (column == 0) {
            panelTopRightR = cornerR;
        } else if (column == 1) {
            panelTopLeftR = cornerR;
        }
        GradientDrawable panelBg = new GradientDrawable();
        panelBg.setColor(cardBgColor);
        float[] panelR = new float[8];
        panelR[0] = panelTopLeftR; panelR[1] = panelTopLeftR;
        panelR[2] = panelTopRightR; panelR[3] = panelTopRightR;
        panelR[4] = cornerR; panelR[5] = cornerR;
        panelR[6] = cornerR; panelR[7] = cornerR;
        panelBg.setCornerRadii(panelR);
        FrameLayout panel = new FrameLayout(getContext());
        panel.setBackground(panelBg);

        // 内容区
        FrameLayout content = new FrameLayout(getContext());
        // Translucent inner box with 12dp corners; contentLp insets it 4dp from the panel edges so
        // a rim of the panel color shows around it.
        GradientDrawable contentBg = new GradientDrawable();
        contentBg.setColor(0xCCFFFFFF);
        contentBg.setCornerRadius(dp(12));
        content.setBackground(contentBg);

        LinearLayout content2 = new LinearLayout(getContext());
        content2.setOrientation(LinearLayout.VERTICAL);
        content2.setPadding(dp(12), dp(12), dp(12), dp(12));

        // Blocks come in the order evaluation (no heading), suggestion, description; each is
        // skipped when empty, and the 16dp gap is added only when a block already sits above.
        if (!TextUtils.isEmpty(tag.advice.evaluation)) {
            content2.addView(createDescription(tag.advice.evaluation), createParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        }
        if (!TextUtils.isEmpty(tag.advice.suggestion)) {
            content2.addView(createAdviceBlock("建议", tag.advice.suggestion),
                    createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            content2.getChildCount() > 0 ? dp(16) : 0));
        }
        if (!TextUtils.isEmpty(tag.advice.description)) {
            // Falls back to a generic noun when the card has no label.
            String label = TextUtils.isEmpty(tag.item.label) ? "该指标" : tag.item.label;
            content2.addView(createAdviceBlock("什么是" + label + "？", tag.advice.description),
                    createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            content2.getChildCount() > 0 ? dp(16) : 0));
        }

        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLp.setMargins(dp(4), dp(4), dp(4), dp(4));
        content.addView(content2, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(content, contentLp);
        container.addView(panel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Shown only after the panel is fully built.
        container.setVisibility(View.VISIBLE);

        // 卡片底部切平 → 融入面板
        GradientDrawable flatBg = new GradientDrawable();
        // Top corners stay 16dp and bottom ones drop to 0 in the expanded color, so the card's
        // lower edge runs straight into the bridge.
        flatBg.setColor(cardBgColor);
        float tl, tr, bl, br;
        tl = cornerR; tr = cornerR; bl = 0; br = 0;
        flatBg.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        card.setBackground(flatBg);
        // Read by onCardClick to decide the next toggle direction.
        tag.expanded = true;
    }

    /**
     * Reverses expandCard: empties and hides the row's panel and restores the 16dp resting
     * background. It leaves mSelectedCard alone; onCardClick updates that.
     */
    public final void collapseCard(View card) {
        CardTag tag = (CardTag) card.getTag();
        if (tag == null) return;
        tag.container.removeAllViews();
        tag.container.setVisibility(View.GONE);
        // 恢复卡片圆角背景
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(sCardBg);
        cardBg.setCornerRadius(dp(16));
        card.setBackground(cardBg);
        tag.expanded = false;
    }

    /**
     * Shared body-text style for evaluation and block descriptions, with 6dp extra line spacing.
     */
    public final TextView createDescription(String text) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(14);
        tv.setTextColor(sTextSecondary);
        tv.setLineSpacing(dp(6), 1.0f);
        tv.setText(text);
        return tv;
    }

    public final View createAdviceBlock(String title, String description) {
        // Bold heading over a description, 4dp apart.
        LinearLayout block = new LinearLayout(getContext());
        block.setOrientation(LinearLayout.VERTICAL);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setTextSize(14);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(title);
        block.addView(tvTitle, createParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0));

        TextView tvDesc = createDescription(description);
        block.addView(tvDesc, createParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(4)));

        return block;
    }

    // ========== 建议体系 ==========

    public final Advice resolveAdvice(MetricItem item) {
        // Merges three sources: level evaluation and suggestion from BodyInfoUtil when infoKey and
        // levelName are both set, the description from descriptionKey, and, when adviceKey is set,
        // built-in text for any part still empty. All three result fields end up non-null.
        Advice advice = new Advice();
        BodyInfoUtil infoUtil = BodyInfoUtil.getInstance();

        // 优先：从 BodyInfoUtil 查找当前等级的评价与建议（先按等级名称匹配，带后缀的文案为空时退回默认文案）
        if (!TextUtils.isEmpty(item.infoKey) && !TextUtils.isEmpty(item.levelName)) {
            int level = -1;
            String activeSuffix = "";
            // Scans levels 1 to 9, each with the three suffixes; the inner break stops the
            // suffixes and the level < 0 test ends the outer loop at the first match. E.g. infoKey
            // "Bodyfat" at level 3 with "_h8" checks "Bodyfat_leve3_name_h8". equals is called on
            // levelName, so a null lookup result just fails to match.
            for (int i = 1; i <= 9 && level < 0; i++) {
                for (String suffix : sLevelSuffixes) {
                    String name = infoUtil.getBodyInfo(item.infoKey + "_leve" + i + "_name" + suffix);
                    if (item.levelName.equals(name)) {
                        level = i;
                        activeSuffix = suffix;
                        break;
                    }
                }
            }
            // Without a match, evaluation and suggestion stay empty for the fallback below.
            if (level > 0) {
                String prefix = item.infoKey + "_leve" + level;
                // Prefers the text with the matched suffix and falls back to the plain key of the
                // same level, e.g. "Bodyfat_leve3_evaluation_h8", then "Bodyfat_leve3_evaluation".
                String evaluation = infoUtil.getBodyInfo(prefix + "_evaluation" + activeSuffix);
                if (TextUtils.isEmpty(evaluation)) {
                    evaluation = infoUtil.getBodyInfo(prefix + "_evaluation");
                }
                String suggestion = infoUtil.getBodyInfo(prefix + "_suggestion" + activeSuffix);
                if (TextUtils.isEmpty(suggestion)) {
                    suggestion = infoUtil.getBodyInfo(prefix + "_suggestion");
                }
                advice.evaluation = nullToEmpty(evaluation);
                advice.suggestion = nullToEmpty(suggestion);
            }
        }
        // Independent of the level match; only descriptionKey is needed.
        if (!TextUtils.isEmpty(item.descriptionKey)) {
            advice.description = nullToEmpty(infoUtil.getBodyInfo(item.descriptionKey));
        }

        // 兜底：仍为空的部分用本地建议补齐
        if (!TextUtils.isEmpty(item.adviceKey)) {
            // Built-in text only fills gaps, so anything found in BodyInfoUtil wins; levelName may
            // still be null here.
            Advice builtin = lookupAdvice(item.adviceKey, item.levelName);
            if (TextUtils.isEmpty(advice.evaluation)) {
                advice.evaluation = builtin.evaluation;
            }
            if (TextUtils.isEmpty(advice.suggestion)) {
                advice.suggestion = builtin.suggestion;
            }
            if (TextUtils.isEmpty(advice.description)) {
                advice.description = builtin.description;
            }
        }
        return advice;
    }

    /**
     * 本地建议库（体型/健康评级/目标管理等指标），简洁精炼。
     */
    public final Advice lookupAdvice(String key, String levelName) {
        // Built-in fallback keyed by adviceKey; unknown keys return an Advice with all fields
        // empty. The four goal keys give fixed text regardless of level, the health grade adds a
        // description and level-based text, body health only a description and body type only
        // level-based text.
        Advice a = new Advice();
        // Converted because switching on a null String throws NullPointerException, and delta
        // items and rows without setLevelName pass null.
        String name = nullToEmpty(levelName);
        switch (key) {
            case "ppBodyStandardWeightKg":
                a.evaluation = "该指标为推荐目标值，无等级评定。";
                a.suggestion = "建议以理想体重为目标，逐步调整饮食和运动习惯，向目标值靠拢。";
                break;
            case "ppControlWeightKg":
                a.evaluation = "该指标为推荐的待调整值，无等级评定。";
                a.suggestion = "建议以控制体重为目标，通过合理饮食和规律运动，将体重维持在推荐范围内。";
                break;
            case "ppFatControlKg":
                a.evaluation = "该指标为推荐目标值，无等级评定。正值表示需增加的脂肪量，负值表示需减少的脂肪量。";
                a.suggestion = "根据脂肪控制量目标，调整饮食结构并结合运动，逐步达成目标。";
                break;
            case "ppBodyMuscleControl":
                a.evaluation = "该指标为推荐目标值，无等级评定。正值表示需增加的肌肉量，负值表示需减少的肌肉量。";
                a.suggestion = "根据肌肉控制量目标，调整蛋白质摄入并结合力量训练，逐步达成目标。";
                break;
            case "ppHealthGrade":
                a.description = "健康等级是基于身体成分多项指标综合评定的整体健康级别，帮助用户快速了解自身健康状况。";
                fillHealthAdvice(a, name);
                break;
            case "ppBodyHealth":
                a.description = "健康评估是基于身体成分多项指标综合分析得出的整体健康评价，帮助用户快速了解自身健康状况。";
                break;
            case "ppBodyType":
                fillBodyTypeAdvice(a, name);
                break;
            default:
                break;
        }
        return a;
    }

    /**
     * Fills evaluation and suggestion only on an exact match of one of the four level texts; any
     * other text leaves the Advice unchanged, so the caller's description still stands.
     */
    public final void fillHealthAdvice(Advice a, String level) {
        switch (level) {
            case "标准":
                a.evaluation = "整体健康状况良好，各项指标基本正常。";
                a.suggestion = "保持当前健康的生活方式，定期监测身体指标。";
                break;
            case "偏瘦":
                a.evaluation = "整体健康状况偏瘦，可能存在营养不足等问题。";
                a.suggestion = "增加营养摄入、均衡饮食，适当增加体重，定期监测身体指标变化。";
                break;
            case "超重":
                a.evaluation = "整体健康状况超重，部分指标偏高，建议适当控制。";
                a.suggestion = "控制饮食总热量，减少高脂、高糖食物摄入，增加运动量。";
                break;
            case "肥胖":
                a.evaluation = "整体健康状况肥胖，多项指标偏高，健康风险较高。";
                a.suggestion = "严格控制饮食，增加运动，建议咨询专业医生或营养师制定减重方案。";
                break;
            default:
                break;
        }
    }

    /**
     * Same exact-match scheme for nine body-type texts; an unmatched type leaves both fields
     * empty.
     */
    public final void fillBodyTypeAdvice(Advice a, String level) {
        switch (level) {
            case "标准型":
                a.evaluation = "体脂率和肌肉量均处于标准范围，体型匀称健康。";
                a.suggestion = "保持当前健康的生活方式，定期监测身体指标。";
                break;
            case "缺乏运动型":
                a.evaluation = "体脂率偏高且肌肉量偏低，缺乏运动锻炼。";
                a.suggestion = "增加有氧运动和力量训练，控制饮食，逐步改善体型。";
                break;
            case "标准肌肉型":
                a.evaluation = "体脂率标准且肌肉量偏高，体型匀称健美。";
                a.suggestion = "继续保持运动习惯和均衡饮食。";
                break;
            case "浮肿肥胖型":
                a.evaluation = "体脂率偏高且肌肉量偏低，身体缺乏紧致感，建议关注代谢健康。";
                a.suggestion = "控制饮食，增加有氧运动和力量训练，逐步降低体脂、提升肌肉量。若伴有明显水肿，建议就医检查。";
                break;
            case "偏瘦型":
                a.evaluation = "体脂率和肌肉量均偏低，体型偏瘦。";
                a.suggestion = "适当增加营养摄入，结合力量训练增加肌肉量。";
                break;
            case "偏胖肌肉型":
                a.evaluation = "体脂率偏高、肌肉量正常，整体偏壮实。";
                a.suggestion = "适度控制热量摄入，增加有氧运动以降低体脂。";
                break;
            case "偏瘦肌肉型":
                a.evaluation = "体脂率偏低但肌肉量适中，体型精瘦。";
                a.suggestion = "保持当前状态，注意营养均衡，避免体脂过低。";
                break;
            case "肌肉发达型":
                a.evaluation = "体脂率低且肌肉量高，体型健壮。";
                a.suggestion = "继续保持力量训练和均衡饮食，维持良好状态。";
                break;
            case "肌肉型偏胖":
                a.evaluation = "体脂率和肌肉量均偏高，体型壮硕。";
                a.suggestion = "维持肌肉量，适度控制饮食以降低体脂。";
                break;
            default:
                break;
        }
    }

    public static class Advice {
        /**
         * Defaults to "" so unset parts test as empty and are never null.
         */
        public String evaluation = "";
        public String suggestion = "";
        public String description = "";

        /**
         * True only when all three texts are empty; createTag then leaves the card without a
         * listener.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(evaluation) && TextUtils.isEmpty(suggestion)
                    && TextUtils.isEmpty(description);
        }
    }

    public static String nullToEmpty(String s) {
        // Keeps model and advice strings non-null for the TextUtils checks and string switches.
        return s == null ? "" : s;
    }

    public static class CardTag {
        /**
         * Per-card state stored as the card's view tag: its item and advice, the row's shared
         * panel, its column (0, 1, or 2 for full width), the parent whose width expandCard reads,
         * and whether it is open.
         */
        public MetricItem item;
        public Advice advice;
        public LinearLayout container;
        public int column;
        public ViewGroup parent;
        public boolean expanded;
    }

    // ========== 工具方法 ==========

    public final LinearLayout.LayoutParams createParams(int width, int height, int topMargin) {
        // Every vertical gap in the list goes through this top margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.topMargin = topMargin;
        return lp;
    }

    /**
     * Takes doubles so int and float fields mix in one call. Any nonzero value counts, negatives
     * included, unlike a card's hasValue, which needs > 0; e.g. ppFatControlKg = -1.2 alone opens
     * the goal section.
     */
    public final boolean hasNonZero(double... values) {
        for (double v : values) {
            if (v != 0) {
                return true;
            }
        }
        return false;
    }

    public final String formatValue(float value) {
        // Whole numbers drop the decimals, e.g. 72.0 → "72"; others get two decimals in the device
        // locale, e.g. 65.5 → "65.50", possibly with a comma separator.
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    public final GradientDrawable roundedBackground(int color, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // GradientDrawable reads radii as x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left.
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        bg.setCornerRadii(radii);
        return bg;
    }

    public final View buildCard(MetricItem item) {
        // Builds one card: the label top-left; for number items an optional level badge top-right
        // and the value with unit bottom-left; for text rows the level text bottom-left in bold.
        // It starts with the resting background that collapseCard restores.
        FrameLayout card = new FrameLayout(getContext());
        GradientDrawable bg = roundedBackground(sCardBg, dp(16), dp(16), dp(16), dp(16));
        card.setBackground(bg);

        TextView tvLabel = new TextView(getContext());
        tvLabel.setTextSize(14);
        tvLabel.setTextColor(sTextSecondary);
        tvLabel.setText(item.label);
        FrameLayout.LayoutParams labelLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLp.leftMargin = dp(16);
        labelLp.topMargin = dp(12);
        card.addView(tvLabel, labelLp);

        // Badge only for number items with level text, so delta items and ideal weight show none;
        // levelColor 0 falls back to sDefaultLevelColor.
        if (item.kind == MetricItem.KIND_NUMBER && !TextUtils.isEmpty(item.levelText)) {
            TextView tvBadge = new TextView(getContext());
            tvBadge.setTextSize(12);
            tvBadge.setTypeface(Typeface.DEFAULT_BOLD);
            tvBadge.setTextColor(Color.BLACK);
            tvBadge.setGravity(Gravity.CENTER);
            tvBadge.setText(item.levelText);
            tvBadge.setPadding(dp(4), 0, dp(4), 0);
            int badgeColor = item.levelColor != 0 ? item.levelColor : sDefaultLevelColor;
            GradientDrawable badgeBg = roundedBackground(badgeColor, dp(4), dp(4), dp(4), dp(4));
            tvBadge.setBackground(badgeBg);
            FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dp(20));
            badgeLp.gravity = Gravity.END;
            badgeLp.rightMargin = dp(16);
            badgeLp.topMargin = dp(13);
            card.addView(tvBadge, badgeLp);
        }

        if (item.kind == MetricItem.KIND_NUMBER) {
            LinearLayout valueContainer = new LinearLayout(getContext());
            valueContainer.setOrientation(LinearLayout.HORIZONTAL);
            valueContainer.setGravity(Gravity.BOTTOM);

            TextView tvValue = new TextView(getContext());
            tvValue.setTextColor(Color.BLACK);
            tvValue.setTypeface(mTypeface);
            // Only items marked large, here just weight, use the 42sp size.
            tvValue.setTextSize(item.large ? 42 : 24);
            tvValue.setIncludeFontPadding(false);
            // A "%" unit is joined to the number in the large font, e.g. "23.40%"; other units go
            // in a separate 12sp text with a 3dp bottom margin, and an empty unit adds nothing.
            boolean isPercent = "%".equals(item.unit);
            tvValue.setText(isPercent ? (item.valueText + "%") : item.valueText);
            LinearLayout.LayoutParams valueLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            valueContainer.addView(tvValue, valueLp);

            if (!isPercent && !TextUtils.isEmpty(item.unit)) {
                TextView tvUnit = new TextView(getContext());
                tvUnit.setTextColor(Color.BLACK);
                tvUnit.setTextSize(12);
                tvUnit.setIncludeFontPadding(false);
                tvUnit.setText(item.unit);
                LinearLayout.LayoutParams unitLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                unitLp.leftMargin = dp(4);
                unitLp.bottomMargin = dp(3);
                valueContainer.addView(tvUnit, unitLp);
            }

            FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerLp.gravity = Gravity.BOTTOM | Gravity.START;
            containerLp.leftMargin = dp(16);
            containerLp.bottomMargin = dp(12);
            card.addView(valueContainer, containerLp);
        } else { // KIND_SINGLE_ROW — 等级/类型/评级：无单位、无徽章，使用默认粗体
            TextView tvLevel = new TextView(getContext());
            tvLevel.setTextColor(Color.BLACK);
            tvLevel.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            tvLevel.setTextSize(20);
            tvLevel.setText(item.valueText);
            FrameLayout.LayoutParams levelLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            levelLp.gravity = Gravity.BOTTOM | Gravity.START;
            levelLp.leftMargin = dp(16);
            levelLp.bottomMargin = dp(12);
            card.addView(tvLevel, levelLp);
        }

        return card;
    }
}
