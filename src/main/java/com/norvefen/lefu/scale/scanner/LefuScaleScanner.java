/*
 * Forwards scan start and stop to the PPSearchManager taken from PPSearchManager.getInstance() at
 * construction, passing the timer and callbacks through unchanged.
 */
package com.norvefen.lefu.scale.scanner;

import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.ble.listener.PPSearchDeviceInfoInterface;
import com.norveto.ppscale.search.PPSearchManager;

public class LefuScaleScanner {

    /**
     * Public and reassignable; both methods use whatever it holds at call time.
     */
    public PPSearchManager searchManager;

    public LefuScaleScanner() {
        searchManager = PPSearchManager.getInstance();
    }

    public void startScan(int eachSearchTimer, PPSearchDeviceInfoInterface searchDeviceInfoInterface, PPBleStateInterface stateInterface) {
        searchManager.startSearchDeviceList(eachSearchTimer, searchDeviceInfoInterface, stateInterface);
    }

    public void stopScan() {
        searchManager.stopSearch();
    }
}
