/*
 * Shows the logged-in user's share targets and sends share invitations through WeChat. onResume
 * loads the user on an IO thread and asks ShareViewModel for the friend list, which the observer
 * registered in onCreate renders into the list or the no-data image. Tapping the add button leads
 * to share(), which posts a ShareRequest. The share observer turns the returned shareCode into a
 * mini program message via sendInvitation, drawWXMiniBitmap and compressToMaxKb. The observers use
 * binding, targetAdapter and wxApi, which are assigned in initView.
 */
package com.norvefen.cgm.view.normal.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.share.ShareRequest;
import com.norvefen.cgm.data.model.remote.response.share.ShareFriendsResponse;
import com.norvefen.cgm.data.model.remote.response.share.ShareResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.FragmentRelativeBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.ShareViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

/**
 * 亲友共享列表
 */
public class RelativeFragment extends BaseFragment<FragmentRelativeBinding> {
    public ShareViewModel shareViewModel;
    public FragmentRelativeBinding binding;
    public ShareTargetAdapter targetAdapter;
    public IWXAPI wxApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Only a successful response with a non-null body and a non-empty shareCode sends an
        // invitation. Any other result is logged and then dropped.
        shareViewModel.getShareLiveData().observe(this, ret -> {
            Logger.i("RelativeFragment", "分享返回 ret = " + ret);
            if (ret.success) {
                ShareResponse data = ret.data;
                if (data != null) {
                    String shareCode = data.shareCode;
                    if (!TextUtils.isEmpty(shareCode)) {
                        sendInvitation(shareCode);
                    }
                }

            }
        });

        // An empty or null list shows the no-data image and hides the list. In that case the
        // adapter is not updated, so any earlier rows stay in it but are hidden.
        shareViewModel.getShareFriendsResponseMutableLiveData().observe(this, ret -> {
            Logger.i("RelativeFragment", "请求好友列表返回 ret = " + ret);
            if (ret.success) {
                ShareFriendsResponse data = ret.data;
                if (data != null) {
                    boolean visibility = data.list != null && data.list.size() > 0;
                    binding.ivNoData.setVisibility(visibility ? View.GONE : View.VISIBLE);
                    binding.rcyNotify.setVisibility(visibility ? View.VISIBLE : View.GONE);
                    if (visibility) {
                        targetAdapter.setData(data.list);
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with hide/show gets only onHiddenChanged, not onResume. Calling
        // onResume here reloads the friend list and restarts page tracking each time the page is
        // shown again.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the tracking span that onResume opens under the same page name.
        TrackingUtil.onPageEnd(getContext(), "亲友共享_亲友列表页");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the login user off the main thread. With no logged-in user, the stream completes
        // without emitting, so no friend-list request is made. AutoDispose, subscribed from
        // onResume, disposes the stream on the matching onPause.
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            UserRepository userRepository = new UserRepository();
            User user = userRepository.getLoginUser();
            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(user -> {
                    Logger.i("RelativeFragment", "请求好友列表");
                    shareViewModel.getShareFriends(user.objId);
                }, throwable -> {
                    Logger.i("RelativeFragment", throwable.getMessage());
                });

        TrackingUtil.onPageBegin(getContext(), "亲友共享_亲友列表页");
    }

    @Override
    public FragmentRelativeBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRelativeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentRelativeBinding viewBinding) {
        super.initView(viewBinding);
        this.binding = viewBinding;

        // The same id is passed to the factory and to registerApp. Registration must happen here,
        // before sendInvitation calls sendReq.
        String WX_APP_ID = "YOUR_WX_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(requireContext(), WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);

        // The page starts in the empty state until the friend-list observer decides which view to
        // show.
        binding.ivNoData.setVisibility(View.VISIBLE);
        binding.rcyNotify.setVisibility(View.GONE);
        // Tapping a row opens ShareSettingActivity for that target, started from the application
        // context.
        targetAdapter = new ShareTargetAdapter(target ->
                ShareSettingActivity.start(CGMApplication.getInstance(), target));
        binding.rcyNotify.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcyNotify.setAdapter(targetAdapter);
        // WeChat must be installed. If the share-tip preference is false, the confirm dialog runs
        // first and its callback calls share(); otherwise share() runs directly.
        binding.tvAddWx.setOnClickListener(v -> {
            if (!wxApi.isWXAppInstalled()) {
                showMessage("未安装微信");
                return;
            }

            if (!PreferenceSource.getShareTip()) {
                ShareConfirmDialog.show(getParentFragmentManager(), view -> share());
            } else {
                share();
            }
        });
    }

    /**
     * Builds a unique transaction id from a prefix plus the current milliseconds, e.g. prefix "a"
     * at 12345 ms gives "a12345". A null prefix yields the digits alone.
     */
    public final String appendTimestamp(String prefix) {
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return prefix + System.currentTimeMillis();
    }

    /**
     * Pads the image onto a white canvas with a 5:4 width-to-height ratio and centres the original
     * on it. Only the shorter side of the ratio is grown.
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitMap) {
        // 按 5:4 的宽高比计算画布尺寸
        final boolean isWidth = bitMap.getWidth() * 4 >= bitMap.getHeight() * 5;
        // A wide image keeps its width and gets height = width/1.25; otherwise it keeps its height
        // and gets width = height*1.25. Example: 200x100 passes 800 >= 500, giving a 200x160
        // canvas. 100x100 fails 400 >= 500, giving a 125x100 canvas.
        final int width = isWidth ? bitMap.getWidth() : (int) (bitMap.getHeight() * 1.25);
        final int height = isWidth ? (int) (bitMap.getWidth() / 1.25) : bitMap.getHeight();

        // 将原图缩放到画布尺寸作为底图
        Bitmap bitmap = Bitmap.createScaledBitmap(bitMap, width, height, true);

        Canvas canvas = new Canvas(bitmap);
        // 背景填充为白色
        canvas.drawColor(Color.WHITE);
        // 定义画笔
        Paint paint = new Paint();
        // Centres the original on the canvas. For 100x100 on 125x100, left = 12.5 and top = 0. For
        // 200x100 on 200x160, left = 0 and top = 30.
        float left, top;
        // 原图水平居中
        left = (width - bitMap.getWidth()) / 2f;
        // 原图垂直居中
        top = (height - bitMap.getHeight()) / 2f;
        // 画入底图
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // 画入原图
        canvas.drawBitmap(bitMap, left, top, paint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * 压缩到指定的大小
     *
     * @param bitmap  传入图片
     * @param maxSize 指定大小 KB
     * @return 压缩后的byte数组
     */
    public final byte[] compressToMaxKb(Bitmap bitmap, long maxSize) {
        // Each loop pass clears the stream, re-encodes as JPEG at the current quality, then lowers
        // quality by 10 for the next pass.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int quality = 100;
        // The size is in whole KB by integer division. So 131,000 bytes counts as 127 and passes a
        // 128 limit, and the result can exceed maxSize*1024 by up to 1023 bytes.
        while (output.toByteArray().length / 1024 > maxSize) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        return output.toByteArray();
    }

    public final void share() {
        // Same user lookup as onResume. Without a logged-in user nothing is posted. The result
        // arrives in the share observer set up in onCreate.
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            UserRepository userRepository = new UserRepository();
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
                    Logger.i("RelativeFragment", "分享");
                    shareViewModel.share(request);
                }, throwable -> {
                    Logger.i("RelativeFragment", throwable.getMessage());
                });

    }

    public final void sendInvitation(String shareCode) {
        // Builds a mini program card. Its path carries shareCode as a query parameter, so the
        // receiver's page can accept the invitation.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://app.example/";
        miniProgramObj.miniprogramType = Integer.valueOf("0");
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = String.format("/subPackages/subSharePages/shareIndex/acceptInvitation?shareCode=%s", shareCode);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "邀你一起看我的动态血糖信息";
        msg.description = "邀你一起看我的动态血糖信息";
        // Copies the decoded drawable as a mutable ARGB_8888 bitmap before it goes to
        // drawWXMiniBitmap.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_miniprogram)
                .copy(Bitmap.Config.ARGB_8888, true);
        Bitmap thumbBmp = drawWXMiniBitmap(bmp);
        // The thumbnail is re-encoded until its whole-KB size is at most 128.
        byte[] bytes = compressToMaxKb(thumbBmp, 128L);
        msg.thumbData = bytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("miniProgram");
        // Sends to a chat session scene, using the app registered in initView.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        wxApi.sendReq(req);
    }
}
