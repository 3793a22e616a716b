/*
 * Shows the signed-in user's sharing friends list and sends share invitations through the WeChat
 * mini-program SDK. Each resume loads the login user off the main thread and asks ShareViewModel
 * for that user's share friends. The friends observer then switches between the empty placeholder
 * and the RecyclerView fed by ShareTargetCareAdapter. Tapping the add button runs shareInvitation,
 * and its reply returns through the share LiveData observer. When that reply carries a share code,
 * the observer calls sendMiniProgramInvitation, which builds a message with a thumbnail padded to
 * 5:4 and capped in size. initView must run before the observers fire or a message is sent,
 * because it sets binding, the adapter and wxApi.
 */
package com.norvefen.cgm.view.care.share;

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
import com.norvefen.cgm.databinding.FragmentRelativeCareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.ShareViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

/**
 * 描述：亲友共享 亲友列表
 *
 */
public class RelativeCareFragment extends BaseFragment<FragmentRelativeCareBinding> {
    /**
     * Created and registered in initView and null until then, so sendMiniProgramInvitation and the
     * add-button handler depend on initView having run.
     */
    public IWXAPI wxApi;
    public ShareViewModel shareViewModel;
    public ShareTargetCareAdapter targetAdapter;

    /**
     * Kept from initView so that the LiveData observers registered in onCreate can reach the
     * views.
     */
    public FragmentRelativeCareBinding binding;

    /**
     * 缩放bitmap，补白成5:4的比例
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap){
        // Pads to a 5:4 width-to-height frame: 500x300 becomes 500x400, and 400x400 becomes
        // 500x400 with the original drawn at offset (50, 0). The original fits inside the frame.
        int newWidth = bitmap.getWidth() > bitmap.getHeight() * 1.25 ? bitmap.getWidth() : (int) (bitmap.getHeight() * 1.25);
        int newHeight = bitmap.getWidth() > bitmap.getHeight() * 1.25 ? (int) (bitmap.getWidth() / 1.25) : bitmap.getHeight();
        // Scaling to the padded size only yields a bitmap with the final dimensions. The white
        // fill below overwrites its pixels, so the visible result is white padding with the
        // unscaled original on top.
        Bitmap zoomedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        // 创建一个容器来绘制最终的图片
        Canvas canvas = new Canvas(zoomedBitmap);
        // 绘制白色背景
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // 将缩放后的图像绘制到左上角，再将原图居中绘制
        canvas.drawBitmap(zoomedBitmap, 0, 0, paint);
        // Centres the unscaled original in the frame. For 500x300 in a 500x400 frame the offset is
        // ((500-500)/2, (400-300)/2) = (0, 50).
        canvas.drawBitmap(bitmap, (newWidth-bitmap.getWidth())/2f, (newHeight-bitmap.getHeight())/2f, paint);
        canvas.save();
        canvas.restore();
        return zoomedBitmap;
    }

    /**
     * Builds a transaction id from the prefix followed by the current epoch milliseconds, and a
     * null prefix yields the digits alone. Two calls in the same millisecond therefore produce the
     * same id.
     */
    public final String appendTimestamp(String transactionPrefix) {
        long timestamp = System.currentTimeMillis();
        if (transactionPrefix == null) {
            return String.valueOf(timestamp);
        }
        return transactionPrefix + timestamp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Observed with the fragment as lifecycle owner. A failed result, or a response whose
        // shareCode is null or empty, sends nothing.
        shareViewModel.getShareLiveData().observe(this, ret -> {
            if(ret.success){
                ShareResponse response = ret.data;
                if(response!= null && !TextUtils.isEmpty(response.shareCode)){
                    sendMiniProgramInvitation(response.shareCode);
                }
            }
        });
        shareViewModel.getShareFriendsResponseMutableLiveData().observe(this,ret->{
            if(ret.success){
                ShareFriendsResponse response = ret.data;
                if(response!=null ){
                    // A successful response with a null or empty list shows the placeholder and
                    // leaves the adapter's previous rows in place, only hidden. A null response or
                    // a failed result changes nothing.
                    boolean hasData = response.list!=null&&response.list.size()>0;
                    binding.ivNoData.setVisibility(hasData?View.GONE:View.VISIBLE);
                    binding.rcyNotify.setVisibility(hasData? View.VISIBLE:View.GONE);
                    if (hasData) {
                        targetAdapter.setData(response.list);
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Hide and show do not take a fragment through onResume. Becoming visible again
            // therefore calls it directly, which reloads the friends list and restarts page
            // tracking.
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "亲友共享_亲友列表页");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the login user on the IO scheduler; with no login user the stream completes empty
        // and no friends request is made. AutoDispose ends a subscription made here at onPause, so
        // a result that arrives after pausing is dropped.
        Observable.create((ObservableEmitter<User> emitter) -> {
            User loginUser = new UserRepository().getLoginUser();
            if (loginUser != null) {
                emitter.onNext(loginUser);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(user -> {
                    shareViewModel.getShareFriends(user.objId);
                }, throwable -> {
                    Logger.i("RelativeFragment",throwable.getMessage());
                });
        TrackingUtil.onPageBegin(getContext(), "亲友共享_亲友列表页");
    }

    /**
     * Re-encodes as JPEG at falling quality until the size, counted in whole kilobytes by integer
     * division, is at most targetSizeKB. For example, a 131,000-byte encoding counts as 127 KB and
     * is accepted at once. The method returns the bytes of the last encoding.
     */
    public final byte[] compressBitmapToSize(Bitmap bitmap, long targetSizeKB) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 初始压缩质量
        int quality = 100;
        // 压缩图像并将结果存储到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 获取当前压缩后的大小
        long currentSize = baos.toByteArray().length / 1024;
        // 逐步降低压缩质量直到达到目标大小
        while (currentSize > targetSizeKB) {
            baos.reset(); // 清空之前的数据
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 压缩图像
            // The size is measured before quality drops, so each pass encodes at the quality the
            // previous pass left, and the first pass repeats quality 100.
            currentSize = baos.toByteArray().length / 1024; // 更新当前大小
            quality -= 10; // 降低压缩质量
        }
        // 返回压缩后的字节数组
        return baos.toByteArray();
    }

    /**
     * Resolves the login user off the main thread and posts a ShareRequest for that user, and no
     * user means no request. The reply comes back through the share observer set up in onCreate,
     * not here.
     */
    public final void shareInvitation() {
        Observable.create((ObservableEmitter<User> emitter) -> {
            User loginUser = new UserRepository().getLoginUser();
            if (loginUser != null) {
                emitter.onNext(loginUser);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(user -> {
                    ShareRequest request = new ShareRequest(user.objId);
                    shareViewModel.share(request);
                }, throwable -> {
                    Logger.i("RelativeFragment",throwable.getMessage());
                });
    }

    /**
     * Builds a mini-program message whose page path carries shareCode in its query string,
     * attaches a padded thumbnail and hands the request to wxApi. shareCode is inserted exactly as
     * given.
     */
    public final void sendMiniProgramInvitation(String shareCode) {
        //通过微信小程序发送共享邀请
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://cgm-vendor.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        String path = "/subPackages/subSharePages/shareIndex/acceptInvitation?shareCode=%s";
        miniProgramObj.path = String.format(path,shareCode);            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "邀你一起看我的动态血糖信息";                    // 小程序消息title
        msg.description = "邀你一起看我的动态血糖信息";               // 小程序消息desc
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_miniprogram);
        // Works on a mutable ARGB_8888 copy of the decoded resource, which is then padded and
        // compressed.
        Bitmap copyBitmap =bmp.copy(Bitmap.Config.ARGB_8888,true);
        Bitmap zoomedBitmap = drawWXMiniBitmap(copyBitmap);
        // The limit is checked in whole kilobytes, so up to 128 KB plus 1023 bytes still passes.
        msg.thumbData = compressBitmapToSize(zoomedBitmap, 128);        // 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives a transaction id of "miniProgram" followed by the send time in milliseconds.
        req.transaction = appendTimestamp("miniProgram");
        req.scene = 0;
        req.message = msg;
        wxApi.sendReq(req);
    }

    @Override
    public FragmentRelativeCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRelativeCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentRelativeCareBinding binding) {
        super.initView(binding);
        this.binding = binding;
        // registerApp must run before any sendReq, and both calls use the same app id string.
        wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Starts on the placeholder until a friends response reports at least one entry.
        binding.ivNoData.setVisibility(View.VISIBLE);
        binding.rcyNotify.setVisibility( View.GONE);
        targetAdapter = new ShareTargetCareAdapter(user -> {
            ShareSettingCareActivity.start(CGMApplication.getInstance(), user);
        });
        binding.rcyNotify.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcyNotify.setAdapter(targetAdapter);
        binding.tvAddWx.setOnClickListener(v -> {
            if (wxApi.isWXAppInstalled()) {
                // When the stored share-tip flag is set, the confirmation dialog is skipped.
                // Otherwise the invitation goes out only from the dialog's confirm callback.
                if(PreferenceSource.getShareTip()){
                    shareInvitation();
                }else{
                    ShareConfirmDialogCare.show(getParentFragmentManager(),v1->{
                        shareInvitation();
                    });
                }
            } else {
                showMessage("未安装微信");
            }
        });
    }

}
