/*
 * Keeps one process-wide stack of open activities, which callers add to on create and remove from
 * on destroy, and can finish them all at once.
 */
package com.telnono.arch.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 管理打开的Activity
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Loops over a copy so that removals from the stack during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
