/*
 * Turns an error code and message into a toast, or into nothing. Both HTTP helpers run it on the
 * main thread just before their failure and error callbacks.
 */
package framework.common.zanetwork.core;

import android.text.TextUtils;
import android.widget.Toast;

import hk.m4s.cheyitong.UeApp;

/**
 * 请求统一拦截
 */
public class HttpResopnseHandler {

    final static String[] ignoreUrl = new String[] {

    };

    public static boolean HandleError(int error_code, String error_msg) {
        if (isIgnore()) return false;

        // Codes 2000, 2001 and 2002 show fixed texts and ignore error_msg, and -1 shows nothing.
        // Code 1 shows error_msg, as does any other code unless error_msg is empty. The result is
        // false on every path.
        switch (error_code) {

            case -1:
                break;
            case 1:
                Toast.makeText(UeApp.getAppContext(), error_msg, Toast.LENGTH_SHORT).show();
                break;
            case 2000:
                Toast.makeText(UeApp.getAppContext(), "返回数据错误", Toast.LENGTH_SHORT).show();
                break;
            case 2001:
                Toast.makeText(UeApp.getAppContext(), "数据解析错误", Toast.LENGTH_SHORT).show();
                break;
            case 2002:
                Toast.makeText(UeApp.getAppContext(), "请求错误", Toast.LENGTH_SHORT).show();
                break;
            default:
                if (!TextUtils.isEmpty(error_msg)) {
                    Toast.makeText(UeApp.getAppContext(), error_msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    private static boolean isIgnore() {
        for (String iurl : ignoreUrl) {
            if (HttpHelper.getRequestUrl().contains(iurl)) return true;
        }

        return false;
    }
}
