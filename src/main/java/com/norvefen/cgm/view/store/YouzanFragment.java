/*
 * Shows a store web page in the SDK browser, loading the "url" argument or a default home address,
 * and wires up the browser's events. The auth event logs the app's current user into the store SDK
 * and syncs the returned token into the page. The chooser event launches file-pick intents, whose
 * results come back through onActivityResult into receiveFile. The state event sets the title and
 * enables pull-to-refresh. When "loadNewActivity" is true, store links other than the home page
 * open in a new YouzanActivity once the first page has loaded, and a failed main-frame load adds
 * an error page on top.
 */
package com.norvefen.cgm.view.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsCheckAuthMobileEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsPaymentFinishedEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdk.model.trade.TradePayFinishedModel;
import com.youzan.androidsdk.tool.WebUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.UserRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.web.ErrorPageFragment;
import com.norvefen.cgm.view.base.web.YouzanWebViewFragment;

public class YouzanFragment extends YouzanWebViewFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "YouzanFragment";
    public static final String ARG_URL = "url";
    public static final String ARG_LOAD_NEW = "loadNewActivity";
    /**
     * In onActivityResult this code triggers syncNot on a non-OK result, and every other request
     * code goes to receiveFile.
     */
    private static final int CODE_REQUEST_LOGIN = 0x1000;
    private Toolbar mToolbar;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTitleText;
    private YouzanBrowser mView;
    /**
     * When true, the toolbar gets no back arrow and store links are pushed into new activities.
     */
    private boolean loadUrlInNewActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected int getWebViewId() {
        return R.id.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set before the view is created, or getArguments() returns null here.
        loadUrlInNewActivity = getArguments().getBoolean(ARG_LOAD_NEW, false);
        // setupViews must run first, because it assigns mView, mTitleText and mRefreshLayout,
        // which the event callbacks registered in setupYouzan use.
        setupViews(view);
        setupYouzan();
        String url = getArguments().getString(ARG_URL, "https://shop.example/v2/feature/home");
        mView.loadUrl(url);
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非首页的店铺链接在新页面中打开
                if (loadUrlInNewActivity && mRefreshLayout.isEnabled() && WebUtil.isYouzanHost(url) && !"https://shop.example/v2/feature/home".equals(url)) {
                    YouzanActivity.start(getContext(), url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed images or scripts are ignored, and only a failed page load shows the
                // error page.
                if (!request.isForMainFrame()) {
                    return;
                }
                //加载错误页面
                ErrorPageFragment fragment = ErrorPageFragment.newInstance();
                Bundle bundle = new Bundle();
                // start() puts no "title" extra, so this is null when the page was opened that
                // way.
                bundle.putString("title",requireActivity().getIntent().getStringExtra("title"));
                bundle.putBoolean("toolbar",true);
                fragment.setArguments(bundle);
                // The error page is added rather than used as a replacement, so the web fragment
                // stays underneath it under the tag "error".
                requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, "error").commitAllowingStateLoss();
            }
        });
    }

    private void setupViews(View view) {
        mView = getWebView();
        mToolbar = view.findViewById(R.id.toolbar);
        mTitleText = mToolbar.findViewById(R.id.text_title);
        if (!loadUrlInNewActivity) {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_left);
            // Steps back through the page history first and finishes the activity only when there
            // is none.
            mToolbar.setNavigationOnClickListener(v -> {
                if (mView.pageCanGoBack()) {
                    mView.pageGoBack();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
        mRefreshLayout = view.findViewById(R.id.swipe);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Refresh is enabled by the first state event, after the page has loaded.
        mRefreshLayout.setEnabled(false);
    }

    private void setupYouzan() {
        mView.subscribe(new AbsCheckAuthMobileEvent() {
        });

        //注册授权回调，使用当前登录用户进行免登
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean isCheckSuccess) {
                //获取用户信息
                User loginUser = new UserRepository().getLoginUser();
                if (loginUser == null) {
                    return;
                }
                String userId = loginUser.objId;
                String nickName = loginUser.name;
                String openCode = "0";

                YouzanSDK.yzlogin(userId, "", "", nickName, openCode, new YzLoginCallback() {
                    @Override
                    public void onSuccess(YouzanToken token) {
                        // post() runs the token sync on the view's UI thread.
                        mView.post(() -> mView.sync(token));
                    }

                    @Override
                    public void onFail(String failReason) {
                        Logger.e(TAG,"onFail: " + failReason);
                    }
                });
            }
        });

        mView.subscribe(new AbsCheckAuthMobileEvent() {
        });

        mView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // The picked file returns through onActivityResult and is handed to the browser
                // with receiveFile.
                startActivityForResult(intent, requestCode);
            }
        });

        mView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                mTitleText.setText(mView.getTitle());
                // Ends any pull-to-refresh spinner, and from the first call on allows refresh and
                // new-activity link routing.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setEnabled(true);
            }
        });

        //注册分享回调
        mView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shartInfo) {
                //分享到第三方软件的逻辑

                String shareContent = shartInfo.getDesc() + shartInfo.getLink();
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_SEND);
                intent1.putExtra(Intent.EXTRA_TEXT, shareContent);
                intent1.putExtra(Intent.EXTRA_SUBJECT, shartInfo.getTitle());
                // NEW_TASK is set on the share chooser intent.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setType("text/plain");
                startActivity(intent1);
            }
        });

        mView.subscribe(new AbsPaymentFinishedEvent() {
            @Override
            public void call(Context context, TradePayFinishedModel result) {
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        //交由 sdk 处理返回事件
        return getWebView().pageGoBack();
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared by the next state event.
        mView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK result is handled for this code, and a successful one does nothing here.
        if (CODE_REQUEST_LOGIN == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                //用户在登录界面取消了登录
                mView.syncNot();
            }
        } else {
            mView.receiveFile(requestCode, data);
        }
    }
}
