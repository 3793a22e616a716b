/*
 * Plain dialog shown after an interpretation request succeeds. It uses a transparent, title-less
 * window and sizes itself relative to the screen. It writes a three-part colored note and closes
 * itself a fixed delay after being shown.
 */
package com.norvefen.cgm.view.report.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

public class ReqReadReportSuccessDialog extends Dialog {
    private static final String TAG = "StoreOrderSuccessDialog";

    protected TextView tvNote;
    protected TextView tvRes;

    public ReqReadReportSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_report_reader_req_success);

        tvNote = findViewById(R.id.tvCtrlSuccessNote);
        tvRes = findViewById(R.id.tvRes);

        // Both run after setContentView, so the views looked up above exist.
        initWH();
        initText();
    }

    protected void initText(){
        ForegroundColorSpan blue = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.dark_blue_text));
        // The middle segment uses a literal ARGB color rather than a resource.
        ForegroundColorSpan orange = new ForegroundColorSpan(0xFF89C602);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString spannable0 = new SpannableString("健康管理师预计1-3个工作日内完成您的报告解读分析，您可在");
        spannable0.setSpan(blue, 0, spannable0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannable0);

        SpannableString spannable1 = new SpannableString("“专业控糖服务－查看报告解读”");
        spannable1.setSpan(orange, 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannable1);

        SpannableString spannable2 = new SpannableString("。中查看进度");
        // A fresh span object is needed here. Setting the already-used blue span again inside the
        // same builder would move its range rather than add a second one.
        spannable2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.dark_blue_text)), 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannable2);

        // The transparent highlight hides the tap highlight the link movement method would
        // otherwise draw.
        tvNote.setHighlightColor(0x00FFFFFF);
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());
        tvNote.setText(spannableStringBuilder);
    }

    protected void initWH(){
        // Example: on a 1080×2340 screen, w = (int) 941.76 = 941 and h = (int) 575.64 = 575
        // pixels, since the cast truncates.
        int w = (int) (DensityUtil.getWidthPixels(getContext()) * 0.872);
        int h = (int) (DensityUtil.getHeightPixels(getContext()) * 0.246);
        getWindow().getAttributes().width = w;
        getWindow().getAttributes().height = h;
    }

    @Override
    public void show() {
        super.show();
        // The no-argument Handler posts to the looper of the thread calling show, and dismiss runs
        // 3000 ms later.
        new Handler().postDelayed(() -> {
            dismiss();
        }, 3000);
    }
}
