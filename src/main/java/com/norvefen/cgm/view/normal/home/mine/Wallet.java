/*
 * An Android activity that shows the user's shopping-cash balance, a paged list of detail entries
 * and their real-name authentication state. onCreate builds the WalletViewModel and registers
 * LiveData observers, initView inflates the binding and wires listeners, and the observers write
 * the results into the views and into authDetail. onResume and onClick do not run their work
 * directly: each builds an AspectJ JoinPoint and closure and passes it to SystemClickAspect;
 * onResume's closure then goes through SingleClickAspect before refreshOnResume calls
 * super.onResume and starts the loads. authDetail is the shared state that decides whether
 * withdrawal and the menu item lead to authentication or to an info dialog.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.aliyun.AuthResultResp;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyBalanceResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyDetailData;
import com.norvefen.cgm.databinding.ActivityWalletBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.normal.adapter.ShoppingMoneyDetailAdapter;
import com.norvefen.cgm.view.normal.dialog.wallet.ApplySuccessDialog;
import com.norvefen.cgm.view.normal.dialog.wallet.AuthInfoDialog;
import com.norvefen.cgm.view.normal.dialog.wallet.CheckProgressDialog;
import com.norvefen.cgm.view.normal.dialog.wallet.PurchaseInfo;
import com.norvefen.cgm.view.normal.dialog.wallet.RelatedOrdersDialog;
import com.norvefen.cgm.view.normal.dialog.wallet.WithdrawalDetailDialog;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;
import com.norvefen.cgm.vm.WalletViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的钱包
 *
 */
public class Wallet extends ToolbarActivity implements View.OnClickListener, ShoppingMoneyDetailAdapter.OnItemClickListener, RefreshRecyclerView.OnScrollListener {
    /**
     * Both static parts are filled by ajc$preClinit in the static initializer and are reused to
     * build a fresh JoinPoint on every onResume or onClick call.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;
    public ActivityWalletBinding binding;
    public WalletViewModel viewModel;
    public ShoppingMoneyDetailAdapter adapter;
    /**
     * Stays null until an auth result reports an existing record with a detail; its CertName and
     * CertNo then hold the decrypted values, replaced in place on the response object.
     */
    public AuthResultResp.PersonAuthResultDetail authDetail;

    static {
        // Must run before any onResume or onClick, otherwise Factory.makeJP would receive a null
        // static part.
        ajc$preClinit();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, Wallet.class);
        context.startActivity(starter);
    }

    /**
     * Variant for callers that want a result; handleClick sets RESULT_OK before finishing when the
     * shop button is pressed.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, Wallet.class);
        context.startActivityForResult(starter, requestCode);
    }

    public final void showApplySuccessDialog() {
        ApplySuccessDialog.showDialog(getSupportFragmentManager(), null);
    }

    @Override
    public void onApplyClick(ShoppingMoneyDetailData dto) {
        // Registers through the registry without a lifecycle owner, so the launcher is not
        // released automatically; the callback unregisters it, and each apply click registers a
        // new one under the same key.
        applyLauncher = getActivityResultRegistry().register("Wallet", new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int code = result.getResultCode();
                    if (code == Activity.RESULT_OK) {
                        showApplySuccessDialog();
                    }
                    // Runs for every result code, so a cancelled PurchaseInfo also frees the
                    // registration.
                    applyLauncher.unregister();
                });
        Intent intent = new Intent(this, PurchaseInfo.class);
        intent.putExtra("id", dto.ShoppingCashEntityUid);
        applyLauncher.launch(intent);
    }

    @Override
    public void onApplyDetailClick(ShoppingMoneyDetailData dto) {
        CheckProgressDialog.showDialog(getSupportFragmentManager(), dto.ShoppingCashEntityUid);
    }

    @Override
    public void onWithDrawalDetailClick(ShoppingMoneyDetailData dto) {
        WithdrawalDetailDialog.showDialog(getSupportFragmentManager(), dto.WithdrawalOrderId);
    }

    @Override
    public void onRelatedOrderClick(ShoppingMoneyDetailData dto) {
        RelatedOrdersDialog.showDialog(getSupportFragmentManager(), dto.OrderCode);
    }

    /**
     * Requests the balance and the first page of details; the responses arrive in the getMoney and
     * getData observers.
     */
    public final void loadWalletData() {
        viewModel.getShoppingMoney();
        viewModel.getShoppingDetail(1);
    }

    public final void showAuthConfirmDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setContent(getString(R.string.auth_tip));
        builder.setEnsureText(getString(R.string.go_to_auth));
        builder.setCancelText(getString(R.string.abandon_auth));
        builder.setOnOkClickListener(view -> PersionalAuth.start(Wallet.this));
        ConfirmDialog.show(getSupportFragmentManager(), builder);
    }

    public final void showAuthInfoDialog() {
        // Dereferences authDetail without a check; its only caller, onOptionsItemSelected, takes
        // this branch only when authDetail is non-null.
        AuthInfoDialog.showDialog(getSupportFragmentManager(), authDetail.EnumCardType, authDetail.CertName, authDetail.CertNo);
    }

    public final void showBalance(ShoppingMoneyBalanceResponse response) {
        binding.textviewMoney.setText(response.TotalShoppingCashBalance);
        binding.textviewAvailableBalanceValue.setText(response.AvailableShoppingCashBalance);
        // An empty or null string counts as 0, while non-numeric text makes Float.valueOf throw
        // NumberFormatException. Example: "12.50" for waiting and "" for auditing gives 12.5 and
        // 0, so the waiting label is shown and the auditing label and the comma are hidden.
        float waitForApply = TextUtils.isEmpty(response.WaitingApplyShoppingCashFee) ? 0 : Float.valueOf(response.WaitingApplyShoppingCashFee);
        float waitForAudit = TextUtils.isEmpty(response.AuditingShoppingCashFee) ? 0 : Float.valueOf(response.AuditingShoppingCashFee);
        // The separator is shown only when both amounts are positive.
        binding.textviewComma.setVisibility(waitForApply > 0 && waitForAudit > 0 ? View.VISIBLE : View.GONE);
        binding.textviewWaitForApply.setVisibility(waitForApply > 0 ? View.VISIBLE : View.GONE);
        binding.textviewWaitForApplyValue.setVisibility(waitForApply > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while the view is hidden, with the 元 suffix added to the raw
        // string.
        binding.textviewWaitForApplyValue.setText(response.WaitingApplyShoppingCashFee + "元");
        binding.textviewWaitForAudit.setVisibility(waitForAudit > 0 ? View.VISIBLE : View.GONE);
        binding.textviewWaitForAuditValue.setVisibility(waitForAudit > 0 ? View.VISIBLE : View.GONE);
        binding.textviewWaitForAuditValue.setText(response.AuditingShoppingCashFee + "元");
    }

    /**
     * Failure state: every amount shows the placeholder text and all labels, including the comma,
     * are made visible, unlike showBalance, which hides zero amounts.
     */
    public final void showEmptyBalance() {
        binding.textviewMoney.setText(R.string.empty_value1);
        binding.textviewAvailableBalanceValue.setText(R.string.empty_value1);
        binding.textviewWaitForApplyValue.setText(getString(R.string.empty_value1) + "元");
        binding.textviewWaitForAuditValue.setText(getString(R.string.empty_value1) + "元");
        binding.textviewWaitForApply.setVisibility(View.VISIBLE);
        binding.textviewWaitForApplyValue.setVisibility(View.VISIBLE);
        binding.textviewWaitForAudit.setVisibility(View.VISIBLE);
        binding.textviewWaitForAuditValue.setVisibility(View.VISIBLE);
        binding.textviewComma.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        adapter = new ShoppingMoneyDetailAdapter(this);
        adapter.setOnItemClickListener(this);
        binding.textviewGoToShop.setOnClickListener(this);
        binding.textviewGoToWithdrawal.setOnClickListener(this);
        binding.recyclerview.setOnUserScrollListener(this);
        binding.recyclerview.setAdapter(adapter);
        // Adds top padding equal to the status bar height, since onImmersionStatusBar returns true
        // and content can draw under the status bar.
        binding.toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        // The no-network listeners below can be attached only after the binding exists; they run
        // later, after onCreate has set viewModel.
        setContentView(binding.getRoot());
        // 无网络
        binding.layoutNoNet.ivClose.setOnClickListener(v -> finish());
        // Retry repeats the loads from refreshOnResume but without showing a progress dialog.
        binding.layoutNoNet.textCheck.setOnClickListener(v -> {
            loadWalletData();
            viewModel.getUserRealAuthResult();
        });
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // 钱包数据
        viewModel.getMoney().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                binding.layoutNoNet.getRoot().setVisibility(View.GONE);
                ShoppingMoneyBalanceResponse balance = ret.data;
                if (TextUtils.equals(balance.EnumResultStatus, "Success")) {
                    showBalance(balance);
                }
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
                showEmptyBalance();
            }
        });
        // 获取实名认证状态
        viewModel.getUserAuthResult().observe(this, ret -> {
            if (ret.success) {
                binding.layoutNoNet.getRoot().setVisibility(View.GONE);
                AuthResultResp authResponse = ret.data;
                Logger.i("Wallet", "IsExistAuthResult:" + authResponse.IsExistAuthResult);
                if (authResponse.IsExistAuthResult) {
                    authDetail = authResponse.PersonAuthResultDetail;
                    if (authDetail != null) {
                        // Decrypts in place, so CertName passed to Withdrawal and the values shown
                        // in AuthInfoDialog are plaintext.
                        authDetail.CertName = EncryptUtil.desDecryptAES(authDetail.CertName);
                        authDetail.CertNo = EncryptUtil.desDecryptAES(authDetail.CertNo);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
            }
        });
        // 账户明细
        viewModel.getData().observe(this, ret -> {
            dismissProgressDialog();
            binding.constraintlayoutLoadingMore.setVisibility(View.GONE);
            if (ret.success) {
                binding.layoutNoNet.getRoot().setVisibility(View.GONE);
                List<ShoppingMoneyDetailData> data = ret.data;
                adapter.setData(data);
                binding.recyclerview.setVisibility(View.VISIBLE);
                binding.textviewNoData.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
                binding.recyclerview.setVisibility(View.GONE);
                binding.textviewNoData.setVisibility(View.VISIBLE);
            }
        });
        // 无网络
        viewModel.getNoNetwork().observe(this, ret -> {
            dismissProgressDialog();
            binding.layoutNoNet.getRoot().setVisibility(View.VISIBLE);
        });
        // 是否显示去商城按钮
        viewModel.getIsShowShop().observe(this, ret -> {
            binding.textviewGoToShop.setVisibility(ret.success ? View.VISIBLE : View.GONE);
        });
        // Called after the observer is attached so the result reaches it.
        viewModel.isShowShop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observers dereference binding, so it has to be inflated before any LiveData emits a
        // value.
        initViewModel();
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public int getTitleId() {
        return R.string.wallet;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auth_info, menu);
        MenuItem item = menu.findItem(R.id.item_auth_info);
        SpannableString spannableString = new SpannableString(item.getTitle());
        // Colours the whole title by spanning from 0 to its length.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.grey_4)), 0, spannableString.length(), 0);
        item.setTitle(spannableString);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // No item id is checked, so any selected options item takes this path: without an auth
        // detail it opens PersionalAuth, otherwise it shows the stored detail.
        if (authDetail == null) {
            PersionalAuth.start(this);
        } else {
            showAuthInfoDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Does nothing when the ViewModel reports no more pages; the footer is hidden again by the
        // getData observer.
        if (viewModel.canLoadMore()) {
            binding.constraintlayoutLoadingMore.setVisibility(View.VISIBLE);
            // Posted because the footer has no measured height until after layout; the list then
            // scrolls back by that height.
            binding.constraintlayoutLoadingMore.post(() -> binding.recyclerview.scrollBy(0, -binding.constraintlayoutLoadingMore.getHeight()));
            viewModel.loadMore();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        try {
            // The JoinPoint records this activity as both this and target and the view as its
            // single argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // SystemClickAspect decides whether to proceed; proceeding runs the closure, which
            // calls handleClick with the same activity and view.
            aspect.aroundSystemClick(new Wallet$HandleClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, including checked ones, escape a method that declares
            // none.
            throw rethrow(throwable);
        }
    }

    public static void ajc$preClinit() {
        // Builds the static descriptors for onResume and onClick; their name, declaring type and
        // parameter strings describe those two methods.
        Factory factory = new Factory("Wallet.java", Wallet.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.mine.Wallet", "", "", "",
                        "void"), 67);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Wallet",
                        "android.view.View", "view", "", "void"), 262);
    }

    public ActivityResultLauncher<Intent> applyLauncher;

    public static final void handleClick(Wallet wallet, View view, JoinPoint joinPoint) {
        // Only the shop and withdrawal buttons are registered with this listener; any other id
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.textview_go_to_shop: {
                Message message = Message.obtain();
                // Posts an obtained Message with what set to 35 on the default EventBus, then
                // returns RESULT_OK and closes the wallet.
                message.what = 35;
                EventBus.getDefault().post(message);
                wallet.setResult(Activity.RESULT_OK);
                wallet.finish();
                break;
            }
            case R.id.textview_go_to_withdrawal:
                // Without an auth detail, withdrawal is replaced by the confirm dialog, whose OK
                // button opens PersionalAuth.
                if (wallet.authDetail == null) {
                    wallet.showAuthConfirmDialog();
                    break;
                }
                // Passes the balance as currently displayed, which is the placeholder text after
                // showEmptyBalance.
                Withdrawal.start(wallet, wallet.binding.textviewAvailableBalanceValue.getText().toString(),
                        wallet.authDetail.CertName);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新界面
     */
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            // onResume goes through SystemClickAspect first; its closure then wraps the call again
            // for SingleClickAspect in checkClickOnResume.
            aspect.aroundSystemClick(new Wallet$CheckClickOnResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void checkClickOnResume(Wallet wallet, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {wallet, joinPoint};
        // Only when SingleClickAspect proceeds does refreshOnResume run.
        aspect.aroundSingleClick(new Wallet$RefreshOnResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    public static final void refreshOnResume(Wallet wallet, JoinPoint joinPoint) {
        // A static method cannot call super, so this goes through superOnResume; Android requires
        // super.onResume to be called from onResume.
        wallet.superOnResume();
        wallet.showProgressDialog(R.string.please_wait);
        wallet.loadWalletData();
        // Requests auth state on every resume, so returning from PersionalAuth refreshes
        // authDetail.
        wallet.viewModel.getUserRealAuthResult();
    }

    // 以非受检方式重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original Throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Lets the static refreshOnResume reach the superclass onResume.
     */
    private void superOnResume() {
        super.onResume();
    }

}
