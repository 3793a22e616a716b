/*
 * Connects a Korre device through the base controller and passes all GATT work to the object
 * returned by KorreDelegate.getInstanceKorre(). Construction binds the shared Bluetooth client to
 * the delegate. startConnect hands the state listener to the delegate and to
 * ProtocalKorreDeviceHelper before connecting, and onConnectResponse then either binds the device
 * and dispatches its profile or reports a failure.
 */
package com.norveto.ppscale.device.PeripheralKorre

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.korre.KorreDelegate
import com.norveto.ppscale.business.korre.KorreDeviceManager
import com.norveto.ppscale.business.korre.ProtocalKorreDeviceHelper
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController

open class PPBlutoothPeripheralKorreController : PPBlutoothPeripheralBaseController() {
    override fun disConnect() {
        // Clearing lastConnectTime before closing resets the base controller's record of the last
        // connection.
        this.lastConnectTime = 0L
        Logger.d("$tag disConnect")
        KorreDelegate.getInstanceKorre().closeGatt()
    }

    fun getTorreDeviceManager(): KorreDeviceManager {
        return KorreDeviceManager.getInstance()
    }

    override fun onConnectResponse(code: Int, bluetoothGattProfile: BleGattProfile?) {
        // 0 means the connection succeeded
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            Logger.d("$tag connect device onResponse code:$code deviceMac" + this.deviceModel?.deviceMac)
            // The device is bound before the profile is dispatched, so the delegate already knows
            // which device the services belong to.
            KorreDelegate.getInstanceKorre().bindDevice(this.deviceModel)
            GattProfileDispatcher.dispatchProfile(bluetoothGattProfile, KorreDelegate.getInstanceKorre())
        } else {
            Logger.e("$tag connect device onResponse code:$code deviceMac:" + this.deviceModel?.deviceMac)
            // On failure nothing is bound, and only the state listener learns of it.
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, this.deviceModel)
        }
    }

    init {
        KorreDelegate.getInstanceKorre().bindBleClient(PPBluetoothKit.bluetoothClient)
    }

    fun registDataChangeListener(listener: FoodScaleDataChangeListener) {
        ProtocalKorreDeviceHelper.getInstance().registDataChangeListener(listener)
    }

    override fun startConnect(deviceModel: PPDeviceModel, ppbsi: PPBleStateInterface?) {
        // Both receivers get the listener before super.startConnect, so they already hold it when
        // the connection attempt begins.
        ProtocalKorreDeviceHelper.getInstance().setBleStateInterface(ppbsi)
        KorreDelegate.getInstanceKorre().setBleStateInterfaceMethod(ppbsi)
        super.startConnect(deviceModel, ppbsi)
    }
}
