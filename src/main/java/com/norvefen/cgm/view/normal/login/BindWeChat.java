/*
 * Takes a phone number for the code carried in the code extra, then opens WeChatAuth. Typing
 * enables the get-code button while the phone input reports it is available. A click passes
 * through the system click aspect to dispatchClick and then sendAuthCode. The code-send result
 * leads to a picture check or straight to startWeChatAuth(false). A failure with errordata offers
 * a re-login dialog; its confirm sends sendAuthCodeNoSingleSignOn, and that request's success
 * calls startWeChatAuth(true). The button text follows each step.
 */
package com.norvefen.cgm.view.normal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;
import com.norvefen.cgm.databinding.ActivityBindWechatBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.JManager;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.dialog.PictureVerifyDialog;
import com.norvefen.cgm.vm.BindWeChatViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindWeChat extends ToolbarActivity implements View.OnClickListener, TextWatcher {

    /**
     * Static part for the onClick execution join point, set by ajc$preClinit when the class
     * initializes.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BindWeChat.java", BindWeChat.class);
        // Describes onClick, taking one View named view and returning void, for Factory.makeJP to
        // pair with the live instance.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.login.BindWeChat",
                "android.view.View", "view", "", "void"), 142);
    }

    /**
     * code is read back only in startWeChatAuth, from getIntent.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, BindWeChat.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    public ActivityBindWechatBinding binding;

    public BindWeChatViewModel viewModel;

    @Override
    public void initView() {
        super.initView();
        binding = ActivityBindWechatBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        binding.phoneinputview.setFragmentManager(getSupportFragmentManager());
        // This activity is both the text watcher and the click listener; the get-code text view is
        // the only view it listens to for clicks.
        binding.phoneinputview.addTextChangedListener(this);
        binding.textviewGetAuthCode.setOnClickListener(this);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BindWeChatViewModel.class);

        viewModel.getAuthCodeResult().observe(this, authCodeResult -> {
            if (authCodeResult.success) {
                onVerifyResponse(authCodeResult.data);
            } else {
                onSendAuthCodeFailed(authCodeResult);
            }
        });

        // Result of the re-login request sent from the dialog. Success opens WeChatAuth with
        // reLoginFlag true; failure shows msg and resets the button text.
        viewModel.getAuthCodeNoSingleSignONResult().observe(this, loginResult -> {
            if (loginResult.success) {
                startWeChatAuth(true);
            } else {
                showMessage(loginResult.msg);
                binding.textviewGetAuthCode.setText(R.string.get_auth_code);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onBackPressed() {
        // Does not call super. It dismisses the verification dialog, asks NorvefenActivityManager
        // to finish activities, opens Login with true, then finishes this one.
        JManager.getInstance().dismissVerificationDialog();
        NorvefenActivityManager.finishAll(this);
        Login.start(this, true);
        finish();
    }

    /**
     * Empty, as required by TextWatcher; only afterTextChanged acts.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Recomputed after every edit, so the button is enabled exactly while isAvailable holds.
        binding.textviewGetAuthCode.setEnabled(binding.phoneinputview.isAvailable());
    }

    // Click handling runs through the system click aspect
    @Override
    public void onClick(View view) {
        try {
            // Pairs the onClick static part with this instance and the clicked view; the advice
            // decides whether dispatchClick runs.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new BindWeChat$DispatchClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Ignores the view and join point: every click that reaches here sends a code, since the
     * get-code text view is the only registered view.
     */
    public static final void dispatchClick(BindWeChat chat, View view, JoinPoint point) {
        chat.sendAuthCode();
    }

    public final void sendAuthCode(){
        // Sends getCountryCodePhone as the account, while startWeChatAuth passes the trimmed
        // getPhone with a separate country code.
        final String phone = binding.phoneinputview.getCountryCodePhone();
        final String countryCode = binding.phoneinputview.getCountryCode();

        // The sending text stays until an observer, onSendAuthCodeFailed or startWeChatAuth resets
        // it.
        binding.textviewGetAuthCode.setText(R.string.sending_auth_code);
        viewModel.sendAuthCode(phone,countryCode);
    }

    /**
     * Sends the same request through sendAuthCodeNoSingleSignON. It is run as the confirm action
     * of the re-login dialog, and its result reaches the second observer.
     */
    public final void sendAuthCodeNoSingleSignOn(){
        final String phone = binding.phoneinputview.getCountryCodePhone();
        final String countryCode = binding.phoneinputview.getCountryCode();

        binding.textviewGetAuthCode.setText(R.string.sending_auth_code);
        viewModel.sendAuthCodeNoSingleSignON(phone,countryCode);
    }

    public final void onSendAuthCodeFailed(Ret authCodeResult) {

        // With errordata, the user can confirm a re-login that resends through
        // sendAuthCodeNoSingleSignOn; otherwise msg is shown. The text is reset in both cases.
        String errorData = authCodeResult.errordata;
        if(!TextUtils.isEmpty(errorData)){
            showReLoginDialog(BindWeChat.this, errorData, this::sendAuthCodeNoSingleSignOn);
        } else{
            showMessage(authCodeResult.msg);
        }

        //Allow to get auth code again
        binding.textviewGetAuthCode.setText(R.string.get_auth_code);
    }

    public final void onVerifyResponse(VerifyResponse response){
        // The text is reset before the picture dialog opens, because the flow waits here until the
        // user finishes the check.
        if (response.IsJumpToBehaviorVefication) {
            //Allow to get auth code again
            binding.textviewGetAuthCode.setText(R.string.get_auth_code);
            showPictureVerify();
        } else {
            startWeChatAuth(false);
        }
    }

    public final void startWeChatAuth(boolean reLoginFlag) {
        // The text reset is posted to run 1000 ms later, while WeChatAuth opens right away.
        // reLoginFlag is true only on the re-login path.
        binding.textviewGetAuthCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.textviewGetAuthCode.setText(R.string.get_auth_code);
            }
        }, 1000);

        WeChatAuth.start(
                this,
                binding.phoneinputview.getPhone().toString().trim(),
                binding.phoneinputview.getCountryCode(),
                getIntent().getStringExtra("code"),
                reLoginFlag
        );
    }

    /**
     * Delegates to DialogUtil; onSendAuthCodeFailed passes sendAuthCodeNoSingleSignOn as
     * confirmRunnable.
     */
    public final void showReLoginDialog(Context context, String msg, Runnable confirmRunnable){
        DialogUtil.showReLoginDialog(context, msg, confirmRunnable);
    }

    public final void showPictureVerify() {
        // Failure only shows a non-empty message, since the text was already reset in
        // onVerifyResponse. Success continues with startWeChatAuth(false).
        String phone = binding.phoneinputview.getCountryCodePhone();
        String countryCode = binding.phoneinputview.getCountryCode();
        DialogUtil.showPictureVerifyDialog(
                getSupportFragmentManager(),
                phone,
                countryCode,
                new PictureVerifyDialog.OnPictureVerifyListener() {
                    @Override
                    public void onVerifyFail(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            showMessage(message);
                        }
                    }

                    @Override
                    public void onVerifySuccess() {
                        startWeChatAuth(false);
                    }
                });
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site in onClick, so a checked throwable
        // escapes without being declared.
        throw (T) thrown;
    }
}
