/*
 * Base for store screens that keeps the activity subscribed to the default EventBus for its whole
 * lifetime. It registers before super.onCreate and unregisters after super.onDestroy, which also
 * dismisses the StoreUtils loading indicator. StoreActionBean events are delivered on the main
 * thread.
 */
package com.norvefen.cgm.view.normal.store;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsStoreActivity extends ToolbarActivity {
    private static final String TAG = "AbsStoreActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering first means events posted while the base onCreate runs already reach this
        // activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy : " + this.getClass().getSimpleName());
        super.onDestroy();
        StoreUtils.getInstance().dismissLoading();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvNotify(@NonNull StoreActionBean bean) {
        bean.getAction();
        bean.getAction();
    }
}
