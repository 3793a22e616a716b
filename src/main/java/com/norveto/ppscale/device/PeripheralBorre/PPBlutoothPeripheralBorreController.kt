/*
 * Connects a Borre-protocol scale by sending all GATT work through the shared BorreDelegate
 * singleton. Construction binds the kit's Bluetooth client to the delegate. startConnect gives the
 * state listener to both the protocol helper and the delegate before the base class connects. A
 * successful connect binds the device model and dispatches the GATT profile to the delegate, and a
 * failed one reports ConnectFailed with the current model.
 */
package com.norveto.ppscale.device.PeripheralBorre

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.borre.BorreDelegate
import com.norveto.ppscale.business.borre.BorreDeviceManager
import com.norveto.ppscale.business.borre.ProtocalBorreDeviceHelper
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController

open class PPBlutoothPeripheralBorreController : PPBlutoothPeripheralBaseController() {

    init {
        BorreDelegate.getInstanceBorre().bindBleClient(PPBluetoothKit.bluetoothClient)
    }

    /**
     * Resets lastConnectTime to 0 and closes the delegate's GATT, but keeps deviceModel.
     */
    override fun disConnect() {
        lastConnectTime = 0
        Logger.d("$tag disConnect")
        BorreDelegate.getInstanceBorre().closeGatt()
    }
    /**
     * Returns the shared BorreDeviceManager instance, which may be null.
     */
    fun getTorreDeviceManager(): BorreDeviceManager? {
        return BorreDeviceManager.instance
    }

    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            Logger.d("$tag connect device onResponse code:$code deviceMac${deviceModel?.getDeviceMac()}")
            BorreDelegate.getInstanceBorre().bindDevice(deviceModel)
            GattProfileDispatcher.dispatchProfile(data, BorreDelegate.getInstanceBorre())
        } else {
            Logger.e("$tag connect device onResponse code:$code deviceMac:${deviceModel?.getDeviceMac()}")
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel)
        }
    }
    /**
     * The listeners are set before super.startConnect, so state callbacks raised while connecting
     * already reach them.
     */
    override fun startConnect(deviceModel: PPDeviceModel, ppBleStateInterface: PPBleStateInterface?) {
        ProtocalBorreDeviceHelper.getInstance().setBleStateInterface(ppBleStateInterface)
        BorreDelegate.getInstanceBorre().setBleStateInterfaceMethod(ppBleStateInterface)
        super.startConnect(deviceModel, ppBleStateInterface)
    }
}
