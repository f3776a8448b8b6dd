/*
 * Robolectric tests of app start-up, push delivery and the expandable grid, run against the test
 * application. In the main process, start-up must load the native banner and turn CompatConfig on,
 * yet in the process whose name ends in :adnw it must leave the banner unset. A push whose link
 * names an installed package must be cancelled while the other stays, and expanding the grid must
 * size it to all its rows.
 */
package com.seltetra.theme_keyboard.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.seltetra.theme_keyboard.heroes.Adpter.ExpandableHeightGridView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AppGlobals;
import unnamed.CompatConfig;
import unnamed.PushClient;
import unnamed.PushNotification;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final mApp app = (mApp) RuntimeEnvironment.getApplication();

    @Test
    public void appStartSetsUpAdsOutsideTheAdsProcessOnly() {
        assertSame(app, mApp.getInstance());
        // Both are reset first because Robolectric has already run onCreate once, so the asserts
        // see only the effects of this call.
        AppGlobals.nativeBannerAd = null;
        CompatConfig.enabled = false;
        app.onCreate();
        assertTrue(CompatConfig.enabled);
        assertTrue(AppGlobals.nativeBannerAd.isAdLoaded());

        AppGlobals.nativeBannerAd = null;
        // Only the process name changes, so a null banner after this second onCreate shows that no
        // banner is made in that process.
        ShadowApplication.setProcessName(app.getPackageName() + ":adnw");
        app.onCreate();
        assertNull(AppGlobals.nativeBannerAd);
    }

    @Test
    public void pushForInstalledStoreAppIsCancelledOthersStay() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed.app";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Notification ids 1 and 2 let the asserts below look up each one after delivery.
        PushClient.deliver(new PushNotification(1, AppGlobals.storeLink + "com.missing.app"));
        PushClient.deliver(new PushNotification(2, AppGlobals.storeLink + "com.installed.app"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(manager).getNotification(1));
        assertNull(shadowOf(manager).getNotification(2));
    }

    @Test
    public void expandedGridMeasuresAllRows() {
        ExpandableHeightGridView grid = new ExpandableHeightGridView(app);
        grid.setNumColumns(2);
        grid.setLayoutParams(new ViewGroup.LayoutParams(200, 100));
        grid.setAdapter(new ArrayAdapter<String>(app, 0, Collections.nCopies(10, "")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = new View(app);
                cell.setLayoutParams(new AbsListView.LayoutParams(100, 50));
                return cell;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST);
        grid.measure(width, height);
        // Unexpanded, the grid stays within the 100 px from its layout params and the AT_MOST
        // spec.
        assertEquals(100, grid.getMeasuredHeight());
        grid.setExpanded(true);
        grid.measure(width, height);
        // Expanded, 10 cells in 2 columns make 5 rows of 50 px, which is 250 px, and the same
        // height is written back into the layout params.
        assertEquals(250, grid.getMeasuredHeight());
        assertEquals(250, grid.getLayoutParams().height);
    }
}
