/*
 * Shows one store product, looked up by the spu code in the launching intent. The goods-detail
 * LiveData from GoodsDetailViewModel drives updateView and setLayout, which build a pager (an
 * optional video page, then picture pages, with one indicator dot per page) and a column of long
 * description images. The share panel sends a mini-program card to a WeChat friend, or fetches a
 * server-made poster for the timeline, QQ or the album; every route ends in the share-bitmap
 * LiveData, and the shareType field records which button started it. Buying swaps the buy bar for
 * a navigation-host container, which back at its start destination or a quit event swaps back.
 * Video state (lastPlay, lastPlayPos, lastPoint) is shared between page switches and the
 * pause/resume lifecycle.
 */
package com.norvefen.cgm.view.normal.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsDetailBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.ActivityStoreDetailBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.web.CGMWebViewFragment;
import com.norvefen.cgm.view.normal.store.dialog.ShareProductToWxDialog;
import com.norvefen.cgm.view.widget.YuStandardGSYVideoPlayer;
import com.norvefen.cgm.vm.ScreenShotViewModel;
import com.norvefen.cgm.vm.ShareModel;
import com.norvefen.cgm.vm.store.GoodsDetailViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class StoreGoodsDetailActivity extends AbsStoreActivity {
    private static final String TAG = "StoreDetailActivity";
    private ActivityStoreDetailBinding mBinding;
    /**
     * Intent extra keys, written by start and startShare and read in reqData and initShare.
     */
    private static final String TAG_SPUCODE = "TAG_SPUCODE";
    private static final String TAG_SHARE = "TAG_SHARE";
    private static final String TAG_COMMISSION = "TAG_COMMISSION";
    private static final String TAG_PRICE = "TAG_PRICE";
    private static final String TAG_COUPON = "TAG_COUPON";
    /**
     * Set in reqData from the intent; getStringExtra gives null when the extra is absent, and that
     * value is passed on as is.
     */
    private String spuCode = "";
    private GoodsDetailBean goodsDetailBean = null;
    /**
     * Pager pages in display order: the video container first when there is a video, then one
     * ImageView per product picture.
     */
    private final List<View> vDetails = new ArrayList<>();
    /**
     * One indicator dot per entry of vDetails, at the same index.
     */
    private final List<ImageView> ivPoints = new ArrayList<>();
    /**
     * Description images, kept so onDestroy can clear their Glide requests.
     */
    private final List<ImageView> ivDetails = new ArrayList<>();
    private GoodsDetailViewModel vm = null;
    private ShareModel shareModel = null;
    private ScreenShotViewModel albumVm = null;//保存海报到相册
    private IWXAPI wxApi = null;
    /** 分享有礼传来的预估佣金、券后价和优惠券金额，其他入口为0 */
    private float commission = 0;
    private float price = 0;
    private float coupon = 0;
    /** 点击的分享方式(控件id)，分享图片下载完后按它分享 */
    private int shareType = 0;
    /**
     * The only video player; it stays null when the product has no video URL, and selectPoint,
     * onPause, onResume and onDestroy check for that.
     */
    private YuStandardGSYVideoPlayer vv = null;
    /**
     * Pager position before the latest selection, used to detect moves between page 0 and page 1.
     */
    private int lastPoint = 0;
    /**
     * Last playback position in milliseconds from the progress listener, used to resume or to show
     * a still frame.
     */
    private long lastPlayPos = 0;
    /**
     * Zero until the description column is first measured; once set, later detail results do not
     * build the description images again.
     */
    private int detailWidth = 0;
    private boolean lastPlay = false;//是否正在播放视频
    private boolean onPaused = false;//是否调用过onPause

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTranslucent();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = ActivityStoreDetailBinding.inflate(getLayoutInflater());
        mBinding.toolbar.textTitle.setText("");
        mBinding.toolbar.toolbar.setBackgroundColor(Color.TRANSPARENT);
        setContentView(mBinding.getRoot());
        // The request in reqData starts before the observer below is attached; LiveData hands the
        // latest value to an observer once it starts observing, so an early result is not lost.
        vm = new ViewModelProvider(this).get(GoodsDetailViewModel.class);
        reqData();
        // Set only by startShare, so the panel opens at once for that entry.
        if (getIntent().getBooleanExtra(TAG_SHARE, false)) {
            mBinding.incShare.clShare.setVisibility(View.VISIBLE);
        }
        mBinding.toolbar.ibToolBarLeft.setOnClickListener(v -> {
            Logger.i(TAG, "click left");
            onBackPressed();
        });
        mBinding.tvStoreBuyNow.setOnClickListener(v -> {
            Logger.i(TAG, "click buy now");
            //开始确认订单界面
            StoreUtils.getInstance().setCurrSpuCode(spuCode);
            // The buy bar stays hidden while the buy fragments are shown; back at their start
            // destination or ACTION_QUIT in recvNotify brings it back.
            StoreUtils.getInstance().startBuyFragments(this,mBinding.fragmentStoreBuy);
            mBinding.incDetailBuy.llStoreBuy.setVisibility(View.GONE);
        });
        mBinding.toolbar.ibToolBarService.setOnClickListener((v) -> {
            Logger.i(TAG, "ibToolBarService click");
            StoreUtils.getInstance().startOnlineSupport(this);
        });
        mBinding.toolbar.ibToolBarShare.setOnClickListener((v) -> {
            Logger.i(TAG, "ibToolBarShare click");
            mBinding.incShare.clShare.setVisibility(View.VISIBLE);
        });
        mBinding.incShare.ivShareClose.setOnClickListener((v)->{
            Logger.i(TAG, "ivShareClose click");
            mBinding.incShare.clShare.setVisibility(View.GONE);
        });
        initShare();
        // Retry sends the same spuCode again; the result comes through the observer below, which
        // hides the error panel on success.
        mBinding.incErr.tvStoreRetry.setOnClickListener(v -> {
            Logger.i(TAG, "click tvStoreRetry");
            vm.getGoodsDetail(spuCode);
        });
        // A null result means the load failed: the error panel is shown and any earlier
        // goodsDetailBean is kept. A non-null result replaces it and rebuilds media, the buy bar
        // and the layout.
        vm.getGoodsDetail().observe(this, goodsDetailBean -> {
            if (goodsDetailBean == null) {
                Logger.e(TAG, "goodsDetailBean is null");
                mBinding.incErr.clErr.setVisibility(View.VISIBLE);
                return;
            }
            mBinding.incErr.clErr.setVisibility(View.GONE);
            this.goodsDetailBean = goodsDetailBean;
            updateView();
            setLayout();
        });
    }

    /**
     * 分享面板: 微信好友发商品小程序卡片，朋友圈、QQ和保存图片用服务器合成的海报
     */
    private void initShare() {
        // Extras default to 0, so the title stays as laid out unless a commission was passed; for
        // example 12.5 gives 预估佣金¥12.50.
        commission = getIntent().getFloatExtra(TAG_COMMISSION, 0);
        price = getIntent().getFloatExtra(TAG_PRICE, 0);
        coupon = getIntent().getFloatExtra(TAG_COUPON, 0);
        if (commission > 0) {
            mBinding.incShare.tvShareTitle.setText(String.format("预估佣金¥%.2f", commission));
        }
        // The same id string is passed when creating the API object and when registering it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        shareModel = new ViewModelProvider(this).get(ShareModel.class);
        albumVm = new ViewModelProvider(this).get(ScreenShotViewModel.class);
        // Needs a loaded product and an installed WeChat; the dialog's callback does not use its
        // type argument.
        mBinding.incShare.tvShareWechat.setOnClickListener(v -> {
            Logger.i(TAG, "tvShareWechat click");
            if (goodsDetailBean == null) {
                return;
            }
            if (!wxApi.isWXAppInstalled()) {
                showMessage(R.string.no_wechat);
                return;
            }
            ShareProductToWxDialog.show(getSupportFragmentManager(), type -> {
                // Set before the download so the bitmap observer routes the result to
                // shareToWechat.
                shareType = R.id.tvShareWechat;
                // 没有分享图时用默认的小程序图
                if (TextUtils.isEmpty(goodsDetailBean.getWechatSharePicPath())) {
                    // A bundled drawable is compressed to bytes and sent at once, with no download
                    // and no pass through the bitmap observer.
                    shareToWechat(CGMWebViewFragment.compressBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_miniprogram), true));
                } else {
                    vm.getGoodsSharePic(goodsDetailBean.getWechatSharePicPath());
                }
            });
        });
        // Shared by the timeline, QQ and save buttons; only the timeline button checks for WeChat.
        // The poster route is getAppletMergerImage, then the URL observer below, then
        // getGoodsSharePic, then the bitmap observer.
        View.OnClickListener posterListener = v -> {
            Logger.i(TAG, "share poster click");
            if (v.getId() == R.id.tvShareFriendCycle && !wxApi.isWXAppInstalled()) {
                showMessage(R.string.no_wechat);
                return;
            }
            shareType = v.getId();
            shareModel.getAppletMergerImage(spuCode);
        };
        mBinding.incShare.tvShareFriendCycle.setOnClickListener(posterListener);
        mBinding.incShare.tvShareQQ.setOnClickListener(posterListener);
        mBinding.incShare.tvShareSavePic.setOnClickListener(posterListener);
        // 海报地址为空表示获取失败
        shareModel.getAppletMergerImageInfo().observe(this, url -> {
            if (TextUtils.isEmpty(url)) {
                showMessage(R.string.share_fail);
                return;
            }
            vm.getGoodsSharePic(url);
        });
        // Both the friend-card picture and the poster arrive here; null reports a failure,
        // otherwise shareType picks the target.
        vm.getGoodsShareBitmap().observe(this, data -> {
            if (data == null) {
                showMessage(R.string.share_fail);
            } else if (shareType == R.id.tvShareWechat) {
                shareToWechat(data);
            } else {
                sharePoster(data);
            }
        });
        albumVm.getSaveResult().observe(this, ret -> showMessage(ret.success ? R.string.save_success : R.string.save_fail));
    }

    /* 分享商品小程序到微信好友 */
    private void shareToWechat(byte[] thumbData) {
        // The card opens the mini-program at the product's WeChat path, with the share text as
        // title.
        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
        // 兼容低版本的网页链接
        wxMiniProgramObject.webpageUrl = "https://store.example/";
        wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        wxMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
        wxMiniProgramObject.path = goodsDetailBean.getWechatUrl();
        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
        msg.title = goodsDetailBean.getWechatShareTxt();
        // 分享有礼进入时描述写券后价
        msg.description = price > 0 ? String.format(coupon > 0 ? "券后价¥%.2f" : "¥%.2f", price) : goodsDetailBean.getWechatShareTxt();
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp makes each request's transaction string different.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat rather than the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /* 海报: 朋友圈发图片，QQ发图片文件，或者保存到相册 */
    private void sharePoster(byte[] data) {
        if (shareType == R.id.tvShareFriendCycle) {
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(data));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        } else if (shareType == R.id.tvShareQQ) {
            // The same cache file is overwritten on each QQ share; if writing fails, the error is
            // logged and nothing is sent.
            File file = new File(getCacheDir(), "poster.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception e) {
                Logger.e(TAG, "sharePoster", e);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.tencent.mobileqq");
            intent.setType("image/*");
            // The file goes out as a FileProvider content URI with a read grant; setPackage limits
            // the intent to the QQ app.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".FileProvider1", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "sharePosterToQQ"));
        } else {
            // Any other shareType, here the save button, decodes the bytes to a bitmap and saves
            // it through albumVm; its result shows in the observer at the end of initShare.
            albumVm.saveToAlbum(this, BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }

    private void setLayout() {
        // Posted so the scroll view has been laid out and its width is real. The picture area is
        // 1.33 times the width, for example 1080 px wide gives 1436 px high.
        mBinding.sv.post(() -> {
            int svHeight = mBinding.sv.getHeight();
            int svWidth = mBinding.sv.getWidth();
            //pic
            int picHeight = (int) (svWidth * 1.33f);
            mBinding.clPic.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, picHeight));

            //buy view
            mBinding.incDetailBuy.llStoreBuy.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        });

    }

    private void reqData() {
        //获取参数
        spuCode = getIntent().getStringExtra(TAG_SPUCODE);
        Logger.i(TAG, "spuCode : " + spuCode);
        //请求商品详情
        vm.getGoodsDetail(spuCode);

    }

    private void updateView() {
        Logger.i(TAG, "goodsDetailBean : " + goodsDetailBean);
        initMedia();
        mBinding.incDetailBuy.setDetail(goodsDetailBean);
    }

    private void initMedia() {
        // The lists and dots are cleared first so that a second detail result does not duplicate
        // pages.
        vDetails.clear();//先清除集合
        ivPoints.clear();
        ivDetails.clear();
        mBinding.llPoint.removeAllViews();
        // Posted so the pager has its measured width, which becomes the square video size. The
        // video is added before the pictures so it is page 0, and dots are made only after every
        // page exists.
        mBinding.vpGoodsDetail.post(() -> {
            initVideo(mBinding.vpGoodsDetail.getWidth());
            initPic();
            initViewPage();
        });
        mBinding.llPicDetail.post(() -> {
            int width = mBinding.llPicDetail.getWidth();
            Logger.i(TAG, width + " , " + mBinding.llPicDetail.getHeight());
            // Only the first measurement builds the description images; llPicDetail itself is not
            // cleared here.
            if (detailWidth==0) {
                detailWidth = width;
                initPicDetails();
            }
        });
    }

    private void initViewPage() {
        // One unselected dot for each page, in the same order, so dot i matches page i.
        for (View v:vDetails) {
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(R.drawable.ic_store_pic_point_not_sel);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ivPoints.add(iv);
            mBinding.llPoint.addView(iv);
        }
        mBinding.vpGoodsDetail.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return vDetails.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // getCount equals vDetails.size(), so realPosition is simply position.
                int realPosition = position % vDetails.size();
                View view = vDetails.get(realPosition);
                // A view can have only one parent, so a page still attached elsewhere is detached
                // before being added again.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();//将view从原来的容器中删除
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (object instanceof View) {
                    container.removeView((View)object);
                }
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its own view.
                return object == view;
            }
        });
        //设置页面切换监听
        mBinding.vpGoodsDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.i(TAG, "onPageSelected : " + position);
                // Called before lastPoint is updated, because selectPoint compares the new
                // position with the previous one.
                selectPoint(position,true);
                lastPoint = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first dot without touching the video.
        if (vDetails.size()>0) {
            mBinding.vpGoodsDetail.setCurrentItem(0);
            selectPoint(0,false);
        }
    }

    private void initPicDetails() {
        List<GoodsDetailBean.ProductPicDescriptionDTO> picDescs = goodsDetailBean.getProductPicDescription();
        if (picDescs==null) {
            Logger.e(TAG, "initPicDetails is null");
            return;
        }
        // Images are 34 dp narrower than the column, and all but the last keep a 342:727 shape.
        // Example: column 1080 px, 34 dp = 102 px at density 3, width 978, height round(978 / 342
        // * 727) = 2079.
        int margin = DensityUtil.dip2px(this,34);
        int width = detailWidth - margin;
        float picWidth = 342.0f;
        float picHeight = 727.0f;
        int height = Math.round(width / picWidth * picHeight);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        for (int i=0;i<picDescs.size();++i) {
            GoodsDetailBean.ProductPicDescriptionDTO desc = picDescs.get(i);
            ImageView iv = new ImageView(this);
            // The last image wraps its height, with adjustViewBounds, instead of the fixed height.
            if (i!=picDescs.size()-1) {
                iv.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(width,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                iv.setLayoutParams(params1);
            }
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).
                    load(desc.getPicPath()).
                    placeholder(R.drawable.detail_loading1);
            requestBuilder.into(iv);
            mBinding.llPicDetail.addView(iv);
            ivDetails.add(iv);
        }
    }

    private void initPic() {
        // Each picture becomes a full-size page stretched with FIT_XY, with a placeholder while
        // loading and an empty drawable on error. A null list leaves only the video page, if there
        // is one.
        List<GoodsDetailBean.ProductPicInfoDTO> picInfos = goodsDetailBean.getProductPicInfo();
        if (picInfos==null) {
            Logger.e(TAG, "picInfos is null");
            return;
        }
        for (GoodsDetailBean.ProductPicInfoDTO picInfo : picInfos) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(picInfo.getPicPath()).
                    load(picInfo.getPicPath()).
                    placeholder(R.drawable.detail_loading).
                    error(R.drawable.empty_drawable).
                    into(iv);
            vDetails.add(iv);
        }
    }

    private void initVideo(int width) {
        // A one-element array; a null or empty URL is skipped, so there is no video page and vv
        // keeps its earlier value.
        String[] urls = {
                goodsDetailBean.getProductVideoInfo()
        };
        for (int i=0;i<urls.length;++i) {
            String url = urls[i];
            if (TextUtils.isEmpty(url)) {
                Logger.e(TAG, "no video");
                continue;
            }
            LinearLayout ll = new LinearLayout(this);
            ll.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            ll.setGravity(Gravity.CENTER);
            ll.setBackgroundColor(Color.BLACK);
            vv = new YuStandardGSYVideoPlayer(this);
            // The player is square, width by width, centred in a black container that fills the
            // page.
            int height = width;
            vv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            Logger.i(TAG, "video url : " + url);
            vv.release();
            vv.setUp(url, true, "");
            // The title, back, fullscreen, progress and time views are hidden, so only the video
            // surface shows.
            vv.getTitleTextView().setVisibility(View.GONE);
            vv.getBackButton().setVisibility(View.GONE);
            vv.getFullscreenButton().setVisibility(View.GONE);//禁止横屏
            vv.getmProgressBar().setVisibility(View.GONE);//隐藏进度条
            vv.getmCurrentTimeTextView().setVisibility(View.GONE);//时间
            vv.getmTotalTimeTextView().setVisibility(View.GONE);//时间
            vv.getmBottomContainer().setVisibility(View.GONE);
            vv.getmBottomContainer().setBackgroundColor(Color.TRANSPARENT);
            // Keeps lastPlayPos current for resuming after page switches.
            vv.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                Logger.v(TAG, "Progress : " + progress + " , " + secProgress + " , " + currentPosition + " , " + duration);
                lastPlayPos = currentPosition;
            });
            vv.setGSYStateUiListener((state) -> {
                Logger.i(TAG, "vv state : " + state);
                //播放完成
                if (YuStandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE == state) {
                    showVideoThumb(false,true);
                }
            });
            // Shows a still frame right away instead of an empty player.
            showVideoThumb(true,false);
            ll.addView(vv);
            vDetails.add(ll);
        }

    }

    /**
     * With either flag set, playback starts muted; 500 ms later it is unmuted, paused and moved to
     * 500 ms, leaving a visible frame. With neither flag set, it only seeks to lastPlayPos and
     * does not start.
     */
    private void showVideoThumb(boolean replay,boolean seekStart) {
        if (replay||seekStart) {
            GSYVideoManager.instance().setNeedMute(true);
            vv.startPlayLogic();
            new Handler().postDelayed(()->{
                GSYVideoManager.instance().setNeedMute(false);
                vv.onVideoPause();
                vv.seekTo(500);
            },500);
        } else {
            Logger.i(TAG,"lastPlayPos = " + lastPlayPos);
            vv.seekTo(lastPlayPos);
        }
    }

    //参数2是否处理视频显示
    private void selectPoint(int position,boolean showVideo) {
        // A position with no dot is logged and ignored.
        if (mBinding.llPoint.getChildCount() <= position) {
            Logger.e(TAG, "llPoint size : " + mBinding.llPoint.getChildCount() + " , " + position);
            return;
        }
        for (int i=0;i<mBinding.llPoint.getChildCount();++i) {
            ivPoints.get(i).setBackgroundResource(R.drawable.ic_store_pic_point_not_sel);
        }
        mBinding.llPoint.getChildAt(position).setBackgroundResource(R.drawable.ic_store_pic_point_sel);
        if (!showVideo) {
            return;
        }
        //处理视频显示问题
        if (vv == null) {
            return;//没有视频的时候
        }
        // Only moves between page 0 (the video) and page 1 are handled; a jump such as 2 to 0
        // changes neither the video nor lastPlay. Leaving the video records whether it was playing
        // and pauses it.
        if (1 == position && 0 == lastPoint) {
            lastPlay = vv.getGSYVideoManager().isPlaying();
            Logger.i(TAG, "lastPlay : " + lastPlay);
            if (lastPlay) {
                vv.onVideoPause();
            }
        } else if (1 == lastPoint && 0 == position){
            // Coming back: playback that was running resumes after 300 ms, muted until then, and
            // only if the pager is still on page 0 and the activity is alive; for example
            // lastPlayPos 5000 resumes at 5400. Otherwise the frame at lastPlayPos is shown.
            if (lastPlay) {
                Logger.i(TAG, "replay : " + lastPlayPos);
                GSYVideoManager.instance().setNeedMute(true);
                new Handler().postDelayed(()->{
                    GSYVideoManager.instance().setNeedMute(false);
                    if (mBinding != null && mBinding.vpGoodsDetail.getCurrentItem()==0) {//防止没有来得及停止
                        vv.seekTo(lastPlayPos + 400);//补偿400ms
                        vv.onVideoResume();
                    }
                },300);
            } else {
                showVideoThumb(false,false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume resumes only when this has run and the video was playing at that moment.
        onPaused = true;
        if (vv != null) {
            lastPlay = vv.getGSYVideoManager().isPlaying();
            if (lastPlay) {
                vv.onVideoPause();
            }
            Logger.i(TAG, "onPause lastPlay : " + lastPlay);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vv != null) {
            if (lastPlay && onPaused) {
                vv.onVideoResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        for (ImageView view:ivDetails) {
            if (!isDestroyed()) {
                view.setImageDrawable(null);
                Glide.with(view.getContext()).clear(view);
            }
        }
        // The player is released before the base teardown; mBinding is nulled afterwards, which
        // the delayed runnable in selectPoint checks.
        if (vv != null) {
            vv.release();
        }
        super.onDestroy();
        mBinding = null;
    }

    public static void start(Context context, String spuCode) {
        Intent intent = new Intent(context, StoreGoodsDetailActivity.class);
        // Only the spu code is set, so the share panel stays hidden and commission, price and
        // coupon read as 0.
        intent.putExtra(TAG_SPUCODE, spuCode);
        context.startActivity(intent);
    }

    public static void start(Context context, String spuCode, int productType) {
        start(context, spuCode);
    }

    /**
     * Opens the goods page from the share-reward list, with the share panel shown when share is
     * true. The commission, price and coupon are those the list showed for the item.
     */
    public static void startShare(Context context, String spuCode, boolean share, float commission,
                                  boolean isInvitation, float price, float coupon) {
        Intent intent = new Intent(context, StoreGoodsDetailActivity.class);
        intent.putExtra(TAG_SPUCODE, spuCode);
        intent.putExtra(TAG_SHARE, share);
        intent.putExtra(TAG_COMMISSION, commission);
        intent.putExtra(TAG_PRICE, price);
        intent.putExtra(TAG_COUPON, coupon);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the share panel first. Then, if the buy container is visible at its start
        // destination, it is hidden and the buy bar returns. If the nav host or its current
        // destination is missing, back is consumed with no change; any other case uses default
        // back handling.
        if (mBinding.incShare.clShare.getVisibility()==View.VISIBLE) {
            mBinding.incShare.clShare.setVisibility(View.GONE);
            return;
        }
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        if (navHostFragment==null) {
            Logger.e(TAG, "navHostFragment is null");
            return;
        }
        if (navHostFragment.getNavController().getCurrentDestination()==null) {
            Logger.e(TAG, "navHostFragment is null");
            return;
        }
        if (mBinding.fragmentStoreBuy.getVisibility()==View.VISIBLE &&
                navHostFragment.getNavController().getCurrentDestination().getId() ==
                        navHostFragment.getNavController().getGraph().getStartDestination()) {
            mBinding.fragmentStoreBuy.setVisibility(View.GONE);
            mBinding.incDetailBuy.llStoreBuy.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 回调函数
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void recvNotify(StoreActionBean data) {
        Logger.i(TAG, "recvNotify : " + data);
        // The base class handles the event first.
        super.recvNotify(data);
        // ACTION_QUIT hides the keyboard and swaps the buy fragments back for the buy bar, the
        // same state as backing out of them.
        if (data.getAction()==StoreActionBean.ACTION_QUIT) {
            // Hides any soft keyboard shown for this window before the container it may belong to
            // is hidden.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //隐藏软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            mBinding.fragmentStoreBuy.setVisibility(View.GONE);
            mBinding.incDetailBuy.llStoreBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean showNavigation() {
        return false;
    }

}
