package hk.m4s.cheyitong.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * 外部链接跳转：链接的最后一段路径（没有路径时为 host）写出要打开的页面，
 * 即 SCREENS 中某个 Activity 的类名（大小写不限，可省略 "Activity" 后缀），
 * 查询参数原样作为 String extra 传给该页面。
 * 例：cheyitong://open/GoodsEvent?goods_id=12 → GoodsEventActivity{goods_id="12"}。
 */
public class JumpUtils {
    /** 外部链接可以打开的页面：首页、商品详情、拼团详情；其他页面只从应用内打开 */
    private static final List<String> SCREENS = Arrays.asList("MainActivity", "GoodsEventActivity", "AssembleEventActivity");

    /**
     * @return 打开目标页面的 Intent；链接没有写出 SCREENS 中的页面时返回 null
     */
    public static Intent parseIntent(Context context, String link, String extra) throws PackageManager.NameNotFoundException {
        if (link == null) {
            return null;
        }
        Uri uri = Uri.parse(link);
        String screen = uri.getLastPathSegment();
        if (screen == null || screen.length() == 0) {
            screen = uri.getHost();
        }
        if (screen == null || screen.length() == 0) {
            return null;
        }
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        if (activities == null) {
            return null;
        }
        for (ActivityInfo info : activities) {
            String simpleName = info.name.substring(info.name.lastIndexOf('.') + 1);
            if (SCREENS.contains(simpleName) && (simpleName.equalsIgnoreCase(screen) || simpleName.equalsIgnoreCase(screen + "Activity"))) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context.getPackageName(), info.name));
                if (uri.isHierarchical()) {
                    for (String key : uri.getQueryParameterNames()) {
                        intent.putExtra(key, uri.getQueryParameter(key));
                    }
                }
                if (extra != null) {
                    intent.putExtra("extra", extra);
                }
                return intent;
            }
        }
        return null;
    }
}
