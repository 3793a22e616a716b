/*
 * Delivery dialog variant that submits a regular plan as an update to the existing delivery plan.
 * It reports 2 as its default send type and uses the apply title, while the shared dialog
 * behaviour sits in AbsDeliveryDialog.
 */
package com.norvefen.cgm.view.dialog;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.view.normal.store.combo.DeliveryContext;

public class ApplayDeliveryDialog extends  AbsDeliveryDialog {
    /**
     * Attaches the delivery context before showing and returns the dialog to the caller.
     */
    public static ApplayDeliveryDialog show(FragmentManager fragmentManager,DeliveryContext ctx) {
        ApplayDeliveryDialog dialog = new ApplayDeliveryDialog();
        dialog.setDeliveryContext(ctx);
        dialog.show(fragmentManager, "ApplayDeliveryDialog");
        return dialog;
    }

    @Override
    public void submitRegular(String phone, int dayInterval, int sendType, ShippingAddressInfoBean addressBean) {
        // Turns the form values into an update request through the delivery context and sends it
        // through the view model's updateDeliveryPlan.
        getDeliveryViewModel().updateDeliveryPlan(mCtx.buildUpdateRequest(phone,dayInterval,sendType,addressBean));
    }

    @Override
    public int defaultSendType() {
        return 2;
    }

    @Override
    public int titleRes() {
        return R.string.delivery_action_title_apply;
    }
}
