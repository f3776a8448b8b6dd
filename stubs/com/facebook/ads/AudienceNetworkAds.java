// Stand-in for the Audience Network ad service, which cannot be had here: a placeholder ad, loaded at once.
package com.facebook.ads;

import android.app.Application;
import android.content.Context;

public class AudienceNetworkAds {
    /** The ad service's own process runs under the app's process name with this suffix. */
    public static boolean isInAdsProcess(Context context) {
        return Application.getProcessName().endsWith(":adnw");
    }
}
