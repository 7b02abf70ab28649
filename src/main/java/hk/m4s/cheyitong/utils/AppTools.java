package hk.m4s.cheyitong.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppTools {

    /**
     * 支付密码在本地（"pwd"）只存它的 MD5；null 仍为 null。
     */
    public static String payPasswordDigest(String pwd) {
        return pwd == null ? null : md5(pwd);
    }

    /**
     * 32 位小写十六进制 MD5，密码以此形式提交。
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 密码不能为纯数字或纯字母。
     */
    public static boolean ispsd(String psd) {
        return psd != null && psd.length() > 0 && !psd.matches("[0-9]+") && !psd.matches("[a-zA-Z]+");
    }

    /**
     * 11 位大陆手机号。
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * 是否安装了指定包名的应用（如百度地图、高德地图）。
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 每 4 位加一个空格，如 "1234 5678 9"。
     */
    public static String getFileAddSpace(String code) {
        if (code == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(code.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 毫秒时间 → "yyyy年MM月"。
     */
    public static String parseDate(long time) {
        return new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 毫秒时间 → "yyyy-MM-dd HH:mm"。
     */
    public static String parseDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
