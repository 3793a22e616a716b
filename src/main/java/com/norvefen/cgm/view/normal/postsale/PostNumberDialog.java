/*
 * Bottom-sheet dialog for entering the express tracking number of a return order, either typed in
 * or scanned. show() stores the order code in the fragment arguments. initView wires the close,
 * scan and confirm views to onClick, which goes through SystemClickAspect before onClickBody picks
 * the action by view id. Scanning asks for camera permission first, then opens the scanner and
 * writes its result into the input. confirm() sends the order code and the number through the view
 * model, then reports back by callback, toast and an EventBus refresh event.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.postsale.SendReturnOrderExpressData;
import com.norvefen.cgm.databinding.DialogLogisticsInfoBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.postsale.PostSaleViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 填写快递单号
 */
public class PostNumberDialog extends BaseBottomDialogFragment<DialogLogisticsInfoBinding> implements View.OnClickListener {

    public DialogLogisticsInfoBinding binding;
    public PostSaleViewModel viewModel;
    public ExpressCodeCallBack callback;

    static {
        // This runs before any instance exists, so joinPointStaticPart is set before the first
        // onClick needs it.
        ajc$preClinit();
    }

    public interface ExpressCodeCallBack {
        void success(String code);
    }

    /**
     * The returned dialog is already showing, and setCallBack can be called on it afterwards;
     * confirm() reads "orderCode" back from these arguments.
     */
    public static PostNumberDialog show(String orderCode, FragmentManager manager) {
        PostNumberDialog fragment = new PostNumberDialog();
        Bundle arguments = new Bundle();
        arguments.putString("orderCode", orderCode);
        fragment.setArguments(arguments);
        fragment.show(manager, PostNumberDialog.class.getSimpleName());
        return fragment;
    }

    @Override
    public DialogLogisticsInfoBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogLogisticsInfoBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogLogisticsInfoBinding binding) {
        super.initView(binding);
        this.binding = binding;
        viewModel = new ViewModelProvider(this).get(PostSaleViewModel.class);
        binding.textviewConfirm.setOnClickListener(this);
        binding.imgScan.setOnClickListener(this);
        binding.imageClose.setOnClickListener(this);
        binding.edittextLogisticsInput.setFilters(new InputFilter[]{new UserActivity.EmojiInputFilter()});
        binding.edittextLogisticsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is restyled on every edit: non-empty text gets the enabled
                // background and white text, and empty text gets the other background and text
                // color. The button still accepts clicks either way, because confirm() itself
                // checks for empty input.
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.textviewConfirm.setBackgroundResource(R.drawable.bg_button_enable);
                    binding.textviewConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    binding.textviewConfirm.setBackgroundResource(R.drawable.bg_307bcb0c_22);
                    binding.textviewConfirm.setTextColor(Color.parseColor("#7BCB0C"));
                }
            }
        });
    }

    /**
     * 确定提交
     */
    public final void confirm() {
        // The input is trimmed, so input made only of spaces counts as empty and sends no request.
        String expressNo = binding.edittextLogisticsInput.getText().toString().trim();
        if (TextUtils.isEmpty(expressNo)) {
            return;
        }
        SendReturnOrderExpressData data = new SendReturnOrderExpressData(getArguments().getString("orderCode"), expressNo);
        // AutoDispose ties the subscription to this fragment's lifecycle, so the result is dropped
        // once the fragment reaches the matching end event.
        viewModel.sendReturnOrderExpress(data).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(it -> {
            // The refresh event is posted whatever the server answered, and again on error, so
            // listeners reload even when the number was rejected.
            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.REFRESH, null));
            if (it.success) {
                if (callback != null) {
                    callback.success(expressNo);
                    Toast.makeText(getActivity(), getString(R.string.express_no_success), Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            } else {
                Toast.makeText(getActivity(), it.msg, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }, it -> {
            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.REFRESH, null));
            Toast.makeText(getActivity(), it.getMessage(), Toast.LENGTH_SHORT).show();
            dismiss();
        });
    }

    /**
     * This is registered as a field initializer because the Activity Result API requires
     * registration before the fragment is created. A denied permission leaves the scan tap with no
     * effect.
     */
    public ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            openScanner();
        }
    });

    /**
     * Only a RESULT_OK result is read, so cancelling the scanner leaves the input unchanged; after
     * inserting the code, the cursor moves to its end.
     */
    public ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String code = CameraScan.parseScanResult(data);
            binding.edittextLogisticsInput.setText(code);
            binding.edittextLogisticsInput.setSelection(code.length());
        }
    });

    public static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Builds the static part of the join point that describes the execution of onClick(View),
     * which every click's JoinPoint reuses.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("PostNumberDialog.java", PostNumberDialog.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.postsale.PostNumberDialog", "android.view.View", "v", "", "void"), 106);
    }

    @Override
    public void onClick(View v) {
        try {
            // Each click is handed to SystemClickAspect.aroundSystemClick with a closure over this
            // dialog, the view and the join point. The action in onClickBody runs only if the
            // aspect invokes that closure.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            aspectOf.aroundSystemClick(new PostNumberDialog$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves onClick as it was thrown rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * 打开扫描页面
     */
    public final void openScanner() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        scanLauncher.launch(intent);
    }

    /**
     * This is static so that the closure can call it with the dialog passed in; ids other than
     * close, scan and confirm are ignored.
     */
    public static final void onClickBody(PostNumberDialog postNumberDialog, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.image_close) {
            postNumberDialog.dismiss();
        } else if (id == R.id.img_scan) {
            postNumberDialog.requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        } else if (id == R.id.textview_confirm) {
            postNumberDialog.confirm();
        }
    }

    public void setCallBack(ExpressCodeCallBack callBack) {
        callback = callBack;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
