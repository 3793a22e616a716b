/*
 * Serializable holder for one distribution activity: its uid, name and instructions.
 */
package com.norvefen.cgm.data.model.remote.response.distribution;

import java.io.Serializable;

public class DistributionDoingsResponse implements Serializable {

    public String uid;

    //活动名称
    public String activityName;
    //活动说明
    public String activityInstructions;

}
