// Stand-in for the Audience Network ad service, which cannot be had here: a placeholder ad, loaded at once.
package com.facebook.ads;

public class AdSettings {
    /**
     * Empty here, unlike the real SDK, which marks the device for test ads.
     */
    public static void addTestDevice(String deviceId) {
    }
}
