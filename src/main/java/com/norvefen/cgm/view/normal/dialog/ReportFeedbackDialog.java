/*
 * Bottom sheet for sending feedback on a report. When the view is created, it loads feedback tags
 * from the view model and renders each one as a toggleable chip; a submit tap sends the report id,
 * the typed text and the comma-joined labels of the checked tags. Close and submit clicks go
 * through onClick, which wraps the real handling in handleClick and passes it to SystemClickAspect
 * as an AspectJ around-closure, so the aspect decides whether the click runs. Submit is disabled
 * while a request is pending and re-enabled when its result arrives.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.report.ReportFeedbackTagResponse;
import com.norvefen.cgm.databinding.DialogReportFeedBackBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.ReportFeedbackViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReportFeedbackDialog extends BaseBottomDialogFragment<DialogReportFeedBackBinding> implements
        View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {
    /**
     * Describes the onClick join point; it is built once in the static initializer and shared by
     * every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public CheckBox[] tagCheckBoxes;
    public ReportFeedbackViewModel feedbackViewModel;
    public String reportId;

    static {
        ajc$preClinit();
    }

    /**
     * Gives the AspectJ Factory onClick's kind, modifiers, name, declaring type, parameter, return
     * type and source position.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ReportFeedbackDialog.java", ReportFeedbackDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.ReportFeedbackDialog",
                        "android.view.View", "view", "", "void"), 168);
    }

    /**
     * Runs only if the aspect proceeds. Submit sends null for the text or the tags when there are
     * none, and disabling the button blocks repeat submissions until the feedback observer
     * re-enables it.
     */
    public static final void handleClick(ReportFeedbackDialog dialog, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.textview_submit) {
            dialog.feedbackViewModel.setFeedBack(dialog.reportId, dialog.getFeedbackText(), dialog.getSelectedTagsText());
            dialog.getViewBinding().textviewSubmit.setEnabled(false);
        } else if (id == R.id.imageview_close) {
            dialog.dismiss();
        }
    }

    /**
     * The report id is kept in the arguments and is also set in a field after show() is queued.
     */
    public static ReportFeedbackDialog show(String id, FragmentManager fragmentManager) {
        ReportFeedbackDialog feedbackDialog = new ReportFeedbackDialog();
        Bundle arguments = new Bundle();
        arguments.putString("reportId", id);
        feedbackDialog.setArguments(arguments);
        // onViewCreated reads the arguments only when this field is still null, so the field set
        // here wins on first show, and the argument copy supplies the id after recreation.
        feedbackDialog.show(fragmentManager, ReportFeedbackDialog.class.getSimpleName());
        feedbackDialog.setReportId(id);
        return feedbackDialog;
    }

    public final String getFeedbackText() {
        // Returns null rather than an empty string when the box is empty.
        return hasFeedbackText() ? getViewBinding().edittext.getText().toString() : null;
    }

    /**
     * Example: with tags A, B and C, where A and C are checked, the result is "A,C"; with nothing
     * checked the method returns null rather than "".
     */
    public final String getSelectedTagsText() {
        if (hasCheckedTag()) {
            String text = "";
            if (tagCheckBoxes != null && tagCheckBoxes.length > 0) {
                for (int i = 0; i < tagCheckBoxes.length; i++) {
                    CheckBox checkBox = tagCheckBoxes[i];
                    if (checkBox.isChecked()) {
                        // A comma goes only between labels, never at the start or end.
                        if (!text.isEmpty()) {
                            text += ",";
                        }
                        text += checkBox.getText().toString();
                    }
                }
            }
            return text;
        }
        return null;
    }

    public final boolean hasFeedbackText() {
        return !TextUtils.isEmpty(getViewBinding().edittext.getText());
    }

    /**
     * Returns false both when tags have not loaded yet (the array is null) and when none is
     * checked.
     */
    public final boolean hasCheckedTag() {
        if (tagCheckBoxes != null && tagCheckBoxes.length > 0) {
            boolean hasChecked = false;
            for (CheckBox checkBox : tagCheckBoxes) {
                if (checkBox.isChecked()) {
                    hasChecked = true;
                    break;
                }
            }
            return hasChecked;
        }
        return false;
    }

    public final void initViewModel() {
        feedbackViewModel = new ViewModelProvider(this).get(ReportFeedbackViewModel.class);
        // A failed tag load is ignored and leaves the tag area empty.
        feedbackViewModel.getTagResult().observe(this, ret -> {
            if (ret.success) {
                addTagCheckBoxes(ret.data);
            }
        });
        feedbackViewModel.getFeedBackResult().observe(this, ret -> {
            // Re-enabled on both outcomes, so the user can retry after a failure.
            getViewBinding().textviewSubmit.setEnabled(true);
            if (ret.success) {
                dismiss();
            } else {
                showMessage(ret.msg);
            }
        });
        // The request is made after both observers are registered, so its result is not missed.
        feedbackViewModel.getTag();
    }

    public final void addTagCheckBoxes(List<ReportFeedbackTagResponse> tags) {
        if (tags != null && !tags.isEmpty()) {
            // One checkbox per tag, at the same index as its tag in the list.
            tagCheckBoxes = new CheckBox[tags.size()];
            for (int i = 0; i < tagCheckBoxes.length; i++) {
                // Converts to pixels: a 12 dp right and bottom margin, with padding of 8 dp top
                // and bottom and 16 dp left and right.
                int margin12dp = DensityUtil.dip2px(requireContext(), 12);
                int padding8dp = DensityUtil.dip2px(requireContext(), 8);
                int padding16dp = DensityUtil.dip2px(requireContext(), 16);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = margin12dp;
                layoutParams.rightMargin = margin12dp;
                tagCheckBoxes[i] = new CheckBox(getContext());
                tagCheckBoxes[i].setBackgroundResource(R.drawable.bg_corner_18_f7f8fa);
                // No check-mark drawable is used; selection shows only through the text colour and
                // background swapped in the listener below.
                tagCheckBoxes[i].setButtonDrawable(null);
                tagCheckBoxes[i].setTextColor(getContext().getColor(R.color.dark_blue_text));
                tagCheckBoxes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tagCheckBoxes[i].setText(tags.get(i).LabelName);
                tagCheckBoxes[i].setOnCheckedChangeListener(this);
                tagCheckBoxes[i].setPadding(padding16dp, padding8dp, padding16dp, padding8dp);
                tagCheckBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                        // Selected chips get green text and a green-stroked background; unselected
                        // ones return to the default text colour and fill.
                        compoundButton.setTextColor(getContext().getColor(isSelected ? R.color.green : R.color.dark_blue_text));
                        compoundButton.setBackgroundResource(isSelected ? R.drawable.rectangle_big_round_corner_white_with_green_stroke_18 : R.drawable.bg_corner_18_f7f8fa);
                    }
                });
                getViewBinding().flowlayout.addView(tagCheckBoxes[i], layoutParams);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
    }

    // Clicks pass through SystemClickAspect, which runs handleClick via the closure.
    @Override
    public void onClick(View view) {
        try {
            // A fresh join point per click, with this dialog as both this and target and the view
            // as its only argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // The state array order {dialog, view, join point} must match the order in which the
            // closure's run() casts it.
            aspect.aroundSystemClick(new ReportFeedbackDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes any throwable through unchanged, including checked ones, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field set by show() takes precedence; the arguments fill it only when it is still
        // null, as after recreation.
        if (reportId == null && getArguments() != null) {
            reportId = getArguments().getString("reportId");
        }
        initViewModel();
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    @Override
    public DialogReportFeedBackBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates with the fragment's own inflater and no parent, ignoring both parameters.
        return DialogReportFeedBackBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(DialogReportFeedBackBinding binding) {
        super.initView(binding);
        binding.edittext.addTextChangedListener(this);
        binding.imageviewClose.setOnClickListener(this);
        binding.textviewSubmit.setOnClickListener(this);
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without declaring it; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
