/*
 * Builds the registration body for sharing, either from loose values or from a local User plus the
 * device's JPush registration id.
 */
package com.norvefen.cgm.data.model.remote.request.share;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.utils.DateUtil;

public class RegisterShareRequest {
    public String uid; //内部唯一标识，用户绑定账号登录后获取
    public String tel; //手机号
    public int gender; //性别
    public String nickName; //昵称
    public String birthday; //生日 yyyy-MM-dd HH:mm:ss
    public String avatarUrl; //头像
    public boolean toShare; //是否打开共享 true-开始共享
    public String jPushID; //推送的注册ID

    /**
     * Short form that sets only the ids and the push id; gender stays 0, toShare stays false and
     * the other strings stay null.
     */
    public RegisterShareRequest(String uid, String tel, String jPushID){
        this.uid = uid;
        this.tel = tel;
        this.jPushID = jPushID;
    }

    public RegisterShareRequest(String uid, String tel, int gender, String nickName, String birthday, String avatarUrl, boolean toShare, String jPushID) {
        this.uid = uid;
        this.tel = tel;
        this.gender = gender;
        this.nickName = nickName;
        this.birthday = birthday;
        this.avatarUrl = avatarUrl;
        this.toShare = toShare;
        this.jPushID = jPushID;
    }

    /**
     * Copies the profile from user, which must be non-null because its fields are read directly,
     * and always turns sharing on.
     */
    public RegisterShareRequest(Context context, User user) {
        this.uid = user.objId;
        this.tel = user.phone;
        this.gender = user.gender;
        this.nickName = user.name;
        // A null birthday becomes an empty string; otherwise it is formatted with the pattern
        // noted on the birthday field.
        this.birthday = user.birthday == null ? "" : DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss", user.birthday);
        this.avatarUrl = user.avatarUrl;
        this.toShare = true;
        // Reads the push registration id from JPush once, at construction, so a later change is
        // not reflected in this object.
        this.jPushID = JPushInterface.getRegistrationID(context);
    }
}
