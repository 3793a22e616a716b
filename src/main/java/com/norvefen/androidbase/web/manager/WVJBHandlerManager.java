/*
 * Bridges JavaScript calls from a WVJBWebView to native Android features: image picking and
 * upload, QR scanning, option menus, toolbar title and color, opening other screens and
 * pull-to-refresh. init registers the named handlers. Some handlers answer the page at once, while
 * image picking and scanning store the page's callback and answer later from onActivityResult,
 * after the launched activity returns. Picked images are kept in the static localImagePaths map
 * under a numeric localId, which a later uploadImage call uses to find the file. The host must
 * pass activity results and options-menu events into the matching methods for these flows to
 * finish.
 */
package com.norvefen.androidbase.web.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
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

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WVJBHandlerManager {

    /**
     * The three request codes differ so onActivityResult can tell library, camera and scan results
     * apart.
     */
    public static final int REQUEST_FROM_LIBRARY = 1001;

    public static final int REQUEST_FROM_CAMERA = 1002;

    public static final int REQUEST_CODE_SCAN = 1003;

    /**
     * Host that supplies the activity, web view and toolbar; most handlers go through it.
     */
    public WVJBFragment fragment;

    /**
     * Shared by all instances: maps a localId (seconds since the epoch at encode time) to the
     * image file path. sendImageAsBase64 writes it and uploadImage reads it.
     */
    public static ArrayMap<Long, String> localImagePaths = new ArrayMap<>();

    public OkHttpClient httpClient = new OkHttpClient();

    /**
     * Page callback from the latest getImage call, answered by sendImageAsBase64 once the picked
     * image comes back; a newer call replaces it.
     */
    public WVJBWebView.WVJBResponseCallback<JSONObject> imageCallback;

    /**
     * Page callback from the latest QRScan call, answered in onActivityResult.
     */
    public WVJBWebView.WVJBResponseCallback<JSONObject> scanCallback;

    /**
     * Menu entries sent by the page, each an object with "name" and "action"; null means no menu
     * is shown.
     */
    public JSONArray menuItems;

    /**
     * Camera output location, set just before the camera is launched and read when its result
     * arrives.
     */
    public Uri tempImageUri;

    public WVJBHandlerManager(WVJBFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Must run on the web view before the page calls any handler. setTitle, setTitleBarColor and
     * setPullRefresh never call callback.onResult, so the page gets no reply from them.
     */
    public void init(WVJBWebView wvjbWebView) {
        wvjbWebView.registerHandler("getImage", (data,
                                                 callback) -> {
            // The picker result only arrives later through onActivityResult, so storing the
            // callback after launching still leaves it set in time.
            chooseImageSource((JSONArray) data);
            imageCallback = callback;
        });
        wvjbWebView.registerHandler("showOptionMenu", (data, callback) -> {
            Map<String, Object> result = new HashMap<>();
            // Only a non-empty array counts as success. invalidateOptionsMenu makes the activity
            // rebuild its menu, so the host's menu callbacks run again and can read menuItems
            // here.
            if (data instanceof JSONArray) {
                menuItems = (JSONArray) data;
                if (menuItems.length() > 0) {
                    if (fragment.getFragmentActivity() != null)
                        fragment.getFragmentActivity().invalidateOptionsMenu();
                    result.put("status", true);
                } else {
                    result.put("status", false);
                }
            } else {
                result.put("status", false);
            }
            callback.onResult(new JSONObject(result));
        });
        wvjbWebView.registerHandler("hideOptionMenu", (data, callback) -> {
            // Clearing menuItems makes onCreateOptionsMenu add nothing on the rebuild.
            menuItems = null;
            if (fragment != null && fragment.getFragmentActivity() != null)
                fragment.getFragmentActivity().invalidateOptionsMenu();
            Map<String, Object> result = new HashMap<>();
            result.put("status", true);
            callback.onResult(new JSONObject(result));
        });
        wvjbWebView.registerHandler("setTitle", (data, callback) -> {
            if (fragment != null) {
                if(fragment.getToolbarActivity() != null)
                    fragment.getToolbarActivity().setTopTitle((String) data);
            }
        });
        wvjbWebView.registerHandler("uploadImage", (data, callback) -> {
            uploadImage((JSONObject) data, callback);
        });
        wvjbWebView.registerHandler("setTitleBarColor", (data, callback) -> {
            if (fragment != null && fragment.getToolbarActivity() != null && fragment.getToolbarActivity().getToolbar() != null) {
                // The page sends the color without "#", so "3366FF" becomes "#3366FF";
                // Color.parseColor throws on a string it cannot read.
                fragment.getToolbarActivity().getToolbar().setBackgroundColor(Color.parseColor("#" + data));
            }
        });
        wvjbWebView.registerHandler("getStatusBarHeight", (data, callback) -> {
            callback.onResult(getStatusBarHeight());
        });
        wvjbWebView.registerHandler("QRScan", (data, callback) -> {
            Intent intent = new Intent();
            // Launches by implicit intent: the action is the app package name plus
            // ".action.START_ACTIVITY", and the category picks the scanner. Both extras are sent
            // as strings.
            intent.setAction(fragment.getFragmentActivity().getPackageName() + ".action.START_ACTIVITY");
            intent.putExtra("type", ((JSONObject) data).optString("scanType"));
            intent.putExtra("needResult", ((JSONObject) data).optString("needResult"));
            intent.addCategory("com.norvefen.qrscan");
            scanCallback = callback;
            if (fragment != null)
                fragment.getFragmentActivity().startActivityForResult(intent, REQUEST_CODE_SCAN);
        });
        wvjbWebView.registerHandler("openWindow", (data, callback) -> {
            if (data == null) {
                return;
            }
            // Same action as QRScan. The category is "com.norvefen." plus the page's name, so name
            // "settings" gives "com.norvefen.settings".
            Intent intent = new Intent(fragment.getFragmentActivity().getPackageName() + ".action.START_ACTIVITY");
            intent.addCategory("com.norvefen." + ((JSONObject) data).optString("name"));
            JSONObject extras = ((JSONObject) data).optJSONObject("extras");
            if (extras != null) {
                Iterator<String> iterator = extras.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // optString turns every extra value into a string, so a number 5 arrives as
                    // "5".
                    intent.putExtra(next, extras.optString(next));
                }
            }
            Map<String, Object> result = new HashMap<>();
            // resolveActivity checks that some activity matches before it is started, so an
            // unknown name reports status false instead of failing.
            if (intent.resolveActivity(fragment.getFragmentActivity().getPackageManager()) != null) {
                if (fragment != null)
                    fragment.getFragmentActivity().startActivity(intent);
                result.put("status", true);
            } else {
                result.put("status", false);
            }
            callback.onResult(new JSONObject(result));
        });
        wvjbWebView.registerHandler("setPullRefresh", (data, callback) -> {
            // The cast needs a JSON boolean; any other type throws ClassCastException.
            if (fragment != null)
                fragment.setRefreshEnabled((Boolean) data);
        });
    }

    public final void sendImageAsBase64(String path) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Loads the image within 800x800 bounds and compresses it at quality 80 before Base64
            // encoding.
            Bitmap bitmap = ImageUtil.getSmallBitmap(path, 800, 800);
            ImageUtil.compress(baos, bitmap, 80);
            String imgstr = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            // The key is in seconds, not milliseconds: a clock of 5,250 ms gives localId 5. The
            // path is stored under this key so uploadImage can find the file.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            localImagePaths.put(currentTimeMillis, path);
            if (imageCallback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("data", "data:image/jpeg;base64," + imgstr);
                result.put("localId", currentTimeMillis);
                imageCallback.onResult(new JSONObject(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (imageCallback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("status", false);
                imageCallback.onResult(new JSONObject(result));
            }
        }
    }

    public final int getStatusBarHeight() {
        // Reads the platform status_bar_height dimension in pixels. When the resource id is
        // missing it falls back to 24dp converted to pixels (72 px at density 3). The pixel value
        // then passes through DensityUtil.px2dp before it is returned.
        Resources resources = fragment.getFragmentActivity().getResources();
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result;
        if (statusBarHeightId > 0) {
            result = resources.getDimensionPixelSize(statusBarHeightId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, fragment.getFragmentActivity().getResources().getDisplayMetrics());
        }
        result = DensityUtil.px2dp(fragment.getFragmentActivity(), result);
        return result;
    }

    public final void chooseImageSource(JSONArray datas) {
        if (fragment == null) {
            return;
        }
        // Null or a two-element array shows a chooser dialog whose first item opens the library
        // and whose second opens the camera. A one-element array goes straight to "album" or
        // "camera", ignoring case. Any other length, or an unknown word, does nothing, and the
        // page gets no reply.
        if (datas == null || datas.length() == 2) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getFragmentActivity());
            dialog.setTitle("选择图片");
            String[] items = new String[]{"相册", "相机"};
            dialog.setItems(items, (dialogInterface, which) -> {
                if (which == 0) {
                    ImageUtil.chooseFromLib(fragment.getFragmentActivity(), REQUEST_FROM_LIBRARY);
                } else {
                    // The URI is kept in tempImageUri because the camera result is later read from
                    // it, not from the result intent.
                    tempImageUri = FileManager.getTempImageUri(fragment.getFragmentActivity(), "FileProvider1");
                    ImageUtil.takePhoto(fragment.getFragmentActivity(), REQUEST_FROM_CAMERA, tempImageUri);
                }
            });
            dialog.create().show();
        } else if (datas.length() == 1) {
            if ("album".equalsIgnoreCase(datas.optString(0))) {
                ImageUtil.chooseFromLib(fragment.getFragmentActivity(), REQUEST_FROM_LIBRARY);
            }
            if ("camera".equalsIgnoreCase(datas.optString(0))) {
                tempImageUri = FileManager.getTempImageUri(fragment.getFragmentActivity(), "");
                ImageUtil.takePhoto(fragment.getFragmentActivity(), REQUEST_FROM_CAMERA, tempImageUri);
            }
        }
    }

    public final void uploadImage(JSONObject data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) {
        // A localId that sendImageAsBase64 never produced, or a missing one (optLong gives 0),
        // finds no path and replies error "103" at once.
        String filePath = localImagePaths.get(data.optLong("localId"));
        if (TextUtils.isEmpty(filePath)) {
            Map<String, Object> result = new HashMap<>();
            result.put("status", false);
            result.put("error", "103");
            callback.onResult(new JSONObject(result));
            return;
        }
        File localFile = new File(filePath);
        // Sends the file as multipart form field "image" with its file name, posted to the page's
        // url.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), localFile);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", localFile.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(data.optString("url"))
                .post(body)
                .build();
        // enqueue runs the request off the calling thread and invokes these callbacks on an OkHttp
        // worker thread, so the replies to the page come from there.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network-level failure with no response replies error "101".
                Map<String, Object> result = new HashMap<>();
                result.put("status", false);
                result.put("error", "101");
                callback.onResult(new JSONObject(result));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Map<String, Object> result = new HashMap<>();
                if (response.isSuccessful() && response.body() != null) {
                    String string = response.body().string();
                    new StringBuilder().append("onResponse: ").append(string);
                    try {
                        // The server's JSON reply is passed back whole with status true added; a
                        // non-JSON body gives status false with no error code.
                        JSONObject jsonObject = new JSONObject(string);
                        jsonObject.put("status", true);
                        callback.onResult(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.put("status", false);
                        callback.onResult(new JSONObject(result));
                    }
                } else {
                    // A non-2xx code or a missing body replies error "102", after closing any body
                    // to release the connection.
                    if (response.body() != null)
                        response.body().close();
                    result.put("status", false);
                    result.put("error", "102");
                    callback.onResult(new JSONObject(result));
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return without answering any stored page callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FROM_LIBRARY) {
            // The library result carries the chosen URI in the intent. A path that cannot be
            // resolved shows a toast instead of replying.
            String imagePath = ImageUtil.resolveImageUriToActual(fragment.getFragmentActivity(), data.getData());
            if (!TextUtils.isEmpty(imagePath))
                sendImageAsBase64(imagePath);
            else
                Toast.makeText(fragment.getFragmentActivity(), "Image not available", Toast.LENGTH_SHORT).show();
        } else if (requestCode == REQUEST_FROM_CAMERA) {
            // Camera results are read from the tempImageUri set in chooseImageSource.
            String imagePath = ImageUtil.resolveImageUriToActual(fragment.getFragmentActivity(), tempImageUri);
            sendImageAsBase64(imagePath);
        } else if (requestCode == REQUEST_CODE_SCAN) {
            // The scanner returns its text in the "scan_result" extra, and the page receives it as
            // resultStr.
            String resultStr = data.getStringExtra("scan_result");
            if (scanCallback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("resultStr", resultStr);
                scanCallback.onResult(new JSONObject(result));
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuItems != null) {
            for (int i = 0; i < menuItems.length(); i++) {
                // The item id is the array index, which onOptionsItemSelected uses to find the
                // entry again. Only a lone entry is forced onto the toolbar.
                MenuItem menuItem = menu.add(0, i, 0, menuItems.optJSONObject(i).optString("name"));
                if (i == 0 && menuItems.length() == 1) {
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            }
            // True means a menu should be shown; false means no menu has been set.
            return true;
        }
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (menuItems != null) {
            JSONObject jsonObject = menuItems.optJSONObject(item.getItemId());
            if (jsonObject != null) {
                if (fragment != null && fragment.getWVJBWebView() != null) {
                    // Calls the page handler named by the entry's "action", with no data.
                    fragment.getWVJBWebView().callHandler(jsonObject.optString("action"));
                    return true;
                }
            }
        }
        return false;
    }
}
