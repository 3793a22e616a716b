/*
 * Shows a glucose alert screen for severe low, high or low readings and offers follow-up actions.
 * onCreate sets up a LimitTipViewModel. Its current-glucose result either fills the screen through
 * updateViews or closes it on failure, and its care-mode value decides whether advice screens open
 * their care variants. Each click goes through SystemClickAspect and LimitTipClickClosure before
 * handleClick dispatches on the view id. The screen also closes itself when the transmitter
 * reports a data push or the end of a pull.
 */
package com.norvefen.cgm.view.normal.tip;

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
import com.norvefen.cgm.databinding.ActivityLimitTipBinding;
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
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能：低血糖提醒、高血糖提醒、血糖值过低
 */
public class LimitTip extends ToolbarActivity implements View.OnClickListener {
    public ActivityLimitTipBinding binding;
    public LimitTipViewModel viewModel;
    /**
     * A boxed value set only by the care-mode observer. handleClick unboxes it, so that value must
     * have arrived before an advice button press reaches those branches.
     */
    public Boolean careMode;

    /**
     * The latest successful reading. It stays null until the view model delivers one, and the
     * right and remind buttons check for that.
     */
    public Glucose glucose;

    public static void start(Context context) {
        Intent intent = new Intent(context, LimitTip.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityLimitTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // All four views share this activity as listener; handleClick tells them apart by view id.
        binding.textviewLeft.setOnClickListener(this);
        binding.textviewRight.setOnClickListener(this);
        binding.imageview.setOnClickListener(this);
        binding.textviewRemind.setOnClickListener(this);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(LimitTipViewModel.class);
        // A failed result closes the screen rather than leaving it without a reading.
        viewModel.getGlucose().observe(this, ret -> {
            if (ret.success) {
                glucose = ret.data;
                updateViews();
            } else {
                finish();
            }
        });
        viewModel.getIsCareMode().observe(this, value -> careMode = value);
        // The observers are registered first; these two calls then ask the view model for the mode
        // and the current reading.
        viewModel.getMode();
        viewModel.getCurrentGlucose();
    }

    @Override
    public void onClick(View view) {
        try {
            // The state array order, activity, view, join point, must match the casts in
            // LimitTipClickClosure.run.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            LimitTipClickClosure closure = new LimitTipClickClosure(closureArgs);
            aspectOf.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs only when the aspect proceeds with the closure. Ids not listed here fall through to
     * default and do nothing.
     */
    public static final void handleClick(LimitTip limitTip, View view, org.aspectj.lang.JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.textview_left:
                // 查看 事件列表
                EventList.start(limitTip);
                break;
            case R.id.textview_right:
                // The right button opens advice using the first rule that matches: high status
                // first, then the severe-low warn code, then low status. A reading that matches
                // none opens nothing. Each rule opens the care variant when careMode is true.
                if (limitTip.glucose != null) {
                    if (limitTip.glucose.GlucoseStatus ==
                            enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {
                        // 查看 高血糖处理建议
                        if (limitTip.careMode) {
                            HighGlucoseTipCareActivity.start(limitTip);
                        } else {
                            HighGlucoseTipActivity.start(limitTip);
                        }
                    } else if (limitTip.glucose.warnCode == enumWarn.WARN_HYPOGLYCEMIA.getWarnId()) {
                        // 查看 低血糖处理建议  (严重低血糖)
                        if (limitTip.careMode) {
                            HypoglycemiaTipCareActivity.start(limitTip);
                        } else {
                            HypoglycemiaTip.start(limitTip);
                        }
                    } else if (limitTip.glucose.GlucoseStatus ==
                            enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {
                        // 查看 低血糖处理建议
                        if (limitTip.careMode) {
                            LowGlucoseTipCareActivity.start(limitTip);
                        } else {
                            LowGlucoseTipActivity.start(limitTip);
                        }
                    }
                }
                break;
            case R.id.textview_remind:
                // 提醒 20 分钟之后再提醒
                if (limitTip.glucose != null) {
                    Date now = new Date();
                    // 1,200,000 ms divided by 60,000 ms per minute gives 20, so the delay date is
                    // twenty minutes after now.
                    int delayMinute = (int) TimeUnit.MILLISECONDS.toMinutes(1200000L);
                    Date delayDate = DateUtil.getDateDelayMinute(now, delayMinute);
                    // The delay is stored under the reading's transmitter id. Without a reading no
                    // delay is saved, but the screen still closes.
                    PreferenceSource.setNotificationDelayDate(limitTip.glucose.transId, 2, delayDate);
                }
                limitTip.finish();
                break;
                //设置返回按钮
            case R.id.imageview:
                limitTip.finish();
                break;
            default:
                break;
        }
    }

    /**
     * This null assignment runs before the static block below because static initializers run in
     * source order. Placing the field after the block would reset the static part to null.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public static void initJoinPoints() {
        Factory joinPointFactory = new Factory("LimitTip.java", LimitTip.class);
        // Built once when the class loads, through the static block below; onClick reads it for
        // every join point it creates.
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.tip.LimitTip", "android.view.View", "view", "", "void"), 133);
    }

    static {
        initJoinPoints();
    }

    /**
     * glucose must be non-null here. In this class the method is called only from the observer,
     * right after a successful result sets glucose.
     */
    public final void updateViews() {
        // Shows showGlu to one decimal place. This text is set even when no branch below matches;
        // the title and content then keep their earlier text.
        binding.textviewGlucose.setText("" + Tool.getDecimal(glucose.showGlu, 1));
        // The severe-low warn code is checked before either status, so it decides the title and
        // colour even when a status also matches.
        if (glucose.warnCode == enumWarn.WARN_HYPOGLYCEMIA.getWarnId()) {
            binding.textviewTitle.setText(R.string.severe_hypoglycemia);
            binding.textviewGlucose.setTextColor(getColor(R.color.low));
            // The content starts with the reading's time as HH:mm, formatted in the default
            // locale.
            binding.textviewContent.setText(
                    new SimpleDateFormat("HH:mm").format(glucose.time) +
                            "您的血糖值低于3.1mmol/L，请及时处理");
        } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPERGLYCEMIA.getStatusId()) {
            binding.textviewTitle.setText(R.string.high_glucose_tip);
            binding.textviewGlucose.setTextColor(getColor(R.color.high));
            binding.textviewContent.setText(
                    new SimpleDateFormat("HH:mm").format(glucose.time) +
                            "您的血糖值高于设定的提醒范围，请及时处理");
        } else if (glucose.GlucoseStatus == enumGlucoseStatus.HYPOGLYCEMIA.getStatusId()) {
            binding.textviewTitle.setText(R.string.low_glucose_tip);
            binding.textviewGlucose.setTextColor(getColor(R.color.low));
            binding.textviewContent.setText(
                    new SimpleDateFormat("HH:mm").format(glucose.time) +
                            "您的血糖值低于设定的提醒范围，请及时处理");
        }
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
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
        // Only these two states close the alert; any other transmitter state leaves it open.
        if (state.newState == TransmitterState.NEW_DATA_PUSH || state.newState == TransmitterState.PULLING_DATA_END) {
            this.finish();
        }
    }

    /**
     * Rethrows any Throwable from the aspect unchecked, because onClick cannot declare checked
     * exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
