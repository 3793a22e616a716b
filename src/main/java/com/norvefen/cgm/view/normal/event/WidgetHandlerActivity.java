/*
 * Routes a launch that carries a "target" extra to one of four event-entry screens, picking the
 * care-mode or normal variant from a stored preference. onCreate first checks login through
 * LoginViewModel: a failed login sends the user to Startup, and a missing target simply closes the
 * activity. Every path that completes ends in finish, so the activity doesn't stay on the back
 * stack.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.event.EventCsydsCareActivity;
import com.norvefen.cgm.view.care.event.EventFoodCareActivity;
import com.norvefen.cgm.view.care.event.EventMedicineCareActivity;
import com.norvefen.cgm.view.care.event.EventSportCareActivity;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivity;
import com.norvefen.cgm.view.normal.startup.Startup;
import com.norvefen.cgm.vm.LoginViewModel;

public class WidgetHandlerActivity extends ToolbarActivity {

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String target = intent.getStringExtra("target");
        // An empty or null target closes the activity at once, without a login check.
        if (!TextUtils.isEmpty(target)) {
            LoginViewModel viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
            viewModel.isLogin();
            // The target is launched only after login info is reported; an unsuccessful result
            // opens Startup instead.
            viewModel.getLoginInfo().observe(this, result -> {
                if (!result.success) {
                    Intent i = new Intent(this, Startup.class);
                    startActivity(i);
                    finish();
                } else {
                    startTargetActivity(target);
                }
            });
        } else {
            finish();
        }
    }

    public final void startTargetActivity(String target) {
        // The care-mode preference is read at routing time, so it applies to each launch.
        boolean careMode = PreferenceSource.getCareModeOpen();
        Intent intent = null;
        switch (target) {
            case "EventSportActivity":
                if (careMode) {
                    intent = new Intent(this, EventSportCareActivity.class);
                } else {
                    intent = new Intent(this, EventSportActivity.class);
                }
                break;
            case "EventMedicineActivity":
                if (careMode) {
                    intent = new Intent(this, EventMedicineCareActivity.class);
                } else {
                    intent = new Intent(this, EventMedicineActivity.class);
                }
                break;
            case "EventCsydsActivity":
                if (careMode) {
                    intent = new Intent(this, EventCsydsCareActivity.class);
                } else {
                    intent = new Intent(this, EventCsydsActivity.class);
                }
                break;
            case "EventFoodActivity":
                if (careMode) {
                    intent = new Intent(this, EventFoodCareActivity.class);
                } else {
                    intent = new Intent(this, EventFoodActivity.class);
                }
                break;
            // An unknown target leaves intent null, so nothing is started but the activity still
            // finishes.
            default:
                break;
        }

        if (intent != null) {
            // The "from" extra marks the launched screen as opened from the widget.
            intent.putExtra("from", "widget");
            startActivity(intent);
        }
        finish();
    }

}
