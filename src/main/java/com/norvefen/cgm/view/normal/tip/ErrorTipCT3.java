/*
 * Shows a full-screen error tip with an image and the notification's title, with controls to
 * dismiss it or contact customer service. start launches the activity in a new task and passes the
 * notification as a serializable extra. onCreate and onNewIntent both route that intent through
 * refreshData, which closes the screen when no notification arrives. Clicks go through onClick,
 * which wraps them in a closure for SystemClickAspect's around advice, and that closure calls
 * handleClick. A state event of any type other than not-calibration or error also closes it.
 */
package com.norvefen.cgm.view.normal.tip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityErrorTipCt3Binding;
import com.norvefen.cgm.utils.CustomerUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.ErrorTipViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ErrorTipCT3 extends ToolbarActivity implements View.OnClickListener {

    /**
     * Static description of onClick's execution, built once in the static initializer and used to
     * make each click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ErrorTipCT3.java", ErrorTipCT3.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.tip.ErrorTipCT3", "android.view.View",
                        "view", "", "void"), 122);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-activity context. The notification
     * travels as the "usernotification" extra that refreshData reads.
     */
    public static void start(Context context, UserNotification userNotification) {
        Intent intent = new Intent(context, ErrorTipCT3.class);
        intent.putExtra("usernotification", userNotification);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public ErrorTipViewModel viewModel;
    public TextView titleView3;
    public TextView connectServiceView;
    public UserNotification notification;

    @Override
    public void initView(){
        ActivityErrorTipCt3Binding binding = ActivityErrorTipCt3Binding.inflate(getLayoutInflater());

        // refreshData writes to this field and connectServiceView, so initView must have run
        // before it.
        titleView3 = binding.textviewTitle;
        connectServiceView = binding.textviewConnectService;

        Glide.with(this).load(R.drawable.ic_error_ct3).into(binding.imageview);

        binding.textviewIKnow.setOnClickListener(this);
        binding.textviewConnectService.setOnClickListener(this);
        binding.imageviewClose.setOnClickListener(this);

        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ErrorTipViewModel.class);
    }

    // Runs the click through the SystemClickAspect around advice
    @Override
    public void onClick(View view) {
        try {
            // The activity, view and join point are packed in the order the closure's run unpacks
            // them; handleClick does the real work.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundSystemClick(new ErrorTipCT3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable the advice raises is rethrown unchanged, checked or not, because
            // onClick cannot declare it.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(ErrorTipCT3 activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Both dismiss controls cancel the posted notification by its id, when one was received,
        // and then close. Any other view id does nothing.
        if(id == R.id.textview_i_know||id==R.id.imageview_close){
            // The log text tells the two dismiss controls apart.
            Logger.i("ErrorTipCT3", view.getId()==R.id.textview_i_know?"click i konw":"click cancel");
            if (activity.notification != null) {
                NotificationTool.getInstance().cancelNotification(activity.notification.notificationId);
            }
            activity.finish();
        }else if(id==R.id.textview_connect_service){
            Logger.i("ErrorTipCT3", "click connect service");
            CustomerUtil.startCustomer(activity);
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewModel();

        Intent intent = getIntent();
        refreshData(intent);

        registerEventReceiver();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i("ErrorTipCT3", "onNewIntent");
        refreshData(intent);
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification userNotification) {
        super.onUserNotificationStateReceived(userNotification);
        // Only not-calibration and error states keep this screen open; any other state type closes
        // it.
        switch (userNotification.type) {
            case UserNotification.TYPE_NOT_CALIBRATION:
            case UserNotification.TYPE_ERROR:
                break;
            default:
                finish();
                break;
        }
    }

    public final void refreshData(Intent intent) {
        Logger.i("ErrorTipCT3", "refreshData");

        if (intent != null) {
            // read notification data from intent
            notification = (UserNotification) intent.getSerializableExtra("usernotification");
            if (notification != null) {
                Logger.i("ErrorTipCT3", "show usernotification:" + notification.toString());
                MessageSender.removeHistory("USER_NOTIFICATION");
                titleView3.setText(notification.dialogTitle);
            } else {
                Logger.i("ErrorTipCT3", "empty usernotification");
                // With no notification there is nothing to show. The connect-service visibility
                // below is still set before the activity finishes.
                finish();
            }
        }

        //需要显示BC时不显示 联系客服选项
        connectServiceView.setVisibility(PreferenceSource.getNeedShowBC() ? View.GONE : View.VISIBLE);

    }

    @Override
    public boolean onImmersionStatusBar(){
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
