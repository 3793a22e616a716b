/*
 * Drives a Lorre device: the base controller makes the connection, and
 * LorreDelegate.getInstanceLorre() receives the GATT profile, the bound device and the gatt close.
 * The init block gives the delegate PPBluetoothKit's client when the controller is created. The
 * state listener is stored in ProtocalLorreDeviceHelper and the delegate before the connect
 * begins, and data listeners are registered with that helper.
 */
package com.norveto.ppscale.device.PeripheralLorre

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.lorre.LorreDelegate
import com.norveto.ppscale.business.lorre.LorreDeviceManager
import com.norveto.ppscale.business.lorre.ProtocalLorreDeviceHelper
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController

open class PPBluetoothPeripheralLorreController : PPBlutoothPeripheralBaseController() {

    override fun disConnect() {
        // lastConnectTime goes back to 0 before the gatt is closed through the delegate.
        this.lastConnectTime = 0L
        Logger.d("$tag disConnect")
        LorreDelegate.getInstanceLorre().closeGatt()
    }

    fun getTorreDeviceManager(): LorreDeviceManager {
        return LorreDeviceManager.getInstance()
    }

    override fun onConnectResponse(code: Int, bluetoothGattProfile: BleGattProfile?) {
        // 0 means the connection succeeded
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            Logger.d("$tag connect device onResponse code:$code deviceMac" + this.deviceModel?.deviceMac)
            // bindDevice comes first, so the profile dispatched next reaches a delegate that
            // already holds this device model.
            LorreDelegate.getInstanceLorre().bindDevice(this.deviceModel)
            GattProfileDispatcher.dispatchProfile(bluetoothGattProfile, LorreDelegate.getInstanceLorre())
        } else {
            Logger.e("$tag connect device onResponse code:$code deviceMac:" + this.deviceModel?.deviceMac)
            // A failed connection binds nothing and is reported to the state listener only, as
            // ConnectFailed.
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, this.deviceModel)
        }
    }

    init {
        LorreDelegate.getInstanceLorre().bindBleClient(PPBluetoothKit.bluetoothClient)
    }

    fun registDataChangeListener(listener: FoodScaleDataChangeListener) {
        ProtocalLorreDeviceHelper.getInstance().registDataChangeListener(listener)
    }

    override fun startConnect(deviceModel: PPDeviceModel, ppbsi: PPBleStateInterface?) {
        // The listener is set on the helper and the delegate before the base class starts
        // connecting, so both hold it from the first attempt.
        ProtocalLorreDeviceHelper.getInstance().setBleStateInterface(ppbsi)
        LorreDelegate.getInstanceLorre().setBleStateInterfaceMethod(ppbsi)
        super.startConnect(deviceModel, ppbsi)
    }
}
