/*
 * Static helpers for device checks on the Build manufacturer and brand strings, a spannable-text
 * rendering workaround used only when isHuaweiOrHonorDevice holds, an installed-package lookup,
 * BigDecimal rounding and arithmetic, a serialization-based deep copy of a list, phone-number
 * masking, and a Udesk session config built from a user. The methods share no state except the
 * brand string read once at class load, and each can be called on its own.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import cn.udesk.config.UdeskConfig;

import com.norvefen.cgm.data.model.local.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class Tool {

    /**
     * Lower-cased once with the default locale when the class loads. isVivo, isOppo and isHuawei
     * match substrings of it, whereas isHuaweiOrHonorDevice compares the manufacturer exactly.
     */
    public static final String brand = Build.BRAND.toLowerCase();

    public static boolean isHuaweiOrHonorDevice() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            return false;
        }
        String normalized = manufacturer.toUpperCase(Locale.US);
        return "HUAWEI".equals(normalized) || "HONOR".equals(normalized);
    }

    public static void applySpannableMarkerTextWorkaround(TextView textView) {
        if (textView == null || !isHuaweiOrHonorDevice()) {
            return;
        }
        // Huawei/Honor: use a software layer for spannable marker text
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public static void refreshSpannableMarkerText(TextView textView) {
        if (textView == null || !isHuaweiOrHonorDevice()) {
            return;
        }
        // Posting defers invalidate to a later turn of the UI thread's message queue, so the
        // redraw runs after the caller's pending updates.
        textView.post(textView::invalidate);
    }

    public static boolean isVivo() {
        return brand.contains("vivo") || brand.contains("bbk");
    }

    public static boolean isOppo() {
        return brand.contains("oppo");
    }

    public static boolean isHuawei() {
        return brand.contains("huawei") || brand.contains("honor");
    }
    
    public static boolean isXiaomi() {
        return Build.MANUFACTURER.toLowerCase().equals("xiaomi");
    }

    public static boolean checkApk(Context context, String packageName ) {
        if ( packageName == null || "".equals(packageName) )
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            // Only whether the lookup succeeds matters; NameNotFoundException means the package
            // was not found.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static BigDecimal divide(float a , float b ) {
       // The result has one decimal place, rounded half up: 7 / 2 gives 3.5 and 10 / 3 gives 3.3.
       // A zero divisor throws ArithmeticException.
       return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b) ,1, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal divide(double a , double b ) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b) ,1, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal multiply(float a , float b ) {
        // No rounding is applied here; the scale of the product is the sum of the two operands'
        // scales.
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b));
    }

    /**
     * 小数位数取舍参数
     * @param value
     * 需要进行小数位数取舍的参数
     * @param stage
     * 保留多少位小数
     */
    public static float getDecimal(float value, int stage) {
        try {
            // Going through String.valueOf keeps the float's short decimal form. For example,
            // 2.345f becomes 2.345 and rounds to 2.35 at stage 2, instead of rounding the float's
            // exact binary value.
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
            return bigDecimal.setScale(stage, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            // NaN or infinite input has no decimal form, so it ends up here and returns 0.
            return 0;
        }
    }

    /**
     * 小数位数取舍参数
     * @param value
     * 需要进行小数位数取舍的参数
     * @param stage
     * 保留多少位小数
     */
    public static Double getDecimal(double value, int stage) {
        try {
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
            return bigDecimal.setScale(stage, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0d;
        }
    }
    
    /**
     * 取整
     */
    public static int getIntegerNumber(float value) {
        try {
            BigDecimal bigDecimal = BigDecimal.valueOf(value);
            // Half up rounds away from zero at .5, so 2.5f gives 3 and -2.5f gives -3. intValue
            // keeps only the low 32 bits if the value lies outside the int range.
            return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    /**
     * 深度复制list，list元素必须实现Serializable接口
     */
    public static <T extends Serializable> List<T> copyList(final List<T> data) {
        try {
            //Write the object out to a byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Writing the whole list out and reading it back yields new copies of the elements.
            // Any list or element that cannot be serialised ends in the catch and yields null.
            oos.writeObject(data);
            //Retrieved de-serialized object
            ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            return (List)ois.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * 电话号码脱敏
     */
    public static String desensitizePhone(String phone) {
        if(phone != null && phone.length() == 11)
            return phone.substring(0, 3) + "****" + phone.substring(7);
        return phone;
    }

    /**
     * Udesk 客服会话的设置：以当前用户的昵称和手机号进入
     */
    public static UdeskConfig createUdeskConfig(User user) {
        UdeskConfig config = new UdeskConfig();
        // The user must be non-null; only its name and phone are copied.
        config.nickName = user.name;
        config.phone = user.phone;
        return config;
    }
}
