package hk.m4s.cheyitong.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class ViewUtils {

    /**
     * 该 Activity 是否已在本应用的任务栈中运行（作为栈底或栈顶）。
     */
    public static boolean isLaunchedActivity(Context context, Class<?> clazz) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ComponentName name = new ComponentName(context, clazz);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (name.equals(task.baseActivity) || name.equals(task.topActivity)) {
                    return true;
                }
            }
        }
        return false;
    }
}
