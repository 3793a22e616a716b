/*
 * Holds one badge for a user: its ids, name, description, whether it is held, two icon strings and
 * an expiry time. The expiry is the only field typed as a Date.
 */
package com.norvefen.cgm.data.model.remote.response.user;

import java.util.Date;

public class UserBadge {

    /**
     * badgeId : urn:uuid:cfb7a053-68b7-435b-bf8f-470b73e5eded
     * badgeName : 尿酸准度专家
     * description : 本季度尿酸圈叉率小于35%
     * hasBadge : true
     * expireTime : 2022-01-01
     */
    public String userId;
    public String badgeId;
    public String badgeName;
    public String description;
    public boolean hasBadge;
    public String badgeIcon;
    public String badgeIconWithout;
    public Date expireTime;
}
