/*
 * Hosts a JavaScript-bridge X5 WebView in a fragment with pull-to-refresh, a loading bar and file
 * upload. The URL and optional HTTP headers come from the fragment arguments, and after recreation
 * a saved url takes precedence. onViewCreated binds the views, configures the WebView and its two
 * clients, and then loads the page. A web file input is answered through filePathCallback: image
 * requests go to a gallery or camera flow guarded by runtime permissions, other requests go to the
 * system picker, and each outcome reaches deliverFileChooserResult. Subclasses customize through
 * onInitWebView, onPageFinished, overrideUrlLoading and onPageLoadError.
 */
package com.norvefen.androidbase.web.x5;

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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.norvefen.cgm.utils.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;
import com.norvefen.androidbase.view.AppBaseFragment;
import com.norvefen.androidbase.view.inter.InterToolbarActivity;
import com.norvefen.androidbase.web.R;
import com.norvefen.androidbase.web.manager.x5.WVJBFragment;
import com.norvefen.androidbase.web.manager.x5.WVJBHandlerManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import wendu.webviewjavascriptbridge.x5.WVJBWebView;

@SuppressWarnings({"WeakerAccess", "deprecation"})
@RuntimePermissions
public class WebViewFragment extends AppBaseFragment implements WVJBFragment {
    // onActivityResult uses these request codes to tell the system file picker, gallery and camera
    // results apart.
    public static final int REQUEST_FILE = 10002;
    public static final int REQUEST_FROM_LIBRARY = 10001;
    public static final int REQUEST_CAMERA = 10000;

    // Created in onAttach, so it already exists when onViewCreated reaches onInitWebView.
    public WVJBHandlerManager handlerManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public WVJBWebView webView;
    public ProgressBar progressBar;
    public String url;
    // Pending answer for the page's file input. It is held until a result or null is delivered,
    // then cleared, so each request is answered at most once.
    public ValueCallback<Uri[]> filePathCallback;
    // Output location handed to the camera. It is kept here because the camera result is read from
    // this URI, not from the returned intent.
    public Uri cameraImageUri;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        handlerManager = new WVJBHandlerManager(WebViewFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the url is empty.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        } else {
            url = "";
        }
        return inflater.inflate(R.layout.layout_webpage_x5, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.pb_loading);
        webView = view.findViewById(R.id.webView);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        initWebView();
        initRefreshListener();
        // After recreation the saved url replaces the argument url. The headers are still read
        // from the arguments.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
        // The headers argument is read as a serializable HashMap of header names to values and is
        // sent with the first load when present.
        HashMap<String, String> headerMap = getArguments() != null ? (HashMap<String, String>) getArguments().getSerializable("headers") : null;
        if (headerMap != null) {
            webView.loadUrl(url, headerMap);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed with the fragment rather than with its view, and the field is
        // nulled so a repeated call skips it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        // Disabling the layout stops the pull gesture from starting a refresh.
        swipeRefreshLayout.setEnabled(enable);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // The settings enable JavaScript and DOM storage, stop saving form data, and keep the app
        // cache under cacheDir/webcache. The wide viewport with overview mode zooms the page out
        // to fit the screen width.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(getContext().getCacheDir() + File.separator + "webcache");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2: compatibility mode, no active mixed content
            settings.setMixedContentMode(2);
        }

        CommonWebChromeClient webChromeClient = new CommonWebChromeClient(getContext()) {
            // For Android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                WebViewFragment.this.filePathCallback = filePathCallback;

                // The callback is stored before the check. Accept types ["image/png", ".pdf"]
                // choose the image flow because one type contains "image"; [".pdf"] opens the
                // system picker with REQUEST_FILE. An empty list returns false.
                String[] types = fileChooserParams.getAcceptTypes();
                if (types.length > 0) {
                    boolean shouldChooseImage = false;
                    for (String type : types) {
                        if (type.contains("image")) {
                            shouldChooseImage = true;
                            break;
                        }
                    }
                    if (shouldChooseImage) {
                        showImageChooser(webView, fileChooserParams.isCaptureEnabled());
                    } else {
                        Intent filePickerIntent = fileChooserParams.createIntent();
                        startActivityForResult(filePickerIntent, REQUEST_FILE);
                    }
                    return true;
                }
                return false;
            }
        };
        // The bar is attached before the client is installed, so the first load already updates
        // it.
        webChromeClient.setProgressBar(progressBar);
        webView.setWebChromeClient(webChromeClient);
        CommonWebViewClient webViewClient = new CommonWebViewClient(getContext()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // super is not called, so the base class's repeat-load history clearing does not
                // run here. Each finish calls the page's onBridgeLoaded if it is defined, stops
                // the refresh spinner and updates the title through the fragment hook.
                webView.evaluateJavascript("if (yw.onBridgeLoaded) {yw.onBridgeLoaded();}");
                swipeRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // super loads the error page first, and then the spinner is stopped and the
                // subclass hook is notified.
                super.onReceivedError(view, errorCode, description, failingUrl);
                swipeRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageLoadError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The subclass hook decides first. Only when it returns false does the base
                // handling run, which starts the Intent for webview URLs or loads the URL in
                // place.
                return WebViewFragment.this.overrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
            }
        };
        webView.setWebViewClient(webViewClient);

        onInitWebView(webView);
    }

    /**
     * 在此方法中设置自定义的jsHandler
     * @param webView
     */
    public void onInitWebView(WVJBWebView webView) {
        // Registers the bridge handlers; an override that does not call super skips this
        // registration.
        handlerManager.init(webView);
    }

    public void onPageFinished() {
        // The title is set only when the host activity implements InterToolbarActivity.
        if (getToolbarActivity() != null) {
            getToolbarActivity().setTopTitle(getWVJBWebView().getTitle());
        }
    }

    // The default lets every URL reach the base client.
    public boolean overrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {

    }

    public final void initRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * 刷新WebView
     */
    public void refresh() {
        // Refresh reloads the argument url and headers, not the current or saved page. Without
        // arguments, or with an empty url, the spinner is stopped here because no page load would
        // finish to stop it.
        if (getArguments() == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> headerMap = (HashMap<String, String>) getArguments().getSerializable("headers");
            if (headerMap != null) {
                webView.loadUrl(url, headerMap);
            } else {
                webView.loadUrl(url);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public WVJBWebView getWVJBWebView() {
        return webView;
    }

    @Override
    public WVJBHandlerManager getHandlerManager() {
        return handlerManager;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public InterToolbarActivity getToolbarActivity() {
        // Returns null for any other host, and callers check for that.
        if (getActivity() instanceof InterToolbarActivity) {
            return (InterToolbarActivity) getActivity();
        }
        return null;
    }

    public final void deliverFileChooserResult(Uri[] result) {
        // Android4.4无法使用这方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null result tells the page that the selection was cancelled. Clearing the field
            // makes later results for the same request be dropped.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

    public final void showImageChooser(WebView webView, boolean shouldCaptureImage) {
        // With capture, a two-item dialog appears: index 0 goes to the gallery and index 1 to the
        // camera. Cancelling the dialog delivers null so the page is not left waiting. Without
        // capture, the gallery opens directly.
        if (shouldCaptureImage) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setTitle("选择图片");
            builder.setItems(new String[] {"相册", "相机"}, (dialog, which) -> {
                if (which == 0) {
                    // The PermissionsDispatcher-generated helper runs the annotated method when
                    // the permissions are already granted, and otherwise requests them first.
                    WebViewFragmentPermissionsDispatcher.chooseFromLibraryWithPermissionCheck(this);
                } else {
                    WebViewFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
                }
            });
            builder.setOnCancelListener(dialog -> deliverFileChooserResult(null));
            builder.create().show();
        } else {
            WebViewFragmentPermissionsDispatcher.chooseFromLibraryWithPermissionCheck(this);
        }
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void chooseFromLibrary() {
        ImageUtil.chooseFromLib(this, REQUEST_FROM_LIBRARY);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void takePhoto() {
        // The temporary URI is kept in cameraImageUri so the REQUEST_CAMERA result can find the
        // photo.
        cameraImageUri = FileManager.getTempImageUri(getContext(), "FileProvider1");
        ImageUtil.takePhoto(this, REQUEST_CAMERA, cameraImageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_FILE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // parseResult turns the result code and intent into a URI array, or into null
                    // when the picker was cancelled.
                    deliverFileChooserResult(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                }
                break;
            case REQUEST_FROM_LIBRARY:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = intent.getData();
                    processImageUri(uri);
                } else {
                    deliverFileChooserResult(null);
                }
                break;
            case REQUEST_CAMERA:
                if(resultCode == Activity.RESULT_OK){
                    processImageUri(cameraImageUri);
                } else {
                    deliverFileChooserResult(null);
                }
                break;
            default:
        }
        // super runs after the local handling, so the parent also sees every result.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public final void processImageUri(Uri uri) {
        // The URI is resolved to a file path. A missing file, a null compressed copy or a
        // FileNotFoundException delivers null. Otherwise the compressed copy in the temp directory
        // is delivered as a FileProvider URI.
        String actualPath = ImageUtil.resolveImageUriToActual(getContext(), uri);
        File fileOrigin = new File(actualPath);
        if (!fileOrigin.exists()) {
            deliverFileChooserResult(null);
            return;
        }
        try {
            File destFile = ImageUtil.getCompressedFile(actualPath, FileManager.getTempDir(getContext()));
            if (destFile != null) {
                uri = FileManager.getFileUri(getContext(), destFile, "FileProvider1");
                deliverFileChooserResult(new Uri[]{uri});
            } else {
                deliverFileChooserResult(null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            deliverFileChooserResult(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView's onResume and onPause are forwarded so it follows the fragment's lifecycle.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onViewCreated loads the same url after recreation.
        outState.putString("url", url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher runs the pending method when the permissions are granted. If any entry is
        // denied, null is delivered once so the page's file input still gets an answer.
        WebViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                deliverFileChooserResult(null);
                break;
            }
        }
    }
}
