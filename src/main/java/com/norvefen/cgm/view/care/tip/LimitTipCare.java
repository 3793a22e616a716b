/*
 * An activity that alerts about the current glucose reading. On create it observes
 * LimitTipViewModel for the reading and for care mode, then requests both. A loaded reading fills
 * in the title, colored value and time-stamped message; a failed load closes the screen. Clicks
 * pass through SystemClickAspect into handleClick, which closes the screen, snoozes the reminder,
 * opens the event list, or opens the high, severe-low or low setting screen in its care or normal
 * form.
 */
package com.norvefen.cgm.view.care.tip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumGlucoseStatus;
import com.norvefen.cgm.data.model.local.Enum.enumWarn;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityLimitTipCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.settings.HighGlucoseTipCareActivity;
import com.norvefen.cgm.view.care.settings.HypoglycemiaTipCareActivity;
import com.norvefen.cgm.view.care.settings.LowGlucoseTipCareActivity;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.settings.HighGlucoseTipActivity;
import com.norvefen.cgm.view.normal.settings.HypoglycemiaTip;
import com.norvefen.cgm.view.normal.settings.LowGlucoseTipActivity;
import com.norvefen.cgm.vm.LimitTipViewModel;
import com.norvefen.click.SystemClickAspect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LimitTipCare extends ToolbarActivity implements View.OnClickListener {

    public LimitTipViewModel viewModel;
    public ActivityLimitTipCareBinding binding;
    public Glucose glucose;
    /**
     * Boxed, and stays null until the view model reports the mode.
     */
    public Boolean careMode;
    /**
     * No extras are passed; the screen loads its reading itself.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, LimitTipCare.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Kept in a field because refreshUi and handleClick reach the views through it later.
        binding = ActivityLimitTipCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewLeft.setOnClickListener(this);
        binding.textviewRight.setOnClickListener(this);
        binding.imageview.setOnClickListener(this);
        binding.textviewRemind.setOnClickListener(this);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(LimitTipViewModel.class);
        viewModel.getGlucose().observe(this, ret -> {
            // Any unsuccessful result ends the activity, since there is no reading to show.
            if (ret.success) {
                glucose = ret.data;
                refreshUi();
            }else{
                finish();
            }
        });
        viewModel.getIsCareMode().observe(this, ret -> this.careMode = ret);
        // Starts loading the care mode and then the current reading; each answer arrives through
        // its observer above.
        viewModel.getMode();
        viewModel.getCurrentGlucose();
    }
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("LimitTipCare.java", LimitTipCare.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.tip.LimitTipCare", "android.view.View", "view", "", "void"), 133);
    }

    // The click is handed to SystemClickAspect, which runs handleClick through the closure
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new LimitTipCare$OnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            aspectOf.aroundSystemClick(linkClosureAndJoinPoint);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in; view ids not listed are
     * ignored.
     */
    public static final void handleClick(LimitTipCare care, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.imageview:
                care.finish();
                break;
            case R.id.textview_remind:
                if (care.glucose != null) {
                    //延迟20分钟再提醒
                    Date date = new Date();
                    // The millisecond count converts back to minutes: 20 × 60 × 1000 = 1,200,000
                    // ms, and toMinutes gives 20, which is added to the current time.
                    date = DateUtil.getDateDelayMinute(date, (int) TimeUnit.MILLISECONDS.toMinutes(20 * 60 * 1000));
                    // The delay is stored per transmitter id. The screen still closes when no
                    // reading has loaded, and then nothing is stored.
                    PreferenceSource.setNotificationDelayDate(care.glucose.transId, 2, date);
                }
                care.finish();
                break;
            case R.id.textview_left:
                EventList.start(care);
                break;
            case R.id.textview_right:
                if (care.glucose != null) {
                    // The checks run in this order: high status, then the severe-low warn code,
                    // then low status. A reading that matches none opens nothing.
                    if (care.glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {
                        // careMode picks the care screen over the normal one in each case.
                        if (care.careMode) {
                            HighGlucoseTipCareActivity.start(care);
                        } else {
                            HighGlucoseTipActivity.start(care);
                        }
                    } else if (care.glucose.warnCode == enumWarn.WARN_HYPOGLYCEMIA.getWarnId()) {
                        if (care.careMode) {
                            HypoglycemiaTipCareActivity.start(care);
                        } else {
                            HypoglycemiaTip.start(care);
                        }
                    } else if (care.glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {
                        //低血糖
                        if (care.careMode) {//关怀模式
                            LowGlucoseTipCareActivity.start(care);
                        } else {
                            LowGlucoseTipActivity.start(care);
                        }
                    }
                }
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();

        registerEventReceiver();
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // Close the tip on NEW_DATA_PUSH and PULLING_DATA_END
        if(state.newState == TransmitterState.NEW_DATA_PUSH || state.newState == TransmitterState.PULLING_DATA_END){
            finish();
        }
    }

    public final void refreshUi(){
        binding.textviewGlucose.setText(""+ Tool.getDecimal(glucose.showGlu,1));
        // Here the severe-low warn code is checked before the high and low status. A reading that
        // matches none keeps the layout's default title and text.
        if (glucose.warnCode == enumWarn.WARN_HYPOGLYCEMIA.getWarnId()) {//严重低血糖
            binding.textviewTitle.setText(R.string.severe_hypoglycemia);
            binding.textviewGlucose.setTextColor(getColor(R.color.low));
            // The message starts with the reading's time as HH:mm, so a reading at 07:05 shows
            // "07:05" followed by the fixed text.
            binding.textviewContent.setText(new SimpleDateFormat("HH:mm").format(glucose.time) + "您的血糖值低于3.1mmol/L，请及时处理");

        } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {//高血糖
            binding.textviewTitle.setText(R.string.high_glucose_tip);
            binding.textviewGlucose.setTextColor(getColor(R.color.high));
            binding.textviewContent.setText(new SimpleDateFormat("HH:mm").format(glucose.time) + "您的血糖值高于设定的提醒范围，请及时处理");

        } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {//低血糖
            binding.textviewTitle.setText(R.string.low_glucose_tip);
            binding.textviewGlucose.setTextColor(getColor(R.color.low));
            binding.textviewContent.setText(new SimpleDateFormat("HH:mm").format(glucose.time) + "您的血糖值低于设定的提醒范围，请及时处理");

        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type parameter lets a checked throwable from the aspect escape onClick
        // undeclared; returning RuntimeException lets onClick put throw in front of the call.
        throw (T) thrown;
    }
}
