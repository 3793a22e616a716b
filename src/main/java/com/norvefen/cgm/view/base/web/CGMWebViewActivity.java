/*
 * Activity that hosts CGMWebViewFragment to show a URL, configured through the intent extras url,
 * title, exit and top_padding that the static start helpers set. The url extra is also parsed once
 * into WebNavParams, which chooses the layout, back icon and title. When the params have a nav
 * source, a WebNavBarController styles the toolbar and follows the web view's scrolling from
 * resume until onDestroy. Menu, activity-result and back events go first to the fragment's handler
 * manager or to web history. onResume passes through SystemClickAspect advice, then
 * SingleClickAspect advice, before onResumeTrackPage runs.
 */
package com.norvefen.cgm.view.base.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvefen.androidbase.view.ToolbarActivity;
import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class CGMWebViewActivity extends ToolbarActivity {
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    /**
     * Set in onCreate, either newly created or found again by the "web" tag after recreation. It
     * stays null if no fragment with that tag is found.
     */
    public CGMWebViewFragment webFragment;
    public WebNavParams navParams;
    /**
     * Created only in setToolbar when the params have a nav source. When it is null,
     * bindNavBarScroll and the onDestroy unbind do nothing.
     */
    public WebNavBarController navBarController;

    static {
        ajc$preClinit();
    }

    public static void start(Context context, String url, String title){
        // Delegates with topPadding set to false.
        start(context,url,title,false);
    }

    /**
     * An exit value of true makes back close the activity even when the web view could go back;
     * see goBackOrFinish.
     */
    public static void startExit(Context context,String url,String title,boolean exit){
        Intent intent=new Intent(context,CGMWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("exit", exit);
        context.startActivity(intent);
    }

    public static void startReturnToExisting(Context context,String url){
        Intent intent = new Intent(context, CGMWebViewActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing instance in the task to the front
        // and closes the activities above it, instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context,String url){
        Intent intent=new Intent(context,CGMWebViewActivity.class);
        // NEW_TASK lets callers pass a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context,String url,final int titleRes) {
        // Resolves the string through the application instance. This overload defaults topPadding
        // to true, unlike the three-argument String overload, which passes false.
        start(context, url, CGMApplication.getInstance().getString(titleRes), true);
    }

    public static void start(Context context,String url,final int titleRes,boolean top) {
        start(context, url, CGMApplication.getInstance().getString(titleRes),top);
    }

    public static void start(Context context,String url,final String title,boolean topPadding){
        Intent intent=new Intent(context,CGMWebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("top_padding",topPadding);
        context.startActivity(intent);
    }

    public final WebNavParams getNavParams() {
        // Parsed from the url extra on first use and cached, so a later change to the intent is
        // not read again.
        if (navParams == null) {
            navParams = WebNavParams.parse(getIntent().getStringExtra("url"));
        }
        return navParams;
    }

    @Override
    public int getLayoutId() {
        // Native nav uses the overlay layout here and the black back arrow below.
        return getNavParams().isNativeNav()
                ? R.layout.activity_web_overlay
                : R.layout.activity_web;
    }

    @Override
    public int getNavigationIcon() {
        return getNavParams().isNativeNav()
                ? R.drawable.ic_arrow_left_black
                : R.drawable.ic_arrow_left;
    }

    @Override
    public String getTitleText() {
        String titleIntent = getIntent().getStringExtra("title");
        // Without native nav the title extra is used as is; with it, resolveTitle combines the
        // parsed title with the extra.
        if (!getNavParams().isNativeNav()) {
            return titleIntent;
        }
        return WebNavParams.resolveTitle(getNavParams().getTitle(), titleIntent);
    }

    /**
     * Overridden with no body, so calls to it have no effect in this activity.
     */
    @Override
    public void setTopTitle(String title) {

    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // With a nav source, the controller takes over the toolbar and the title-based visibility
        // below is skipped.
        if (getNavParams().hasNavSource()) {
            navBarController = new WebNavBarController(getNavParams(), getResources().getDimensionPixelSize(R.dimen.web_nav_bar_height));
            navBarController.applyTo(getToolbar());
            return;
        }
        // The toolbar is made visible only when a non-empty title extra exists.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title")) && getToolbar() != null) {
            getToolbar().setVisibility(View.VISIBLE);
            getIntent().getBooleanExtra("top_padding", false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and the else branch just reattaches the field by tag.
        if (savedInstanceState == null) {
            webFragment = new CGMWebViewFragment();

            Bundle args = new ArgsBuilder()
                    .setUrl(getIntent().getStringExtra("url"))
                    .setHeader(getAuthHeaders()).create();
            // Tells the fragment whether a toolbar is shown, using the same non-empty title test
            // as setToolbar.
            args.putBoolean("toolbar", !TextUtils.isEmpty(getIntent().getStringExtra("title")));
            webFragment.setArguments(args);

            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the cost of it being missing from that saved state.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, webFragment, "web")
                    .commitAllowingStateLoss();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("web");
            if (fragment instanceof CGMWebViewFragment) {
                webFragment = (CGMWebViewFragment) fragment;
            }
        }
    }

    public final HashMap<String, String> getAuthHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The header value is read from PreferenceSource when the fragment is created and is
        // passed to it through ArgsBuilder.
        headers.put("Authorization", PreferenceSource.getAuthorization());
        return headers;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The fragment's handler manager gets the first chance, and the default handling runs only
        // when it returns false.
        if (webFragment != null && webFragment.getHandlerManager().onCreateOptionsMenu(menu)) {
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (webFragment != null && webFragment.getHandlerManager().onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webFragment != null && webFragment.getHandlerManager() != null) {
            webFragment.getHandlerManager().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新当前页。
     */
    public void refresh(){
        if(webFragment != null){
            webFragment.refresh();
        }
    }

    /**
     * 网页可后退且未要求直接退出时后退，否则关闭页面。
     */
    public final void goBackOrFinish() {
        // For example, after a start through startExit with exit set to true, a back press on the
        // third web page still finishes at once.
        if (webFragment != null && webFragment.getWVJBWebView() != null
                && webFragment.getWVJBWebView().canGoBack()
                && !getIntent().getBooleanExtra("exit",false)) {
            webFragment.getWVJBWebView().goBack();
        } else {
            finish();
        }
    }

    public static void ajc$preClinit() {
        Factory factory;
        onResumeStaticPart = (factory = new Factory("CGMWebViewActivity.java", CGMWebViewActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.base.web.CGMWebViewActivity", "", "", "",
                "void"), 66);
    }

    /**
     * Innermost onResume step. The framework resume runs first, then the scroll binding, which
     * needs the fragment's web view.
     */
    public static final void onResumeTrackPage(CGMWebViewActivity activity, JoinPoint point) {
        activity.super$onResume();
        activity.bindNavBarScroll();

        // Tracking starts only on an exact match with the fixed help-center URL, and onPause ends
        // it with the same page name.
        String url = activity.getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url) &&  url.equals("https://cgm.example/cgmapi/PublicArticle/HelpCenter?language=zh")){
          TrackingUtil.onPageBegin(activity,"帮助中心页");
        }
    }

    /**
     * Reached through OnResumeSingleClickClosure once SystemClickAspect proceeds. If
     * SingleClickAspect does not proceed, OnResumeTrackPageClosure never runs, and neither does
     * the framework onResume.
     */
    public static final void onResumeSingleClick(CGMWebViewActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new OnResumeTrackPageClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        // 经 SystemClickAspect 与 SingleClickAspect 两层切面后执行 onResumeTrackPage
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new OnResumeSingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ passes any Throwable on unchanged, checked ones included.
            throw rethrow$(throwable);
        }
    }

    /**
     * Called on each resume. It does nothing without a controller or while the fragment has no web
     * view.
     */
    public final void bindNavBarScroll() {
        if(navBarController == null) return;
        WVJBWebView webView = getWebView();
        if (webView != null) {
            navBarController.bindScroll(webView);
        }
    }

    @Override
    public void onDestroy() {
        if (navBarController != null) {
            // Runs before super.onDestroy, and getWebView may already return null at this point.
            navBarController.unbindScroll(getWebView());
        }
        super.onDestroy();
    }

    public final WVJBWebView getWebView() {
        // Looks the fragment up by tag each time instead of using webFragment, and returns null if
        // it is missing or of another type.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("web");
        if (fragment instanceof CGMWebViewFragment) {
            return ((CGMWebViewFragment) fragment).getWVJBWebView();
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        String url = getIntent().getStringExtra("url");
        // Ends the page tracking that onResumeTrackPage started for the same URL.
        if (!TextUtils.isEmpty(url) && url.equals(("https://cgm.example/cgmapi/PublicArticle/HelpCenter?language=zh"))) {
            TrackingUtil.onPageEnd(this, "帮助中心页");
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onResume() {
        // Lets the static onResumeTrackPage call the framework onResume on an instance.
        super.onResume();
    }
}
