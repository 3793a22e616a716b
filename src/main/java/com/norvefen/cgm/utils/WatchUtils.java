/*
 * Splits watch device names that end in a 12-character address. The tail becomes a colon-separated
 * MAC with its byte pairs reversed, and the part before it becomes the watch name. getWatchType
 * and getDisplayWatchName read the word after the first space of that name as a model code and map
 * it to a type number or a display label. isZyWatch and isOppoWatch classify a raw name by its
 * prefix.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现功能:<br>
 * 智能手表工具类<br>
 */
public class WatchUtils {
    public static final String ZY_WATCH = "Anytime";
    public static final String OPPO_WATCH = "yuwellwatch";

    /**
     * 从手表名称末尾 12 位取出 MAC 地址，按两位一组倒序并以冒号分隔
     * @param name
     * @return MAC 地址，名称不足时返回空串
     */
    public static String getZyWatchMac (String name) {
        //字符串去掉首尾空格
        String local = name.trim();
        // name must not be null, since trim runs before any check. More than 12 characters are
        // needed, so exactly 12 returns "". Example: "Anytime R1 AABBCCDDEEFF" keeps
        // "AABBCCDDEEFF", and inserting each pair at the front yields "FF:EE:DD:CC:BB:AA".
        if (!TextUtils.isEmpty(local) && local.length() > 12) {
            local = local.substring(local.length() - 12);
            StringBuilder sb = new StringBuilder();
            List<String> macList = new ArrayList<>();
            for (int i = 0; i < local.length(); i = i + 2) {
                macList.add(0,local.substring(i, Math.min((i + 2), local.length())));
            }
            for (int i = 0; i < macList.size(); i++) {
                sb.append(macList.get(i));
                if (i != macList.size() - 1) {
                    sb.append(":");
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 去掉名称末尾 12 位 MAC 地址，返回手表名
     * @param name
     * @return 手表名，名称不足时返回空串
     */
    public static String getZyWatchName (String name) {
        String local = name.trim();
        // Example: "Anytime R1 AABBCCDDEEFF" gives "Anytime R1"; the final trim drops the space
        // before the address.
        if (!TextUtils.isEmpty(local) && local.length() > 12) {
            //去掉 MAC地址，剩余的就是手表名
            local = local.substring(0, local.length() - 12);
            return local.trim();
        }
        return "";
    }

    /**
     * 手表,根据名字返回手表类型<br>
     * 0-其他,1-R1~R5 及 GR-1,2-R6
     * @param watchName
     * @return 手表类型
     */
    public static int getWatchType(String watchName) {
        String name = getZyWatchName(watchName);
        // split[1] always exists here, because the trimmed name has an inner space. Only that
        // second token counts, so "Anytime R2 Pro" still gives 1, while two spaces in a row make
        // the token empty and give 0.
        if (!TextUtils.isEmpty(name) && name.contains(" ")) {
            String[] split = name.split(" ");
            String nameStr = split[0];
            String code = split[1];
            switch (code) {
                case "R1":
                case "R2":
                case "R3":
                case "R4":
                case "R5":
                //Anytime GR-1
                case "GR-1":
                    return 1;
                case "R6":
                    return 2;
            }
        }
        return 0;
    }

    /**
     * 手表,根据名字转化为UI显示型号<br>
     * @param watchName
     * @return 显示型号
     */
    public static String getDisplayWatchName(String watchName) {
        String name = getZyWatchName(watchName);
        // Names without a space, or too short to carry an address, come back as the "" or bare
        // name from getZyWatchName. Unknown codes keep the trimmed name. R1, GR-1 and Watch all
        // map to "Anytime GR-1".
        if (!TextUtils.isEmpty(name) && name.contains(" ")) {
            String[] split = name.split(" ");
            String nameStr = split[0];
            String code = split[1];
            switch (code) {
                case "R1":
                    name = "Anytime GR-1";
                    break;
                case "R2":
                    name = "AnytimeWatch2";
                    break;
                case "R3":
                    name = "AnytimeWatch3";
                    break;
                case "R4":
                    name = "AnytimeWatch4";
                    break;
                case "R5":
                    name = "AnytimeWatch5";
                    break;
                case "R6":
                    name = "AnytimeReader1";
                    break;
                //Anytime GR-1
                case "GR-1":
                case "Watch":
                    name = "Anytime GR-1";
                    break;
            }
        }
        return name;
    }

    public static boolean isZyWatch(String deviceName) {
        // "Anytime" is 7 characters, and 7 plus the 12-character address makes 19, so the length
        // test rejects names too short to hold both.
        return !TextUtils.isEmpty(deviceName) && deviceName.startsWith(ZY_WATCH) && deviceName.length() >= 19;
    }

    public static boolean isOppoWatch(String deviceName) {
        // Prefix match only, case-sensitive, with no length requirement.
        return !TextUtils.isEmpty(deviceName) && deviceName.startsWith(OPPO_WATCH);
    }
}
