/*
 * Reuses AbsAddressManagerViewModel for editing an address and only changes TAG, which is set
 * after the parent constructor has run.
 */
package com.norvefen.cgm.vm.store;

import android.app.Application;

import androidx.annotation.NonNull;

public class StoreEditAddressViewModel extends AbsAddressManagerViewModel {

    public StoreEditAddressViewModel(@NonNull Application application) {
        super(application);
        TAG = "StoreEditAddressViewModel";
    }
}
