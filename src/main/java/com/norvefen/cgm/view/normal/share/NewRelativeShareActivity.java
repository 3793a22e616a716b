/*
 * Relatives-sharing screen: it lists the friends the logged-in user shares with and invites new
 * ones over WeChat. loadShareFriends fetches the list through ShareViewModel on every resume, from
 * textCheck, and from the settings dialog's callback. The view model's LiveData then switches
 * between the list, an empty notice and a no-network layout. An invite asks the view model for a
 * share code, and once the code arrives the screen sends a WeChat mini-program card whose path
 * carries it. The unread count behind the notice icon comes first from the launch intent and later
 * from EventBus messages.
 */
package com.norvefen.cgm.view.normal.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.share.ShareRequest;
import com.norvefen.cgm.data.model.remote.response.share.ShareFriendsResponse;
import com.norvefen.cgm.data.model.remote.response.share.ShareResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.ActivityNewRelativeShareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.event.Constant;
import com.norvefen.cgm.vm.ShareViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRelativeShareActivity extends ToolbarActivity {

    public static JoinPoint.StaticPart onResumeStaticPart;

    public ActivityNewRelativeShareBinding binding;
    public ShareTargetAdapter shareTargetAdapter;
    public ShareViewModel shareViewModel;
    public IWXAPI wxApi;

    public UserRepository userRepository = new UserRepository();

    /**
     * Unread share count. It is set from the "count" extra, updated by dealNotify and passed on to
     * the reminder screen; above zero, the notice icon switches to its reminder variant.
     */
    public int shareCount = 0;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point description of onResume once, before any instance exists, so
     * each onResume call only needs Factory.makeJP.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("NewRelativeShareActivity.java", NewRelativeShareActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.norvefen.cgm.view.normal.share.NewRelativeShareActivity", "",
                        "", "", "void"), 223);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    public ActivityNewRelativeShareBinding createViewBinding() {
        return ActivityNewRelativeShareBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding = createViewBinding();
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        shareCount = intent.getIntExtra("count", 0);

        if (shareCount > 0) {
            binding.ivNotice.setImageResource(R.drawable.ic_share_notice_remind);
        } else {
            binding.ivNotice.setImageResource(R.drawable.ic_share_notice);
        }

        // The strategy banner shows only until the user dismisses it. Its listeners are attached
        // only while it is visible, and closing it stores the read flag so later launches keep it
        // hidden.
        binding.constraintlayoutStrategy.setVisibility(PreferenceSource.getReadShareStrategy() ? View.GONE : View.VISIBLE);
        if (binding.constraintlayoutStrategy.getVisibility() == View.VISIBLE) {
            binding.textviewStrategy.setOnClickListener(v -> {
                TrackingUtil.onEvent(this, "亲友共享_使用攻略");
                StrategyDialog.show(getSupportFragmentManager());
            });
            binding.imageviewClose.setOnClickListener(v -> {
                TrackingUtil.onEvent(this, "亲友共享_关闭使用攻略");
                binding.constraintlayoutStrategy.setVisibility(View.GONE);
                PreferenceSource.setReadShareStrategy();
            });
        }
        // Logs a tracking event, then opens the reminder screen with the current unread count.
        binding.ivNotice.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "亲友共享_跳转通知页");
            RelativeShareRemindActivity.start(this,shareCount);
        });
        // The WeChat API object is created and registered once here, then reused both for the
        // install check and for sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");

        // Tapping a friend row opens the settings dialog through showUserMarkDialog.
        shareTargetAdapter = new ShareTargetAdapter(this::showUserMarkDialog);
        binding.rcyNotify.setLayoutManager(new LinearLayoutManager(this));
        binding.rcyNotify.setAdapter(shareTargetAdapter);
        binding.tvAddWx.setOnClickListener(v -> {
            if (!wxApi.isWXAppInstalled()) {
                showMessage("未安装微信");
                return;
            }
            // The confirm dialog appears only while the share-tip preference is false. Both its
            // callback and the direct path end in shareToFriends.
            boolean tip = PreferenceSource.getShareTip();
            if (!tip) {
                ShareConfirmDialog.show(getSupportFragmentManager(), v1 ->{
                    shareToFriends();
                });
            } else {
                shareToFriends();
            }


        });


        binding.textCheck.setOnClickListener(v -> loadShareFriends());
    }

    public final void showUserMarkDialog(ShareFriendsResponse.User user) {
        // The dialog's callback reloads the friend list for the logged-in user.
        ShareSettingDialog.show(getSupportFragmentManager(), user, integer -> loadShareFriends());
    }

    public final void initViewModel() {
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // A successful share response with a non-empty code triggers the WeChat invite. Any other
        // response is only logged.
        shareViewModel.getShareLiveData().observe(this, ret -> {
            Logger.i("NewRelativeShareActivity", "分享返回 ret = " + ret);
            if (ret.success) {
                ShareResponse obj = ret.data;
                if (obj != null && !TextUtils.isEmpty(obj.shareCode)) {
                    sendMiniProgramInvite(obj.shareCode);
                }
            }
        });
        shareViewModel.getShareFriendsResponseMutableLiveData().observe(this, retShareFriendsResponse -> {
            Logger.i("NewRelativeShareActivity", "请求好友列表返回 ret = " + retShareFriendsResponse);
            if (retShareFriendsResponse.success) {
                binding.layoutNoNet.setVisibility(View.GONE);
                ShareFriendsResponse shareFriendsResponse = retShareFriendsResponse.data;
                if (shareFriendsResponse != null) {
                    // A null data object on success changes nothing. A null or empty list shows
                    // the empty notice in place of the list.
                    if (shareFriendsResponse.list == null || shareFriendsResponse.list.isEmpty()) {
                        binding.tvNoData.setVisibility(View.VISIBLE);
                        binding.rcyNotify.setVisibility(View.GONE);
                    } else {
                        binding.tvNoData.setVisibility(View.GONE);
                        binding.rcyNotify.setVisibility(View.VISIBLE);
                        shareTargetAdapter.setData(shareFriendsResponse.list);
                    }
                }
            } else {
                // Of all failures, only code "404" switches to the no-network layout; any other
                // failure leaves the current views as they are.
                if (!TextUtils.isEmpty(retShareFriendsResponse.code) && retShareFriendsResponse.code.equals("404")) {
                    binding.layoutNoNet.setVisibility(View.VISIBLE);
                    binding.tvNoData.setVisibility(View.GONE);
                    binding.rcyNotify.setVisibility(View.GONE);
                }
            }
        });
        shareViewModel.preloadUrl();
    }

    /**
     * Requests the friend list of the logged-in user. With no logged-in user the stream completes
     * without emitting, so no request is sent; shareToFriends follows the same rule.
     */
    public final void loadShareFriends() {
        // The repository lookup runs on the IO scheduler and the request is made on the main
        // thread. AutoDispose ties the stream to the activity's lifecycle.
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
                    User user = userRepository.getLoginUser();
                    if (user != null) {
                        emitter.onNext(user);
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(user -> {
                    Logger.i("NewRelativeShareActivity", "请求好友列表");
                    shareViewModel.getShareFriends(user.objId);
                }, throwable -> {
                    // Errors from the lookup are only logged, so a failed lookup leaves the screen
                    // unchanged.
                    Logger.i("NewRelativeShareActivity", throwable.getMessage());
                });
    }

    public final void shareToFriends() {
        // Uses the same login-user stream as loadShareFriends. The share request is built from the
        // user's objId, and its result comes back through the share LiveData.
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
                    User user = userRepository.getLoginUser();
                    if (user != null) {
                        emitter.onNext(user);
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(user -> {
                    ShareRequest request = new ShareRequest(user.objId);
                    Logger.i("NewRelativeShareActivity", "分享");
                    shareViewModel.share(request);
                }, throwable -> {
                    Logger.i("NewRelativeShareActivity", throwable.getMessage());
                });
    }


    /**
     * Runs on the main thread for every posted Message. Only RELATIVE_SHARE_UNREAD_COUNT is
     * handled, and its obj is cast to int, so it is expected to hold an Integer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message msg) {
        switch (msg.what) {
            case Constant.RELATIVE_SHARE_UNREAD_COUNT: {
                shareCount = (int) msg.obj;
                if (shareCount > 0) {
                    binding.ivNotice.setImageResource(R.drawable.ic_share_notice_remind);
                } else {
                    binding.ivNotice.setImageResource(R.drawable.ic_share_notice);
                }
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so unread-count messages reach the
        // activity for its whole lifetime, including while it is paused.
        EventBus.getDefault().register(this);
        initViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-tracking span that onResumeBody begins.
        TrackingUtil.onPageEnd(this, "亲友共享_亲友列表页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // onResume runs through SystemClickAspect, then SingleClickAspect, and finally onResumeBody
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            // Passing a SingleClickClosure means that SystemClickAspect's proceed call leads into
            // singleClickAdvice.
            aspect.aroundSystemClick(new NewRelativeShareActivity$SingleClickClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets any Throwable from the aspects leave onResume unchanged, checked ones
            // included, without wrapping it.
            throw rethrow(thrown);
        }
    }

    public static final void singleClickAdvice(NewRelativeShareActivity activity, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {activity, point};
            // Here the OnResumeBodyClosure makes SingleClickAspect's proceed call run
            // onResumeBody. If an aspect does not proceed, super.onResume, the reload and the page
            // tracking are all skipped.
            aspect.aroundSingleClick(new NewRelativeShareActivity$OnResumeBodyClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Does the actual resume work: the framework's onResume through superOnResume, a fresh
     * friend-list load, and then the start of page tracking.
     */
    public static final void onResumeBody(NewRelativeShareActivity activity, JoinPoint point) {
        activity.superOnResume();
        activity.loadShareFriends();
        TrackingUtil.onPageBegin(activity, "亲友共享_亲友列表页");
    }

    /**
     * Returns a bitmap with a 1.25 : 1 width-to-height ratio for the WeChat thumbnail. For a
     * 100x100 source, 100 > 125 fails, so the height stays 100 and the width becomes 125. For
     * 300x100, 300 > 125 holds, so the width stays 300 and the height becomes 240.
     */
    public static Bitmap drawWXMiniBitmap(Bitmap src) {
        int width = 0;
        int height = 0;
        if (src.getWidth() > src.getHeight() * 1.25) {
            // 横向，1.25 : 1
            width = src.getWidth();
            height = (int)(width / 1.25);
        } else {
            // 竖向，1.25:1
            height = src.getHeight();
            width = (int)(height * 1.25);
        }
        Bitmap drawResultBitmap = Bitmap.createScaledBitmap(src, width, height, true);
        Canvas canvas = new Canvas(drawResultBitmap);
        // 先填充背景
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // 再画背景图
        canvas.drawBitmap(drawResultBitmap, 0, 0, paint);
        // Centres the unscaled source on the result; for a 100x100 source on 125x100 it lands at x
        // = 12.5, y = 0.
        canvas.drawBitmap(src, (width - src.getWidth()) / 2f, (height - src.getHeight()) / 2f, paint);
        canvas.save();
        canvas.restore();
        return drawResultBitmap;
    }

    /**
     * Builds the WeChat mini-program share card. Its path carries the share code as the shareCode
     * query parameter, and the scene is WXSceneSession.
     */
    public final void sendMiniProgramInvite(String shareCode) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://share.example/";
        miniProgramObj.miniprogramType = Integer.valueOf("0");
        miniProgramObj.userName = "YOUR_MINIPROGRAM_USERNAME";
        miniProgramObj.path = String.format("/subPackages/subSharePages/shareIndex/acceptInvitation?shareCode=%s", shareCode);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "邀你一起看我的动态血糖信息";
        msg.description = "邀你一起看我的动态血糖信息";
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_miniprogram);
        // A mutable ARGB_8888 copy of the decoded resource is padded and then compressed into the
        // card's thumbData, which is limited to 128 KiB.
        Bitmap thumbBmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        msg.thumbData = compressToSizeLimit(drawWXMiniBitmap(thumbBmp), 128L);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("miniProgram");
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        wxApi.sendReq(req);
    }

    /**
     * Returns the prefix followed by System.currentTimeMillis(), or only the digits for a null
     * prefix. It serves as the WeChat transaction id.
     */
    public final String appendTimestamp(String prefix) {
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return prefix + System.currentTimeMillis();
        }
    }

    /**
     * Re-encodes the whole bitmap as JPEG, starting at quality 100 and lowering it in steps of 10,
     * until the output is no larger than sizeLimit. Size is measured in whole KiB by integer
     * division, so 132,000 bytes counts as 128 and passes a limit of 128. Each pass encodes the
     * bitmap again rather than the previous JPEG.
     */
    public final byte[] compressToSizeLimit(Bitmap bitmap, long sizeLimit) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        int quality = 100;
        while ((stream.toByteArray().length / 1024) > sizeLimit) {
            // reset clears the earlier attempt so the size check sees only the newest encoding.
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            quality -= 10;
        }
        return stream.toByteArray();
    }

    /**
     * Launch helper; count becomes the initial shareCount and decides the notice icon.
     */
    public static void start(Context context, int count) {
        Intent intent = new Intent(context, NewRelativeShareActivity.class);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.tag_relativeshare;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onResumeBody reach ToolbarActivity's onResume, because super cannot be
     * called on another instance.
     */
    private void superOnResume() {
        super.onResume();
    }
}
