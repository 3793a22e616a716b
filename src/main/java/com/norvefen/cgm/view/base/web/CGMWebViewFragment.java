/*
 * Hosts a web page in a JavaScript-bridge WebView and gives the page native handlers for opening
 * app screens, reading the token, user, device and system details, saving images, scanning QR
 * codes, starting tasks and sharing WeChat mini-program cards. onAttach creates the repositories
 * and a single-thread executor. onCreate registers the activity-result launcher, the coupon view
 * model and the MessageSender listener, and onDestroy and onDetach undo them. Asynchronous
 * handlers run on RxJava schedulers bound to the fragment lifecycle through AutoDispose and answer
 * through the bridge callback. Fields carry state between steps: qrScanCallback links QRScan to
 * the scan result, couponPopupDto links goCoupon to the product observer, and taskStarted links
 * executeTask to onEventReceived.
 */
package com.norvefen.cgm.view.base.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.ShareConfigBundle;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.store.Coupon;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.UserShoppingCouponPopupOutputDto;
import com.norvefen.cgm.data.model.remote.response.share.ShareConfigDetail;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.task.TaskRepository;
import com.norvefen.cgm.utils.CustomerUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.HarmonyUtils;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.LogoutUtil;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.card.CardQrScan;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.guide.AttachTransmitter;
import com.norvefen.cgm.view.normal.home.guide.UseGuide;
import com.norvefen.cgm.view.normal.home.service.CouponDetail;
import com.norvefen.cgm.view.normal.home.service.CouponList;
import com.norvefen.cgm.view.normal.home.service.DoctorAppointmentActivity;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.view.normal.store.OrderStateActivity;
import com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity;
import com.norvefen.cgm.vm.CouponListViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Acts as a MessageSender listener so that broadcasts from any instance, including its own
 * goShopping and executeTask handlers, can close the host activity.
 */
public class CGMWebViewFragment extends WebViewFragment implements MessageSender.EventListener {

    /**
     * Only ever set to true, in executeTask once both taskCode and taskToken are non-empty; after
     * that, any registered event closes the host activity.
     */
    public boolean taskStarted;//是否开始任务
    public static final int MSG_REFRESH_WEB = 200;

    public TransmitterRepository transmitterRepository;

    public ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Holds the bridge callback from the most recent QRScan call; a second call before the scan
     * returns overwrites it, so only the latest caller gets the scanned text.
     */
    public WVJBWebView.WVJBResponseCallback<String> qrScanCallback;
    public UserRepository userRepository;
    public TaskRepository taskRepository;
    /**
     * Single-thread executor used only by fetchToken, so token requests run one after another;
     * created in onAttach and shut down in onDetach.
     */
    public ExecutorService executor;
    public CouponListViewModel couponListViewModel;
    /**
     * Last coupon parsed by goCoupon; the product observer reads it to build the Coupon passed on
     * when more than one product comes back.
     */
    public UserShoppingCouponPopupOutputDto couponPopupDto;

    /**
     * Puts the page address into the fragment arguments under the key "url", so it survives
     * fragment recreation.
     */
    public static CGMWebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        CGMWebViewFragment webViewFragment = new CGMWebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {
        // Overlays an error page on R.id.content; its refresh action reloads this fragment's page
        // through refresh().
        ErrorPageFragment errorPageFragment = ErrorPageFragment.newInstance();
        errorPageFragment.setOnRefreshListener(() -> refresh());
        // Uses the activity's manager when this fragment is top-level and the parent's manager
        // when it is nested; commitAllowingStateLoss lets the overlay be added even after state
        // has been saved.
        FragmentManager fragmentManager = (getParentFragment() == null ? requireActivity().getSupportFragmentManager() : getParentFragmentManager());
        fragmentManager.beginTransaction().add(R.id.content, errorPageFragment, "error").commitAllowingStateLoss();
    }
    /**
     * The view model is scoped to this fragment, and the observer uses the fragment as lifecycle
     * owner; goCoupon dereferences couponListViewModel, so this must run before the page can call
     * that handler.
     */
    public final void initViewModel() {
        couponListViewModel = new ViewModelProvider(this).get(CouponListViewModel.class);
        //查询商品列表结果
        couponListViewModel.getProducts().observe(this, ret -> {
            // Failed lookups are dropped without any message; only a successful result with an
            // empty or null list shows the no-products toast.
            if (ret.success) {
                List<GoodsItemBean> goodsList = ret.data;
                if (null!=goodsList&&!goodsList.isEmpty()) {
                    // Example: one product opens that product's detail by its SpuCode; three
                    // products open the coupon detail screen with the whole list.
                    if(goodsList.size()==1){
                        //只有一个商品时，直接跳转商品详情页
                        //跳转商品详情
                        StoreGoodsDetailActivity.start(getActivity(), goodsList.get(0).getSpuCode());
                    }else {
                        //多个商品时，跳转优惠券详情
                        Coupon couponDetail = new Coupon();
                        // Relies on goCoupon having stored couponPopupDto before it requested the
                        // products; fields are copied one by one and the two time strings are
                        // parsed through DateUtil.stringToDate.
                        couponDetail.UID = couponPopupDto.UID;
                        couponDetail.Amount = couponPopupDto.Amount;
                        couponDetail.UseMinProductPrice = couponPopupDto.UseMinProductPrice;
                        couponDetail.StartTime = DateUtil.stringToDate(couponPopupDto.StartTime);
                        couponDetail.EndTime = DateUtil.stringToDate(couponPopupDto.EndTime);
                        couponDetail.UserProductType = couponPopupDto.UserProductType;
                        couponDetail.IsReacchUseStartTime = couponPopupDto.IsReacchUseStartTime;
                        CouponDetail.start(getActivity(), couponDetail, goodsList);
                    }
                } else{
                    showToast("暂无可使用商品");
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        transmitterRepository = new TransmitterRepository();
        userRepository = new UserRepository();
        taskRepository = new TaskRepository();

        // A fresh executor is made on every attach because onDetach shuts the previous one down.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX requires registerForActivityResult to be called before the fragment is started,
        // which is why it happens in onCreate.
        registerActivityResultLauncher();
        initViewModel();

        registerEventReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterActivityResultLauncher();
        unregisterEventReceiver();
    }

    @Override
    public void onDetach() {
        // shutdown lets an already queued token request finish but rejects any later submission.
        executor.shutdown();
        super.onDetach();
    }

    @Override
    public void onEventReceived(Intent intent) {
        String action = intent.getAction();
        Logger.i("CGMWebViewFragment", "action: " + action);
        // Shop events always close the host activity; "task_complete" closes it only when this
        // instance started a task. Every registered instance gets the event, so each activity
        // showing this fragment reacts.
        if (TextUtils.equals("task_complete_shop", action) || TextUtils.equals("go_shop", action)) {
            if (requireActivity() != null) {
                requireActivity().finish();
            }
        } else {
            if (taskStarted) {
                if (requireActivity() != null) {
                    requireActivity().finish();
                }
            }
        }
    }


    /**
     * 页面重新显示时通知网页
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { // show
            // The guard calls yw.onVisible only when the page defines it, so pages without that
            // hook raise no script error.
            getWVJBWebView().evaluateJavascript("if (yw.onVisible) { yw.onVisible(); }");
        }
    }

    /**
     * 注册供网页调用的JS桥接方法
     */
    @Override
    public void onInitWebView(WVJBWebView webView) {
        super.onInitWebView(webView);
        // This setting is static and applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Both bar-height handlers always answer 0.
        webView.registerHandler("getStatusBarHeight", (data, function) -> {
            Logger.i("CGMWebViewFragment", "getStatusBarHeight");
            function.onResult(0);
        });
        webView.registerHandler("getBottomBarHeight", (data, function) -> {
            Logger.i("CGMWebViewFragment", "getBottomBarHeight");
            function.onResult(0);
        });
        webView.registerHandler("checkGuide", (data, function) -> {
            Logger.i("CGMWebViewFragment", "checkGuide");
            TrackingUtil.onEvent(getContext(),"帮助中心_如何敷贴传感器");
            AttachTransmitter.start(requireContext());
        });
        webView.registerHandler("openBrowser", (data, function) -> {
            Logger.i("CGMWebViewFragment", "openBrowser:" + data);
            // The page sends a plain URL string, which is handed to whichever app handles
            // ACTION_VIEW for it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) data));
            startActivity(intent);
        });
        webView.registerHandler("Operationguide", (data, function) -> {
            Logger.i("CGMWebViewFragment", "Operationguide");
            TrackingUtil.onEvent(getContext(),"帮助中心_完整使用指南");
            UseGuide.start(requireContext(),true);
        });
        webView.registerHandler("openWindow", (data, function) -> {
            try {
                // Expects an object shaped like {"extras":{"url":...}}; a missing key or a wrong
                // type is caught and logged, and nothing opens.
                JSONObject jsonObject = (JSONObject) ((JSONObject) data).get("extras");
                String url = (String) jsonObject.get("url");
                Logger.i("CGMWebViewFragment", "openWindow:" + url);
                CGMWebViewActivity.start(getContext(), url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        webView.registerHandler("saveImg", (url, function) -> {//保存图片
            Logger.i("CGMWebViewFragment", "saveImg:" + url);
            // An empty URL returns without answering the page.
            if (TextUtils.isEmpty((String) url)) {
                return;
            }
            // 保存图片
            File filesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (filesDir == null) {
                function.onResult(buildSuccessResult(false));
                return;
            }
            // Download and file writing run on a new thread, and the result comes back on the main
            // thread; the page gets success only when the written file exists.
            Observable<File> observable = getImageFileObservable(filesDir.getPath(), (String) url);
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(file -> {
                        function.onResult(buildSuccessResult(file.exists()));
                        showToast("已保存至" + file.getPath());
                    }, (throwable) -> {
                        Logger.e("CGMWebViewFragment", "saveImg: " + throwable.getMessage(), throwable);
                        function.onResult(buildSuccessResult(false));
                    });
        });
        webView.registerHandler("popWindow", (data, function) -> {//返回上个页面
            Logger.i("CGMWebViewFragment", "popWindow");
            if (getActivity() != null) {
                // Routes through the activity's back handling, so any back logic in the host still
                // applies.
                getActivity().onBackPressed();
            }
        });
        webView.registerHandler("popRootwindow", (data, function) -> {
            Logger.i("CGMWebViewFragment", "popRootwindow");
            if (getActivity() != null) {
                NorvefenActivityManager.finishAllH5Activity(getActivity());
            }
        });
        webView.registerHandler("getToken", (data, function) -> {
            Logger.i("CGMWebViewFragment", "getToken");
            fetchToken(function);
        });
        webView.registerHandler("updateToken", (data, function) -> {
            Logger.i("CGMWebViewFragment", "updateToken");
            // Stores the token string given by the page as the access token and sends no reply.
            PreferenceSource.setAccessToken((String) data);
        });
        webView.registerHandler("QRScan", (data, function) -> {//开启扫描二维码
            Logger.i("CGMWebViewFragment", "QRScan");
            // The callback is stored before the scanner starts so that the launcher result in
            // registerActivityResultLauncher can answer it.
            qrScanCallback = function;
            Intent intent = new Intent(getContext(), CardQrScan.class);
            activityResultLauncher.launch(intent);
        });
        webView.registerHandler("goCustomerService", (data, function) -> {//去客服
            Logger.i("CGMWebViewFragment", "goCustomerService");
            CustomerUtil.startCustomer(getContext());
        });
        webView.registerHandler("getDeviceId", (data, function) -> {
            Logger.i("CGMWebViewFragment", "getDeviceId");
            function.onResult(PreferenceSource.getSingleDeviceId());
        });
        webView.registerHandler("openFilings", (data, function) -> {
            // Opens the public filing lookup site in a new web activity with a fixed title.
            CGMWebViewActivity.start(getContext(), "https://beian.miit.gov.cn/", "ICP/IP地址/域名信息备案管理系统");
        });
        webView.registerHandler("openAlgorithm", (data, function) -> {
            Logger.i("CGMWebViewFragment", "openAlgorithm");
            CGMWebViewActivity.start(getContext(), "https://beian.cac.gov.cn/#/searchResult", "互联网信息服务算法备案号");
        });
        webView.registerHandler("getModel", (data, function) -> {
            Logger.i("CGMWebViewFragment", "getModel");
            // Answers 2 in BC mode and 1 otherwise; shouldShowBc also saves the flag on each call.
            function.onResult(shouldShowBc() ? 2 : 1);
        });
        webView.registerHandler("callPhone", (data, function) -> {
            Logger.i("CGMWebViewFragment", "callPhone");
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the number in the dialer and does not place the call, so
            // no call permission is involved.
            intent.setData(Uri.parse("tel:" + data));
            startActivity(intent);
        });
        webView.registerHandler("goConsultation", (data, function) -> {
            Logger.i("CGMWebViewFragment", "goConsultation");
            DoctorAppointmentActivity.start(requireContext());
        });

        webView.registerHandler("getUserInfo", (data, function) -> {
            Logger.i("CGMWebViewFragment", "getUserInfo");
            // Delegated to the host through setUserInfoCallback; if no host callback is set, the
            // page never gets a reply.
            if (userInfoCallback != null) {
                userInfoCallback.onUserInfoCallback(function);
            }
        });
        //跳转到我的页面
        webView.registerHandler("goMine", (data, function) -> {
            Logger.i("CGMWebViewFragment", "goMine");
            // Opens Home with tab argument 4, then closes this activity.
            Home.start(getContext(), 4);
            if (requireActivity() != null) {
                requireActivity().finish();
            }
        });
        // 跳转商城首页（参数：businessType 业务类型）
        webView.registerHandler("goShopping", (data, function) -> {
            Logger.i("CGMWebViewFragment", "goShopping:" + data);
            // Accepts either a JSON object or a JSON string and falls back to 1 when the key is
            // missing or the text cannot be parsed. Example: '{"businessType":2}' gives 2, and
            // "abc" logs the exception and keeps 1.
            int businessType = 1;
            try {
                if (data instanceof JSONObject) {
                    businessType = ((JSONObject) data).optInt("businessType", 1);
                } else if (data instanceof String && !TextUtils.isEmpty((String) data)) {
                    businessType = new JSONObject((String) data).optInt("businessType", 1);
                }
            } catch (Exception e) {
                Logger.e("CGMWebViewFragment", "goShopping parse businessType", e);
            }
            StoreUtils.getInstance().setBusinessType(businessType);
            // The broadcast makes every registered instance close its activity, the EventBus
            // message with what 35 follows, and then this activity is closed too.
            Intent eventIntent = new Intent("go_shop");
            MessageSender.getInstance().sendEvent(eventIntent);
            Message message = Message.obtain();
            message.what = 35;
            EventBus.getDefault().post(message);

            if (requireActivity() != null) {
                requireActivity().finish();
            }
        });
        // 跳转商品详情
        webView.registerHandler("goProductDetail", (data, function) -> {
            Logger.i("CGMWebViewFragment", "goProductDetail:" + data);
            try {
                // Expects a JSON string with SpuCode and an optional productType that defaults to
                // 0; an empty SpuCode does nothing.
                JSONObject jsonObject = new JSONObject((String) data);
                String spuCode = jsonObject.optString("SpuCode");
                if (TextUtils.isEmpty(spuCode)) {
                    return;
                }
                int productType = jsonObject.optInt("productType", 0);
                StoreGoodsDetailActivity.start(getActivity(), spuCode, productType);
            } catch (Exception e) {
                Logger.e("CGMWebViewFragment", "goProductDetail", e);
            }
        });
        // 跳转订单详情
        webView.registerHandler("goOrderDetail", (data, function) -> {
            Logger.i("CGMWebViewFragment", "goOrderDetail:" + data);
            try {
                // Expects a JSON string with orderCode; when it is empty no screen opens, and
                // parse errors are logged.
                JSONObject jsonObject = new JSONObject((String) data);
                String orderCode = jsonObject.optString("orderCode");
                if (TextUtils.isEmpty(orderCode)) {
                    return;
                }
                OrderStateActivity.start(requireContext(), orderCode);
            } catch (Exception e) {
                Logger.e("CGMWebViewFragment", "goOrderDetail ", e);
            }
        });
        webView.registerHandler("getSystemInfo", (data, function) -> {
            Logger.i("CGMWebViewFragment", "getSystemInfo");
            // 将手机信息返回给网页
            JSONObject resultJson = null;
            try {
                resultJson = new JSONObject();
                // Builds userId, device model, OS version and app version into one JSON string; on
                // HarmonyOS the Harmony version replaces the Android release. A JSONException is
                // rethrown unchecked.
                resultJson.put("userId", PreferenceSource.getLoginId());
                resultJson.put("phoneInfo", Build.MODEL);
                if (HarmonyUtils.isHarmonyOs()) {
                    //获取鸿蒙版本号
                    String harmonyVersion = HarmonyUtils.getHarmonyVersion();
                    resultJson.put("phoneOsVersion", harmonyVersion);
                } else resultJson.put("phoneOsVersion", Build.VERSION.RELEASE);
                resultJson.put("appVersion", "3.8.22.0");
                function.onResult(resultJson.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
        //跳转优惠券详情
        webView.registerHandler("goCoupon", (data, function) -> {
            Logger.i("CGMWebViewFragment", "goCoupon:" + data);
            if (!TextUtils.isEmpty((String) data)) {
                try {
                    // The DTO is stored before the request because the answer arrives later, in
                    // the product observer set up in initViewModel.
                    UserShoppingCouponPopupOutputDto dto = new Gson().fromJson((String) data, UserShoppingCouponPopupOutputDto.class);
                    couponPopupDto = dto;
                    if (dto != null) {
                        couponListViewModel.getProductListByCouponId(dto.UID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 随时购
        webView.registerHandler("openAnytimeMini", (data, function) -> {
            Logger.i("CGMWebViewFragment", "openAnytimeMini:" + data);

            TrackingUtil.onEvent(getContext(),"邀友同享");

            // These defaults hold when data is empty or fails to parse, so shareType 0 takes the
            // local-config branch.
            int shareType = 0;
            String taskCode = "";
            String taskToken = "";
            String businessId = "";
            if (!TextUtils.isEmpty((String) data)) {//{"shareType": 0, "taskCode": "", "taskToken": "", "businessId": ""}
                try {
                    JSONObject jsonObject = new JSONObject((String) data);
                    shareType = jsonObject.optInt("shareType", 0);
                    taskCode = jsonObject.optString("taskCode");
                    taskToken = jsonObject.optString("taskToken");
                    businessId = jsonObject.optString("businessId");
                } catch (Exception e) {
                    Logger.e("CGMWebViewFragment", "openAnytimeMini parse params", e);
                }
            }

            // 分享类型1和2需从服务器拉取分享配置，其余使用本地配置
            IWXAPI api = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID");
            // Registration must happen before sendReq; the same id string is given to createWXAPI.
            api.registerApp("YOUR_WECHAT_APP_ID");

            // Without WeChat installed, the page gets {"success":false} and a toast, and no share
            // is attempted.
            if (!api.isWXAppInstalled()) {
                if (function != null) {
                    function.onResult(buildSuccessResult(false));
                }
                showToast(R.string.no_wechat);
                return;
            }

            if (shareType == 1 || shareType == 2) {
                shareWithConfig(api, shareType, taskCode, taskToken, businessId, function);
            } else {
                // 默认分享本地配置
                requireActivity().runOnUiThread(() -> {
                    try {
                        User user = userRepository.getLoginUser();
                        String phoneNumber = user != null ? user.getPhone() : "";

                        String path = String.format("/pages/home/index?t=%s&s=1", phoneNumber);
                        String title = "邀友同享，0元抽动态";
                        boolean result = sendMiniProgramShare(api, path, title, null, null);
                        if (function != null) {
                            function.onResult(buildSuccessResult(result));
                        }
                    } catch (Exception e) {
                        Logger.e("CGMWebViewFragment", "分享失败", e);
                        if (function != null) {
                            function.onResult(buildSuccessResult(false));
                        }
                    }
                });
            }
        });
        // 权限申请、任务执行监测
        webView.registerHandler("executeTask", (data, function) -> {
            Logger.i("CGMWebViewFragment", "executeTask:" + data);
            if (!TextUtils.isEmpty((String) data)) {
                // Tasks run only with overlay permission; without it a dialog offers to open the
                // overlay settings page.
                if (Settings.canDrawOverlays(getContext())) {//判断是否有悬浮权限
                    try {
                        JSONObject jsonObject = new JSONObject((String) data);
                        // get throws when a key is absent, and the catch only logs, so a missing
                        // taskCode or taskToken starts nothing.
                        String taskCode = (String) jsonObject.get("taskCode");
                        String taskToken = (String) jsonObject.get("taskToken");
                        int businessType = jsonObject.optInt("businessType", 1); // 业务类型
                        if (!TextUtils.isEmpty(taskCode) && !TextUtils.isEmpty(taskToken)) {
                            // Set before the service starts so that a later "task_complete" event
                            // closes this activity.
                            taskStarted = true;
                            String currentUrl = getCurrentUrl();
                            // Records the task with the page's current URL, or the initial URL if
                            // the WebView has none, before starting the task service.
                            TaskController.getInstance().setTaskInfo(taskCode, taskToken, businessType, currentUrl);
                            TaskController.getInstance().startService();

                            // T001 opens the event list, T003 opens the user screen, and T004 to
                            // T006 broadcast and close; any other code only starts the service.
                            switch (taskCode) {
                                case "T001": {
                                    EventList.start(getContext());
                                    break;
                                }
                                case "T003": {
                                    UserActivity.start(getContext());
                                    break;
                                }
                                case "T004":
                                case "T005":
                                case "T006":
                                {
                                    // Same close sequence as goShopping, but with the
                                    // "task_complete_shop" action, which every registered instance
                                    // also treats as a close signal.
                                    Intent eventIntent = new Intent("task_complete_shop");
                                    MessageSender.getInstance().sendEvent(eventIntent);
                                    Message message = Message.obtain();
                                    message.what = 35;
                                    EventBus.getDefault().post(message);

                                    if (requireActivity() != null) {
                                        requireActivity().finish();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        Logger.e("CGMWebViewFragment", "executeTask ", e);
                    }
                } else {
                    CommonDialog.showDialog("权限未打开", "为了让您能实时查看任务完成情况，需要您开启悬浮显示权限", "不用了", "去开启权限", 1, new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                            // Opens the overlay-permission settings for this package with request
                            // code 1.
                            startActivityForResult(intent, 1);
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
                }
            }
        });
        webView.registerHandler("getLastWearBizParams", (data, function) -> {
            Logger.i("CGMWebViewFragment", "getLastWearBizParams");
            // Emits a JSON string only when a latest device exists; otherwise it completes with no
            // value and the page gets no reply.
            Observable<String> observable = Observable.create(observableEmitter -> {
                Transmitter transmitter = transmitterRepository.getLatestDevice();
                if (transmitter != null) {
                    Date bindTime = transmitter.bindDate;
                    if (bindTime == null) {
                        bindTime = null;
                    }
                    // An empty source becomes 0, and "2" becomes 2; non-numeric text throws
                    // NumberFormatException, which goes to the error branch and is only logged.
                    int source = TextUtils.isEmpty(transmitter.getFinalSource()) ? 0 : Integer.parseInt(transmitter.getFinalSource());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isExistLastWear", 1);
                    // org.json removes a key when put is given null, so with no bind date the
                    // lastWearBindDate key is absent rather than null.
                    jsonObject.put("lastWearBindDate", bindTime == null ? null : String.valueOf(bindTime.getTime()));
                    jsonObject.put("lastWearDeviceSource", source);
                    observableEmitter.onNext(jsonObject.toString());
                }
                observableEmitter.onComplete();
            });
            // There is no observeOn here, so the bridge callback is invoked on the io thread.
            observable.subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(result -> {
                        if (!TextUtils.isEmpty(result)){
                            function.onResult(result);
                        }
                    }, throwable -> {
                        Logger.e("CGMWebViewFragment", "getLastWearBizParams", throwable);
                    }, () -> {
                    });
        });
        // 跳转优惠券列表
        webView.registerHandler("goCouponList", (data, function) -> {
            Logger.i("CGMWebViewFragment", "goCouponList");
            CouponList.start(getContext());
        });
    }

    /**
     * True when the stored BC flag is set or the device source is "3". The outcome is written back
     * through setNeedShowBC on every call, so each getModel request refreshes the stored flag.
     */
    public final boolean shouldShowBc() {
        String deviceSource = PreferenceSource.getDeviceSource();
        if (PreferenceSource.getIsShowBC() || deviceSource.equals("3")) {//BC显示
            PreferenceSource.setNeedShowBC(true);
            return true;
        } else {
            PreferenceSource.setNeedShowBC(false);
            return false;
        }
    }

    /**
     * Fetches the authorization on the single executor thread and answers on the main thread; any
     * error forces a logout with the login-expired message, and the page gets no answer.
     */
    public final void fetchToken(WVJBWebView.WVJBResponseCallback<String> function) {
        userRepository.getAuthorization()
                .subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        function::onResult,
                        throwable -> LogoutUtil.forceLogout(requireContext(), getString(R.string.login_expired))
                );
    }

    public final void registerActivityResultLauncher() {
        // Only RESULT_OK answers the page with the "data" extra; a cancelled scan leaves the
        // stored callback unanswered.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                String qrData = intent.getStringExtra("data");
                qrScanCallback.onResult(qrData);
            }
        });
    }

    public final void unregisterActivityResultLauncher() {
        activityResultLauncher.unregister();
    }

    /**
     * Lets the host answer getUserInfo itself by calling the bridge callback whenever its user
     * data is ready.
     */
    public interface UserInfoCallback {
        void onUserInfoCallback(WVJBWebView.WVJBResponseCallback<String> function);
    }

    public UserInfoCallback userInfoCallback;

    public void setUserInfoCallback(UserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    /**
     * Compresses as JPEG at quality 90, then lowers quality in steps of 10 while the output
     * exceeds 131072 bytes, down to quality 10. Example: 200000 bytes at 90 and 140000 at 80, but
     * 100000 at 70, so it stops at 70. At quality 10 the result is returned even if it is still
     * larger.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;  // 初始质量
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 循环压缩直到图片大小小于目标大小
        while (baos.toByteArray().length > 131072 && quality > 10) {
            baos.reset();  // 清空缓存
            quality -= 10;  // 减少压缩质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);  // 再次压缩
        }
        // With recycle true the caller must not use the bitmap afterwards; sendMiniProgramShare
        // always passes true, so any thumbnail given to it is recycled.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Produces {"success":true} or {"success":false}, the reply shape used by saveImg and both
     * share paths.
     */
    public static JSONObject buildSuccessResult(boolean success) {
        JSONObject result = new JSONObject();
        try {
            result.put("success", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 注册action
     */
    @Override
    public List<String> getAction() {
        // Only these actions reach onEventReceived.
        return Arrays.asList("task_complete", "task_complete_shop", "go_shop");
    }

    /**
     * Builds a mini-program card for a chat session. The description is set only when non-empty,
     * and a null thumb is replaced with the bundled share icon before compression. Returns what
     * sendReq reports.
     */
    public final boolean sendMiniProgramShare(IWXAPI api, String path, String title, String description, Bitmap thumb) {
        // 创建小程序对象
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://company.example/";
        miniProgramObj.miniprogramType = Integer.parseInt("0");
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = path;//拼接参数

        // 创建消息对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        if (!TextUtils.isEmpty(description)) {
            msg.description = description;
        }

        if (thumb == null) {
            // 获取小程序缩略图
            thumb = BitmapFactory.decodeResource(requireContext().getResources(), R.drawable.ic_share_friend);
        }
        msg.thumbData = compressBitmap(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "miniProgram" followed by the current milliseconds, for example
        // "miniProgram1700000000000".
        req.transaction = buildTransactionId("miniProgram");
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        return api.sendReq(req);
    }

    /**
     * The map step runs on the io thread, so the thumbnail download stays off the main thread.
     * Throwing on a failed or empty response sends control to the error branch, which answers
     * {"success":false}.
     */
    public final void shareWithConfig(IWXAPI api, int shareType, String taskCode, String taskToken, String businessId, WVJBWebView.WVJBResponseCallback<JSONObject> function) {
        // 从服务器获取分享配置
        taskRepository.getShareConfigDetail(shareType)
                .subscribeOn(Schedulers.io())
                .map(ret -> {
                    if (ret == null || !ret.success || ret.data == null) {
                        throw new IllegalStateException("分享配置获取失败");
                    }

                    ShareConfigDetail detail = ret.data;

                    // 根据图片地址请求下载图片，如果下载失败就用默认图片
                    Bitmap thumb = downloadShareThumb(detail.sharePicPath);

                    return new ShareConfigBundle(detail, thumb);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(shareConfigBundle -> {
                    ShareConfigDetail detail = shareConfigBundle.detail;
                    // Missing path or title fall back to the home page and the default share
                    // title, and the task parameters are appended to the path.
                    String itemPath = !TextUtils.isEmpty(detail.sharePath)?detail.sharePath:"/pages/home/index";
                    boolean result = sendMiniProgramShare(api, appendTaskParams(itemPath, taskCode, taskToken, businessId), !TextUtils.isEmpty(detail.shareTitle) ? detail.shareTitle : "邀友同享，0元抽动态", detail.shareDescription, shareConfigBundle.thumb);

                    if (function != null) {
                        // true 表示分享动作执行完成，未表示分享成功，false表示分享流程未执行
                        function.onResult(buildSuccessResult(result));
                    }
                }, throwable -> {
                    Logger.e("CGMWebViewFragment", "openAnytimeMini shareType=" + shareType + " 分享失败", throwable);
                    if (function != null) {
                        function.onResult(buildSuccessResult(false));
                    }
                });
    }

    /**
     * Appends the non-empty values in the order taskToken, taskCode, businessId, starting with "?"
     * only if the path has none yet. Example: "/p?x=1" with token "k", empty code and businessId
     * "9" gives "/p?x=1&taskToken=k&businessId=9"; values are not URL-encoded.
     */
    public final String appendTaskParams(String itemPath, String taskCode, String taskToken, String businessId) {
        StringBuilder result = new StringBuilder(itemPath);
        boolean hasParam = itemPath.contains("?");

        if (!TextUtils.isEmpty(taskToken)) {
            result.append(hasParam ? "&" : "?");
            result.append("taskToken=").append(taskToken);
            hasParam = true;
        }
        if (!TextUtils.isEmpty(taskCode)) {
            result.append(hasParam ? "&" : "?");
            result.append("taskCode=").append(taskCode);
            hasParam = true;
        }
        if (!TextUtils.isEmpty(businessId)) {
            result.append(hasParam ? "&" : "?");
            result.append("businessId=").append(businessId);
        }
        return result.toString();
    }

    public final void registerEventReceiver() {
        MessageSender.getInstance().register(this);
    }

    public final void unregisterEventReceiver() {
        MessageSender.getInstance().unregister(this);
    }

    /**
     * A null prefix gives just the millisecond timestamp.
     */
    public final String buildTransactionId(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : (prefix + System.currentTimeMillis());
    }

    /**
     * Falls back to the bundled icon when the URL is empty or the download throws. If decodeStream
     * returns null for undecodable data, that null reaches sendMiniProgramShare, which then
     * substitutes the same icon.
     */
    public final Bitmap downloadShareThumb(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                java.net.URL url = new java.net.URL(imageUrl);
                try (java.io.InputStream in = url.openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Logger.e("CGMWebViewFragment", "downloadShareThumb", e);
            }
        }

        // 获取小程序缩略图
        return BitmapFactory.decodeResource(requireContext().getResources(), R.drawable.ic_share_friend);
    }

    /**
     * Prefers the URL the WebView is showing now, which may differ after in-page navigation, over
     * the URL the fragment was created with.
     */
    public final String getCurrentUrl() {
        // 优先返回 WebView 当前的 URL，否则返回初始传入的 URL
        if (getWVJBWebView() != null && !TextUtils.isEmpty(getWVJBWebView().getUrl())) {
            return getWVJBWebView().getUrl();
        } else {
            return getUrl();
        }
    }

    /**
     * Downloads and decodes the image, creates the directory if needed, and names the file after
     * the text following the last "/". Example: ".../a/pic.png" becomes "pic.png". The image is
     * always written as JPEG at quality 100, and an existing file with that name is overwritten.
     */
    public final Observable<File> getImageFileObservable(String filesDir, String url) {
        return Observable.create(emitter -> {
            java.net.URL picUrl = new java.net.URL(url);
            Bitmap bitmap;
            try (java.io.InputStream in = picUrl.openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }

            String dir = filesDir;
            File save = new File(dir);
            if (!save.exists()) {
                save.mkdirs();
            }
            if (save.exists()) {
                String filename = url.substring(url.lastIndexOf("/") + 1);
                File mediaFile = new File(save, filename);
                try (FileOutputStream outputStream = new FileOutputStream(mediaFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream); // 可根据需要调整图片质量
                }
                emitter.onNext(mediaFile);
            } else {
                // mkdirs failing leaves the directory missing, which is reported to the subscriber
                // as FileNotFoundException.
                emitter.onError(new FileNotFoundException());
            }
        });
    }
}
