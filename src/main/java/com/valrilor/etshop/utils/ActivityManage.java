package com.valrilor.etshop.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/** Keeps the screens that registered themselves (addActivity) until they finish. */
public class ActivityManage {

    private static final ActivityManage instance = new ActivityManage();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityManage getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Removes and finishes every kept screen of this class (ones already finishing are just removed). */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
