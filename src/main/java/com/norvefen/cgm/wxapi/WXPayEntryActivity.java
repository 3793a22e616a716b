/*
 * Receives WeChat pay results. onCreate and onNewIntent hand the intent to the SDK, which calls
 * onResp. The outcome is posted as a StoreActionBean on the default EventBus, and the activity
 * then closes.
 */
package com.norvefen.cgm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "app_id");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one; the wxApi created
        // in onCreate is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq baseReq) {
        Logger.i("WXPayEntryActivity" , "onReq" + baseReq.openId + " : " + baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK counts as paid; cancel and every other code post PAY_FAILED, both carrying
        // errStr.
        int errorCode = baseResp.errCode;
        Logger.i("WXPayEntryActivity" , "onPayFinish, errCode = " + baseResp.errCode + " , " + baseResp.errStr);
        // 240: payment succeeded, 241: payment failed
        EventBus.getDefault().post(new StoreActionBean(errorCode == BaseResp.ErrCode.ERR_OK ? StoreActionBean.PAY_SUCCESS : StoreActionBean.PAY_FAILED, baseResp.errStr));
        WXPayEntryActivity.this.finish();
    }
}
