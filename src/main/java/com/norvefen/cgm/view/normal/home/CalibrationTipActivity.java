/*
 * Shows a calibration reminder screen and routes its taps. onResume and onClick do not run their
 * logic directly: each packs its state into a closure and hands it to SystemClickAspect, which
 * reaches handleClick for taps and, for resume, takes a second hop through SingleClickAspect
 * before super.onResume runs. The static join point parts built in the static initializer feed
 * those calls. A tap on the close icon, the calibration text or the surrounding layout ends the
 * screen, and two kinds of incoming user notification close it too.
 */
package com.norvefen.cgm.view.normal.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCalibrationTipBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.calibration.CalbrationActivity;
import com.norvefen.cgm.view.normal.event.BgGlucoseActivity;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CalibrationTipActivity extends ToolbarActivity implements View.OnClickListener {
    private static final String TAG = "CalibrationTipActivity";
    /**
     * Both static parts stay null until ajc$preClinit runs from the static initializer, which
     * happens before any instance exists.
     */
    public static JoinPoint.StaticPart onResumePart = null;
    public static JoinPoint.StaticPart onClickPart = null;
    public TextView calibrationText;
    public ImageView closeImage;
    public ConstraintLayout outsideLayout;

    static {
        ajc$preClinit();
    }

    // Static join point descriptions used by the woven click aspects
    public static void ajc$preClinit() {
        Factory factory = new Factory("CalibrationTipActivity.java", CalibrationTipActivity.class);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.CalibrationTipActivity", "", "",
                "", "void"), 46);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.CalibrationTipActivity",
                "android.view.View", "view", "", "void"), 90);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity, such as a service.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CalibrationTipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Dispatches on the clicked view id: the close icon defers the next calibration alarm to the
     * value DateUtil.currentDateEnd gives for the current time, and the calibration text opens the
     * blood glucose screen when PreferenceSource.getNeedShowBC is true and the calibration screen
     * otherwise. The outside layout matches neither branch, so a tap there only dismisses.
     */
    public static final void handleClick(CalibrationTipActivity activity, View v, JoinPoint point) {
        int id = v.getId();
        if (R.id.imageview_close == id) {
            Logger.i(TAG, "click close");
            PreferenceSource.setNextCalibrationAlarmAllowTime(DateUtil.currentDateEnd(new Date()));
        } else if (R.id.textview_calibration == id) {
            Logger.i(TAG, "click calibration");
            if (PreferenceSource.getNeedShowBC()) {
                BgGlucoseActivity.start(activity);
            } else {
                CalbrationActivity.start(activity);
            }
        }
        // Every click, including one on an unrecognised view, finishes the activity after any
        // navigation has been started.
        activity.finish();
    }

    /**
     * Final step of the resume chain; a static method cannot call super, so it goes through the
     * private super$onResume bridge.
     */
    public static final void proceedOnResume(CalibrationTipActivity activity, JoinPoint point) {
        activity.super$onResume();
    }

    /**
     * Second hop of the resume chain: wraps the activity and join point again so SingleClickAspect
     * can decide whether to proceed to proceedOnResume.
     */
    public static final void resumeWithSingleClick(CalibrationTipActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new CalibrationTipActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void initView() {
        super.initView();
        // Listeners are set before setContentView, and all three views share this activity as
        // listener, so onClick must tell them apart by id.
        ActivityCalibrationTipBinding calibrationTipBinding = ActivityCalibrationTipBinding.inflate(getLayoutInflater());
        calibrationText = calibrationTipBinding.textviewCalibration;
        closeImage = calibrationTipBinding.imageviewClose;
        outsideLayout = calibrationTipBinding.constraintlayoutOutside;
        calibrationText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        outsideLayout.setOnClickListener(this);
        setContentView(calibrationTipBinding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears stored USER_NOTIFICATION messages when the screen is created; onNewIntent repeats
        // this because a new intent can arrive at an instance that is already running.
        MessageSender.removeHistory("USER_NOTIFICATION");
        registerEventReceiver();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");
        MessageSender.removeHistory("USER_NOTIFICATION");
    }

    @Override
    public void onResume() {
        try {
            // The join point is built from onResumePart and this activity; any throwable from the
            // aspect, checked or not, escapes unchanged through rethrow.
            JoinPoint point = Factory.makeJP(onResumePart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new CalibrationTipActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Same pattern as onResume, but the clicked view joins the state so handleClick
            // receives it.
            JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new CalibrationTipActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification userNotification) {
        super.onUserNotificationStateReceived(userNotification);
        // A notification of the not-calibration type or the error type closes the screen; other
        // types are left to the superclass handling above.
        if (userNotification.type == UserNotification.TYPE_NOT_CALIBRATION
                || userNotification.type == UserNotification.TYPE_ERROR) {
            finish();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private bridge that gives the static proceedOnResume access to ToolbarActivity.onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
