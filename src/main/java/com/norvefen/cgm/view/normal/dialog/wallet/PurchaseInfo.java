/*
 * Screen where the user picks a shop and types an order number, then sends both with the intent's
 * id extra through PurchaseInfoViewModel.apply. Clicks on the shop, ensure and example views enter
 * onClick, which hands a closure to SystemClickAspect; when the advice proceeds, the closure calls
 * handleClick. The shop view opens SelectShopDialog with this activity as its listener, and the
 * callback stores the label and shopUid. Ensure checks shopUid and the order text, disables itself
 * and submits. The apply-result observer then finishes with RESULT_OK or re-enables the button.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityPurchaseInfoBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.PurchaseInfoViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PurchaseInfo extends ToolbarActivity implements View.OnClickListener, SelectShopDialog.OnClickListener{
    /**
     * Filled once by ajc$preClinit during class initialization, before any instance can receive a
     * click, and reused for every join point that onClick builds.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public PurchaseInfoViewModel viewModel;
    public ActivityPurchaseInfoBinding binding;
    /**
     * Uid from SelectShopDialog's callback; it stays at the int default 0 until a shop is picked,
     * and handleClick treats 0 as no shop chosen.
     */
    public int shopUid;

    static {
        ajc$preClinit();
    }

    // Join point describing onClick(View), used by SystemClickAspect
    public static void ajc$preClinit() {
        Factory factory;
        clickStaticPart = (factory = new Factory("PurchaseInfo.java", PurchaseInfo.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.wallet.PurchaseInfo",
                "android.view.View", "view", "", "void"), 66);
    }

    @SuppressLint("NonConstantResourceId")
    public static final void handleClick(PurchaseInfo info, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.textview_shop:
                SelectShopDialog.showDialog(info.getSupportFragmentManager(), info);
                break;
            case R.id.textview_ensure:
                // The checks run in order, shop first and then order number. The first failure
                // shows its message and returns before the button is disabled or anything is sent.
                if (info.shopUid == 0) {
                    info.showMessage(R.string.please_select_shop);
                    return;
                }
                // Only empty text is rejected, so an order number made of spaces passes and is
                // sent as typed.
                if (TextUtils.isEmpty(info.binding.edittextOrder.getText())) {
                    info.showMessage(R.string.please_input_order_number);
                    return;
                }
                // Disabled before the request so repeated taps cannot submit twice. The observer
                // in initViewModel enables it again only when the result is a failure.
                info.binding.textviewEnsure.setEnabled(false);
                // getStringExtra yields null when the launching intent carried no id extra, and
                // that null is passed on to apply.
                info.viewModel.apply(info.getIntent().getStringExtra("id"), info.shopUid, info.binding.edittextOrder.getText().toString());
                break;
            case R.id.textview_example:
                PurchaseExampleDialog.show(info.getSupportFragmentManager());
                break;
        }
    }

    // Click handling is routed through SystemClickAspect
    @Override
    public void onClick(View v) {
        try {
            // The join point records this activity as both this and target with v as the argument.
            // The state array order (activity, view, point) must match the indexes that the
            // closure's run reads.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new PurchaseInfo$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked or not, propagates unchanged instead of being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public int getTitleId() {
        return R.string.input_purchase_info;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityPurchaseInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewShop.setOnClickListener(this);
        binding.textviewEnsure.setOnClickListener(this);
        binding.textviewExample.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        // Keyed on this activity, so the same view model instance is returned across configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(PurchaseInfoViewModel.class);
        // Bound to the activity lifecycle. Success returns RESULT_OK to the caller and closes.
        // Failure shows the server message only when it is non-empty and always re-enables ensure
        // so the user can retry.
        viewModel.getApplyResult().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                setResult(RESULT_OK);
                finish();
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
                binding.textviewEnsure.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(String name, int uid) {
        // SelectShopDialog callback: shows the chosen name and stores the uid that the ensure
        // branch checks before submitting.
        binding.textviewShop.setText(name);
        shopUid = uid;
    }

    /**
     * The cast to the type parameter T lets a checked Throwable escape without a throws clause. It
     * never returns, and the RuntimeException return type exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
