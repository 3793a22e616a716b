/*
 * Online customer-service page in a WebView that also serves the page's requests for camera,
 * video, files, gallery images, audio recording and downloads. onViewCreated sets up the WebView
 * clients, loads the "url" argument and installs a back handler. TWebChromeClient then calls back
 * into loadFile, loadImage, startCamera and requestAudioPermission. The camera, file and gallery
 * paths reply through webChromeClient.uploadFile or uploadFiles, with null on cancel or refusal,
 * and audio requests reply through grantAudioPermission. Permission prompts report either to
 * inline TPermissionUtil callbacks or back through onRequestPermissionsResult and
 * PermissionTipUtil's around advice.
 */
package com.norvefen.customer.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.customer.databinding.FragmentOnlineBinding;
import com.norvefen.customer.util.PictureUtil;
import com.norvefen.customer.util.TDownloadUtil;
import com.norvefen.customer.util.TPermissionUtil;
import com.norvefen.customer.util.TWebChromeClient;
import com.norvefen.customer.util.TWebViewClient;
import com.norvefen.customer.util.TWebViewUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 在线客服Fragment
 */
public class OnlineFragment extends Fragment implements TWebChromeClient.OnWebChromeListener {

   /** onRequestPermissionsResult 的连接点 */
   public static JoinPoint.StaticPart permissionResultPoint = null;

   /**
    * Non-null only between onCreateView and onDestroyView.
    */
   public FragmentOnlineBinding binding;

   /**
    * Target Uri handed to the photo or video launcher; the launcher's callback sends this same Uri
    * to the page when capture succeeds, so it must stay unchanged while a capture is running.
    */
   public Uri pendingUri;

   public TWebViewClient webViewClient;

   public TWebChromeClient webChromeClient;

   /**
    * Placeholder that is replaced only when the arguments hold "url"; it is never loaded itself.
    */
   public String url = "请输入在线客服地址";

   /**
    * Holds the latest download; each new download replaces it.
    */
   public TDownloadUtil downloadUtil;

   /**
    * The launchers are field initialisers because registerForActivityResult must be called before
    * the fragment is created. A failed or cancelled photo sends null instead of the prepared Uri.
    */
   public final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(
           new ActivityResultContracts.TakePicture(),
           isSuccess -> {
               webChromeClient.uploadFile(isSuccess ? pendingUri : null);
           }
   );

   /**
    * A null Uri from a cancelled pick is passed on as is, which still answers the page.
    */
   public final ActivityResultLauncher<String> getContentLauncher = registerForActivityResult(
           new ActivityResultContracts.GetContent(),
           uri -> webChromeClient.uploadFile(uri)
   );

   /**
    * The raw result goes to handleGalleryResult, which can yield one image or several.
    */
   public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
           new ActivityResultContracts.StartActivityForResult(),
           result -> handleGalleryResult(result)
   );

   /**
    * Same success test as the photo launcher, for recorded video.
    */
   public final ActivityResultLauncher<Uri> captureVideoLauncher = registerForActivityResult(
   new ActivityResultContracts.CaptureVideo(),
   isSuccess -> {
       webChromeClient.uploadFile(isSuccess ? pendingUri : null);
   }
   );

   static {
       // Builds the join-point description once, before any permission result can arrive.
       initJoinPoints();
   }

   public static void initJoinPoints() {
       Factory factory = new Factory("OnlineFragment.java", OnlineFragment.class);
       // Describes the public void onRequestPermissionsResult(int, String[], int[]) method, so the
       // advice receives this signature in its join point.
       permissionResultPoint = factory.makeSJP("method-execution",
               factory.makeMethodSig("1", "onRequestPermissionsResult", "com.norvefen.customer.view.OnlineFragment",
                       "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 215);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater,
                            @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
       // attachToParent is false because the fragment manager attaches the returned root itself.
       binding = FragmentOnlineBinding.inflate(inflater, container, false);
       return binding.getRoot();
   }

   @Override
   public void onDestroyView() {
       super.onDestroyView();
       // Guards against a repeat call after binding was cleared; the WebView is destroyed before
       // its reference is dropped.
       if (binding != null) {
           binding.webView.destroy();
           binding = null;
       }
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
       super.onViewCreated(view, savedInstanceState);
       // Order matters: the clients and the injected script must be in place before loadUrl starts
       // loading the page.
       setupWebView();
       loadUrl();
       registerBackHandler();
   }

   /**
    * Returns null when there is no "picture" argument or it is empty, and setJs then receives
    * null.
    */
   public final String getPictureScript() {
       String script = null;
       if (getArguments() != null && getArguments().containsKey("picture")) {
           String picturePath = getArguments().getString("picture");
           if (!TextUtils.isEmpty(picturePath)) {
               script = buildBase64Script(picturePath);
           }
       }
       return script;
   }

   public final String buildBase64Script(String picturePath) {
       if (!TextUtils.isEmpty(picturePath)) {
           String base64String = PictureUtil.fileToBase64(picturePath);
           // The file goes into a page global as a data URI always labelled PNG; for example, a
           // base64 string "abc" gives window.base64ImageSource = 'data:image/png;base64,abc';.
           return "window.base64ImageSource = " + "'data:image/png;base64," + base64String + "';";
       }
       return null;
   }

   public final void loadUrl() {
       if (getArguments() != null && getArguments().containsKey("url")) {
           url = getArguments().getString("url");
           // Without a "url" argument nothing is loaded.
           binding.webView.loadUrl(url);
       }
   }

   public final void registerBackHandler() {
       // Tied to the view lifecycle owner, so the callback is removed with the view and added
       // again for a new one. Back first walks the WebView history and only finishes the activity
       // when there is none left.
       requireActivity().getOnBackPressedDispatcher().addCallback(
               getViewLifecycleOwner(),
               new OnBackPressedCallback(true) {
                   @Override
                   public void handleOnBackPressed() {
                       if (binding.webView.canGoBack()) {
                           binding.webView.goBack();
                       } else {
                           requireActivity().finish();
                       }
                   }
               }
       );
   }

   public final void setupWebView() {
       webViewClient = new TWebViewClient(getContext());
       webViewClient.setJs(getPictureScript());
       webViewClient.setUrlJumpIntercept(TWebViewUtils::jumpSelfAfterSale);
       TWebViewUtils.initializeWebView(binding.webView, webViewClient, requireContext());

       webChromeClient = new TWebChromeClient();
       // The fragment itself receives the chrome client's file, camera and audio requests through
       // OnWebChromeListener.
       webChromeClient.setListener(this);
       binding.webView.setWebChromeClient(webChromeClient);

       // Only the address, content disposition and MIME type reach startDownload; the user agent
       // and length are not used.
       TWebViewUtils.setupDownloadListener(binding.webView,
           (url, userAgent, contentDisposition, mimetype, contentLength) ->
               startDownload(url, contentDisposition, mimetype)
       );
   }

   @Override
   public void loadFile() {
       TWebViewUtils.showFileOptionsDialog(
           requireActivity(),
           true,
           this::requestVideoCapture,
           () -> getContentLauncher.launch("*/*"),
           () -> webChromeClient.uploadFile(null)
       );
   }

   @Override
   public void startCamera() {
       // Photo capture needs CAMERA_PERMISSIONS. Code 2001 is the one handlePermissionResult maps
       // to openPhotoCamera when the result comes back through onRequestPermissionsResult.
       if (!TPermissionUtil.hasPermissions(requireContext(), TPermissionUtil.CAMERA_PERMISSIONS)) {
           TPermissionUtil.requestPermissions(
               (AppCompatActivity) requireActivity(),
               TPermissionUtil.CAMERA_PERMISSIONS,
               TPermissionUtil.getPermissionGroupMessage(TPermissionUtil.CAMERA_PERMISSIONS),
               2001, // REQUEST_CAMERA_PERMISSION
               new TPermissionUtil.PermissionCallback() {
                   @Override
                   public void onPermissionGranted() {
                       openPhotoCamera();
                   }

                   @Override
                   public void onPermissionDenied() {
                       Toast.makeText(
                           requireContext(),
                           TPermissionUtil.getPermissionGroupMessage(TPermissionUtil.CAMERA_PERMISSIONS),
                           Toast.LENGTH_SHORT
                       ).show();
                       // A refusal shows the permission message and still answers the page with
                       // null so its file chooser is not left waiting.
                       webChromeClient.uploadFile(null);
                   }

                   @Override
                   public void onPermissionEnterSetting() {
                       webChromeClient.uploadFile(null);
                   }
               }
           );
       } else {
           openPhotoCamera();
       }
   }

   @Override
   public void loadImage() {
       // Image variant of the same dialog with the flag false: the first action takes a photo with
       // a permission check, the second opens the gallery through galleryLauncher.
       TWebViewUtils.showFileOptionsDialog(
           requireActivity(),
           false,
           this::startCamera,
           () -> TWebViewUtils.loadImageFromPhoto(requireActivity(), galleryLauncher),
           () -> webChromeClient.uploadFile(null)
       );
   }

   public final void openPhotoCamera() {
       // A null Uri means no temporary file was made, so the page gets null instead of a camera
       // launch.
       pendingUri = TWebViewUtils.createTempFileForPhoto(requireActivity());
       if (pendingUri != null) {
           takePictureLauncher.launch(pendingUri);
       } else {
           webChromeClient.uploadFile(null);
       }
   }

   public final void handleGalleryResult(ActivityResult result) {
       TWebViewUtils.handleGalleryResult(result, new TWebViewUtils.UploadCallback() {
           @Override
           public void onUpload(Uri imageUri) {
               // A single pick is sent with uploadFile.
               webChromeClient.uploadFile(imageUri);
           }

           @Override
           public void onUploadMultiple(Uri[] imageUris) {
               // Several picks go through one uploadFiles call rather than one upload per image.
               webChromeClient.uploadFiles(imageUris);
           }
       });
   }

   @Override
   public void requestAudioPermission(String[] permissions) {
       // When RECORD_AUDIO is already held, the page's audio request is granted at once; otherwise
       // code 2003 is used, which handlePermissionResult maps to an audio grant.
       if (!TPermissionUtil.hasPermissions(requireContext(), new String[]{Manifest.permission.RECORD_AUDIO})) {
           TPermissionUtil.requestPermissions(
               (AppCompatActivity) requireActivity(),
               new String[]{Manifest.permission.RECORD_AUDIO},
               TPermissionUtil.getPermissionMessage(Manifest.permission.RECORD_AUDIO),
               2003, // REQUEST_AUDIO_PERMISSION
               new TPermissionUtil.PermissionCallback() {
                   @Override
                   public void onPermissionGranted() {
                       webChromeClient.grantAudioPermission(true);
                   }

                   @Override
                   public void onPermissionDenied() {
                       // A refusal denies the audio request and also releases any pending file
                       // request.
                       webChromeClient.grantAudioPermission(false);
                       webChromeClient.uploadFile(null);
                   }

                   @Override
                   public void onPermissionEnterSetting() {
                       webChromeClient.grantAudioPermission(false);
                       webChromeClient.uploadFile(null);
                   }
               }
           );
       } else {
           webChromeClient.grantAudioPermission(true);
       }
   }

   public final void requestVideoCapture() {
       // Same flow as startCamera with request code 2002, which handlePermissionResult maps to
       // openVideoCamera.
       if (!TPermissionUtil.hasPermissions(requireContext(), TPermissionUtil.CAMERA_PERMISSIONS)) {
           TPermissionUtil.requestPermissions(
               (AppCompatActivity) requireActivity(),
               TPermissionUtil.CAMERA_PERMISSIONS,
               TPermissionUtil.getPermissionGroupMessage(TPermissionUtil.CAMERA_PERMISSIONS),
               2002,
               new TPermissionUtil.PermissionCallback() {
                   @Override
                   public void onPermissionGranted() {
                       openVideoCamera();
                   }

                   @Override
                   public void onPermissionDenied() {
                       Toast.makeText(
                           requireContext(),
                           TPermissionUtil.getPermissionGroupMessage(TPermissionUtil.CAMERA_PERMISSIONS),
                           Toast.LENGTH_SHORT
                       ).show();
                       webChromeClient.uploadFile(null);
                   }

                   @Override
                   public void onPermissionEnterSetting() {
                       webChromeClient.uploadFile(null);
                   }
               }
           );
       } else {
           openVideoCamera();
       }
   }

   public final void openVideoCamera() {
       // The Uri is kept in pendingUri so captureVideoLauncher can return it on success.
       pendingUri = TWebViewUtils.createTempFileForVideo(requireActivity());
       captureVideoLauncher.launch(pendingUri);
   }

   public final void startDownload(String url, String contentDisposition, String mimeType) {
       // A null address starts nothing; each call builds a new TDownloadUtil for that one file.
       if (url != null) {
           downloadUtil = new TDownloadUtil(requireActivity(), url, contentDisposition, mimeType);
           downloadUtil.downloadFile();
       }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
       // 权限结果经由 PermissionTipUtil 切面处理
       JoinPoint joinPoint = Factory.makeJP(permissionResultPoint, this, this,
               new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
       // The override does not handle the result itself; it packs the call into a closure and lets
       // PermissionTipUtil's around advice decide whether handleRequestPermissionsResult runs.
       PermissionTipUtil aspect = PermissionTipUtil.aspectOf();
       // The array order must match the indices OnlineFragment$PermissionClosure.run reads:
       // fragment, boxed code, permissions, results, join point.
       Object[] args = {this, Conversions.intObject(requestCode), permissions, grantResults, joinPoint};
       aspect.onPermissionRequest(new OnlineFragment$PermissionClosure(args).linkClosureAndJoinPoint(69648));
   }

   public static final void handleRequestPermissionsResult(OnlineFragment fragment, int requestCode,
                                                           String[] permissions, int[] grantResults,
                                                           JoinPoint joinPoint) {
       // Fragment's own handling runs first; TPermissionUtil then reads the grant results and
       // reports to the callback with the original request code.
       fragment.superOnRequestPermissionsResult(requestCode, permissions, grantResults);

       TPermissionUtil.handlePermissionResult(
           (AppCompatActivity) fragment.requireActivity(),
           requestCode,
           permissions,
           grantResults,
           new OnlineFragment$PermissionResultCallback(fragment, requestCode, permissions)
       );
   }

   public final void handlePermissionResult(int requestCode, String[] permissions) {
       // Only 2001, 2002 and 2003 act; any other code is ignored here.
       switch (requestCode) {
           case 2001: // 拍照权限
               openPhotoCamera();
               break;

           case 2002: // 视频相机权限
               openVideoCamera();
               break;

           case 2003: // 录音权限
               webChromeClient.grantAudioPermission(true);
               break;
       }
   }

   public final void handlePermissionDenied(String[] permissions) {
       // Only the first permission decides the branch. An interrupted request has no entries and
       // only releases the page's file request.
       if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
           // For a camera refusal, e.g. permissions {CAMERA, ...}, a toast explains the need
           // before the page's file request is answered with null.
           Toast.makeText(requireContext(),
               TPermissionUtil.getPermissionMessage(Manifest.permission.CAMERA),
               Toast.LENGTH_SHORT).show();
           webChromeClient.uploadFile(null);

       } else if (permissions.length > 0 && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
           // An audio refusal must deny the audio request as well, not only the file request.
           webChromeClient.grantAudioPermission(false);
           webChromeClient.uploadFile(null);
       } else {
           webChromeClient.uploadFile(null);
       }
   }

   /**
    * Lets the static handler reach Fragment's implementation directly, since calling the override
    * would go through the advice again.
    */
   private void superOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

}
