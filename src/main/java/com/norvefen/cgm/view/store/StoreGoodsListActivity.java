/*
 * Store front that plays a bundled intro video, then shows the goods in the svStore selector;
 * selecting an item updates the name and price text and can open its detail page or the buy flow.
 * Goods come from GoodsListViewModel's goods LiveData and are reordered before being passed to
 * svStore, while its note LiveData becomes toasts. Buying shows a navigation-host container, which
 * back at its start destination or a store action with code 65535 hides again, refreshing the
 * selector once the goods view is showing.
 */
package com.norvefen.cgm.view.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.ActivityStoreGoodsListBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.vm.store.GoodsListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreGoodsListActivity extends AbsStoreActivity {
    private static final String TAG = "GoodsListActivity";
    private ActivityStoreGoodsListBinding mBinding;
    private GoodsListViewModel vm;
    private final List<GoodsItemBean> goodsBeanItems = new ArrayList<>();

    @Override
    protected int getTitleId() {
        return R.string.open_brigade_of_health;
    }

    @Override
    protected boolean showNavigation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the controller of the navi_store_buy host.
        NavController navController = Navigation.findNavController(this, R.id.navi_store_buy);
        return navController.navigateUp();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = ActivityStoreGoodsListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        vm = new ViewModelProvider(this).get(GoodsListViewModel.class);
        vm.getNoteMutableLiveData().observe(this,s->
                new ToastUtil(this).showToast(s));
        mBinding.toolbar.textTitle.setText(R.string.open_brigade_of_health);
        mBinding.toolbar.ibToolBarLeft.setOnClickListener(v -> onBackPressed());
        mBinding.toolbar.ibToolBarMenu.setOnClickListener(v -> {
            Logger.i(TAG, "start order list");
            //启动订单列表
            OrderActivity.start(this);
        });
        // Negative positions and an empty list are ignored; when both buy and detail are set, buy
        // wins.
        mBinding.svStore.setOnSelect((position, buy, detail) -> {
            Logger.i(TAG,"select : " + position + " , " + buy + " , " + detail);
            if (position<0) {
                return;
            }
            if (goodsBeanItems.isEmpty()) {
                Logger.e(TAG, "goodsBeanItems.isEmpty()");
                return;
            }
            GoodsItemBean bean = goodsBeanItems.get(position);
            mBinding.tvInfo.setText(bean.getSpuName());
            mBinding.tvPrice.setText(goodsBeanItems.get(position).getPrice());
            if (buy) {
                startBuy(bean);
            } else if (detail) {
                StoreGoodsDetailActivity.start(this,bean.getSpuCode());
            }
        });
        mBinding.ibBuy.setOnClickListener(v->mBinding.svStore.onBuy());
        // The goods request starts before the intro video is set up.
        initData();
        initVideo();
    }

    private void initData() {
        vm.getGoods().observe(this,goodsBeanItemsTmp -> {
            // The list is cleared before validation, so null or fewer than three items leave it
            // empty, and selection and video completion then treat the store as having no goods.
            goodsBeanItems.clear();
            if (goodsBeanItemsTmp==null || goodsBeanItemsTmp.size() < 3) {
                Logger.i(TAG, "goodsBeanItems err : " + goodsBeanItemsTmp);
                return;
            }
            // The address is requested again on each valid goods result, besides the request in
            // initData.
            vm.getUserAddress();
            //重新排序：第1个在最前，第0个其次，其余倒序排在后面
            goodsBeanItems.add(goodsBeanItemsTmp.get(1));
            for (int i=2;i<goodsBeanItemsTmp.size();++i) {
                goodsBeanItems.add(1,goodsBeanItemsTmp.get(i));
            }
            goodsBeanItems.add(1,goodsBeanItemsTmp.get(0));
            mBinding.svStore.setGoodsBeanItems(goodsBeanItems);
        });
        // The observer is registered before the request, so the result is not missed.
        vm.getGoodsList();
        vm.getUserAddress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void startBuy(GoodsItemBean bean) {
        Logger.i(TAG, "startBuy " + bean);
        //开始确认订单界面
        StoreUtils.getInstance().setCurrSpuCode(bean.getSpuCode());
        StoreUtils.getInstance().startBuyFragments(this,mBinding.fragmentStoreBuy);
    }

    private void initVideo() {
        Logger.i(TAG,"initVideo");
        String path = "android.resource://" + getPackageName() + "/" + R.raw.bienvenida;
        mBinding.vvGoods.setVideoURI(Uri.parse(path));
        // With no goods yet, the intro replays; otherwise the video panel is swapped for the goods
        // view, and the selector is asked to select again.
        mBinding.vvGoods.setOnCompletionListener(mp -> {
            Logger.i(TAG, "mBinding.vvGoods finish");
            if (goodsBeanItems.isEmpty()) {
                Logger.e(TAG, "goodsBeanItems.isEmpty() replay");
                mBinding.vvGoods.start();
                return;
            }
            mBinding.vvGoods.setBackgroundColor(0xFFE0E0E0);
            mBinding.clVideo.setVisibility(View.GONE);
            mBinding.clBack.setVisibility(View.VISIBLE);
            mBinding.svStore.reSelect();
        });
        mBinding.vvGoods.setOnPreparedListener(mp -> {
            // The grey background stays until the first frame renders, then becomes transparent.
            mp.setOnInfoListener((mp1, what, extra) -> {
                if (what==MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mBinding.vvGoods.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            });
            mBinding.vvGoods.requestFocus();
            mBinding.vvGoods.start();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selector is refreshed only when the goods view is showing, meaning after the intro
        // video has finished.
        if (mBinding.clBack.getVisibility()==View.VISIBLE) {
            mBinding.svStore.flush();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mBinding = null;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreGoodsListActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Same as back on the detail page, except that hiding the buy container refreshes the
        // selector instead of restoring a buy bar.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        if (navHostFragment==null) {
            Logger.e(TAG, "navHostFragment is null");
            return;
        }
        if (navHostFragment.getNavController().getCurrentDestination()==null) {
            Logger.e(TAG, "navHostFragment.getNavController is null");
            return;
        }
        if (mBinding.fragmentStoreBuy.getVisibility()==View.VISIBLE &&
                navHostFragment.getNavController().getCurrentDestination().getId() ==
                        navHostFragment.getNavController().getGraph().getStartDestination()) {
            mBinding.fragmentStoreBuy.setVisibility(View.GONE);
            mBinding.svStore.flush();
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
        super.recvNotify(data);
        // Action code 65535 hides the keyboard and the buy container, then refreshes the selector
        // only if the goods view is showing.
        if (data.getAction()==65535) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //隐藏软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            mBinding.fragmentStoreBuy.setVisibility(View.GONE);
            if (mBinding.clBack.getVisibility() == View.VISIBLE) {
                mBinding.svStore.flush();
            }
        }
    }
}
