/*
 * Base class for store screens that drives a shared loading indicator from EventBus
 * StoreActionBean events. Action 33 shows the indicator through StoreUtils and action 34 hides it.
 * The subscription lasts from onCreate to onDestroy, where the indicator is also dismissed so it
 * does not outlive the screen.
 */
package com.norvefen.cgm.view.store;

import android.os.Bundle;

import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsStoreActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means events posted during the base class's setup are
        // already delivered.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which showing or hiding the loading view
     * needs. Subclasses override this and call super to keep the 33/34 handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvNotify(StoreActionBean storeActionBean) {
        if (33 == storeActionBean.getAction()) {
            StoreUtils.getInstance().showLoading(this);
        }
        if (34 == storeActionBean.getAction()) {
            StoreUtils.getInstance().dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        Logger.i("AbsStoreActivity", "onDestroy : " + getClass().getSimpleName());
        super.onDestroy();
        StoreUtils.getInstance().dismissLoading();
        EventBus.getDefault().unregister(this);
    }
}
