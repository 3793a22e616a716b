/*
 * Connects to a Forre device through the shared ForreDelegate singleton, which each new controller
 * binds to the kit's Bluetooth client. startConnect gives the state listener to both the protocol
 * helper and the delegate before the base connect runs, so callbacks are in place before any
 * response arrives. A successful connect response binds the device to the delegate and then
 * dispatches the GATT profile to it. A failed response reports a connect-failed state. Disconnect
 * resets lastConnectTime and closes GATT only through the delegate.
 */
package com.norveto.ppscale.device.PeripheralForre

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.forre.ForreDelegate
import com.norveto.ppscale.business.forre.ForreDeviceManager
import com.norveto.ppscale.business.forre.ProtocalForreDeviceHelper
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController

class PPBlutoothPeripheralForreController : PPBlutoothPeripheralBaseController() {
    val torreDeviceManager: ForreDeviceManager
        get() = ForreDeviceManager.instance


    /**
     * Because the delegate is a singleton, creating another controller rebinds the same delegate
     * to the client.
     */
    init {
        ForreDelegate.getInstanceForre().bindBleClient(PPBluetoothKit.bluetoothClient)
    }

    override fun startConnect(deviceModel: PPDeviceModel, bleStateInterface: PPBleStateInterface?) {
        //设置监听
        ProtocalForreDeviceHelper.getInstance().bleStateInterface = bleStateInterface
        ForreDelegate.getInstanceForre().setBleStateInterfaceMethod(bleStateInterface)
        super.startConnect(deviceModel, bleStateInterface)
    }

    /**
     * The base disConnect is not called here, and the reset of lastConnectTime happens before the
     * GATT is closed.
     */
    override fun disConnect() {
        lastConnectTime = 0
        Logger.d("$tag disConnect")
        ForreDelegate.getInstanceForre().closeGatt()
    }

    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            Logger.d(tag + " connect device onResponse code:" + code + " deviceMac" + deviceModel?.deviceMac)
            // The device is bound to the delegate first, and then the profile is dispatched to it.
            ForreDelegate.getInstanceForre().bindDevice(deviceModel)
            GattProfileDispatcher.dispatchProfile(data, ForreDelegate.getInstanceForre())
        } else {
            Logger.e(tag + " connect device onResponse code:" + code + " deviceMac:" + deviceModel?.deviceMac)
            bleStateInterface?.monitorBluetoothWorkState(
                PPBleWorkState.PPBleWorkStateConnectFailed,
                deviceModel
            )
        }
    }
}
