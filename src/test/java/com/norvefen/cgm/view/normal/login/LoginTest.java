package com.norvefen.cgm.view.normal.login;

import static com.norvefen.cgm.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.JVerificationManager;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.dialog.PictureVerifyDialog;
import com.norvefen.cgm.view.normal.dialog.SelectAreaCodeDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = server();
        fresh();
    }

    /** Login as Startup opens it. */
    Login openLogin() {
        Login.start(app);
        return Robolectric.buildActivity(Login.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** WeChat answers an auth request: the SDK's own message channel to the app's WXEntryActivity. */
    WXEntryActivity weChatAnswers(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent i = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, i).setup().get();
    }

    /** A WeChat user not yet bound binds a phone number by SMS code and is logged in as a new user; a second phone asks first. */
    @Test
    public void weChatLoginBindsPhoneThenCompletesProfile() throws Exception {
        Login login = openLogin();
        login.agreeCheckBox.setChecked(true);
        login.wechatLoginView.performClick();
        assertEquals("未安装微信", toast());

        WXEntryActivity entry = weChatAnswers("wxcode1", "login");
        BindWeChat bind = follow(entry, BindWeChat.class);
        bind.binding.phoneinputview.setText("13800000002");
        bind.binding.textviewGetAuthCode.performClick();
        WeChatAuth auth = follow(bind, WeChatAuth.class);
        auth.binding.authcodeinputview.fillVerificationCode(server.lastCode("13800000002"));
        auth.binding.textviewBind.performClick();
        follow(auth, FixInfo.class);

        new UserRepository().forceLogout();
        WeChatLogin again = follow(weChatAnswers("wxcode1", "login"), WeChatLogin.class);
        follow(again, Home.class);
        assertEquals("13800000002", new UserRepository().getLoginUser().phone);

        // a second phone asks before logging the first out
        String first = PreferenceSource.getAccessToken();
        new UserRepository().forceLogout();
        device("phoneW2");
        WeChatLogin second = follow(weChatAnswers("wxcode1", "login"), WeChatLogin.class);
        until(() -> dialog(second, CommonDialog.class) != null);
        assertEquals(200, status(first));
        dialog(second, CommonDialog.class).binding.btnConfirm.performClick();
        follow(second, Home.class);
        assertEquals("13800000002", new UserRepository().getLoginUser().phone);
        assertEquals(401, status(first));
    }

    /** What the server answers a phone holding this access token. */
    int status(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.httpPort() + "/cgmapi/User/GetInfo").openConnection();
        c.setRequestProperty("Authorization", "bearer " + token);
        return c.getResponseCode();
    }

    /** A Hong Kong number, and a picture check first when the server asks for one. */
    @Test
    public void hongKongNumberPassesPictureCheckThenLogsIn() {
        int after = server.captchaAfter;
        server.captchaAfter = 0;
        try {
            Login login = openLogin();
            login.phoneInputView.binding.constraintlayout.performClick();
            until(() -> dialog(login, SelectAreaCodeDialog.class) != null);
            RecyclerView codes = dialog(login, SelectAreaCodeDialog.class).binding.recyclerview;
            until(() -> codes.getChildCount() == 3);
            codes.getChildAt(1).performClick();
            login.phoneInputView.binding.edittext.setText("51234567");
            login.agreeCheckBox.setChecked(true);
            login.getAuthCodeButton.performClick();
            until(() -> dialog(login, PictureVerifyDialog.class) != null);
            // what the captcha page hands its bridge when the user passes
            dialog(login, PictureVerifyDialog.class).verifyViewModel.getData("{\"ret\":0,\"ticket\":\"t1\",\"randstr\":\"r1\",\"appid\":\"0\"}");
            Auth auth = follow(login, Auth.class);
            assertEquals("+852 51234567", auth.phoneText.getText().toString());
            auth.authCodeInput.fillVerificationCode(server.lastCode("+85251234567"));
            auth.loginButton.performClick();
            follow(auth, FixInfo.class);
            assertEquals("+852", new UserRepository().getLoginUser().getCountryCode());
        } finally {
            server.captchaAfter = after;
        }
    }

    /** The carrier token of one-key login signs in; an account on another phone is asked about first. */
    @Test
    public void oneKeyLoginAsksBeforeLoggingOutTheOtherPhone() {
        String tel = "13800000009";
        device("phoneF");
        login(tel);
        new UserRepository().forceLogout();
        device("phoneG");
        server.oneKeyTokens.put("carrier-token", tel);
        Login login = openLogin();
        // what the one-key SDK hands the app when the carrier vouches for the SIM
        JVerificationManager.getInstance().verificationListener.onVerificationResult(6000, "carrier-token", "", null);
        until(() -> dialog(login, CommonDialog.class) != null);
        dialog(login, CommonDialog.class).binding.btnConfirm.performClick();
        follow(login, Home.class);
        assertEquals(tel, new UserRepository().getLoginUser().phone);
    }

    /** A wrong SMS code is refused with the server's message and the code may be typed again. */
    @Test
    public void wrongSmsCodeIsRefused() {
        Login login = openLogin();
        login.phoneInputView.setText("13800000012");
        login.agreeCheckBox.setChecked(true);
        login.getAuthCodeButton.performClick();
        Auth auth = follow(login, Auth.class);
        String code = server.lastCode("13800000012");
        auth.authCodeInput.fillVerificationCode((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        auth.loginButton.performClick();
        until(() -> "验证码错误或已过期".equals(toast()));
        assertTrue(auth.loginButton.isEnabled());
        assertNull(next(auth));
        assertNull(new UserRepository().getLoginUser());
    }

    /** When the countdown has run out and the picture check asked for by a resend is closed, resend can be tapped again. */
    @Test
    public void resendStaysTappableAfterPictureCheckIsClosed() {
        Login login = openLogin();
        login.phoneInputView.setText("13800000013");
        login.agreeCheckBox.setChecked(true);
        login.getAuthCodeButton.performClick();
        Auth auth = follow(login, Auth.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(auth.authCodeButton.isClickable());
        int after = server.captchaAfter;
        server.captchaAfter = 0;
        try {
            auth.authCodeButton.performClick();
            until(() -> dialog(auth, PictureVerifyDialog.class) != null);
            // what the captcha page hands its bridge when the user closes it
            dialog(auth, PictureVerifyDialog.class).verifyViewModel.getData("{\"ret\":2,\"ticket\":\"\",\"randstr\":\"\",\"appid\":\"0\"}");
            until(() -> dialog(auth, PictureVerifyDialog.class) == null);
            assertEquals(auth.getString(com.norvefen.cgm.R.string.resend_auth_code), auth.authCodeButton.getText().toString());
            assertTrue(auth.authCodeButton.isClickable());
        } finally {
            server.captchaAfter = after;
        }
    }
}
