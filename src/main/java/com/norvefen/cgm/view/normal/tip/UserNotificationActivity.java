/*
 * Shows a user notification as a dialog-like screen with a title, content, a cancel view and an
 * optional delay view. The UserNotification arrives as a serializable "usernotification" extra,
 * and refreshData reads it on create and on each new intent; the screen closes when the extra is
 * absent. Within this class, refreshDialog fills the text only from the care-mode observer, and
 * applyCareModeSizes enlarges the text before it does. Clicks go through SystemClickAspect and
 * UserNotificationClickClosure to handleClick, which cancels the posted notification or stores a
 * delay date, then closes the screen.
 */
package com.norvefen.cgm.view.normal.tip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.DelayInfo;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityUserNotificationBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.UserNotificationViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserNotificationActivity extends ToolbarActivity implements View.OnClickListener {

    /**
     * Built once by the static initializer and reused by every onClick call.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Replaced on each refreshData call with a non-null intent; refreshDialog and handleClick read
     * it.
     */
    public UserNotification notification;
    public TextView ensureView;
    public TextView cancelView;
    public TextView titleView4;
    public TextView contentView;
    public UserNotificationViewModel viewModel;
    public ActivityUserNotificationBinding binding;

    static {
        initStaticParts();
    }

    // Join point description of onClick, handed to SystemClickAspect
    public static void initStaticParts() {
        Factory factory = new Factory("UserNotificationActivity.java", UserNotificationActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.tip.UserNotificationActivity",
                        "android.view.View", "view", "", "void"), 152);
    }

    public static void start(Context context, UserNotification notification){
        Intent starter = new Intent(context, UserNotificationActivity.class);
        starter.putExtra("usernotification", notification);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Runs from UserNotificationClickClosure with the activity passed in explicitly. Cancel
     * dismisses the posted notification with the same id, when one is held, and closes the screen.
     * Confirm closes the screen in every case, and first records a delay date only when the
     * notification is delayable.
     */
    public static final void handleClick(UserNotificationActivity activity, View view, JoinPoint point) {
        int id = view.getId();
        if(id == R.id.textview_cancel){
            Logger.i("UserNotificationActivity","click cancel");
            if(activity.notification != null){
                NotificationTool.getInstance().cancelNotification(activity.notification.notificationId);
            }
            activity.finish();
        }else if(id == R.id.textview_ensure){
            Logger.i("UserNotificationActivity","click confirm");
            UserNotification notification = activity.notification;
            if(notification != null && notification.delay){
                Logger.i("UserNotificationActivity","need delay");
                DelayInfo delayInfo = activity.notification.delayInfo;
                if(delayInfo != null){
                    // delayTime is in milliseconds and is truncated to whole minutes before it is
                    // added to now. For example, 1,200,000 ms gives 20 minutes and 90,000 ms gives
                    // 1 minute.
                    Date date = DateUtil.getDateDelayMinute(new Date(),(int)TimeUnit.MILLISECONDS.toMinutes(delayInfo.getDelayTime()));
                    // The date is stored under the transmitter id and the delay type, so each pair
                    // keeps its own date.
                    PreferenceSource.setNotificationDelayDate(delayInfo.getTransmitterId(),delayInfo.getDelayType(),date);
                }else {
                    Logger.i("UserNotificationActivity","empty delay info");
                }
            }
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before refreshData runs, because refreshData calls
        // viewModel.getMode().
        initViewModel();
        refreshData(getIntent());
        registerEventReceiver();
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i("UserNotificationActivity","onNewIntent");
        // A later start that reaches this instance replaces the shown notification. A start
        // without one closes the screen.
        refreshData(intent);
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification un) {
        super.onUserNotificationStateReceived(un);
        // A notification of the error type closes this screen, whichever notification it is
        // showing.
        if(un.type == UserNotification.TYPE_ERROR){
            finish();
        }
    }

    /**
     * True removes the confirm button, false shows it.
     */
    public final void setEnsureHidden(boolean hide){
        ensureView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public final void refreshData(Intent intent){
        Logger.i("UserNotificationActivity","refreshData");
        // A null intent leaves the previous notification in place.
        if(intent != null){
            notification = (UserNotification) intent.getSerializableExtra("usernotification");
            if(notification != null){
                Logger.i("UserNotificationActivity","show usernotification:" + notification.toString());
                MessageSender.removeHistory("USER_NOTIFICATION");
                viewModel.getMode();
            }else {
                Logger.i("UserNotificationActivity","empty usernotification");
                // refreshDialog needs a non-null notification, so the screen closes instead.
                finish();
            }
        }
    }

    /**
     * Requires notification and all four views to be set, which means refreshData and initView
     * have both run. The title is hidden when it is empty. The confirm view shows only for
     * delayable notifications, labelled with the delay in two-digit minutes; for example, 300,000
     * ms gives "05".
     */
    public final void refreshDialog(){
        titleView4.setText(notification.dialogTitle);
        titleView4.setVisibility(TextUtils.isEmpty(notification.dialogTitle)?View.GONE:View.VISIBLE);
        contentView.setText(notification.dialogContent);
        if(notification.delay){
            // Delayable notifications restyle the cancel view with white text on a drawable
            // background. Nothing here resets that style for a later notification that is not
            // delayable.
            cancelView.setTextColor(Color.WHITE);
            cancelView.setBackgroundResource(R.drawable.bg_corner_22_7bcb0c);
            DelayInfo delayInfo = notification.delayInfo;
            if(delayInfo != null){
                ensureView.setText(getString(R.string.reminder_after_format,String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(delayInfo.getDelayTime()))));
            }else {
                // Without delay info the label falls back to 1,200,000 ms, which shows as "20".
                ensureView.setText(getString(R.string.reminder_after_format,String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(1200000L))));
            }
        }
        setEnsureHidden(!notification.delay);
    }

    /**
     * Sets the care-mode sizes in sp, then refreshes the whole dialog. Nothing in this class
     * restores the normal sizes.
     */
    public final void applyCareModeSizes(){
        titleView4.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        ensureView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        refreshDialog();
    }

    @Override
    public void initView() {
        binding = ActivityUserNotificationBinding.inflate(getLayoutInflater());
        ensureView = binding.textviewEnsure;
        cancelView = binding.textviewCancel;
        titleView4 = binding.textviewTitle;
        contentView = binding.textviewContent;
        // Both views share this listener, and handleClick tells them apart by view id.
        cancelView.setOnClickListener(this);
        ensureView.setOnClickListener(this);
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public final void initViewModel(){
        viewModel = new ViewModelProvider(this).get(UserNotificationViewModel.class);
        // The observer drives the dialog content. In care mode it enlarges the text and then
        // refreshes; otherwise it only refreshes.
        viewModel.getIsCareMode().observe(this, (isCareMode) -> {
            if(isCareMode) {
                applyCareModeSizes();
            }else {
                refreshDialog();
            }
        });

    }

    // Click handling is routed through SystemClickAspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order of the array (activity, view, join point) must match the casts in
            // UserNotificationClickClosure.run.
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new UserNotificationClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable unchanged, checked or not, through an unchecked, erased cast. The
     * return type only allows the throw rethrow(...) form.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
