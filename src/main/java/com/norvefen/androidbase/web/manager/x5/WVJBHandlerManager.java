/*
 * Connects a WVJBWebView page to native features: picking and uploading images, option menu items,
 * toolbar title and color, status bar height, QR scanning, opening in-app activities and
 * pull-to-refresh. init registers the named JS handlers on the web view. The host must route
 * onActivityResult, onCreateOptionsMenu and onOptionsItemSelected here, since picker, camera and
 * scanner results and menu taps only arrive through those calls. For images, getImage launches a
 * picker, onActivityResult compresses the result and answers the saved callback with a data URL
 * and localId, and uploadImage later posts the file that localId maps to.
 */
package com.norvefen.androidbase.web.manager.x5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.utils.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.x5.WVJBWebView;

public class WVJBHandlerManager {

    /**
     * Supplies the host activity, toolbar and web view that the handlers and result methods work
     * through.
     */
    public WVJBFragment fragment;
    /**
     * Items last sent by showOptionMenu, each read for its name and action fields; null means no
     * menu, and the array index doubles as the menu item id.
     */
    public JSONArray optionMenuItems;
    /**
     * Request codes 1001 to 1003 tag the library, camera and scanner launches so onActivityResult
     * can tell which result came back.
     */
    public static final int REQUEST_FROM_CAMERA = 1002;
    public static final int REQUEST_FROM_LIBRARY = 1001;
    public static final int REQUEST_CODE_SCAN = 1003;
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Kept from the latest getImage call and answered later from onActivityResult, since the
     * picked image only arrives after the picker activity returns.
     */
    public WVJBWebView.WVJBResponseCallback<JSONObject> getImageCallback;
    /**
     * Kept from the latest QRScan call and answered when a REQUEST_CODE_SCAN result comes back.
     */
    public WVJBWebView.WVJBResponseCallback<JSONObject> scanResultCallback;
    /**
     * Static, so a localId handed to one page still resolves through any manager instance; it maps
     * the seconds-based id from sendCompressedImage to the file path that uploadImage posts.
     */
    public static ArrayMap<Long, String> localImagePaths = new ArrayMap<>();
    /**
     * Camera output target, created before takePhoto and read back in onActivityResult, because
     * the camera result intent is not used to locate the file.
     */
    public Uri tempImageUri;

    public WVJBHandlerManager(WVJBFragment f) {
        super();
        this.fragment = f;
    }

    public void init(WVJBWebView webView) {
        // 注册getImage事件的handler
        webView.registerHandler("getImage", (Object data, WVJBWebView.WVJBResponseCallback<JSONObject> function) -> {
            // The JS payload must be a JSON array of sources or null; the callback is saved so
            // onActivityResult can answer it once the image comes back.
            JSONArray array = (JSONArray) data;
            chooseImage(array);
            getImageCallback = function;
        });
        // Replies status true only for a non-empty array; an empty array still replaces the stored
        // items but skips the menu rebuild, and any other payload leaves the old items in place.
        webView.registerHandler("showOptionMenu", (data, function) -> {
            Map<String, Boolean> result = new HashMap<>();
            if (data instanceof JSONArray) {
                JSONArray items = (JSONArray) data;
                optionMenuItems = items;
                if (optionMenuItems.length() > 0) {
                    // invalidateOptionsMenu makes Android rebuild the menu through
                    // onCreateOptionsMenu, which the host must route here so the new items are
                    // read.
                    if (fragment.getFragmentActivity() != null)
                        fragment.getFragmentActivity().invalidateOptionsMenu();
                    result.put("status", true);
                } else {
                    result.put("status", false);
                }
            } else {
                result.put("status", false);
            }
            function.onResult(new JSONObject(result));
        });
        // Clearing the items makes onCreateOptionsMenu return false on the rebuild, so the menu is
        // no longer shown; the reply is always status true.
        webView.registerHandler("hideOptionMenu", (data, function) -> {
            optionMenuItems = null;
            if (fragment != null && fragment.getFragmentActivity() != null) {
                fragment.getFragmentActivity().invalidateOptionsMenu();
            }
            Map<String, Boolean> result = new HashMap<>();
            result.put("status", true);
            function.onResult(new JSONObject(result));
        });
        // The payload is used as a plain string title; this handler, setTitleBarColor and
        // setPullRefresh send no reply to JS.
        webView.registerHandler("setTitle", (data, function) -> {
            if (fragment != null && fragment.getToolbarActivity() != null) {
                fragment.getToolbarActivity().setTopTitle((String) data);
            }
        });
        webView.registerHandler("uploadImage", (Object data, WVJBWebView.WVJBResponseCallback<JSONObject> function) -> {
            JSONObject json = (JSONObject) data;
            uploadLocalImage(json, function);
        });
        webView.registerHandler("setTitleBarColor", (data, function) -> {
            if (fragment != null && fragment.getToolbarActivity() != null
                    && fragment.getToolbarActivity().getToolbar() != null) {
                // The payload is a hex color without the '#', e.g. "3F51B5" becomes "#3F51B5";
                // Color.parseColor throws IllegalArgumentException for any other format.
                fragment.getToolbarActivity().getToolbar().setBackgroundColor(Color.parseColor("#" + data));
            }
        });
        // Replies with a bare integer in dp rather than a JSON object.
        webView.registerHandler("getStatusBarHeight", (data, function) -> function.onResult(getStatusBarHeightDp()));
        webView.registerHandler("QRScan", (Object data, WVJBWebView.WVJBResponseCallback<JSONObject> function) -> {
            JSONObject json = (JSONObject) data;
            // Implicit intent: the action is the app package plus .action.START_ACTIVITY, narrowed
            // by the qrscan category; scanType and needResult pass through as strings.
            Intent intent = new Intent(fragment.getFragmentActivity().getPackageName() + ".action.START_ACTIVITY");
            intent.putExtra("type", json.optString("scanType"));
            intent.putExtra("needResult", json.optString("needResult"));
            intent.addCategory("com.norvefen.qrscan");
            // Stored before the launch so that onActivityResult can answer it when the scanner
            // returns.
            scanResultCallback = function;
            if (fragment != null) {
                fragment.getFragmentActivity().startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        webView.registerHandler("openWindow", (data, function) -> {
            JSONObject json = (JSONObject) data;
            if (json != null) {
                Intent intent = new Intent();
                intent.setAction(fragment.getFragmentActivity().getPackageName() + ".action.START_ACTIVITY");
                // The target is chosen by category: the shared prefix plus the payload's name
                // field, so the name "settings" yields a category ending in .settings.
                intent.addCategory("com.norvefen." + json.optString("name"));
                JSONObject extras = json.optJSONObject("extras");
                if (extras != null) {
                    // Each extra is copied as a string via optString, so numbers and booleans
                    // arrive in their text form.
                    Iterator<String> keys = extras.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        intent.putExtra(key, extras.optString(key));
                    }
                }
                Map<String, Boolean> result = new HashMap<>();
                // resolveActivity returns null when no activity matches the action and category;
                // in that case nothing is started and the reply is status false.
                if (intent.resolveActivity(fragment.getFragmentActivity().getPackageManager()) != null) {
                    if (fragment != null)
                        fragment.getFragmentActivity().startActivity(intent);
                    result.put("status", true);
                } else {
                    result.put("status", false);
                }
                function.onResult(new JSONObject(result));
            }
        });
        webView.registerHandler("setPullRefresh",(data,function)->{
            if (fragment != null){
                // The payload must be a JSON boolean; it turns the fragment's pull-to-refresh on
                // or off.
                fragment.setRefreshEnabled((Boolean) data);
            }
        });
    }

    /**
     * 压缩并保存图片，返回SRC
     */
    public final void sendCompressedImage(String imagePath) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is reduced through getSmallBitmap with 800x800 bounds and written at
            // quality 80, which keeps the base64 reply small.
            ImageUtil.compress(baos, ImageUtil.getSmallBitmap(imagePath, 800, 800), 80);
            String base64 = android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT);
            // The localId is wall-clock seconds, e.g. 12345678 ms gives 12345; it keys
            // localImagePaths so that uploadImage can find the uncompressed file.
            long id = System.currentTimeMillis() / 1000;
            localImagePaths.put(id, imagePath);
            if (getImageCallback != null) {
                Map<String, Object> result = new HashMap<>();
                // The page can use this data URL directly as an image source.
                result.put("data", "data:image/jpeg;base64," + base64);
                result.put("localId", id);
                getImageCallback.onResult(new JSONObject(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while compressing or encoding answers the pending getImage call with
            // only status false.
            if (getImageCallback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("status", false);
                getImageCallback.onResult(new JSONObject(result));
            }
        }
    }

    /**
     * Reads the system status_bar_height dimen in px, falls back to 24dp converted to px when that
     * resource is missing, then converts the result to dp for the page.
     */
    public final int getStatusBarHeightDp() {
        Resources resources = fragment.getFragmentActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int px;
        if (resourceId > 0) {
            px = resources.getDimensionPixelSize(resourceId);
        } else {
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, fragment.getFragmentActivity().getResources().getDisplayMetrics());
        }
        return DensityUtil.px2dp(fragment.getFragmentActivity(), px);
    }

    /**
     * 选择图片。来源【album:相册，camera:摄像头，默认为all】
     */
    public final void chooseImage(JSONArray array) {
        // Without a fragment there is no activity to launch from, so nothing happens and
        // getImageCallback is never answered.
        if (fragment == null) {
            return;
        }

        // A null or two-entry array means both sources are allowed, so the user picks; the entries
        // themselves are not read in this case.
        if (array == null || array.length() == 2) {
            //弹框，提示用户选择
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getFragmentActivity());
            builder.setTitle("选择图片");
            builder.setItems(new String[]{"相册", "相机"},
                    (dialog, which) -> {
                        // which is the index of the tapped item: 0 for the album entry, 1 for the
                        // camera entry.
                        if (which == 0) {
                            ImageUtil.chooseFromLib(fragment.getFragmentActivity(), REQUEST_FROM_LIBRARY);
                        } else {
                            tempImageUri = FileManager.getTempImageUri(fragment.getFragmentActivity(), "FileProvider1");
                            ImageUtil.takePhoto(fragment.getFragmentActivity(), REQUEST_FROM_CAMERA, tempImageUri);
                        }
                    });
            builder.create().show();
        } else if (array.length() == 1) {
            //根据数组内容来确定来源
            if ("album".equalsIgnoreCase(array.optString(0))) {
                ImageUtil.chooseFromLib(fragment.getFragmentActivity(), REQUEST_FROM_LIBRARY);
            }
            if ("camera".equalsIgnoreCase(array.optString(0))) {
                tempImageUri = FileManager.getTempImageUri(fragment.getFragmentActivity(), "");
                ImageUtil.takePhoto(fragment.getFragmentActivity(), REQUEST_FROM_CAMERA, tempImageUri);
            }
        }
    }

    public final void uploadLocalImage(JSONObject data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) {
        // optLong yields 0 when localId is absent; unless that key is in localImagePaths, the
        // reply is error 103.
        long localId = data.optLong("localId");
        String url = data.optString("url");
        String imagePath = localImagePaths.get(localId);
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            // The original file, not the compressed preview, is sent as the multipart form field
            // image under its file name.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpg"), file);

            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("image", file.getName(), requestFile)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            // enqueue runs the request asynchronously, and OkHttp invokes these callbacks on its
            // worker thread, so callback.onResult is called from there.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("status", false);
                    // Error codes tell the page where the upload failed: 101 for a network
                    // failure, 102 for a non-success status or missing body, 103 for no stored
                    // path for the localId.
                    resultMap.put("error", "101");
                    callback.onResult(new JSONObject(resultMap));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    Map<String, Object> resultMap = new HashMap<>();
                    if (response.isSuccessful() && response.body() != null) {
                        String content = response.body().string();
                        // 不变数据格式传回
                        try {
                            // The server JSON is passed back with status true added, which
                            // replaces any status field the server sent; a body that is not JSON
                            // answers status false with no error code.
                            JSONObject responseJson = new JSONObject(content);
                            //添加一个status字段，方便JS统一判断
                            responseJson.put("status",true);
                            callback.onResult(responseJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            resultMap.put("status", false);
                            callback.onResult(new JSONObject(resultMap));
                        }
                    } else {
                        // The unsuccessful response is closed here because its body is never read.
                        response.close();
                        resultMap.put("status", false);
                        resultMap.put("error", "102");
                        callback.onResult(new JSONObject(resultMap));
                    }
                }
            });
        } else {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("status", false);
            resultMap.put("error", "103");
            callback.onResult(new JSONObject(resultMap));
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled picker, camera or scanner leaves the stored callback
     * unanswered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FROM_LIBRARY) {
                // The content Uri from the picker is resolved to a file path, because
                // sendCompressedImage and the later upload need a real file.
                String imagePath = ImageUtil.resolveImageUriToActual(fragment.getFragmentActivity(), data.getData());
                if (!TextUtils.isEmpty(imagePath)) {
                    sendCompressedImage(imagePath);
                } else {
                    Toast.makeText(fragment.getFragmentActivity(), "Image not available", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_FROM_CAMERA) {
                // The camera writes to tempImageUri, so the path comes from that Uri rather than
                // from data.
                sendCompressedImage(ImageUtil.resolveImageUriToActual(fragment.getFragmentActivity(), tempImageUri));
            } else if (requestCode == REQUEST_CODE_SCAN) {
                // The scanner returns its text in the scan_result extra, which is sent to JS as
                // resultStr.
                String code = data.getStringExtra("scan_result");
                if (scanResultCallback != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("resultStr", code);
                    scanResultCallback.onResult(new JSONObject(map));
                }
            }
        }
    }

    /**
     * Each item's menu id is its array index, so onOptionsItemSelected can map a tap back to the
     * item; returning false when no items are stored hides the menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        if (optionMenuItems != null) {
            for (int i = 0; i < optionMenuItems.length(); i++) {
                JSONObject item = optionMenuItems.optJSONObject(i);
                MenuItem menuItem = menu.add(0, i, 0, item.optString("name"));
                // Only a lone item is forced onto the toolbar; with two or more items, none get
                // SHOW_AS_ACTION_ALWAYS.
                if (i == 0 && optionMenuItems.length() == 1) {
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            }
            return true;
        }
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (optionMenuItems != null) {
            // The item id equals the array index set in onCreateOptionsMenu; the item's action
            // string is called as a JS handler with no data, and true marks the tap as consumed.
            JSONObject jsonObject = optionMenuItems.optJSONObject(item.getItemId());
            if (jsonObject != null) {
                if (fragment != null && fragment.getWVJBWebView() != null) {
                    fragment.getWVJBWebView().callHandler(jsonObject.optString("action"));
                    return true;
                }
            }
        }
        return false;
    }
}
