/*
 * Shows a single message screen with one confirm view that closes it. start launches it from any
 * Context with the text in the "message" extra. initView binds the layout and shows that text, and
 * initViewModel enlarges both texts when the view model reports care mode. onClick does not close
 * the screen itself: it packs the activity, the clicked view and a join point into a
 * TipClickClosure and passes that to SystemClickAspect's around advice, and the closure's run
 * calls finishActivity.
 */
package com.norvefen.cgm.view.normal.tip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.databinding.ActivityTipBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.TipViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class Tip extends ToolbarActivity implements View.OnClickListener {

    /**
     * Built once by the static initializer before any instance exists, and reused by every onClick
     * call to build its join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public TextView messageView;
    public TextView ensureView;
    public TipViewModel viewModel;

    static {
        initStaticParts();
    }

    // Join point description of onClick, handed to SystemClickAspect
    public static void initStaticParts() {
        Factory factory = new Factory("Tip.java", Tip.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.tip.Tip", "android.view.View", "view",
                        "", "void"), 81);
    }

    /**
     * A null or empty message launches nothing, so no blank screen appears. FLAG_ACTIVITY_NEW_TASK
     * lets the launch come from a non-activity context, such as an application or service context.
     */
    public static void start(Context context, String message){
        if(!TextUtils.isEmpty(message)) {
            Intent starter = new Intent(context, Tip.class);
            starter.putExtra("message", message);
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(starter);
        }
    }

    /**
     * Called from TipClickClosure.run with the state that onClick captured; it closes the screen.
     */
    public static final void finishActivity(Tip tip, View view, JoinPoint point) {
        tip.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        ActivityTipBinding binding = ActivityTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        messageView = binding.textviewMessage;
        ensureView = binding.textviewEnsure;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, and setText(null) leaves the message view empty.
            String message = intent.getStringExtra("message");
            messageView.setText(message);
        }
        ensureView.setOnClickListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public final void initViewModel(){
        viewModel = new ViewModelProvider(this).get(TipViewModel.class);
        viewModel.getIsCareMode().observe(this, (isCareMode) -> {
            // Only the true case changes anything, and the sizes are in sp. Nothing here restores
            // the normal sizes when care mode turns off.
            if(isCareMode) {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                ensureView.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            }
        });
        viewModel.getIsCareMode();
    }

    // Click handling is routed through SystemClickAspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order of the array (activity, view, join point) must match the casts in
            // TipClickClosure.run.
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new TipClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable unchanged, checked or not, because the cast to T is unchecked and
     * erased. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
