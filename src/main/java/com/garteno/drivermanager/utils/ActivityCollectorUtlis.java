/*
 * Tracks open activities in one static list so that callers can finish them in bulk. Activities
 * are added with addActivity and taken out only with removeActivity; the other three methods call
 * finish() on matching entries but never change the list. removeActivityByName finishes by class
 * name, removeOthers finishes everything outside a fixed set of screens, and finishAll finishes
 * every entry that is not already finishing.
 */
package com.garteno.drivermanager.utils;

import android.app.Activity;

import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListActivity;
import com.garteno.drivermanager.ui.apply.activity.GarageListActivity;
import com.garteno.drivermanager.ui.apply.activity.GarageListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListDetailActivity;
import com.garteno.drivermanager.ui.task.activity.GourpTaskActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollectorUtlis {

    /**
     * A public, unsynchronized ArrayList shared by every caller; the same activity object can be
     * added twice, and remove() takes out only the first copy.
     */
    public static List<Activity> activities = new ArrayList<>();


    public static void addActivity(Activity activity) {

        activities.add(activity);

    }

    public static void removeActivity(Activity activity) {

        activities.remove(activity);

    }

    /**
     * Matching is exact and case-sensitive on the simple class name, and every listed instance
     * with that name is finished; a null name throws NullPointerException once the list holds at
     * least one activity.
     */
    public static void removeActivityByName(String name) {

        activities.iterator();

        for (Activity activity : activities) {

            if (name.equals(activity.getClass().getSimpleName())) {

                activity.finish();

            }

        }

    }

    /**
     * Keeps six screens open and finishes every other listed activity. The check compares only
     * simple class names, so a class with one of those names in a different package is kept too.
     */
    public static void removeOthers() {

        for (Activity activity : activities) {

            if (!NetWorkListDetailActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {

                if (!GarageListDetailActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {

                    if (!GarageListActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {

                        if (!NetWorkListDetailActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {

                            if (!GourpTaskActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {

                                if (!MainActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {

                                    if (!CarListActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {

                                        activity.finish();

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * Activities already in the middle of finishing are skipped, so finish() is not called on them
     * a second time.
     */
    public static void finishAll() {

        for (Activity activity : activities) {

            if (!activity.isFinishing()) {

                activity.finish();

            }

        }

    }

}
