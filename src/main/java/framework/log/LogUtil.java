/*
 * Wraps android.util.Log so that messages are written only when UeHttpUrl.MODEL equals "DEV"; in
 * any other mode every call does nothing. Each level from v to e has two overloads, with and
 * without a Throwable. All of them build the tag by joining two parts with ">>", so tag1 "Net" and
 * tag2 "Req" log under "Net>>Req".
 */
package framework.log;

import framework.common.zanetwork.UeHttpUrl;

public class LogUtil {

    public static void v(String tag1, String tag2, String msg) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.v(tag1 + ">>" + tag2, msg);
        }
    }

    /**
     * Log prints the Throwable's stack trace after the message, under the same joined tag.
     */
    public static void v(String tag1, String tag2, String msg, Throwable tr) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.v(tag1 + ">>" + tag2, msg, tr);
        }
    }

    public static void d(String tag1, String tag2, String msg) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.d(tag1 + ">>" + tag2, msg);
        }
    }

    public static void d(String tag1, String tag2, String msg, Throwable tr) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.d(tag1 + ">>" + tag2, msg, tr);
        }
    }

    public static void i(String tag1, String tag2, String msg) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.i(tag1 + ">>" + tag2, msg);
        }
    }

    public static void i(String tag1, String tag2, String msg, Throwable tr) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.i(tag1 + ">>" + tag2, msg, tr);
        }
    }

    public static void w(String tag1, String tag2, String msg) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.w(tag1 + ">>" + tag2, msg);
        }
    }

    public static void w(String tag1, String tag2, String msg, Throwable tr) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.w(tag1 + ">>" + tag2, msg, tr);
        }
    }

    /**
     * Error messages pass through the same DEV check, so errors are also silent in any other mode.
     */
    public static void e(String tag1, String tag2, String msg) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.e(tag1 + ">>" + tag2, msg);
        }
    }

    public static void e(String tag1, String tag2, String msg, Throwable tr) {
        if (UeHttpUrl.MODEL.equals("DEV")) {
            android.util.Log.e(tag1 + ">>" + tag2, msg, tr);
        }
    }
}
