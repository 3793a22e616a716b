/*
 * Routes a discovered GATT profile to protocol callbacks by matching service and characteristic
 * UUID strings against fixed prefixes. Each method walks the services in profile order, and within
 * a matched service its characteristics, calling the listener once per match and ignoring the
 * rest. All three share the fff0 data service and the standard battery (180f) and device
 * information (180a) services, differing in which characteristics and extra services they handle.
 * A null listener skips callbacks but the walk still runs.
 */
package com.dornenex.ppbluetoothkit.core;

import com.dornenex.bluetooth.library.model.BleGattCharacter;
import com.dornenex.bluetooth.library.model.BleGattProfile;
import com.dornenex.bluetooth.library.model.BleGattService;
import com.dornenex.ppbase.util.Logger;
import com.norveto.ppscale.business.torre.TorreDelegate;
import com.norveto.ppscale.business.v4.V4Delegate;
import com.norveto.ppscale.device.BleGattProfileFliterInterface;

public abstract class GattProfileDispatcher {
    /**
     * Maps fff0's fff4 to the notify target and fff1 to the write target, battery level to
     * batteryRead, the whole device information service to targetDeviceInfo, and the f000ffc0
     * service's ffc1 and ffc2 to the two OTA targets.
     */
    public static void dispatchProfile(BleGattProfile profile, BleGattProfileFliterInterface protocalInterface) {
        // A null profile returns before logging or any callback.
        if (profile == null) {
            return;
        }
        Logger.d(String.format("profile----------------------:\n%s", profile));
        for (BleGattService service : profile.getServices()) {
            // The prefix covers the first eight hex digits, which hold the 16-bit assigned number
            // in a Bluetooth base UUID such as 0000fff0-0000-1000-8000-00805f9b34fb.
            if(service.getUUID().toString().startsWith("0000fff0")){
                for (BleGattCharacter character : service.getCharacters()) {
                    if (character.getUuid().toString().startsWith("0000fff4") && protocalInterface != null) {
                        protocalInterface.targetNotify(service.getUUID(), character.getUuid());
                    }
                    if (character.getUuid().toString().startsWith("0000fff1") && protocalInterface != null) {
                        protocalInterface.targetWrite(service.getUUID(), character.getUuid());
                    }
                }
            }else if(service.getUUID().toString().startsWith("0000180f")){
                for (BleGattCharacter character : service.getCharacters()) {
                    // contains rather than startsWith lets 2a19 match anywhere, as in
                    // 00002a19-0000-1000-8000-00805f9b34fb.
                    if (character.getUuid().toString().contains("2a19") && protocalInterface != null) {
                        protocalInterface.batteryRead(service.getUUID(), character.getUuid());
                    }
                }
            }else if(service.getUUID().toString().startsWith("0000180a") ){
                if(protocalInterface != null) {
                    // The whole characteristic list goes to the listener, which picks the device
                    // information fields to read.
                    protocalInterface.targetDeviceInfo(service.getUUID(), service.getCharacters());
                }
            }else if(service.getUUID().toString().startsWith("f000ffc0")) {
                for (BleGattCharacter character : service.getCharacters()) {
                    if (character.getUuid().toString().startsWith("f000ffc1")) {
                        if(protocalInterface != null){
                            Logger.d("targetResponseOTA1 " + character.getUuid().toString());
                            protocalInterface.targetResponseOTA1(service.getUUID(), character.getUuid());
                        }
                    }
                    if (character.getUuid().toString().startsWith("f000ffc2")) {
                        if(protocalInterface != null) {
                            Logger.d("targetResponseOTA2 " + character.getUuid().toString());
                            protocalInterface.targetResponseOTA2(service.getUUID(), character.getUuid());
                        }
                    }
                }
            }
        }
    }

    /**
     * Torre walk: passes each characteristic's property value with fff1, fff2 and fff3 so the
     * delegate can see how each may be used, and ends with discoverServiceFail when fff2 was not
     * found.
     */
    public static void dispatchTorreProfile(BleGattProfile profile, TorreDelegate delegate) {
        Logger.i(String.format("profile----------------------:\n%s", profile));
        // 仅在找到 fff2 特征时视为服务发现成功
        boolean discoverService = false;
        for (BleGattService service : profile.getServices()) {
            if(service.getUUID().toString().startsWith("0000fff0")){
                for (BleGattCharacter character : service.getCharacters()) {
                    if (character.getUuid().toString().startsWith("0000fff1") && delegate != null) {
                        delegate.targetF1(service.getUUID(), character.getUuid(),character.getProperty());
                    }
                    if (character.getUuid().toString().startsWith("0000fff2")) {
                        if(delegate!=null){
                            delegate.targetF2(service.getUUID(), character.getUuid(),character.getProperty());
                        }
                        // The flag is set even with a null delegate, so finding fff2 alone decides
                        // success, and a profile lacking fff0 or its fff2 reports failure once
                        // after the loop.
                        discoverService = true;
                    }
                    if (character.getUuid().toString().startsWith("0000fff3") && delegate != null) {
                        delegate.targetF3(service.getUUID(), character.getUuid(),character.getProperty());
                    }
                }
            }else if(service.getUUID().toString().startsWith("0000180f")){
                for (BleGattCharacter character : service.getCharacters()) {
                    if (character.getUuid().toString().contains("2a19") && delegate != null) {
                        delegate.batteryRead(service.getUUID(), character.getUuid());
                    }
                }
            }else if(service.getUUID().toString().startsWith("0000180a")){
                if(delegate != null){
                    delegate.targetDeviceInfo(service.getUUID(), service.getCharacters());
                }
            }
        }
        if (!discoverService && delegate != null) {
            delegate.discoverServiceFail();
        }
    }

    /**
     * V4 walk: fff2 goes to targetReadLog, device information to readDeviceInfo, and other
     * services are checked for fe59 and passed to dfuServer.
     */
    public static void dispatchV4Profile(BleGattProfile profile, V4Delegate delegate) {
        if (delegate != null) {
            // dfuServer first gets nulls, so the delegate starts from no DFU service; a later fe59
            // service triggers a second call with real values.
            delegate.dfuServer(null,null);
        }
        Logger.d(String.format("profile----------------------:\n%s", profile));
        for (BleGattService service : profile.getServices()) {
            if(service.getUUID().toString().startsWith("0000fff0")){
                for (BleGattCharacter character : service.getCharacters()) {
                    if (character.getUuid().toString().startsWith("0000fff4") && delegate != null) {
                        delegate.targetNotify(service.getUUID(), character.getUuid());
                    }
                    if (character.getUuid().toString().startsWith("0000fff1") && delegate != null) {
                        delegate.targetWrite(service.getUUID(), character.getUuid());
                    }
                    if (character.getUuid().toString().startsWith("0000fff2") && delegate != null) {
                        delegate.targetReadLog(service.getUUID(), character.getUuid());
                    }
                }
            }else if(service.getUUID().toString().startsWith("0000180f")){
                for (BleGattCharacter character : service.getCharacters()) {
                    if (character.getUuid().toString().contains("2a19") && delegate != null) {
                        delegate.batteryRead(service.getUUID(), character.getUuid());
                    }
                }
            }else if(service.getUUID().toString().startsWith("0000180a") ){
                if(delegate != null) {
                    delegate.readDeviceInfo(service.getUUID(), service.getCharacters());
                }
            }else {
               // Only services missed by the earlier prefixes reach this check, and contains lets
               // fe59 appear anywhere in the UUID string.
               if (service.getUUID().toString().contains("fe59") ){
                   if(delegate != null) {
                       delegate.dfuServer(service.getUUID(), service.getCharacters());
                   }
               }
            }
        }
    }
}
