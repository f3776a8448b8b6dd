/*
 * Robolectric tests of the main screen: its first state and banner, the banner container with no
 * banner, back through the interstitial to the rate dialog, the share chain down to the chooser,
 * the gift button's ad and reload, dropping the ad once the keyboard is enabled and default, and
 * finishing after stop only once the app has left the foreground.
 */
package com.seltetra.theme_keyboard.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.seltetra.theme_keyboard.heroes.activity.MainActivity;
import com.seltetra.theme_keyboard.heroes.activity.ShareActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;
import unnamed.KeyboardConfig;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void mainScreenOpensWithThemeAndBanner() {
        MainActivity activity = Host.startMain();
        assertNotNull(activity.backgroundImage.getDrawable());
        assertEquals(View.VISIBLE, activity.applyButton.getVisibility());
        assertEquals(View.GONE, activity.activeLayout.getVisibility());
        assertEquals(Host.keyboardPackage(), KeyboardConfig.packageName);
        assertEquals("#FFFFFF", MainActivity.textColorCode);
        // The container is visible with one child because the app's start had loaded a banner; the
        // next test clears the banner to see both go away.
        assertEquals(View.VISIBLE, activity.nativeAdContainer.getVisibility());
        assertEquals(1, activity.nativeAdContainer.getChildCount());
    }

    @Test
    public void bannerContainerHiddenWithoutAd() {
        // Cleared after the app's start made it, so AdController finds no banner and the container
        // stays gone and empty.
        AppGlobals.nativeBannerAd = null;
        MainActivity activity = Host.startMain();
        assertEquals(View.GONE, activity.nativeAdContainer.getVisibility());
        assertEquals(0, activity.nativeAdContainer.getChildCount());
    }

    @Test
    public void backShowsAdThenRateDialog() {
        MainActivity activity = Host.startMain();
        assertTrue(AppGlobals.isInterstitialReady(activity));
        // Back shows the ready interstitial, which then reads as not ready, and its callback opens
        // the rate dialog.
        activity.onBackPressed();
        assertFalse(AppGlobals.isInterstitialReady(activity));
        assertTrue(activity.rateDialog.isShowing());
        activity.rateDialog.findViewById(R.id.rateDone).performClick();
        assertFalse(activity.rateDialog.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        // A dialog's dismissal reaches its listener through the main looper, so only after idling
        // does RateDismissListener finish the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A second screen is needed because the first is finishing; in its rate dialog, the view
        // with the numeric id must open the share screen.
        MainActivity next = Host.startMain();
        next.onBackPressed();
        next.rateDialog.findViewById(2131296477).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareScreenSendsStoreLink() {
        MainActivity activity = Host.startMain();
        activity.findViewById(R.id.shareImage).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // The started intent is reused to build the share screen, whose button must start a
        // chooser that wraps the send intent.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        share.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppGlobals.storeLink + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void giftButtonShowsAdAndLoadsNextOrSaysNotLoaded() {
        MainActivity activity = Host.startMain();
        // The ad from before the click is kept so the test can tell that a new one replaced it:
        // the click shows it, and the callback builds and loads a fresh interstitial.
        InterstitialAd shown = AppGlobals.interstitialAd;
        activity.rippleButton.getChildAt(0).performClick();
        assertFalse(shown.isAdLoaded());
        assertNotSame(shown, AppGlobals.interstitialAd);
        assertTrue(AppGlobals.isInterstitialReady(activity));

        // With the new ad destroyed it is not ready, and the gift click must say so with a toast.
        AppGlobals.interstitialAd.destroy();
        activity.rippleButton.getChildAt(0).performClick();
        assertEquals("AD is not loaded try again after few time......", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void focusCancelsAdOnceKeyboardEnabled() {
        MainActivity activity = Host.startMain();
        // With no keyboard app yet, focus leaves the ad ready and keyboardDefault false; once the
        // keyboard is enabled and default, the next focus change drops the ad.
        activity.onWindowFocusChanged(true);
        assertTrue(AppGlobals.isInterstitialReady(activity));
        assertFalse(activity.keyboardDefault);

        Host.installKeyboard(true, true);
        activity.onWindowFocusChanged(true);
        assertFalse(AppGlobals.isInterstitialReady(activity));
        assertTrue(activity.keyboardDefault);
    }

    @Test
    public void stopFinishesOnlyInBackgroundAndDestroyDropsAd() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        // The only process entry is named after this app and marked foreground, so after stop and
        // 500 ms of looper time the screen must not be finishing.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(controller.get().isFinishing());

        // Marked cached, no entry is in the foreground, so the same wait after another stop
        // finishes the screen; restart and resume first bring it back so it can stop again.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        controller.restart().resume().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(controller.get().isFinishing());

        assertTrue(AppGlobals.interstitialAd.isAdLoaded());
        // Destroying the screen must destroy the shared interstitial, which was still loaded
        // before.
        controller.destroy();
        assertFalse(AppGlobals.interstitialAd.isAdLoaded());
    }
}
