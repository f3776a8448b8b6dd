/*
 * Walks the running processes for an entry that has this app's package name and foreground
 * importance; finding one returns early.
 */
package unnamed;

import android.app.ActivityManager;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

/** Finishes the screen once the app is no longer in the foreground. */
public class StopTaskRunnable implements Runnable {
    private final MainActivity activity;
    private final ActivityManager activityManager;

    public StopTaskRunnable(MainActivity activity, ActivityManager activityManager) {
        this.activity = activity;
        this.activityManager = activityManager;
    }

    @Override
    public void run() {
        // Entries of other importance, such as cached, fall through, as does a list without this
        // package, and the screen then finishes.
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.processName.equals(activity.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return;
            }
        }
        activity.finish();
    }
}
