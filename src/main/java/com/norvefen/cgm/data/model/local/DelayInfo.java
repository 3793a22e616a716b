/*
 * Records a delay of a given type for a transmitter id, along with one long value. The
 * two-argument constructor fills that value with DELAY_TIME; getDelayTime returns it and
 * setDateTime overwrites it, since both use the same field.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class DelayInfo implements Serializable {
    /**
     * 20 × 60 × 1000 = 1,200,000 ms, which is twenty minutes.
     */
    public static final long		DELAY_TIME				= 20 * 60 * 1000;
    //当前血糖值延迟
    public static final int			DELAY_TYPE_ERROR_CURRENT= 1;
    //低血糖未排除,延迟提示
    public static final int			DELAY_TYPE_WARN_HYPOGLYCEMIA = 2;

    private String					mTransmitterId;
    private int						mDelayType;
    private long					mDateTime;

    /**
     * Chains to the full constructor, so mDateTime starts as DELAY_TIME rather than as a clock
     * reading.
     */
    public DelayInfo(String transmitterId, int delayType) {
        this(transmitterId, delayType, DELAY_TIME);
    }

    public DelayInfo(String transmitterId, int delayType, long mDateTime) {
        mTransmitterId = transmitterId;
        mDelayType = delayType;
        this.mDateTime = mDateTime;
    }

    public long getDelayTime() {
        return mDateTime;
    }

    public int getDelayType() {
        return mDelayType;
    }

    public String getTransmitterId() {
        return mTransmitterId;
    }

    public void setDateTime(long dateTime) {
        mDateTime = dateTime;
    }

    public void setDelayType(int delayType) {
        mDelayType = delayType;
    }

    public void setTransmitterId(String transmitterId) {
        mTransmitterId = transmitterId;
    }

    @Override
    public String toString() {
        return "mTransmitterId:" + mTransmitterId
                + "\n" + "mDelayType:" + mDelayType
                + "\n" + "mDateTime:" + mDateTime;
    }

}
