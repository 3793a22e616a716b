/*
 * Hosts a JavaScript-bridge WebView inside a fragment. It loads the URL, and optional headers,
 * passed in the fragment's arguments, and it answers the page's file-input requests with gallery
 * images, camera photos or arbitrary files. The Chrome client stores the WebView's pending file
 * callback, and each picker path first checks its runtime permission. Permission results and
 * activity results both end in notifyFileChooserResult, which answers that callback once and
 * clears it. Images are checked by header and compressed before their URI is handed back. Page
 * events go to overridable hooks and to an optional OnWebViewListener, and the bridge handler
 * manager built in onAttach is bound to the WebView during view setup.
 */
package com.norvefen.cgm.view.base.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvefen.cgm.utils.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;
import com.norvefen.androidbase.view.AppBaseFragment;
import com.norvefen.androidbase.view.inter.InterToolbarActivity;
import com.norvefen.androidbase.web.CommonWebChromeClient;
import com.norvefen.androidbase.web.manager.WVJBFragment;
import com.norvefen.androidbase.web.manager.WVJBHandlerManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.PictureUtil;
import com.norvefen.cgm.view.dialog.CommonDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Lifecycle order matters here. handlerManager comes from onAttach and webView and the other views
 * from onViewCreated. setSupportZoom must run before the view is created, because setupWebView
 * reads zoomSupported only once.
 */
public class WebViewFragment extends AppBaseFragment implements WVJBFragment {
    /**
     * Each request code serves as both a runtime-permission request code and an activity-result
     * code, so onRequestPermissionsResult and onActivityResult dispatch on the same values.
     * showPermissionDeniedDialog uses the camera texts only for REQUEST_CAMERA and the storage
     * texts for the other two.
     */
    public static final int REQUEST_CAMERA = 10000;
    public static final int REQUEST_FROM_LIBRARY = 10001;
    public static final int REQUEST_FILE = 10002;

    public WVJBWebView webView;
    public ProgressBar progressBar;
    public LinearLayout container;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set from the "url" argument in onCreateView, or empty when there are no arguments. It is
     * saved under the same key in onSaveInstanceState and restored in onViewCreated before
     * loading.
     */
    public String currentUrl;
    public WVJBHandlerManager handlerManager;
    /**
     * The WebView's pending file-input callback, non-null only between onShowFileChooser and the
     * single notifyFileChooserResult call that answers it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Where openCamera asked the camera to write the photo; it is read back when REQUEST_CAMERA
     * returns RESULT_OK.
     */
    public Uri cameraImageUri;
    /**
     * Defaults to false, so zoom stays off unless setSupportZoom(true) runs before setupWebView.
     */
    public boolean zoomSupported;

    public OnWebViewListener webViewListener;

    /**
     * Only the "url" argument is set here. The header branches in onViewCreated and refresh apply
     * only if a caller also puts a "headers" HashMap into the arguments.
     */
    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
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
        // Returns null when the host activity does not implement InterToolbarActivity;
        // onPageFinished checks for that before setting the title.
        if (getActivity() instanceof InterToolbarActivity) {
            return (InterToolbarActivity) getActivity();
        }
        return null;
    }

    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString("url");
    }

    @Override
    public WVJBWebView getWVJBWebView() {
        return webView;
    }

    /**
     * Has three outcomes. If the permission is missing and no rationale is due, it requests it
     * under REQUEST_FILE, and a grant re-enters this method. If a rationale is due, it shows the
     * settings dialog. If the permission is held, it launches a chooser for any openable content
     * type, whose answer arrives in onActivityResult.
     */
    public final void openFileChooser() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, REQUEST_FILE);
            } else {
                showPermissionDeniedDialog(REQUEST_FILE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE);
        }
    }

    /**
     * Cancel answers the pending file callback with null. Confirm opens this app's settings page
     * under the same request code, so coming back from settings runs through onActivityResult with
     * that code.
     */
    public final void showPermissionDeniedDialog(int requestCode) {
        String title = getString(requestCode == REQUEST_CAMERA ? R.string.camera_permission_fail_title :
                R.string.storage_permission_fail_title);
        String message = getString(requestCode == REQUEST_CAMERA ? R.string.camera_permission_fail_message :
                R.string.storage_permission_fail_message);
        CommonDialog.showDialog(title, message, null, "取消", "打开", null, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doCancel() {
                notifyFileChooserResult(null);
            }

            @Override
            public void doConfirm() {
                openAppSettings(requestCode);
            }
        });
    }

    private void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Follows the same permission pattern as openFileChooser, for CAMERA. Once granted, a fresh
     * temporary URI is stored in cameraImageUri before the capture intent starts, so
     * onActivityResult knows where the photo went.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
            } else {
                showPermissionDeniedDialog(REQUEST_CAMERA);
            }
        } else {
            cameraImageUri = FileManager.getTempImageUri(getContext(), "FileProvider1");
            ImageUtil.takePhoto(this, REQUEST_CAMERA, cameraImageUri);
        }
    }

    /**
     * Follows the same permission pattern for READ_EXTERNAL_STORAGE under REQUEST_FROM_LIBRARY;
     * once granted, the library picker's result arrives in onActivityResult.
     */
    private void openGallery() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, REQUEST_FROM_LIBRARY);
            } else {
                showPermissionDeniedDialog(REQUEST_FROM_LIBRARY);
            }
        } else {
            ImageUtil.chooseFromLib(this, REQUEST_FROM_LIBRARY);
        }
    }

    /**
     * Delivers the result and then clears the field, so a second call for the same request does
     * nothing. A null array tells the WebView the selection was cancelled. Below Lollipop nothing
     * is delivered.
     */
    private void notifyFileChooserResult(Uri[] uris) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uris);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result, whatever its request code, cancels the pending file input.
        // Otherwise camera and library results go through handleSelectedImage on RESULT_OK.
        // REQUEST_FILE results are turned into a Uri array by the platform's
        // FileChooserParams.parseResult.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    if (resultCode == Activity.RESULT_OK) {
                        handleSelectedImage(cameraImageUri);
                    } else {
                        notifyFileChooserResult(null);
                    }
                    break;
                case REQUEST_FROM_LIBRARY:
                    if (resultCode == Activity.RESULT_OK) {
                        handleSelectedImage(data.getData());
                    } else {
                        notifyFileChooserResult(null);
                    }
                    break;
                case REQUEST_FILE:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notifyFileChooserResult(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    }
                    break;
            }
        } else {
            notifyFileChooserResult(null);
        }
        // The superclass is called for every request code, after the callback has been answered.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rejects and cancels when the URI cannot be resolved to a path, the file is missing, or its
     * header does not mark it as an image. Otherwise it compresses the image into the temp
     * directory and returns a one-element array holding a provider URI of the compressed copy, not
     * of the original file.
     */
    private void handleSelectedImage(Uri uri) {
        String imagePath = ImageUtil.resolveImageUriToActual(getContext(), uri);
        if (TextUtils.isEmpty(imagePath)) {
            notifyFileChooserResult(null);
            return;
        }

        File imageFile = new File(imagePath);
        if (!imageFile.exists() || !PictureUtil.isImageByHeader(imageFile)) {
            notifyFileChooserResult(null);
            return;
        }

        try {
            File compressed = ImageUtil.getCompressedFile(imagePath, FileManager.getTempDir(getContext()));
            if (compressed != null) {
                Uri[] results = new Uri[] { FileManager.getFileUri(getContext(), compressed, "FileProvider1") };
                notifyFileChooserResult(results);
            } else {
                notifyFileChooserResult(null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            notifyFileChooserResult(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, before onViewCreated, because setupWebView ends in onInitWebView, which
        // calls init on this manager.
        handlerManager = new WVJBHandlerManager(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentUrl = getArguments() == null ? "" : getArguments().getString("url");
        this.container = (LinearLayout) inflater.inflate(R.layout.layout_webpage, container, false);
        return this.container;
    }

    @Override
    public void onDestroy() {
        // The null check skips fragments whose view was never created; afterwards the field no
        // longer refers to the destroyed WebView.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Subclasses that override this hook must keep the init call, or the bridge handlers are never
     * bound to the WebView.
     */
    public void onInitWebView(WVJBWebView webView) {
        handlerManager.init(webView);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Static join-point description for onRequestPermissionsResult. It is built once in the static
     * initializer through the AspectJ Factory and used on each call to create a JoinPoint carrying
     * this fragment and the call's arguments.
     */
    public static JoinPoint.StaticPart permissionResultJoinPoint;
    static {
        ajc$preClinit();
    }
    public static void ajc$preClinit() {
        Factory factory = new Factory("WebViewFragment.java", WebViewFragment.class);
        permissionResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRequestPermissionsResult",
                "com.norvefen.cgm.view.base.web.WebViewFragment", "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 364);
    }

    // Original body of onRequestPermissionsResult
    public static final void onRequestPermissionsResultBody(WebViewFragment fragment, int requestCode, String[] permissions,
            int[] grantResults, JoinPoint joinPoint) {
        // After the superclass runs, a granted first result re-runs the matching open method,
        // which now passes its permission check and launches. A denial or an empty grant array for
        // one of the three codes shows the settings dialog. Other request codes pass through
        // untouched.
        fragment.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.openCamera();
        } else if (requestCode == REQUEST_FROM_LIBRARY && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.openGallery();
        } else if (requestCode == REQUEST_FILE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.openFileChooser();
        } else if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_FROM_LIBRARY || requestCode == REQUEST_FILE) {
            fragment.showPermissionDeniedDialog(requestCode);
        }
    }

    // Around advice: hides the permission tip dialog, then runs the original body
    public static final void handlePermissionResultWithTip(WebViewFragment fragment, int requestCode, String[] permissions,
            int[] grantResults, JoinPoint joinPoint, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // Clears the tip utility's show flag and dismisses its dialog before running the handling
        // body. Any Throwable from that body is printed and the pending file input is cancelled,
        // so the page is not left waiting.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onRequestPermissionsResultBody(fragment, requestCode, permissions, grantResults, proceedingJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
            fragment.notifyFileChooserResult(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        // Packs the boxed request code and both arrays into a JoinPoint, then runs the tip
        // handling with the PermissionTipUtil aspect instance. The same object is passed as both
        // the JoinPoint and the ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(permissionResultJoinPoint, this, this, new Object[] { Conversions.intObject(requestCode), permissions, grantResults });
        handlePermissionResultWithTip(this, requestCode, permissions, grantResults, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", currentUrl);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.pb_loading);
        webView = view.findViewById(R.id.webView);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        setupWebView();
        setupSwipeRefresh();
        // A saved URL, if any, replaces the argument URL. Loading still happens only when
        // arguments exist. It follows setupWebView so that settings, clients and bridge handlers
        // are in place before the first request.
        if (savedInstanceState != null) {
            currentUrl = savedInstanceState.getString("url");
        }
        Logger.i("WebViewFragment", "loadUrl：" + currentUrl);
        if (getArguments() != null) {
            HashMap<String, String> map = (HashMap<String, String>) getArguments().getSerializable("headers");
            if (map != null) {
                webView.loadUrl(currentUrl, map);
            } else {
                webView.loadUrl(currentUrl);
            }
        }
        // Pull-to-refresh starts disabled; callers enable it through setRefreshEnabled.
        setRefreshEnabled(false);
    }

    private void setupSwipeRefresh() {
        // Each pull reloads through refresh.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * The argument is inverted. True applies flag 0 under the FLAG_FULLSCREEN mask, which clears
     * fullscreen; false sets it. So onShowCustomView passes false to enter fullscreen and
     * onHideCustomView passes true to leave it.
     */
    public final void setFullscreen(Boolean leaveFullscreen) {
        int flag = leaveFullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);

        // A wide viewport with overview mode honours the page's viewport meta tag and fits wider
        // pages to the screen. Text zoom fixed at 100 keeps page text from following the system
        // font scale.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);

        // Every request carries the default user agent plus a fixed suffix, which is logged here.
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + "; norvefen");
        Logger.i("WebViewFragment", "ua: " + settings.getUserAgentString());

        // When zoom is enabled, pinch zoom works without the on-screen zoom buttons; when
        // disabled, both support and built-in controls are off.
        if (zoomSupported) {
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
        } else {
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets secure pages load some insecure subresources, as the
            // platform decides.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        CommonWebChromeClient chromeClient = new CommonWebChromeClient(getContext()) {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the app log with its level, message and source
                // position.
                if (consoleMessage != null) {
                    Logger.i("WebViewFragment", "H5 console " +
                            "[" + consoleMessage.messageLevel() + "] " +
                            consoleMessage.message() +
                            " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onHideCustomView() {
                // Leaving a custom view rebuilds the container with progressBar and then
                // swipeRefreshLayout, in that order, and returns to portrait and non-fullscreen.
                container.removeAllViews();
                container.addView(progressBar);
                container.addView(swipeRefreshLayout);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setFullscreen(true);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webViewListener != null) {
                    webViewListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A view that already has a parent is skipped, since adding it again would throw.
                // Otherwise it fills the container in landscape and fullscreen until
                // onHideCustomView.
                if (view != null && view.getParent() == null) {
                    container.removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    container.addView(view, params);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setFullscreen(false);
                }
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An older pending request is answered with null before the new callback is
                // stored, so at most one stays open.
                if (WebViewFragment.this.filePathCallback != null) {
                    WebViewFragment.this.filePathCallback.onReceiveValue(null);
                }
                WebViewFragment.this.filePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // One accept type containing "image" is enough. For example, ["image/png", ".pdf"]
                // opens the image dialog, while [".pdf"] opens the generic file chooser. An empty
                // accept array returns false, which hands the request back to the WebView's
                // default handling.
                if (acceptTypes.length > 0) {
                    boolean isImage = false;
                    for (String type : acceptTypes) {
                        if (type.contains("image")) {
                            isImage = true;
                            break;
                        }
                    }
                    if (isImage) {
                        showImageChooserDialog(webView, fileChooserParams.isCaptureEnabled());
                    } else {
                        WebViewFragment.this.openFileChooser();
                    }
                    return true;
                }
                return false;
            }
        };
        chromeClient.setProgressBar(progressBar);
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new CommonWebViewClient(getContext()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // On finish, the page's yw.onBridgeLoaded is called if it exists, the refresh
                // spinner stops, the toolbar title is updated and the listener is told.
                webView.evaluateJavascript("if (yw.onBridgeLoaded) {yw.onBridgeLoaded();}");
                swipeRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageFinished();
                if (webViewListener != null) {
                    webViewListener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Only this legacy error callback stops the spinner and reaches onPageLoadError
                // and the listener. The resource and HTTP variants below only log before
                // delegating.
                Logger.i("WebViewFragment", "onReceivedError code=" + errorCode + " desc=" + description + " url=" + failingUrl);
                super.onReceivedError(webView, errorCode, description, failingUrl);
                swipeRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageLoadError(webView, errorCode, description, failingUrl);
                if (webViewListener != null) {
                    webViewListener.onReceivedError(errorCode, description, failingUrl);
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                if (request != null && error != null) {
                    Logger.i("WebViewFragment", "onReceivedError(resource) mainFrame=" + request.isForMainFrame() +
                            " code=" + error.getErrorCode() + " desc=" + error.getDescription() + " url=" + request.getUrl());
                }
                super.onReceivedError(webView, request, error);
            }

            @TargetApi(23)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request != null && errorResponse != null) {
                    Logger.i("WebViewFragment", "onReceivedHttpError mainFrame=" + request.isForMainFrame() +
                            " status=" + errorResponse.getStatusCode() + " url=" + request.getUrl());
                }
                super.onReceivedHttpError(webView, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The subclass hook runs first; when it returns true, the superclass client is not
                // consulted.
                return WebViewFragment.this.overrideUrlLoading(webView, url) || super.shouldOverrideUrlLoading(webView, url);
            }
        });
        onInitWebView(webView);
    }

    /**
     * Subclass hook for errors reported through the legacy error callback; empty by default.
     */
    public void onPageLoadError(WebView webView, int errorCode, String description, String failingUrl) {

    }

    /**
     * Subclass hook; returning true stops the WebView from loading the URL itself.
     */
    public boolean overrideUrlLoading(WebView webView, String url) {
        return false;
    }

    /**
     * Reloads the argument URL, not currentUrl, using the argument headers if present. When there
     * is nothing to load, the spinner is stopped here; otherwise the page-finished or error
     * callback stops it.
     */
    public void refresh() {
        if (getArguments() == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> map = (HashMap<String, String>) getArguments().getSerializable("headers");
            if (map != null) {
                webView.loadUrl(url, map);
            } else {
                webView.loadUrl(url);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Copies the WebView's page title to the toolbar when the host activity supports one.
     */
    public void onPageFinished() {
        if (getToolbarActivity() != null) {
            getToolbarActivity().setTopTitle(getWVJBWebView().getTitle());
        }
    }

    private void showImageChooserDialog(WebView webView, boolean isCaptureEnabled) {
        // With capture allowed, item 0 opens the gallery and item 1 the camera, and cancelling the
        // dialog cancels the file input. Without capture, the gallery opens directly.
        if (isCaptureEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setTitle("选择图片");
            builder.setItems(new String[] {"相册", "相机"}, (dialogInterface, i) -> {
                if (i == 0) {
                    openGallery();
                } else {
                    openCamera();
                }
            });
            builder.setOnCancelListener((dialogInterface) -> {
                notifyFileChooserResult(null);
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            openGallery();
        }
    }

    public void setOnWebViewListener(OnWebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Takes effect only if called before onViewCreated runs setupWebView.
     */
    public void setSupportZoom(boolean supportZoom) {
        this.zoomSupported = supportZoom;
    }

    /**
     * Receives progress, page-finished and legacy error events alongside the fragment's own hooks.
     */
    public interface OnWebViewListener {
        void onPageFinished(String url);
        void onProgressChanged(int progress);
        void onReceivedError(int errorCode, String description, String failingUrl);
    }

    /**
     * Lets the static permission-handling body reach the superclass implementation, which it
     * cannot call directly.
     */
    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
