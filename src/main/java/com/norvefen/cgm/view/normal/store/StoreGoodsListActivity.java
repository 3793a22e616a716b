/*
 * Shows the store screen, where a bundled intro video plays and then gives way to a goods carousel
 * with buy, detail, order-list and WeChat mini-program share actions. initView creates binding and
 * viewModel before calling initData and initVideo, which depend on both. goodsBeanItems is the
 * display list shared by the goods observer, the video completion listener and the selection
 * callback. onResume runs through system-click advice, then single-click advice, then the
 * superclass onResume and a carousel refresh.
 */
package com.norvefen.cgm.view.normal.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.response.store.HomeWechatShareRes;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityStoreGoodsListBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.vm.store.GoodsListViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 购买商品列表
public class StoreGoodsListActivity extends AbsStoreActivity {

    /** onResume 的切面连接点 */
    public static final JoinPoint.StaticPart ON_RESUME_JOIN_POINT;

    /**
     * Valid from initView until onDestroy sets it to null.
     */
    public ActivityStoreGoodsListBinding binding;
    public GoodsListViewModel viewModel;
    /**
     * Carousel order of the goods, rebuilt from scratch on each goods delivery; svStore selection
     * indices point into it, and while it is empty the intro video loops and selections are
     * ignored.
     */
    public final List<GoodsItemBean> goodsBeanItems = new ArrayList<>();
    public IWXAPI wxApi;
    /**
     * Stays null until the share observer receives a non-null response; shareToWechat sends
     * nothing while it is null.
     */
    public HomeWechatShareRes wechatShareInfo;

    static {
        // Describes onResume's execution once per class; onResume turns it into a new join point
        // on every call.
        Factory factory = new Factory("StoreGoodsListActivity.java", StoreGoodsListActivity.class);
        ON_RESUME_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.store.StoreGoodsListActivity", "",
                        "", "", "void"), 296);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreGoodsListActivity.class));
    }

    /** 从后台回到前台，刷新一下商品 */
    public static final void flushStoreOnResume(StoreGoodsListActivity activity, JoinPoint point) {
        // Runs the superclass onResume first, then refreshes the carousel only if clBack is
        // visible, which the video completion listener sets, so resuming during the intro video
        // refreshes nothing.
        activity.callSuperOnResume();
        if (activity.binding.clBack.getVisibility() == ViewGroup.VISIBLE) {
            activity.binding.svStore.flush();
        }
    }

    /** 经过防重复点击切面后再执行 onResume 的内容 */
    public static final void guardResumeClick(StoreGoodsListActivity activity, JoinPoint point) throws Throwable {
        // Passes a FlushStoreOnResumeClosure with the same activity and join point to the
        // single-click around advice, so flushStoreOnResume is reached only through that advice.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new FlushStoreOnResumeClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 生成事务id
     * @param type 事务类型
     */
    public final String createTransactionId(String type) {
        // A null or empty type yields just the current milliseconds; otherwise the type is
        // prefixed, e.g. "miniProgram" followed by those digits. Two calls with the same type in
        // the same millisecond give equal ids.
        return (null == type || type.isEmpty()) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public final void initData() {
        viewModel.getGoods().observe(this, goodsBeanItemsFromNet ->{
            // Clearing before the empty check means a null or empty delivery leaves the list
            // empty, so the intro video keeps looping and selections are ignored.
            goodsBeanItems.clear();
            if(goodsBeanItemsFromNet == null || goodsBeanItemsFromNet.size() == 0) {
                Logger.i("GoodsListActivity", "goodsBeanItems err : null");
                return;
            }

            viewModel.getUserAddress();
            // Banner用第2个
            if(goodsBeanItemsFromNet.size() >= 3) {
                // With three or more items, the second leads, then the first, then the rest in
                // reverse: [A,B,C,D,E] goes [B], [B,C], [B,D,C], [B,E,D,C], then [B,A,E,D,C]. One
                // or two items keep their order.
                goodsBeanItems.add(goodsBeanItemsFromNet.get(1));

                // 从第3个开始，顺序放到左边
                for(int i = 2; i < goodsBeanItemsFromNet.size(); i++) {
                    goodsBeanItems.add(1,goodsBeanItemsFromNet.get(i));
                }

                // 第一个放到第2个
                goodsBeanItems.add(1, goodsBeanItemsFromNet.get(0));
            } else {
                goodsBeanItems.addAll(goodsBeanItemsFromNet);
            }

            binding.svStore.setGoodsBeanItems(goodsBeanItems);
        });
        viewModel.getGoodsList();
        viewModel.getUserAddress();

        // 首页获取商城界面信息
        viewModel.getHomeWechat().observe(this, homeWechatShareRes -> {
            // Sharing is a chain of observers: the share info is stored here and its picture is
            // requested if a path is present, and the bitmap observer below then sends the share.
            if(homeWechatShareRes != null){
                wechatShareInfo = homeWechatShareRes;
                // 获取分享 图片
                if (!TextUtils.isEmpty(homeWechatShareRes.WechatSharePicPath)){
                    viewModel.getGoodsSharePic(homeWechatShareRes.WechatSharePicPath);
                }else {
                    Logger.i("GoodsListActivity","商城首页获取分享图片为空");
                }
            }
        });

        // 分享图片
        viewModel.getGoodsShareBitmap().observe(this,bitmapData -> {
            if(bitmapData != null){
                shareToWechat(bitmapData);
            }
        });
    }

    /* 分享小程序到好友 */
    public final void shareToWechat(byte[] bitmapData) {
        if (wechatShareInfo == null){
            Logger.i("GoodsListActivity","商城首页获取分享信息失败");
            return;
        }
        // The mini-program page path comes from the server's WechatUrl, and the title and
        // description both use WechatShareTxt.
        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
        // 兼容低版本的网页链接
        wxMiniProgramObject.webpageUrl = "https://store.example/";
        // 正式版:0，测试版:1，体验版:2
        wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // 小程序原始id
        wxMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
        // 从后台获取 小程序页面路径
        wxMiniProgramObject.path = wechatShareInfo.WechatUrl;
        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
        // 小程序标题
        msg.title = wechatShareInfo.WechatShareTxt;
        // 小程序描述
        msg.description = wechatShareInfo.WechatShareTxt;
        msg.thumbData = bitmapData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("miniProgram");
        req.message = msg;
        // WXSceneSession sends to a single chat rather than to moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    public final void startBuy(GoodsItemBean item) {
        Logger.i("GoodsListActivity", "startBuy " + item);
        // The chosen SPU code and goods are stored in StoreUtils before the buy fragments are
        // started in the fragmentStoreBuy container.
        StoreUtils.getInstance().setCurrSpuCode(item.getSpuCode());
        StoreUtils.getInstance().setCurrGoods(item);
        StoreUtils.getInstance().startBuyFragments(this, binding.fragmentStoreBuy);
    }

    /** 播放视频 */
    public final void initVideo() {
        Logger.i("GoodsListActivity", "initVideo");

        String uriString = "android.resource://" + getPackageName() + "/" + R.raw.store_background;

        binding.vvGoods.setVideoURI(Uri.parse(uriString));
        binding.vvGoods.setOnCompletionListener(mediaPlayer ->
        {
            Logger.i("GoodsListActivity", "mBinding.vvGoods finish");
            // If goods have not arrived yet, the video restarts instead of revealing an empty
            // carousel, so it loops until the list fills.
            if (goodsBeanItems.isEmpty()) {
                Logger.e("GoodsListActivity", "goodsBeanItems.isEmpty() replay");
                binding.vvGoods.start();
                return;
            }
            // 播放完成，设置背景色
            binding.vvGoods.setBackgroundColor(0xffe0e0e0);
            // 隐藏视频，显示商品列表
            binding.clVideo.setVisibility(View.GONE);
            binding.clBack.setVisibility(View.VISIBLE);
            // 初始选中第一个
            binding.svStore.reSelect();
            // 首次进入可以显示提示
            if(!PreferenceSource.getShopMaskTip()) {
                // The mask keeps showing on each entry until ivKnow stores the acknowledgement.
                binding.layoutMask.setVisibility(View.VISIBLE);
            } else {
                binding.layoutMask.setVisibility(View.GONE);
            }
        });
        binding.vvGoods.setOnPreparedListener(mediaPlayer -> {
            // The background is cleared only when the first video frame renders, so the view's
            // prior background stays visible until then; returning true marks each info event
            // handled.
            mediaPlayer.setOnInfoListener((mediaPlayer1, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    binding.vvGoods.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            });
            binding.vvGoods.requestFocus();
            binding.vvGoods.start();
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Inflated first because every later step here, including initData and initVideo, uses
        // binding.
        binding = ActivityStoreGoodsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(GoodsListViewModel.class);
        viewModel.getNoteMutableLiveData().observe(this, this::showMessage);

        binding.toolbar.textTitle.setText(R.string.open_brigade_of_health);
        binding.toolbar.ibToolBarLeft.setOnClickListener(v -> {
            onBackPressed();
        });

        //点击后进入订单页面
        binding.toolbar.ibToolBarMenu.setOnClickListener(v -> {
            Logger.i("GoodsListActivity", "start order list");
            OrderActivity.start(this);
        });

        /// 注册微信分享
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registration with the app id happens here, before shareToWechat can call sendReq.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 首页分享点击 获取商品分享信息
        binding.toolbar.ibWeChat.setOnClickListener(v -> {
            viewModel.GetHomeProductWechatInfo();
        });

        binding.svStore.setOnSelect((index, left, buy) -> {
            Logger.i("GoodsListActivity", "select : " + index + " , " + left + " , " + buy);
            // A negative index means no selection and is ignored; an empty list is ignored too, so
            // get(index) runs only with goods loaded.
            if (index < 0) {
                return;
            }

            if (goodsBeanItems.isEmpty()) {
                Logger.e("GoodsListActivity", "goodsBeanItems.isEmpty()");
                return;
            }
            // 更新详细数据
            GoodsItemBean goodsItemBean = goodsBeanItems.get(index);
            binding.tvInfo.setText(goodsItemBean.getSpuName());
            binding.tvPrice.setText(goodsBeanItems.get(index).getPrice());

            // left is checked first, so when both flags are set the buy flow starts, not the
            // detail screen.
            if (left) {
                // 购买
                startBuy(goodsItemBean);
            } else if (buy) {
                // 详情
                StoreGoodsDetailActivity.start(this, goodsItemBean.getSpuCode());
            }
        });
        // 立即购买按钮
        binding.ivBuy.setOnClickListener(v -> {
            binding.svStore.onBuy();
        });
        // 显示切换提示
        binding.ivKnow.setOnClickListener(v -> {
            PreferenceSource.setShopMaskTip();
            binding.layoutMask.setVisibility(View.GONE);
        });

        initData();
        initVideo();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        // If the buy host fragment or its current destination is missing, back does nothing and
        // the activity stays open.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        if (navHostFragment == null) {
            Logger.e("GoodsListActivity", "navHostFragment is null");
            return;
        }
        if (navHostFragment.getNavController().getCurrentDestination() == null) {
            Logger.e("GoodsListActivity", "navHostFragment.getNavController is null");
            return;
        }

        // At the buy graph's start destination, back closes the buy container and refreshes the
        // carousel instead of leaving; a hidden container or a deeper destination goes to the
        // superclass.
        if (binding.fragmentStoreBuy.getVisibility() == ViewGroup.VISIBLE
            && navHostFragment.getNavController().getCurrentDestination().getId() == navHostFragment.getNavController().getGraph().getStartDestination()) {
            // 退出购买界面
            binding.fragmentStoreBuy.setVisibility(ViewGroup.GONE);
            binding.svStore.flush();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity's recvNotify subscriber after the superclass teardown, then
        // drops the binding.
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    /** 经过点击切面后执行 flushStoreOnResume */
    @Override
    public void onResume() {
        try {
            // Each call builds a join point with this activity as both this and target, then
            // control passes through system-click advice, guardResumeClick, single-click advice
            // and flushStoreOnResume.
            JoinPoint point = Factory.makeJP(ON_RESUME_JOIN_POINT, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new GuardResumeClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice throws, checked or not, is rethrown unchanged, since onResume
            // cannot declare checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean showNavigation() {
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // 购买界面
        return Navigation.findNavController(this, R.id.navi_store_buy).navigateUp();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvNotify(@NonNull StoreActionBean actionBean) {
        Logger.i("GoodsListActivity", "recvNotify : " + actionBean);
        super.recvNotify(actionBean);

        // On quit, the soft keyboard is hidden through the decor view's window token and the buy
        // container is hidden. The carousel refreshes only once the intro video has ended.
        if (actionBean.getAction() == StoreActionBean.ACTION_QUIT) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            // 退出购买界面
            binding.fragmentStoreBuy.setVisibility(ViewGroup.GONE);
            if (binding.clBack.getVisibility() == ViewGroup.VISIBLE) {
                binding.svStore.flush();
            }
        }
    }

    @Override
    public int getTitleId() {
        return R.string.open_brigade_of_health;
    }

    /** 不声明受检异常地重新抛出 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as-is; T is inferred
        // as RuntimeException at the call site, and the return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    private void callSuperOnResume() {
        // Gives the static flushStoreOnResume access to the superclass onResume; calling
        // activity.onResume() there would enter the aspect chain again.
        super.onResume();
    }
}
