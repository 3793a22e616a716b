/*
 * Centered popup confirming that a report-reading request was sent. It removes the title bar and
 * clears the background, inflates its layout, sets the width and builds a colored note. show first
 * routes through the system-click aspect with AjcClosure3 and then the single-click aspect with
 * AjcClosure1. Only when both proceed does showBody call Dialog.show and post a dismiss three
 * seconds later. Subclasses override initText to change the text and reuse the rest.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 请求(不是成功) 成功dialog
 */
public class ReqReadReportSuccessDialog extends Dialog {
    /**
     * Filled by initStaticParts in the static initializer, so it is ready before any show builds a
     * join point from it.
     */
    public static JoinPoint.StaticPart showStaticPart = null;

    /**
     * Set in onCreate; null until the dialog is first created, so initText only runs after that.
     */
    public TextView tvNote;
    public TextView tvRes;

    static {
        initStaticParts();
    }

    public ReqReadReportSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ReqReadReportSuccessDialog.java", ReqReadReportSuccessDialog.class);
        showStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "show",
                        "com.norvefen.cgm.view.normal.report.dialog.ReqReadReportSuccessDialog", "", "", "", "void"), 107);
    }

    /**
     * Calls Dialog.show through superShow so the advised show is not entered again. new Handler()
     * uses the calling thread's Looper, and the posted dismiss runs after 3000 ms whether or not
     * the user already closed the dialog.
     */
    public static final void showBody(ReqReadReportSuccessDialog dialog, JoinPoint point) {
        dialog.superShow();
        //延迟几S dismiss
        new Handler().postDelayed(dialog::dismiss, 3000L);
    }

    /**
     * Runs inside the system-click advice, so showBody is reached only when the single-click
     * aspect also proceeds.
     */
    public static final void showSingleClick(ReqReadReportSuccessDialog dialog, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {dialog, point};
        aspect.aroundSingleClick(new ReqReadReportSuccessDialog$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds the note from three pieces: the first and last use color_666666 and the quoted middle
     * one uses greenSpan. Each span covers only its own piece, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * it from spreading to text added at its edges.
     */
    public void initText() {
        ForegroundColorSpan greySpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_666666));
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(0xff7bcb0c);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ss = new SpannableString("健康管理师预计1-3个工作日内完成您的报告分析，您可在");
        ss.setSpan(greySpan, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);

        ss = new SpannableString("“专业控糖服务－查看报告分析”");
        ss.setSpan(greenSpan, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);

        ss = new SpannableString("。中查看进度");
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_666666)), 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);

        //设置点击后的颜色为透明，否则会一直出现高亮
        tvNote.setHighlightColor(0x00ffffff);
        //开始响应点击事件
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());
        tvNote.setText(ssb);
    }

    /**
     * Width is the value DensityUtil.getWidthPixels returns times 0.872, cut to an int; 1080 gives
     * 941.
     */
    public void initWH() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置宽度
        params.width = (int) (DensityUtil.getWidthPixels(getContext()) * 0.872);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_report_reader_req_success);
        tvNote = findViewById(R.id.tvCtrlSuccessNote);
        tvRes = findViewById(R.id.tvRes);
        // Width and text are set after the views are bound, so initText can use tvNote and tvRes.
        initWH();
        initText();
    }

    @Override
    public void show() {
        try {
            JoinPoint point = Factory.makeJP(showStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            aspect.aroundSystemClick(new ReqReadReportSuccessDialog$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Generic rethrow that passes on checked throwables from the advice without declaring them;
     * the return type only lets show write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superShow() {
        super.show();
    }

}
