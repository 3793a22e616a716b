/*
 * Bottom sheet that prompts the user to open the Check screen. show opens it only when
 * PreferenceSource.needCheckKeepAlive is true and the static show flag, which onDismiss clears,
 * says none is open; onCreate then calls PreferenceSource.updateCheckKeepAlive. Clicks on the
 * close icon or the confirm text go from onClick through SystemClickAspect and
 * CheckKeepAliveDialogClickClosure to handleButtonClick. initView colors and bolds fixed character
 * ranges of the tip text.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogCheckKeepAliveBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CheckKeepAliveDialog extends BaseBottomDialogFragment<DialogCheckKeepAliveBinding> implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Static, so it is shared by all instances. It is set when show opens a dialog and cleared in
     * onDismiss, so a second show call while one is open returns null.
     */
    public static boolean show = false;

    static {
        initJoinPoints();
    }

    // Join point of onClick for the click aspect
    public static void initJoinPoints() {
        Factory factory = new Factory("CheckKeepAliveDialog.java", CheckKeepAliveDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.CheckKeepAliveDialog",
                "android.view.View", "view", "", "void"), 95);
    }

    // Click handling run by the click aspect
    public static final void handleButtonClick(CheckKeepAliveDialog dialog, View view, JoinPoint point) {
        int id = view.getId();
        // Other ids do nothing. On confirm, Check is started before dismiss, while the dialog
        // still has its context.
        if(id == R.id.imageview_close) {
            dialog.dismiss();
        } else if (id == R.id.textview_ensure) {
            Check.start(dialog.getContext());
            dialog.dismiss();
        }
    }

    public static CheckKeepAliveDialog show(FragmentManager fm) {
        Logger.i("CheckKeepAliveDialog", "show:" + show);
        // Both conditions must hold: the preference check gates the prompt, and the flag stops a
        // repeat call from stacking a second dialog.
        if(PreferenceSource.needCheckKeepAlive() && !show) {
            show = true;
            CheckKeepAliveDialog dialog = new CheckKeepAliveDialog();
            Bundle args = new Bundle();
            dialog.setArguments(args);
            dialog.show(fm, CheckKeepAliveDialog.class.getSimpleName());
            return dialog;
        }
        // Callers get null whenever nothing was shown.
        return null;
    }

    public boolean isSupportAutoLaunch()  {
        String manufacturer = Build.MANUFACTURER;
        // True only for one of two exact manufacturer names. The comparison is case-sensitive, so
        // another casing of either gives false.
        return !TextUtils.isEmpty(manufacturer) && (manufacturer.equals("vivo") || manufacturer.equals("Xiaomi"));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new CheckKeepAliveDialogClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of the dialog, including a recreation by the FragmentManager, not
        // only after show.
        PreferenceSource.updateCheckKeepAlive();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag here lets the next show call open the dialog again, whichever button
        // or gesture closed it.
        show = false;
    }


    @Override
    public DialogCheckKeepAliveBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCheckKeepAliveBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCheckKeepAliveBinding viewBinding) {
        viewBinding.textviewEnsure.setOnClickListener(this);
        viewBinding.imageviewClose.setOnClickListener(this);
        SpannableString spanString = new SpannableString("为更好保障手机和发射器蓝牙连接稳定和及时收到提醒，请完成连接保障设置");
        int start = 0;
        // Offsets count UTF-16 chars of the literal: 0 to 13 grey, 13 to 17 black bold, 17 to 18
        // grey, 18 to 24 black bold, 24 to the end grey. Changing the text means changing these
        // counts, and an end beyond the length makes setSpan throw IndexOutOfBoundsException.
        int end = 13;
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end += 4;
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end += 1;
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end += 6;
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), end, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.textviewTip.setText(spanString);

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
