/*
 * Holds one uric acid measurement for ObjectBox storage: the device, the reading and its grouping,
 * alongside the objId, deviceId, deleteFlag and operatetime fields it inherits. toJson copies
 * those fields into a fastjson object whose key names differ in places from the field names.
 */
package com.norvefen.cgm.data.model.local;

import com.alibaba.fastjson.JSONObject;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Index;

//用存储尿酸日志及尿酸同步记录
@Entity
public class UricacidMeasureDto extends BaseModel{
    //用户ID
    @Index
    public String UserId;
    //型号名称
    public String ModelName;
    //蓝牙名称
    public String BluetoothRadioName;
    //MAC地址
    public String MacAddr;
    //测量时间
    public  long MeasureTime;
    //测量值
    public String Value;
    //单位
    public String  Unit;
    //版本
    public String Version;
    //分组ID
    public String Groupid;


    /**
     * objId goes out under "_id", deviceId under "DeviceId" and deleteFlag under "dataflag".
     * MeasureTime and deleteFlag are turned into strings, so a deleteFlag of 1 becomes "1".
     * operatetime and id are not sent.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        json.put("_id",objId);
        json.put("UserId",UserId);
        json.put("ModelName",ModelName);
        json.put("BluetoothRadioName",BluetoothRadioName);
        json.put("MacAddr",MacAddr);
        json.put("MeasureTime",String.valueOf(MeasureTime));
        json.put("Value",Value);
        json.put("Unit",Unit);
        json.put("Version",Version);
        json.put("Groupid",Groupid);
        json.put("DeviceId",deviceId);
        json.put("dataflag",String.valueOf(deleteFlag));

        return json;
    }

}
