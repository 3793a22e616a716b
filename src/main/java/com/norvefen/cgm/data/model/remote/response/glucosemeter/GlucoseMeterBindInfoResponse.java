/*
 * Holds the server's answer on whether the member has already bound a glucose meter, with the
 * binding details in a nested record. BindRelationDetail is a non-static inner class, so each
 * instance is tied to an enclosing response.
 */
package com.norvefen.cgm.data.model.remote.response.glucosemeter;

import java.util.Date;

public class GlucoseMeterBindInfoResponse {
    //绑定关系实体
    public BindRelationDetail bindrelationdetaildto;

    //是否已绑定过设备
    public boolean IsBind;

    public class BindRelationDetail{
        //绑定关系UID
        public String UID;

        //绑定的设备UID(设备UID和设备表UID是同一个)
        public String AnytimeUserUID;

        //设备的序列号
        public String DeviceSn;

        //设备型号
        public String DeviceModel;

        //会员手机号
        public String Tel;

        //创建时间
        public Date CreateTime;

        //绑定时间
        public Date BindTime;
    }
}
