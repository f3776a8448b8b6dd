// Stand-in for the Audience Network ad service, which cannot be had here: a placeholder ad, loaded at once.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd {
    private boolean loaded;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /**
     * Empty here; the real ad makes these views clickable.
     */
    public void registerViewForInteraction(View adView, AdIconView icon, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
