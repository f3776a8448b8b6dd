/*
 * An Application subclass that sets up app-wide services at startup and exposes itself through a
 * static instance. It installs a context helper in both attachBaseContext and onCreate, then turns
 * on a compat config and sets an empty StrictMode VM policy. It registers a push client whose
 * listener cancels notifications for apps already installed. Ad setup runs last and is skipped in
 * the ads process.
 */
package com.seltetra.theme_keyboard.heroes;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.StrictMode;

import com.facebook.ads.AudienceNetworkAds;

import unnamed.AdManager;
import unnamed.CompatConfig;
import unnamed.ContextInstaller;
import unnamed.PushClient;
import unnamed.PushNotification;

public class mApp extends Application {
    /**
     * Set in onCreate, so it is null before the application is created.
     */
    public static mApp instance;

    /**
     * Returns true only when the package manager finds the package; flags 0 ask for no extra info.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        ContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextInstaller.install(this);
        CompatConfig.setEnabled(true);
        // A builder with no detections enabled gives a VM policy with no checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        PushClient.Builder builder = PushClient.newBuilder(this);
        builder.setListener(new StoreLinkListener());
        builder.init();
        // Ads run in their own process; skip the rest of the setup there.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        AdManager.init(this);
    }

    private class StoreLinkListener implements PushClient.NotificationListener {
        public StoreLinkListener() {
        }

        // Drops the notification when the promoted app is already installed.
        @Override
        public void onNotification(PushNotification notification) {
            if (mApp.isPackageInstalled(mApp.this, notification.payload.link.toString().replace("https://play.google.com/store/apps/details?id=", ""))) {
                mApp.cancelNotification(mApp.this, notification.notificationId);
            }
        }
    }

    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    public static synchronized mApp getInstance() {
        return instance;
    }
}
