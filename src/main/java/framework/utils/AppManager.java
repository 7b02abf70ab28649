/*
 * Singleton stack of activities. addActivity prunes finishing entries and then pushes the new one.
 * finishActivity pops and finishes the newest. finishAllActivity finishes every unfinished one and
 * empties the stack.
 */
package framework.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理（hk.m4s.cheyitong.utils.AppManager 也用这个栈）。
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing through the iterator allows pruning during the walk without a concurrent
        // modification error.
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    /**
     * 结束最后加入栈的 Activity。
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // pop takes the top entry off even if it is already finishing, and finish is still
            // called on it.
            activityStack.pop().finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
