/*
 * Static helpers with no shared state. Each date method builds a new SimpleDateFormat, which uses
 * the device's default time zone and locale.
 */
package framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化、银行卡号打码、邮箱校验。时间戳都是毫秒。
 */
public class AppTools {

    /**
     * 只显示后四位：**** **** **** 1234
     */
    public static String bankCardReplaceWithStar(String cardNo) {
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        // Example: a 16-digit number ending in 2233 becomes **** **** **** 2233, whatever the
        // length before the last four digits.
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * end 之后再过 days 天的日期
     */
    public static String changeTimes(long end, int days) {
        // Writing 24L makes the product long. Without it, 30 days would be 2,592,000,000 ms, which
        // overflows int.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(end + days * 24L * 60 * 60 * 1000));
    }

    public static String getStrTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    public static String getStrTimes(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * 数字按毫秒时间戳格式化，已经是日期文字的原样返回
     */
    public static String getStrTimes(String time) {
        // Only strings made entirely of digits are parsed. Null, a minus sign or any other
        // character returns the input unchanged.
        if (time != null && time.matches("\\d+")) {
            return getStrTimes(Long.parseLong(time));
        }
        return time;
    }

    public static boolean isEmail(String email) {
        return StringsUtil.isEmail(email);
    }

    /**
     * 剩余毫秒数转成倒计时文字，如 2分59秒
     */
    public static String secondToTime(long time) {
        // Example: 179999 ms truncates to 179 s, giving day 0, hour 0 and minute 2, so the result
        // is 2分59秒.
        long second = time / 1000;
        long day = second / 86400;
        long hour = second % 86400 / 3600;
        long minute = second % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        // Each larger unit forces all smaller units to print. Example: 3601000 ms gives 1小时0分1秒.
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        if (day > 0 || hour > 0 || minute > 0) {
            sb.append(minute).append("分");
        }
        return sb.append(second % 60).append("秒").toString();
    }
}
