/*
 * Connects a Dorre-protocol scale by sending all GATT work through the shared DorreDelegate
 * singleton. Construction binds the kit's Bluetooth client to the delegate. startConnect gives the
 * state listener to both the protocol helper and the delegate before the base class connects. A
 * successful connect binds the device model and dispatches the GATT profile to the delegate, and a
 * failed one reports ConnectFailed.
 */
package com.norveto.ppscale.device.PeripheralDorre

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.dorre.DorreDelegate
import com.norveto.ppscale.business.dorre.DorreDeviceManager
import com.norveto.ppscale.business.dorre.ProtocalDorreDeviceHelper
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController

open class PPBlutoothPeripheralDorreController : PPBlutoothPeripheralBaseController() {

    init {
        DorreDelegate.getInstanceDorre().bindBleClient(PPBluetoothKit.bluetoothClient)
    }

    /**
     * Resets lastConnectTime to 0, closes the delegate's GATT and clears deviceModel, so later log
     * lines and state reports see a null model.
     */
    override fun disConnect() {
        lastConnectTime = 0
        Logger.d("$tag disConnect")
        DorreDelegate.getInstanceDorre().closeGatt()
        deviceModel = null

    }
    /**
     * Returns the shared DorreDeviceManager instance, which may be null.
     */
    fun getTorreDeviceManager(): DorreDeviceManager? {
        return DorreDeviceManager.getInstance()
    }

    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            Logger.d("$tag connect device onResponse code:$code deviceMac${deviceModel?.getDeviceMac()}")
            DorreDelegate.getInstanceDorre().bindDevice(deviceModel)
            GattProfileDispatcher.dispatchProfile(data, DorreDelegate.getInstanceDorre())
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
        ProtocalDorreDeviceHelper.getInstance().setBleStateInterface(ppBleStateInterface)
        DorreDelegate.getInstanceDorre().setBleStateInterfaceMethod(ppBleStateInterface)
        super.startConnect(deviceModel, ppBleStateInterface)
    }
}
