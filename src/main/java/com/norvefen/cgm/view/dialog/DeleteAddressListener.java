/*
 * Handles the buttons of the address-delete confirmation dialog. Confirm builds a delete request
 * from the address uid and sends it through the owning section's view model. Cancel does nothing.
 */
package com.norvefen.cgm.view.dialog;

import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqDeleteUserAddress;

public class DeleteAddressListener implements CommonDialog.OnBtnClickListener {

    public final DeliveryAddressSection section;
    public final ShippingAddressInfoBean bean;

    public DeleteAddressListener(DeliveryAddressSection section, ShippingAddressInfoBean bean) {
        this.section = section;
        this.bean = bean;
    }

    @Override
    public void doConfirm() {
        ReqDeleteUserAddress req = new ReqDeleteUserAddress();
        req.setuId(bean.getUid());
        DeliveryAddressSection.getViewModel(section).deleteUserAddress(req);
    }

    @Override
    public void doCancel() {
    }
}
