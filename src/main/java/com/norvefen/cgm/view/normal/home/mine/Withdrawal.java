/*
 * Lets the user withdraw an available balance to a bound Alipay or WeChat account. The balance
 * comes from the "money" extra, or from a balance request when that extra equals the placeholder
 * string resource; bound accounts are always requested at startup. Observers set up in
 * initViewModel write shared fields (withdrawableAmount, requestedAmount, the bound flags,
 * cashTakingId) and update the views. Click handlers call withdraw, which checks the typed amount
 * against those fields before asking the view model. A WeChat withdrawal deducts the amount at
 * once, starts a transfer, and needs a later intent with the "withdrawal" flag to query the bill,
 * which adds the amount back on failure.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.wallet.BindWeChatAccountRequest;
import com.norvefen.cgm.data.model.remote.response.wallet.AlipayAccount;
import com.norvefen.cgm.data.model.remote.response.wallet.BoundAccountResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.ShoppingMoneyBalanceResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.WeChatAccount;
import com.norvefen.cgm.databinding.ActivityWithdrawalBinding;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.dialog.wallet.BindAlipayDialog;
import com.norvefen.cgm.view.normal.dialog.wallet.WithdrawlResultDialog;
import com.norvefen.cgm.vm.WithdrawalViewModel;

import java.math.BigDecimal;

public class Withdrawal extends ToolbarActivity implements View.OnClickListener, BindAlipayDialog.OnBindListener {

    /**
     * Balance the user may withdraw; typed amounts are checked against it, and it is reduced or
     * restored by the withdrawal result observers.
     */
    public float withdrawableAmount;
    /**
     * Amount of the last withdrawal that passed validation, kept so the result observers can
     * subtract it or add it back.
     */
    public float requestedAmount;
    public ActivityWithdrawalBinding binding;
    public boolean wechatBound;
    public boolean alipayBound;
    public WithdrawalViewModel viewModel;
    /**
     * Set to true before an Alipay withdrawal and false before a WeChat one, then passed unchanged
     * to the result dialog.
     */
    public boolean isReplace;
    /**
     * Assigned only in onNewIntent; the bind-WeChat observer reads its nickname to fill the
     * account row.
     */
    public BindWeChatAccountRequest wechatRequest;

    /**
     * Id returned when a WeChat withdrawal is started, used to query that transfer's bill when the
     * activity receives the "withdrawal" flag again.
     */
    public String cashTakingId;

    @Override
    public int getTitleId() {
        return R.string.withdrawal;
    }

    /**
     * Opens the screen with the "withdrawal" flag; when a running instance receives it as true,
     * onNewIntent queries the pending WeChat transfer.
     */
    public static void start(Context context, boolean isBound) {
        Intent intent = new Intent(context, Withdrawal.class);
        intent.putExtra("withdrawal", isBound);
        context.startActivity(intent);
    }

    /**
     * Carries a WeChat bind request, which onNewIntent forwards to the view model.
     */
    public static void start(Context context, BindWeChatAccountRequest request) {
        Intent intent = new Intent(context, Withdrawal.class);
        intent.putExtra("wechat_request", request);
        context.startActivity(intent);
    }

    /**
     * Carries the balance text, which may be the placeholder string that triggers a balance
     * request, and the name shown in the Alipay bind dialog.
     */
    public static void start(Context context, String remainMoney, String name) {
        Intent intent = new Intent(context, Withdrawal.class);
        intent.putExtra("money", remainMoney);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A bind request takes priority over the withdrawal flag; an intent with neither extra
        // does nothing.
        if (intent.hasExtra("wechat_request")) {
            this.wechatRequest = (BindWeChatAccountRequest) intent.getSerializableExtra("wechat_request");
            viewModel.bindWeChat(wechatRequest);
        } else if (intent.hasExtra("withdrawal") && intent.getBooleanExtra("withdrawal", false)) {
            viewModel.getWxChatTransferBillInfo(cashTakingId);
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityWithdrawalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            // The placeholder maps to 0 and displays as "0.00"; any other text is parsed, so
            // "12.5" gives 12.5 and the raw text is shown. Text that is not numeric makes
            // Float.valueOf throw NumberFormatException.
            withdrawableAmount = TextUtils.equals(money, getString(R.string.empty_value1)) ? 0 : Float.valueOf(money);
            binding.textviewWithdrawableAmountValue.setText(withdrawableAmount == 0 ? "0.00" : money);
        }

        binding.edittextWithdrawalAmount.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(7, 2)));
        binding.edittextWithdrawalAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputAmount = s.toString();
                if (!TextUtils.isEmpty(s)) {
                    // Typing ".5" becomes "0.5". setText fires this watcher again, but the new
                    // text no longer starts with a dot, so it runs only once more. The cursor is
                    // placed after "0.".
                    if (inputAmount.startsWith(".")) {
                        inputAmount = "0" + inputAmount;
                        binding.edittextWithdrawalAmount.setText(inputAmount);
                        binding.edittextWithdrawalAmount.setSelection(2);
                    }

                    // An amount of 0.5 shows the "at least 1" error, and an amount of 50 against a
                    // balance of 30 shows the "exceeds" error. In both cases the layout is made
                    // INVISIBLE, so it still keeps its space.
                    float amount = parseAmountText(inputAmount);
                    binding.textviewError.setVisibility(amount < 1 || amount > withdrawableAmount ? View.VISIBLE : View.GONE);
                    binding.constraintlayout.setVisibility(amount < 1 || amount > withdrawableAmount ? View.INVISIBLE : View.VISIBLE);
                    binding.textviewError.setText(amount < 1 ? "输入金额应大于等于1" : (amount > withdrawableAmount ? "输入金额超过可提现金额" : ""));
                } else {
                    // Clearing the field hides the error and shows the layout again.
                    binding.textviewError.setVisibility(View.GONE);
                    binding.constraintlayout.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.textviewReplaceAlipay.setOnClickListener(this);
        binding.textviewBindAlipay.setOnClickListener(this);
        binding.textviewReplaceWechat.setOnClickListener(this);
        binding.textviewBindWechat.setOnClickListener(this);
        binding.textviewWithdrawalAll.setOnClickListener(this);

    }

    /**
     * 转换金额文本为float数值
     *
     * @param s 金额文本
     * @return float
     */
    public final float parseAmountText(String s) {
        // Empty or null text yields 0.
        float amount = 0;
        if (!TextUtils.isEmpty(s)) {
            // A trailing dot is dropped before parsing, so "12." parses as 12.
            if (s.endsWith("."))
                s = s.replace(".", "");
            if (s.startsWith("."))
                s = "0" + s;
            // Text that is not numeric throws NumberFormatException.
            amount = Float.valueOf(s);
        }
        return amount;
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(WithdrawalViewModel.class);
        // Dismisses the progress dialog shown before the balance request. The balance is updated
        // only when the status is "Success"; any other status changes nothing.
        viewModel.getMoney().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                ShoppingMoneyBalanceResponse response = ret.data;
                if (TextUtils.equals(response.EnumResultStatus, "Success")) {
                    withdrawableAmount = Float.valueOf(response.AvailableShoppingCashBalance);
                    binding.textviewWithdrawableAmountValue.setText(response.AvailableShoppingCashBalance);
                }
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
            }
        });

        viewModel.getBoundAccount().observe(this, ret -> {
            if (ret.success) {
                BoundAccountResponse response = ret.data;
                // Each flag is set by whether the matching account object is present, so the same
                // button either binds or withdraws.
                alipayBound = response.alipayAccountOutputDto != null;
                wechatBound = response.wxAccountOutputDto != null;
                showBoundAccounts(response.alipayAccountOutputDto, response.wxAccountOutputDto);
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
            }
        });

        viewModel.getBindWeChatResult().observe(this, ret -> {
            if (ret.success) {
                wechatBound = true;
                showSuccessMessage(getString(R.string.bind_success));
                // The nickname comes from the request that started the bind, not from the
                // response.
                showWechatBound(wechatRequest.WxNickname);
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
            }
        });

        // A successful Alipay withdrawal subtracts requestedAmount. A failure shows the dialog
        // only when a message is present.
        viewModel.getWithdrawAlipayResult().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                //支付宝提现成功
                withdrawableAmount = addAmounts(withdrawableAmount, -requestedAmount);
                binding.textviewWithdrawableAmountValue.setText(String.valueOf(withdrawableAmount));
                WithdrawlResultDialog.showDialog(getSupportFragmentManager(), true, isReplace, null);
            } else {
                if (!TextUtils.isEmpty(ret.msg))
                    WithdrawlResultDialog.showDialog(getSupportFragmentManager(), false, isReplace, ret.msg);
            }
        });

        // Success here means the transfer was only started. The balance is deducted right away,
        // and the merchant id and package info go to startWeChatTransfer.
        viewModel.getWithdrawWeChatResult().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                //微信提现发起成功
                this.cashTakingId = ret.data.cashTakingId;
                withdrawableAmount = addAmounts(withdrawableAmount, -requestedAmount);
                binding.textviewWithdrawableAmountValue.setText(String.valueOf(withdrawableAmount));
                viewModel.startWeChatTransfer(ret.data.mchId, ret.data.package_info);
            } else {
                WithdrawlResultDialog.showDialog(getSupportFragmentManager(), false, isReplace, ret.msg);
            }
        });

        // Result of the bill query for cashTakingId. On failure the deducted amount is added back:
        // a balance of 30 after a request of 10 shows 20, then returns to 30.
        viewModel.getWxChatTransferBillInfo().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                WithdrawlResultDialog.showDialog(getSupportFragmentManager(), true, isReplace, null);
            } else {
                WithdrawlResultDialog.showDialog(getSupportFragmentManager(), false, isReplace, ret.msg);
                withdrawableAmount = addAmounts(withdrawableAmount, requestedAmount);
                binding.textviewWithdrawableAmountValue.setText(String.valueOf(withdrawableAmount));
            }
        });

        // Only the placeholder balance triggers a request; its observer dismisses this progress
        // dialog.
        String money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money) && TextUtils.equals(money, getString(R.string.empty_value1))) {
            showProgressDialog(R.string.please_wait);
            viewModel.getShoppingMoney();
        }
        // Bound accounts are requested on every creation; their observer sets the flags that drive
        // onClick.
        viewModel.getBoundAccountInfo();
    }

    /**
     * 显示绑定的账号信息
     */
    public final void showBoundAccounts(AlipayAccount alipayAccount, WeChatAccount weChatAccount) {
        // A null account leaves that row in its unbound state.
        if (alipayAccount != null) {
            showAlipayBound(alipayAccount.AlipayAccount);
        }
        if (weChatAccount != null) {
            showWechatBound(weChatAccount.WxNickname);
        }
    }

    /**
     * Turns the bind button into a withdraw button, hides the bind tip and shows the account row
     * with the given name.
     */
    public final void showAlipayBound(String account) {
        binding.textviewBindAlipay.setText(R.string.withdrawal_at_once);
        binding.textviewBindAlipay.setTextColor(getColor(R.color.white));
        binding.textviewBindAlipay.setBackground(getDrawable(R.drawable.sel_store_bottom_bt));
        binding.textviewBindAlipayTip.setVisibility(View.GONE);
        binding.constraintlayoutBindAlipay.setVisibility(View.VISIBLE);
        binding.textviewAlipayName.setText(account);
    }

    /**
     * Same as the Alipay version, applied to the WeChat views.
     */
    public final void showWechatBound(String account) {
        binding.textviewBindWechat.setText(R.string.withdrawal_at_once);
        binding.textviewBindWechat.setTextColor(getColor(R.color.white));
        binding.textviewBindWechat.setBackground(getDrawable(R.drawable.sel_store_bottom_bt));
        binding.textviewBindWechatTip.setVisibility(View.GONE);
        binding.constraintlayoutBindWechat.setVisibility(View.VISIBLE);
        binding.textviewWechatName.setText(account);
    }

    @Override
    public void onBindSuccess(String account) {
        alipayBound = true;
        showSuccessMessage(getString(R.string.bind_success));
        showAlipayBound(account);
    }

    /**
     * 选择支付方式开始提现
     *
     * @param payMode: 1-微信支付 2-支付宝支付
     */
    public final void withdraw(int payMode) {
        // Repeats the watcher's checks, because the button can be tapped while the field is empty
        // or invalid.
        String inputAmount = binding.edittextWithdrawalAmount.getText().toString();
        if (TextUtils.isEmpty(inputAmount)) {
            showMessage("请输入提现金额");
            return;
        }
        this.requestedAmount = parseAmountText(inputAmount);
        if (requestedAmount < 1) {
            showMessage("输入金额应大于等于1");
            return;
        }
        if (requestedAmount > withdrawableAmount) {
            showMessage("输入金额超过可提现金额");
            return;
        }

        // The progress dialog is dismissed by the matching withdrawal result observer.
        showProgressDialog(R.string.please_wait);
        viewModel.withdrawal(requestedAmount, payMode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_bind_alipay:
                // One button serves both roles: it withdraws when an account is bound and opens
                // the bind dialog otherwise.
                if (alipayBound) {
                    //支付宝提现
                    isReplace = true;
                    withdraw(2);
                } else {
                    String name = getIntent().getStringExtra("name");
                    BindAlipayDialog.show(getSupportFragmentManager(), name, this);
                }
                break;
            case R.id.textview_bind_wechat:
                if (wechatBound) {
                    //微信提现
                    isReplace = false;
                    withdraw(1);
                } else {
                    // The result arrives through the bind-WeChat observer, which reads
                    // wechatRequest.
                    viewModel.bindWeChat();
                }
                break;
            case R.id.textview_replace_alipay:
                String name = getIntent().getStringExtra("name");
                BindAlipayDialog.show(getSupportFragmentManager(), name, this);
                break;
            case R.id.textview_replace_wechat:
                viewModel.bindWeChat();
                break;
            case R.id.textview_withdrawal_all:
                // Fills the field with the full balance, so a balance of 20.5 gives "20.5" and 0
                // gives "0.00". setText runs the text watcher, which validates the filled value.
                binding.edittextWithdrawalAmount.setText(withdrawableAmount == 0 ? "0.00" : String.valueOf(withdrawableAmount));
                break;
        }
    }

    /**
     * Adds the two floats through their decimal strings so float binary error does not build up.
     * For example, 30 and -10.5 become "30.0" and "-10.5", which sum to 19.5.
     */
    private static float addAmounts(float a, float b) {
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b))).floatValue();
    }

    /**
     * Shows the toast with the success icon.
     */
    public final void showSuccessMessage(String msg) {
        showMessage(msg, R.drawable.ic_toast_success);
    }
}
