/*
 * Drives the SDK one-key phone login page through one shared instance. It builds the page's look,
 * opens and closes the page, and sends login results, page events and custom-button clicks to a
 * single OnVerificationListener. Two flags coordinate the flow: dialogShowing blocks a second open
 * and lets late login results be dropped after dismissal, and wechatAuthPending marks a WeChat
 * login started from the page so that a one-key result arriving afterwards is swallowed with a
 * toast. The stored privacy-consent flag is reset on each open, set by the page's agree and
 * disagree events or by the WeChat consent dialog, and read before a WeChat login starts.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.util.LogMask;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.view.normal.startup.InitJVerificationCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JVerificationManager {
    public static final int ONEKEY_LOGIN_SUCCESS = 6000;
    public static final int ONEKEY_LOGIN_CANCEL = 6002;
    /**
     * Auth page event codes that set (AGREE) or clear (DISAGREE) the stored privacy-consent flag
     * in the page event listener.
     */
    public static final int AGREE = 6;
    public static final int DISAGREE = 7;
    /**
     * Settings reused for every loginAuth call and configured once in the constructor.
     */
    public LoginSettings loginSettings;
    public OnVerificationListener verificationListener;
    public static JVerificationManager instance = null;
    /**
     * True from showVerificationDialog until dismissVerificationDialog or markVerificationClosed
     * runs; a login result reaches the listener only while it is true, and receiving a result does
     * not clear it.
     */
    public boolean dialogShowing = false;
    /**
     * Set by startWeChatLogin and cleared on each open, by markVerificationClosed or by
     * clearWeChatAuthPending; while it is set, one-key results are ignored and a "logging in"
     * toast is shown instead.
     */
    public boolean wechatAuthPending = false;
    /**
     * Created lazily by the toast helpers, and replaced whenever initJVerification runs a fresh
     * initialisation.
     */
    public ToastUtil toastUtil;

    /**
     * Single receiver for login results, raw page events and the change-phone link; the manager
     * holds one at a time, and with none set, results, events and clicks are dropped.
     */
    public interface OnVerificationListener {
        void onVerificationResult(int code, String token, String operator, JSONObject data);
        void onEvent(int code, String info);
        void onChangePhone(Context context, View view);
    }

    public JVerificationManager() {
        loginSettings = new LoginSettings();
        // The page stays open after login, so closing it is left to dismissVerificationDialog.
        loginSettings.setAutoFinish(false);//设置登录完成后是否自动关闭授权页
        loginSettings.setTimeout(15 * 1000); //授权页默认超时时间
        loginSettings.setAuthPageEventListener(new AuthPageEventListener() { //授权页事件监听
            @Override
            public void onEvent(int cmd, String msg) {
                // Consent is persisted only while a listener is registered; events that arrive
                // with no listener leave the stored flag unchanged.
                if (verificationListener != null) {
                    if (cmd == AGREE) {
                        PreferenceSource.setJVerificationPrivacyStatementAndUserAgreement(true);
                    }
                    if (cmd == DISAGREE) {
                        PreferenceSource.setJVerificationPrivacyStatementAndUserAgreement(false);
                    }
                    // Every event, including agree and disagree, is still forwarded after the flag
                    // update.
                    verificationListener.onEvent(cmd, msg);
                }
            }
        });
    }

    /**
     * Creates the shared instance on the first call; all later callers see the same flags,
     * listener and toast helper.
     */
    public static JVerificationManager getInstance() {
        if (instance == null) {
            instance = new JVerificationManager();
        }
        return instance;
    }

    public void setVerificationListener(OnVerificationListener listener) {
        this.verificationListener = listener;
    }

    public void showVerificationDialog(Context context) {
        // Re-entry guard: a second call while the page is marked open only logs.
        if (!dialogShowing) {
            dialogShowing = true;
            Logger.i("JVerificationManager", "showVerificationDialog");
            // Reset so that a WeChat attempt from an earlier page cannot suppress this page's
            // result.
            wechatAuthPending = false;
            // Consent starts false on every open, so the WeChat button asks again unless the
            // page's agree event arrives first.
            PreferenceSource.setJVerificationPrivacyStatementAndUserAgreement(false);
            // The UI config is applied before loginAuth so the page opens with it.
            JVerificationInterface.setCustomUIWithConfig(buildVerifyUIConfig(context));
            JVerificationInterface.loginAuth(context, loginSettings, (i, s, s1, jsonObject) -> {
                Logger.d("JVerificationManager","onVerificationResult=" + i + ", token=[" + LogMask.token(s) + "],operator=" + s1);
                // Branch order matters: a pending WeChat login wins even while the page is open;
                // otherwise the result is forwarded only if the page has not been dismissed or
                // marked closed in the meantime.
                if (wechatAuthPending) {
                    Logger.i("JVerificationManager", "WeChat auth pending, ignore one-key login result");
                    showWeChatLoggingToast(context);
                } else if (dialogShowing) {
                    if (verificationListener != null) verificationListener.onVerificationResult(i, s, s1, jsonObject);
                } else {
                    Logger.d("JVerificationManager","Verification is canceled");
                }
            });
        } else {
            Logger.i("JVerificationManager", "VerificationDialog already show");
        }
    }

    public void dismissVerificationDialog() {
        if (dialogShowing) {
            // The flag is cleared before the SDK dismiss, so a login result arriving afterwards
            // takes the "canceled" branch.
            dialogShowing = false;
            Logger.i("JVerificationManager", "dismissVerificationDialog");
            JVerificationInterface.dismissLoginAuthActivity();
        } else {
            Logger.i("JVerificationManager", "VerificationDialog is not show");
        }
    }

    /**
     * Clears both flags without asking the SDK to close the page, so the next
     * showVerificationDialog can open a new one.
     */
    public void markVerificationClosed() {
        Logger.i("JVerificationManager", "markVerificationClosed show:" + dialogShowing);
        dialogShowing = false;
        wechatAuthPending = false;
    }

    /**
     * Builds the page layout afresh on each open: SDK builder settings, two app agreement links,
     * and two custom views (change-phone text and a WeChat icon) whose clicks are handled by this
     * manager.
     */
    public final JVerifyUIConfig buildVerifyUIConfig(Context context) {
        List<PrivacyBean> list = new ArrayList<>();
        // The two app agreements are shown after the "阅读并同意 " lead text and wrapped in book-title
        // marks, as set in the builder below.
        list.add(new PrivacyBean("用户协议", "https://portal.example/cmsfront/#/article?UID=1b2d34f5044e48aaa42c72baeac9d166","  "));
        list.add(new PrivacyBean("隐私政策", "https://portal.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4","  "));

        // Close icon used as the return button of the agreement page, placed 20dp from the left
        // and centred vertically.
        ImageView navImg = new ImageView(context);
        navImg.setBackgroundResource(R.drawable.ic_event_ct3_close);
        RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        navParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        navParams.setMargins(DensityUtil.dip2px(context,20), 0,0,0);
        navImg.setLayoutParams(navParams);

        // The background is a video from the app's raw resources, addressed by an android.resource
        // URI built from the package name and resource id.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setAuthBGVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.bg, null)
                .setStatusBarDarkMode(true)
                .setNavHidden(true)
                .setLogoWidth(222)	//设置授权页 LOGO 宽 单位dp
                .setLogoHeight(44) 	//设置授权页 LOGO 高 单位dp
                .setLogoOffsetY(120)	//设置授权页 LOGO y 偏移 单位dp
                .setLogoHidden(false)	//设置授权页 LOGO 是否隐藏
                .setLogoImgPath("ic_login_logo")	//设置授权页 LOGO 图片 drawable 目录下资源
                .setNumberSize(24)	//设置授权页手机号码字体大小 单位sp
                .setNumberColor(0xffffffff)	//设置授权页手机号码字体颜色
                .setNumFieldOffsetY(274)	//设置授权页手机号码 y偏移值 单位dp
                .setLogBtnText("本机号码一键登录")	//设置授权页登录按钮文字
                .setLogBtnTextColor(0xffffffff)	//设置授权页登录按钮文字颜色
                .setLogBtnTextSize(16)		//设置登录按钮字体大小
                .setLogBtnImgPath("selector_btn_7bcb0c_667bcb0c_corner_22")
                .setLogBtnHeight(44)	//设置登录按钮高度 单位dp
                .setLogBtnOffsetX(40)	//登录按钮X方向偏移 单位dp
                .setLogBtnOffsetY(322)	//登录按钮y偏移值 单位dp
                .setUncheckedImgPath("ic_agree_unchecked")	//设置标识未选中 drawable 目录下资源
                .setCheckedImgPath("ic_agree_checked")		//设置标识选中 drawable 目录下资源
                .setPrivacyCheckboxInCenter(false)//协议勾选框不基于隐私协议文本垂直居中
                .setSloganTextColor(0x99ffffff)	//设置 slogan 文字颜色
                .setSloganTextSize(12)	//设置 slogan 文字大小 单位sp
                .setSloganOffsetY(-1)	//设置 slogan y 偏移 单位dp
                .setSloganBottomOffsetY(32)	//设置 slogan bottom y 偏移 单位dp
                .setPrivacyState(false)	//隐私条款默认勾选状态
                .setNavTransparent(false)//导航栏不透明
                .setPrivacyCheckboxSize(16)			//协议勾选框大小 单位dp
                .setPrivacyTextSize(14)				//运营商协议文字大小 单位sp
                .setAppPrivacyColor(0xff999999, 0xffffffff)	//设置隐私条款名称颜色和字体颜色
                .setPrivacyTopOffsetY(386)			//隐私条款距离顶部 y轴的偏移量 单位dp
                .setPrivacyTextCenterGravity(false)	//隐私条款不居中
                .setPrivacyText("阅读并同意 ", "")
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyNameAndUrlBeanList(list)
                .setPrivacyMarginL(40)
                .setPrivacyMarginR(40)
                .setPrivacyNavColor(0xffffffff)
                .setPrivacyNavTitleTextColor(0xff000000)
                .setPrivacyNavTitleTextSize(20)
                .setPrivacyNavReturnBtn(navImg)
                .setPrivacyState(false);


        // Underlined change-phone text centred horizontally and 500dp from the top; a click goes
        // to the listener's onChangePhone, or does nothing when no listener is set.
        TextView changeEntry = new TextView(context);
        changeEntry.setText("更换手机号码登录");
        changeEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        changeEntry.setTextColor(0xffffffff);
        changeEntry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeEntry.getPaint().setAntiAlias(true);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams2.setMargins(0, DensityUtil.dip2px(context,500),0,0);
        changeEntry.setLayoutParams(layoutParams2);
        builder.addCustomView(changeEntry, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                if (verificationListener != null) {
                    verificationListener.onChangePhone(context, view);
                }
            }
        });
        //添加自定义按键（微信登陆）
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(context, 40),
                DensityUtil.dip2px(context, 40));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);//居中
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//底部
        layoutParams.setMargins(0,0,0,DensityUtil.dip2px(context, 86));
        // WeChat icon, 40dp square, centred at the bottom and 86dp above the edge.
        ImageView wechat = new ImageView(context);
        wechat.setImageResource(R.drawable.ic_wechat_logo);
        wechat.setLayoutParams(layoutParams);

        builder.addCustomView(wechat, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // The top activity is preferred as context; the supplied context is only a
                // fallback for the install check and the toast.
                Activity activity = NorvefenActivityManager.getTopActivity();
                context = activity == null ? context : activity;
                if (WeChatManager.getInstance(context).isWeChatInstalled()) {
                    // Without an activity, WeChat login cannot start and the click does nothing.
                    if (activity == null) {
                        return;
                    }
                    // Starts at once only if consent is already stored; otherwise a consent dialog
                    // is shown, and confirming it stores consent before starting.
                    if (PreferenceSource.getJVerificationPrivacyStatementAndUserAgreement()) {
                        startWeChatLogin(activity);
                    } else {
                        DialogUtil.showVerifyLoginDialogAsDialog(activity, v -> {
                            agreeAndStartWeChatLogin(activity, v);
                        });
                    }
                } else {
                    // When WeChat is not installed, only a toast is shown.
                    if (toastUtil == null) {
                        toastUtil = new ToastUtil(context);
                    }
                    toastUtil.showToast("未安装微信", 0, 0, R.drawable.toast_black);
                }
            }

            private void agreeAndStartWeChatLogin(Activity activity, View view) {
                PreferenceSource.setJVerificationPrivacyStatementAndUserAgreement(true);
                startWeChatLogin(activity);
            }
        });
        return builder.build();
    }

    /**
     * The flag is set after the request, so any one-key result delivered afterwards is swallowed
     * by the loginAuth callback.
     */
    public final void startWeChatLogin(Context context) {
        WeChatManager.getInstance(context).startWeChat("login");
        wechatAuthPending = true;
    }

    /**
     * Re-enables forwarding of one-key results without closing the page.
     */
    public void clearWeChatAuthPending() {
        Logger.i("JVerificationManager", "clearWeChatAuthPending pending:" + wechatAuthPending);
        wechatAuthPending = false;
    }

    public final void showWeChatLoggingToast(Context context) {
        if (toastUtil == null) {
            toastUtil = new ToastUtil(context);
        }
        toastUtil.showToast("微信登录中，请稍候", 0, 0, R.drawable.toast_black);
    }

    public void initJVerification(Context context,InitJVerificationCallBack callBack) {
        // An already-initialised SDK reports success with an empty message and skips init, the
        // debug-mode call and creation of the toast helper.
        if (JVerificationInterface.isInitSuccess()) {
            Logger.i("JVerificationManager", "OneKeyLogin_一键登录已经注册成功，无需重复注册 ");
            if (callBack != null) {
                callBack.result(true, "");
            }
        } else {
            JVerificationInterface.setDebugMode(false);
            // Result code 8000 is treated as success; any other code reports failure with the
            // SDK's message. The callback is optional.
            JVerificationInterface.init(context, 5000, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String result) {
                    Logger.i("JVerificationManager", "OneKeyLogin_极光初始化认证结果 ： " + (code == 8000 ? "成功" : "失败") + "msg = " + result);
                    if (callBack != null) {
                        callBack.result(code == 8000, result);
                    }
                }
            });
            // The toast helper is built from this context and replaces any earlier one.
            toastUtil = new ToastUtil(context);
        }
    }

    /**
     * Thin pass-throughs to the SDK's own checks.
     */
    public boolean isVerifyEnable(Context context) {
        return JVerificationInterface.checkVerifyEnable(context);
    }

    public boolean isVerifyInitSuccess() {
        return JVerificationInterface.isInitSuccess();
    }
}
