/*
 * Runs one BLE scan at a time and reports matching scales as they are found. Each scan gets a
 * ScanSession, shared with SearchManager, and a timeout task. A matching device cancels the
 * timeout. Callbacks from a replaced scan are ignored by comparing against the current session.
 * stopSearch and finish both clear the session and cancel the timer, and each ends with a single
 * state report.
 */
package com.norveto.ppscale.search;

import com.dornenex.bluetooth.library.BluetoothClient;
import com.dornenex.bluetooth.library.search.SearchResponse;
import com.dornenex.bluetooth.library.search.SearchResult;
import com.dornenex.bluetooth.library.utils.BluetoothUtils;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.util.Logger;
import com.dornenex.ppbluetoothkit.core.BleSearcher;
import com.dornenex.ppbluetoothkit.core.ScanSession;
import com.dornenex.ppbluetoothkit.core.SearchManager;
import com.dornenex.ppbluetoothkit.core.SearchTimeoutTask;
import com.norveto.ppscale.PPBluetoothKit;
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.ble.listener.PPSearchDeviceInfoInterface;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.util.ByteUtil;

/**
 * 扫描配置表中的秤；BleSearcher.searchFailTime 内一台也没找到时报扫描超时
 */
public class PPSearchManager {

    private static volatile PPSearchManager instance;
    /**
     * The scan whose callbacks may still report; null when idle.
     */
    private ScanSession session;

    public static PPSearchManager getInstance() {
        if (instance == null) {
            synchronized (PPSearchManager.class) {
                if (instance == null) {
                    instance = new PPSearchManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param eachSearchTimer 本次扫描时长(毫秒)
     */
    public void startSearchDeviceList(int eachSearchTimer, PPSearchDeviceInfoInterface searchInterface, PPBleStateInterface stateInterface) {
        BluetoothClient client = PPBluetoothKit.INSTANCE.getBluetoothClient();
        // With Bluetooth off or no client, only the switch state is reported and no scan starts.
        if (!BluetoothUtils.isBluetoothEnabled() || client == null) {
            Logger.e("startSearchDeviceList bluetooth is off or sdk not initialized");
            if (stateInterface != null) {
                stateInterface.monitorBluetoothSwitchState(PPBleSwitchState.PPBleSwitchStateOff);
            }
            return;
        }
        // Ends any earlier scan first, reporting SearchCanceled to its listener if it was still
        // running.
        stopSearch();
        BleSearcher searcher = new BleSearcher(stateInterface);
        searcher.searching = true;
        session = new ScanSession(searcher);
        SearchManager manager = SearchManager.getInstance();
        manager.session = session;
        // The previous timeout task is cancelled before the new one is scheduled, so only the
        // latest scan can time out.
        manager.task.cancel();
        manager.task = new SearchTimeoutTask(manager);
        manager.timer.schedule(manager.task, BleSearcher.searchFailTime);
        // Captured so each callback can tell whether its scan is still the current one.
        final ScanSession current = session;
        client.search(eachSearchTimer, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                if (stateInterface != null) {
                    stateInterface.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateSearching, null);
                }
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                PPDeviceModel model = DeviceFilterHelper.INSTANCE.getDeviceModel(result);
                // A result with no configuration, or one from a replaced scan, is skipped. The
                // first match cancels the timeout, so the timeout report only comes when nothing
                // matched.
                if (model != null && current == session) {
                    manager.task.cancel();
                    if (searchInterface != null) {
                        searchInterface.onSearchDevice(model, ByteUtil.byteToString(result.scanRecord));
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                // A scan that runs its full length ends with PPBleWorkSearchTimeOut, whether or
                // not devices were found.
                finish(current, PPBleWorkState.PPBleWorkSearchTimeOut, stateInterface);
            }

            @Override
            public void onSearchCanceled() {
                finish(current, PPBleWorkState.PPBleStateSearchCanceled, stateInterface);
            }
        });
    }

    public void stopSearch() {
        BluetoothClient client = PPBluetoothKit.INSTANCE.getBluetoothClient();
        if (client != null) {
            client.stopSearch();
        }
        ScanSession old = session;
        // The session is cleared before reporting. If onSearchCanceled arrives afterwards, finish
        // sees a different session and stays silent. If it arrives first, finish sets searching to
        // false and the check below is skipped. Either way, one cancel report results.
        session = null;
        SearchManager.getInstance().session = null;
        SearchManager.getInstance().task.cancel();
        if (old != null && old.searcher.searching) {
            old.searcher.searching = false;
            if (old.searcher.callback != null) {
                old.searcher.callback.monitorBluetoothWorkState(PPBleWorkState.PPBleStateSearchCanceled, null);
            }
        }
    }

    private void finish(ScanSession current, PPBleWorkState state, PPBleStateInterface stateInterface) {
        // A stale session returns here without touching the newer scan's state.
        if (current != session) {
            return;
        }
        current.searcher.searching = false;
        session = null;
        SearchManager.getInstance().session = null;
        SearchManager.getInstance().task.cancel();
        if (stateInterface != null) {
            stateInterface.monitorBluetoothWorkState(state, null);
        }
    }
}
