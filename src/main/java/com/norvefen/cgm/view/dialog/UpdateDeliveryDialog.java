/*
 * Specializes AbsDeliveryDialog for changing the address of a recurring delivery plan by supplying
 * its title, a default send type of 1 and a submit step that sends an update request.
 */
package com.norvefen.cgm.view.dialog;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.view.normal.store.combo.DeliveryContext;

/**
 * 修改地址循环配送
 */
public class UpdateDeliveryDialog extends AbsDeliveryDialog {

    public static UpdateDeliveryDialog show(FragmentManager fragmentManager, DeliveryContext ctx) {
        UpdateDeliveryDialog dialog = new UpdateDeliveryDialog();
        dialog.setDeliveryContext(ctx);
        dialog.show(fragmentManager, "UpdateDeliveryDialog");
        return dialog;
    }

    @Override
    public int titleRes() {
        return R.string.delivery_action_title_update;
    }

    @Override
    public int defaultSendType() {
        return 1;
    }

    @Override
    public void submitRegular(String giftScheme, int itbSendType, int giftSendType, ShippingAddressInfoBean currentAddress) {
        // mCtx builds the request from the chosen scheme, both send types and the current address,
        // and the delivery view model's updateDeliveryPlan receives it.
        getDeliveryViewModel().updateDeliveryPlan(mCtx.buildUpdateRequest(giftScheme, itbSendType, giftSendType, currentAddress));
    }

}
