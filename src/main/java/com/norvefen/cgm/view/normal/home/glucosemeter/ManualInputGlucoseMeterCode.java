/*
 * A screen where the user types a device serial number and binds a 4G glucose meter through the
 * view model. onCreate sets up the bind-result observer and the activity result launcher. A click
 * on the ensure button passes through the system-click aspect to bindDevice, which sends the bind
 * request. A successful bind shows a dialog and, two seconds later, opens UnbindGlucoseMeter,
 * whose result decides what this activity returns before it finishes. onResume goes through both
 * click aspects before super.onResume runs.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.BindBpResultResponse;
import com.norvefen.cgm.databinding.ActivityManualInputGlucoseMeterCodeBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.filter.LetterNumberFilter;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.glucosemeter.ManualInputGlucoseMeterCodeViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 手动输入绑定血糖仪
 */
public class ManualInputGlucoseMeterCode extends ToolbarActivity implements View.OnClickListener {

    //切面织入的连接点
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public ActivityManualInputGlucoseMeterCodeBinding binding;
    public ManualInputGlucoseMeterCodeViewModel viewModel;
    public EditText snEditText;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Holds the latest bind result and is set on every observed result, even a failed one; the
     * delayed launch and the launcher callback read its serial and model name.
     */
    public BindBpResultResponse bindResponse;
    /**
     * Kept so that onDestroy can dismiss the dialog if it is still open.
     */
    public Dialog bindSuccessDialog;

    static {
        // Must run before any onClick or onResume, since both build their join points from these
        // static parts, which start out null.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ManualInputGlucoseMeterCode.java", ManualInputGlucoseMeterCode.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                "com.norvefen.cgm.view.normal.home.glucosemeter.ManualInputGlucoseMeterCode", "", "", "", "void"), 118);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.normal.home.glucosemeter.ManualInputGlucoseMeterCode", "android.view.View", "view",
                "", "void"), 143);
    }

    //点击绑定
    public static final void bindDevice(ManualInputGlucoseMeterCode activity, View view, JoinPoint joinPoint) {
        String sn = activity.snEditText.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so any non-empty input the
        // filters allowed is sent.
        if (TextUtils.isEmpty(sn)) {
            activity.showMessage(R.string.please_input_correct_sn);
        } else {
            // The progress dialog stays up until the bind-result observer dismisses it.
            activity.showProgressDialog(R.string.please_wait);
            TrackingUtil.onEvent(activity, "绑定4G血糖仪");
            activity.viewModel.bind(sn);
        }
    }

    public static final void trackResume(ManualInputGlucoseMeterCode activity, JoinPoint joinPoint) {
        // A static method cannot call super on the instance, so the private helper runs the real
        // Activity.onResume.
        activity.callSuperOnResume();
        // Paired with onPageEnd in onPause.
        TrackingUtil.onPageBegin(activity, "绑定4G血糖仪_手动输入页");
    }

    public static final void guardResume(ManualInputGlucoseMeterCode activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, joinPoint};
        // super.onResume is reached only if this aspect proceeds into the closure, which then
        // calls trackResume.
        aspect.aroundSingleClick(new TrackResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    public final void showError(String message) {
        showMessage(message);
    }

    public final void showBindSuccessDialog() {
        bindSuccessDialog = DialogUtil.showBindSuccessWidow(this);
    }

    public final void registerResultLauncher() {
        // Called from onCreate because AndroidX requires launchers to be registered before the
        // activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // RESULT_OK from the unbind screen is forwarded unchanged; any other code still
            // reports this bind, e.g. RESULT_CANCELED becomes RESULT_OK with sn, type and
            // bind=true.
            if (result.getResultCode() == RESULT_OK) {
                //返回上一级状态
                setResult(result.getResultCode(), result.getData());
            } else {
                Intent intent = new Intent();
                intent.putExtra("sn", bindResponse.DeviceSN);
                intent.putExtra("type", bindResponse.DeviceModelName);
                intent.putExtra("bind", true);
                setResult(RESULT_OK, intent);
            }
            // Both branches close this screen, so the caller receives whichever result was set.
            finish();
        });
    }

    public final void unregisterResultLauncher() {
        resultLauncher.unregister();
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityManualInputGlucoseMeterCodeBinding.inflate(getLayoutInflater());
        //绑定按钮
        binding.textviewEnsure.setOnClickListener(this);
        //输入框
        snEditText = binding.edittext;
        InputFilter inputFilter = new LetterNumberFilter();
        // Only letters and digits are allowed, capped at 20 characters; LengthFilter truncates
        // longer typed or pasted text.
        InputFilter[] filters = new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)};
        snEditText.setFilters(filters);

        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ManualInputGlucoseMeterCodeViewModel.class);
        //绑定结果
        viewModel.getBindResult().observe(this, bpData -> {
            // Dismissed first so that every outcome, success or error, clears the dialog started
            // in bindDevice.
            dismissProgressDialog();
            bindResponse = bpData.data;
            // There are two failure levels: success false reports the request's msg, while
            // IsBindSuccess false reports the response's Message.
            if (bpData.success) {
                if (bindResponse.IsBindSuccess) {
                    TrackingUtil.onEvent(this, "已绑定4G血糖仪");
                    showBindSuccessDialog();
                    // Leaves the success dialog visible for 2000 ms before opening the unbind
                    // screen through the launcher.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ManualInputGlucoseMeterCode.this, UnbindGlucoseMeter.class);
                            intent.putExtra("sn", bindResponse.DeviceSN);
                            intent.putExtra("type", bindResponse.DeviceModelName);
                            resultLauncher.launch(intent);
                        }
                    }, 2000);
                } else {
                    showError(bindResponse.Message);
                }
            } else {
                showError(bpData.msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point carries this activity as both this and target, with the clicked view
            // as its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // bindDevice runs only if SystemClickAspect proceeds into the closure.
            aspect.aroundSystemClick(new BindDeviceClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns; the throw only satisfies flow analysis while the
            // original Throwable, checked or not, propagates.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerResultLauncher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindSuccessDialog != null) {
            // Dismissing an open dialog here keeps its window from outliving the activity.
            bindSuccessDialog.dismiss();
        }
        // Releases the launcher registered in onCreate.
        unregisterResultLauncher();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking begun in trackResume.
        TrackingUtil.onPageEnd(this,"绑定4G血糖仪_手动输入页");
    }

    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // Resume goes through two aspects: this one runs GuardResumeClosure, whose guardResume
            // wraps TrackResumeClosure for SingleClickAspect.
            aspect.aroundSystemClick(new GuardResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public int getTitleId() {
        return R.string.manual_input;
    }

    //不经检查地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the Throwable is thrown unchanged and no
        // RuntimeException is ever returned.
        throw (T) throwable;
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
