/*
 * Connects a Morre scale through the base controller and routes GATT traffic to
 * MorreDelegate.getInstanceMorre(). That delegate is bound to PPBluetoothKit's client at
 * construction. It also receives the state listener, along with ProtocalMorreDeviceHelper, before
 * each connect. On success the device is bound and its profile dispatched to the delegate. The
 * helper takes either a food-scale or a coffee-scale data listener.
 */
package com.norveto.ppscale.device.PeripheralMorre

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.CoffeeScaleDataChangeListener
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.morre.MorreDelegate
import com.norveto.ppscale.business.morre.MorreDeviceManager
import com.norveto.ppscale.business.morre.ProtocalMorreDeviceHelper
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController

open class PPBluetoothPeripheralMorreController : PPBlutoothPeripheralBaseController() {

    override fun disConnect() {
        // Zeroing lastConnectTime resets the base class's connection timestamp before the delegate
        // closes the gatt.
        this.lastConnectTime = 0L
        Logger.d("$tag disConnect")
        MorreDelegate.getInstanceMorre().closeGatt()
    }

    fun getTorreDeviceManager(): MorreDeviceManager {
        // Unlike the other accessors here, the manager is read from an instance property and not
        // from a getInstance call.
        return MorreDeviceManager.instance
    }

    override fun onConnectResponse(code: Int, bluetoothGattProfile: BleGattProfile?) {
        // 0 means the connection succeeded
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            Logger.d("$tag connect device onResponse code:$code deviceMac" + this.deviceModel?.deviceMac)
            // Binding the device before dispatching means the delegate has the model when the
            // profile arrives.
            MorreDelegate.getInstanceMorre().bindDevice(this.deviceModel)
            GattProfileDispatcher.dispatchProfile(bluetoothGattProfile, MorreDelegate.getInstanceMorre())
        } else {
            Logger.e("$tag connect device onResponse code:$code deviceMac:" + this.deviceModel?.deviceMac)
            // Failure skips binding and reports ConnectFailed to whatever state listener is set.
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, this.deviceModel)
        }
    }

    init {
        MorreDelegate.getInstanceMorre().bindBleClient(PPBluetoothKit.bluetoothClient)
    }

    fun registDataChangeListener(listener: FoodScaleDataChangeListener) {
        ProtocalMorreDeviceHelper.getInstance().registDataChangeListener(listener)
    }

    fun registerCoffeeScaleDataChangeListener(listener: CoffeeScaleDataChangeListener) {
        // The coffee-scale listener is registered on the same helper as the food-scale one,
        // through a separate method.
        ProtocalMorreDeviceHelper.getInstance().registerCoffeeScaleDataChangeListener(listener)
    }

    override fun startConnect(deviceModel: PPDeviceModel, ppbsi: PPBleStateInterface?) {
        // Both the helper and the delegate get the listener ahead of super.startConnect, so they
        // hold it once connecting starts.
        ProtocalMorreDeviceHelper.getInstance().setBleStateInterface(ppbsi)
        MorreDelegate.getInstanceMorre().setBleStateInterfaceMethod(ppbsi)
        super.startConnect(deviceModel, ppbsi)
    }
}
