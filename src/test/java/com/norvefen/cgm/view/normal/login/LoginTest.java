package com.norvefen.cgm.view.normal.login;

import static com.norvefen.cgm.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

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

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    /** Login as Startup opens it. */
    Login login() {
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

    /** Job 4: a WeChat user not yet bound binds a phone number by SMS code and is logged in as a new user. */
    @Test
    public void weChatLoginBindsPhoneThenCompletesProfile() {
        Login login = login();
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
    }
}
