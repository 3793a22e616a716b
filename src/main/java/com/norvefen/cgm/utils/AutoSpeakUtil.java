/*
 * Builds the text spoken for a glucose reading from its time, value and trend phrase. Numbers come
 * out as Chinese words when the default locale's language starts with "zh", and as digits
 * otherwise. getSpeakContent combines formatTime, formatGlucose and a phrase picked by the
 * reading's trend id. The setting's AutoVoicePlayContent decides which of these parts are
 * returned.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;

import ist.com.sdk.Trend;

import java.math.BigDecimal;
import java.util.Locale;

public class AutoSpeakUtil {
    // 解析失败时返回 0
    public static int parseIntSafe(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String toChineseNumber(int number) {
        // Negative input is clamped to 0, so it is read as 零.
        number = Math.max(number, 0);

        if (number < 10) {
            return digitToChinese((char) ('0' + number));
        }

        // In the teens the leading one is dropped: 15 gives 十五.
        if (number < 20) {
            return number == 10
                    ? "十"
                    : "十" + digitToChinese((char) ('0' + (number % 10)));
        }

        // Other two-digit values: 40 gives 四十 and 23 gives 二十三.
        if (number < 100) {
            int tens = number / 10;
            int units = number % 10;

            return digitToChinese((char) ('0' + tens))
                    + "十"
                    + (units == 0 ? "" : digitToChinese((char) ('0' + units)));
        }

        // From 100 up, the digits are read one by one: 105 gives 一零五.
        String src = String.valueOf(number);
        StringBuilder sb = new StringBuilder(src.length());
        for (char c : src.toCharArray()) {
            sb.append(digitToChinese(c));
        }
        return sb.toString();
    }

    public static boolean isChineseLocale() {
        return Locale.getDefault().getLanguage().startsWith("zh");
    }

    public static String formatTime(int hour, int minute) {
        if (isChineseLocale()) {
            return toChineseNumber(hour) + "点" + toChineseNumber(minute) + "分，";
        }
        // The non-Chinese form pads minutes to two digits: hour 8 and minute 5 give "8:05, ".
        return String.format(Locale.getDefault(),
                "%d:%02d, ", Math.max(hour, 0), Math.max(minute, 0));
    }

    public static String formatGlucose(float val) {
        if (!isChineseLocale()) {
            // Rounds to one decimal with '.' as the separator, then stripTrailingZeros removes a
            // zero tenth. toPlainString keeps 10.0 as "10" rather than exponent form. 6.0 gives
            // "6" and 5.84 gives "5.8".
            return new BigDecimal(
                    String.format(Locale.ROOT, "%.1f", val))
                    .stripTrailingZeros()
                    .toPlainString();
        }

        // 中文环境：先获取数字平面格式，再转成中文
        String raw = new BigDecimal(
                String.format(Locale.CHINA, "%.1f", val))
                .stripTrailingZeros()
                .toPlainString();

        // 提取整数 + 小数
        String[] arr = raw.split("\\.");
        // 12.5 splits into "12" and "5" and becomes 十二点五; 6.0 has no decimal part and becomes 六.
        String intPart = arr.length > 0 ? arr[0] : "0";
        String decPart = arr.length > 1 ? arr[1] : "";

        // 一次性 StringBuilder 拼接整个结果
        StringBuilder sb = new StringBuilder(raw.length() * 2);

        // 处理整数部分
        sb.append(toChineseNumber(parseIntSafe(intPart)));

        // 小数部分
        if (!decPart.isEmpty()) {
            sb.append("点");
            for (char c : decPart.toCharArray()) {
                sb.append(digitToChinese(c));
            }
        }

        return sb.toString();
    }

    /**
     * 数字字符 → 中文字符
     */
    public static String digitToChinese(char c) {
        switch (c) {
            case '0':
                return "零";
            case '1':
                return "一";
            case '2':
                return "二";
            case '3':
                return "三";
            case '4':
                return "四";
            case '5':
                return "五";
            case '6':
                return "六";
            case '7':
                return "七";
            case '8':
                return "八";
            case '9':
                return "九";
            default:
                // Any non-digit, such as '-', is returned unchanged.
                return String.valueOf(c);
        }
    }

    public static String getSpeakContent(Glucose glucose, Setting setting) {
        StringBuilder playContent = new StringBuilder(formatTime(glucose.hour, glucose.minute));
        String valueContent;
        String statusContent;
        // A reading of 0 or below is spoken as a device fault, whatever the setting says.
        if (glucose.showGlu > 0) {
            valueContent = formatGlucose(Tool.getDecimal(glucose.showGlu, 1)) + "，";
            Logger.i("AutoSpeakUtil", "broadcast value:" + valueContent);
            // This default phrase is kept when the trend id matches none of the cases below.
            statusContent = "维持稳定状态";
            if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
                statusContent = "迅速升高";
            } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
                statusContent = "缓慢升高";
            } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
                statusContent = "维持稳定状态";
            } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
                statusContent = "缓慢下降";
            } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
                statusContent = "迅速下降";
            } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
                statusContent = "迅速下降并靠近临界值";
            }
            if (setting != null) {
                if (!TextUtils.isEmpty(setting.AutoVoicePlayContent)) {
                    // Values 1 to 4 pick value only, time plus value, value plus trend, or all
                    // three. Any other value, an empty one or a null setting falls through to all
                    // three.
                    switch (setting.AutoVoicePlayContent) {
                        case "1":
                            return valueContent;
                        case "2":
                            return playContent.append(valueContent).toString();
                        case "3":
                            return valueContent + statusContent;
                        case "4":
                            return playContent.append(valueContent).append(statusContent).toString();
                    }
                }
            }
        } else {
            valueContent = "设备异常";
            statusContent = "请及时查看处理";
        }
        return playContent.append(valueContent).append(statusContent).toString();
    }
}
