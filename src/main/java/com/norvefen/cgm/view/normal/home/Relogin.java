/*
 * Shows a full-screen prompt whose text comes from the intent extra "message", with cancel and
 * confirm actions. Clicks are not handled directly: onClick builds a join point and a ClickClosure
 * and gives them to the system click aspect, and the closure's run calls handleClick. Cancel
 * closes the screen; confirm registers a LogoutListener and starts logout, whose result closes the
 * screen or shows a tip. A view model's care-mode flag enlarges the text. onCreate must set up the
 * views before the view model, because the care-mode observer resizes those views.
 */
package com.norvefen.cgm.view.normal.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityReloginBinding;
import com.norvefen.cgm.utils.LogoutUtil;
import com.norvefen.cgm.vm.ReloginViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class Relogin extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused as the static part of each click's join
     * point.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public TextView messageText;
    public TextView cancelText;
    public TextView ensureText;
    public ReloginViewModel viewModel;

    static {
        initJoinPoints();
    }

    // Describes the execution of onClick for the click aspect
    public static void initJoinPoints() {
        Factory factory = new Factory("Relogin.java", Relogin.class);
        // Describes the execution of public void onClick(View view) on Relogin, the join point the
        // click aspect advises.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.Relogin", "android.view.View",
                        "view", "", "void"), 82);
    }

    /**
     * Clicks on views other than the two buttons fall through the switch and do nothing.
     */
    public static final void handleClick(Relogin relogin, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.textview_cancel:
                relogin.finish();
                break;
            case R.id.textview_ensure:
                // The listener is set before logout starts so every logout result reaches this
                // activity.
                LogoutUtil.getInstance().setOnLogoutListener(new LogoutListener(relogin));
                LogoutUtil.getInstance().logout();
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required for the activity to be started from a context that is not
     * itself an activity.
     */
    public static void start(Context context, String message) {
        Intent intent = new Intent(context, Relogin.class);
        intent.putExtra("message", message);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void initView() {
        ActivityReloginBinding binding = ActivityReloginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        messageText = binding.textviewMessage;
        cancelText = binding.textviewCancel;
        ensureText = binding.textviewEnsure;
        Intent intent = getIntent();
        // With no extra present, getStringExtra returns null and the message view shows empty
        // text.
        if (intent != null) {
            String message = intent.getStringExtra("message");
            messageText.setText(message);
        }
        cancelText.setOnClickListener(this);
        ensureText.setOnClickListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ReloginViewModel.class);
        // Only a true value changes sizes; a later false does not shrink them back.
        viewModel.getIsCareMode().observe(this, careMode -> {
            if (careMode) {
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                ensureText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
        });
        viewModel.getMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initViewModel();
    }

    // Click handling runs through the system click aspect
    @Override
    public void onClick(View v) {
        try {
            // A new join point is made per click, with this activity as this and target and the
            // clicked view as the argument.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // handleClick is reached only through ClickClosure.run, so the click takes effect only
            // when the aspect's advice proceeds.
            aspect.aroundSystemClick(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
