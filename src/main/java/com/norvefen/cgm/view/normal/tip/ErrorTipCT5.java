/*
 * Shows one of two panels, an error tip or a self after-sale prompt, chosen by the boolean "error"
 * extra. The start overloads put that flag, and optionally a SelfAfterSale record under "data",
 * into a new-task intent. initView reads the record, wires four click listeners that each hold
 * this activity, and calls updateVisibility. onNewIntent calls updateVisibility again when the
 * activity is reused. User-notification events of any type other than error or not-calibration
 * close the screen.
 */
package com.norvefen.cgm.view.normal.tip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.sale.SelfAfterSale;
import com.norvefen.cgm.databinding.ActivityErrorTipCt5Binding;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.view.base.ToolbarActivity;

public class ErrorTipCT5 extends ToolbarActivity {
    public SelfAfterSale afterSale;
    public ActivityErrorTipCt5Binding binding;

    public static void start(Context context) {
        // With no flag given, the error panel is the one shown.
        start(context,true);
    }

    public static SelfAfterSale getAfterSale(ErrorTipCT5 tip) {
        return tip.afterSale;
    }

    public static void start(Context context,boolean error) {
        Intent intent = new Intent(context, ErrorTipCT5.class);
        intent.putExtra("error",error);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service or the
        // application, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, SelfAfterSale selfAfterSale, boolean error) {
        Intent intent = new Intent(context, ErrorTipCT5.class);
        // A null record is left out, so initView later reads null and the Fill button then does
        // nothing.
        if (selfAfterSale != null) {
            intent.putExtra("data", selfAfterSale);
        }
        intent.putExtra("error",error);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Null when the intent carried no record.
        afterSale = (SelfAfterSale) getIntent().getSerializableExtra("data");
        binding = ActivityErrorTipCt5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutErrorTipCt5.textviewIKnow.setOnClickListener(new IKnowClickListener(this));
        binding.layoutErrorTipCt5.imageviewClose.setOnClickListener(new ErrorCloseClickListener(this));
        binding.layoutSelfAfterSale.imageviewClose.setOnClickListener(new SelfAfterSaleCloseClickListener(this));
        binding.layoutSelfAfterSale.textviewFill.setOnClickListener(new FillClickListener(this));

        updateVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventReceiver();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the earlier record when the new intent carries none.
        if (intent.getSerializableExtra("data") != null) {
            afterSale = (SelfAfterSale) intent.getSerializableExtra("data");
        }
        // setIntent must come before updateVisibility, which reads the flag through getIntent();
        // otherwise the old intent's flag would choose the panel.
        setIntent(intent);
        updateVisibility();
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification notification) {
        super.onUserNotificationStateReceived(notification);
        // Only error and not-calibration notifications keep this screen open.
        if (notification.type != UserNotification.TYPE_NOT_CALIBRATION && notification.type != UserNotification.TYPE_ERROR) {
            this.finish();
        }
    }

    public final void updateVisibility() {
        MessageSender.removeHistory("USER_NOTIFICATION");
        // A missing flag defaults to false, which shows the after-sale panel. For example,
        // start(context) sets true, so only the error panel is visible; start(context, record,
        // false) shows only the after-sale panel.
        boolean error = getIntent().getBooleanExtra("error", false);
        binding.layoutSelfAfterSale.getRoot().setVisibility(error ? View.GONE : View.VISIBLE);
        binding.layoutErrorTipCt5.getRoot().setVisibility(error ? View.VISIBLE : View.GONE);
    }

}
