/*
 * Fragment hosting a JavaScript-bridge WebView that loads the "url" argument, with optional
 * "headers", and supports pull-to-refresh. It answers the page's file inputs from the gallery, the
 * camera or a system picker. onAttach creates the handler manager, onCreateView reads the URL and
 * inflates the layout, and onViewCreated finds the views, configures settings and both clients,
 * then loads the page. File-chooser state is shared through filePathCallback and imageUri: the
 * chrome client stores the callback, permission checks start the pickers, onActivityResult
 * resolves the result and deliverFileChooserResult answers the page once. Permission results pass
 * through PermissionTipUtil's aspect before reaching the PermissionsDispatcher helper.
 */
package com.norvefen.androidbase.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvefen.androidbase.R;
import com.norvefen.cgm.utils.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;
import com.norvefen.androidbase.view.AppBaseFragment;
import com.norvefen.androidbase.view.inter.InterToolbarActivity;
import com.norvefen.androidbase.web.manager.WVJBFragment;
import com.norvefen.androidbase.web.manager.WVJBHandlerManager;
import com.norvefen.cgm.utils.PermissionTipUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import com.norvefen.androidbase.web.x5.WebViewFragmentPermissionsDispatcher;

import wendu.webviewjavascriptbridge.WVJBWebView;

@RuntimePermissions
public class WebViewFragment extends AppBaseFragment implements WVJBFragment {
    /**
     * Same key as ArgsBuilder.URL; also used for the URL kept in saved instance state.
     */
    private static final String REQUEST_URL = "url";
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them.
     */
    public static final int REQUEST_CAMERA = 10000;
    public static final int REQUEST_FROM_LIBRARY = 10001;
    public static final int REQUEST_FILE = 10002;
    /**
     * Built once in the static initializer; describes onRequestPermissionsResult so each
     * permission callback can be wrapped in an AspectJ join point.
     */
    public static JoinPoint.StaticPart onRequestPermissionsResultJoinPoint;

    public WVJBWebView webView;
    public String url;
    /**
     * Photo target set in takePhoto and read back when the REQUEST_CAMERA result arrives.
     */
    public Uri imageUri;
    /**
     * Pending answer for the page's file input; non-null only from onShowFileChooser until the
     * first deliverFileChooserResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public WVJBHandlerManager handlerManager;

    static {
        initJoinPointStaticParts();
    }

    // Static join point used when routing onRequestPermissionsResult through the permission aspect
    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("WebViewFragment.java", WebViewFragment.class);
        onRequestPermissionsResultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult", "com.norvefen.androidbase.web.WebViewFragment",
                        "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 335);
    }

    /**
     * Static entry point the closure calls to reach the private superOnRequestPermissionsResult;
     * the join point argument is not used.
     */
    public static final void superOnRequestPermissionsResultClosure(WebViewFragment fragment, int requestCode,
            String[] permissions, int[] grantResults, JoinPoint joinPoint) {
        fragment.superOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public WVJBHandlerManager getHandlerManager() {
        return handlerManager;
    }

    @Override
    public InterToolbarActivity getToolbarActivity() {
        // Null when the host activity does not implement InterToolbarActivity or the fragment is
        // detached.
        return getActivity() instanceof InterToolbarActivity ? (InterToolbarActivity) getActivity() : null;
    }

    @Override
    public WVJBWebView getWVJBWebView() {
        return webView;
    }

    /**
     * Resolves the Uri to a file path, compresses the image into the app's temp dir and gives the
     * page a FileProvider Uri for the copy. A missing source file, a null compressed file or a
     * FileNotFoundException each answer null, which cancels the page's file input.
     */
    public final void handleImageUri(Uri uri) {
        String filePath = ImageUtil.resolveImageUriToActual(getContext(), uri);
        File file = new File(filePath);
        if (!file.exists()) {
            deliverFileChooserResult(null);
            return;
        }

        try {
            file = ImageUtil.getCompressedFile(filePath, FileManager.getTempDir(getContext()));
            if (file != null) {
                Uri uri1 = FileManager.getFileUri(getContext(), file, "FileProvider1");
                deliverFileChooserResult(new Uri[]{uri1});
            } else {
                deliverFileChooserResult(null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            deliverFileChooserResult(null);
        }
    }

    public final void setupRefreshListener() {
        // Pull-to-refresh reloads the argument URL through refresh(), not the page currently
        // shown.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置javascript可用
        webSettings.setSaveFormData(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCachePath(getContext().getCacheDir() + File.separator + "webcache"); // 设置appcaches的路径
        webSettings.setAppCacheEnabled(true);  // 设置可用appcaches

        webSettings.setDomStorageEnabled(true); // 开启DOM storage

        webSettings.setUseWideViewPort(true); // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the WebView blocks HTTP subresources on HTTPS pages by default;
            // compatibility mode lets some of them load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        CommonWebChromeClient webChromeClient = new CommonWebChromeClient(getContext()) {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                filePathCallback = callback;
                String[] types = fileChooserParams.getAcceptTypes();
                if (types.length > 0) {
                    boolean isImageType = false;
                    for (String type : types) {
                        if (type.contains("image")) {
                            isImageType = true;
                            break;
                        }
                    }

                    if (isImageType) {
                        showImageChooserDialog(webView, fileChooserParams.isCaptureEnabled());
                    } else {
                        Intent intent = fileChooserParams.createIntent();
                        startActivityForResult(intent, REQUEST_FILE);
                    }

                    return true;
                }

                return false;
            }
        };
        // Progress updates go to the layout's pb_loading bar.
        webChromeClient.setProgressBar(progressBar);
        webView.setWebChromeClient(webChromeClient);

        webView.setWebViewClient(new CommonWebViewClient(getContext()){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Does not call super, so CommonWebViewClient's loadedUrl tracking and reload
                // history clearing are skipped. Calls the page's bridge-loaded function if the
                // page defines it, stops the refresh spinner and notifies subclasses.
                webView.evaluateJavascript("if (yw.onBridgeLoaded) {yw.onBridgeLoaded();}");
                swipeRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // super loads the error page first; then the spinner is stopped and subclasses are
                // notified.
                super.onReceivedError(view, errorCode, description, failingUrl);
                swipeRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageLoadError(view,errorCode,description,failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebViewFragment.this.overrideUrlLoading(view,url) || super.shouldOverrideUrlLoading(view, url);
            }
        });

        onInitWebView(webView);
    }

    /**
     * Answers the pending callback at most once, then clears it, so later calls, such as a cancel
     * after a denied permission, do nothing; null tells the page nothing was picked.
     */
    public final void deliverFileChooserResult(Uri[] uris) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uris);
                filePathCallback = null;
            }
        }
    }

    /**
     * Subclasses overriding this must call super, or handlerManager never receives the WebView.
     */
    public void onInitWebView(WVJBWebView wvjbWebView){
        handlerManager.init(wvjbWebView);
    }

    /**
     * By default copies the page's title into the host toolbar when the host supports it.
     */
    public void onPageFinished(){
        if (getToolbarActivity() != null) {
            getToolbarActivity().setTopTitle(getWVJBWebView().getTitle());
        }
    }

    public boolean overrideUrlLoading(WebView view, String url){
        return false;
    }

    public void onPageLoadError(WebView view, int errorCode, String description, String failingUrl){}

    /**
     * With capture allowed, the user picks library (item 0) or camera (item 1), and cancelling the
     * dialog answers null; without capture it goes straight to the library. Both paths go through
     * the permission-checking dispatcher, which calls pickImageFromLibrary or takePhoto once the
     * permissions are granted.
     */
    public final void showImageChooserDialog(WebView view, boolean isCaptureEnabled) {
        if (isCaptureEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("选择图片");
            builder.setItems(new String[]{"相册", "相机"}, (dialog, which) -> {
                if (which == 0) {
                    WebViewFragmentPermissionsDispatcher.pickImageFromLibraryWithPermissionCheck(this);
                } else {
                    WebViewFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
                }
            });
            builder.setOnCancelListener(dialog ->  deliverFileChooserResult(null));
            builder.create().show();
        } else {
            WebViewFragmentPermissionsDispatcher.pickImageFromLibraryWithPermissionCheck(this);
        }
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void pickImageFromLibrary() {
        ImageUtil.chooseFromLib(this, REQUEST_FROM_LIBRARY);
    }

    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void takePhoto() {
        // The camera writes into this FileProvider Uri; it is kept in imageUri for
        // onActivityResult.
        imageUri = FileManager.getTempImageUri(getContext(), "FileProvider1");
        ImageUtil.takePhoto(this, REQUEST_CAMERA, imageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and library results go through handleImageUri, and any non-OK result answers
        // null; for REQUEST_FILE, FileChooserParams.parseResult turns the result into Uris, or
        // null when cancelled.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    handleImageUri(imageUri);
                } else {
                    deliverFileChooserResult(null);
                }

                break;
            case REQUEST_FROM_LIBRARY:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    handleImageUri(uri);
                } else {
                    deliverFileChooserResult(null);
                }

                break;
            case REQUEST_FILE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    deliverFileChooserResult(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, before onViewCreated, because setupWebView's call to onInitWebView uses
        // it.
        handlerManager = new WVJBHandlerManager(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments url becomes an empty string; saved state may replace it in
        // onViewCreated.
        url = getArguments() != null ? getArguments().getString(REQUEST_URL) : "";
        return inflater.inflate(R.layout.layout_webpage, container, false);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Releases the WebView's resources; the null check skips this when the view was never
            // set up or was already released.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the WebView; onResume resumes it.
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Packs the callback's arguments into a closure and join point and hands them to
        // PermissionTipUtil's aspect; running the closure reaches superOnRequestPermissionsResult.
        PermissionTipUtil.aspectOf().onPermissionRequest(new OnRequestPermissionsResultClosure(new Object[] {this, Conversions.intObject(requestCode), permissions, grantResults, Factory.makeJP(onRequestPermissionsResultJoinPoint, this, this, new Object[] {Conversions.intObject(requestCode), permissions, grantResults})}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Lets the dispatcher run the permitted action, then answers the page with null if any
     * permission was denied. For example, [GRANTED, DENIED] for camera and storage delivers null;
     * an empty array delivers nothing.
     */
    private void superOnRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WebViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                deliverFileChooserResult(null);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current URL so onViewCreated can load it again after the fragment is
        // recreated.
        outState.putString(REQUEST_URL, url);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.pb_loading);
        webView = view.findViewById(R.id.webView);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);

        setupWebView();
        setupRefreshListener();

        // The saved URL overrides the argument URL read in onCreateView.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(REQUEST_URL);
        }

        // Headers come from the "headers" argument set by ArgsBuilder.setHeader; when they are
        // absent, the plain loadUrl is used.
        HashMap<String, String> header = getArguments() != null
                ? (HashMap<String, String>) getArguments().getSerializable("headers") : null;
        if(header!=null){
            webView.loadUrl(url, header);
        }else{
            webView.loadUrl(url);
        }
    }

    /**
     * Reloads the argument URL and ignores any URL from saved state. With no arguments or an empty
     * URL it only stops the spinner; otherwise onPageFinished or onReceivedError stops it later.
     */
    public void refresh() {
        if (getArguments() == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        String url = getArguments().getString(REQUEST_URL);
        if(!TextUtils.isEmpty(url)){
            HashMap<String, String> header = (HashMap<String, String>) getArguments().getSerializable("headers");
            if(header!=null){
                webView.loadUrl(url, header);
            }else{
                webView.loadUrl(url);
            }
        }else{
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }
}
