/*
 * Drives the app's start path under Robolectric. The splash is launched from the package's launch
 * intent, and each test checks which screen its countdown opens next. That choice depends on the
 * consent, guide and ad entries in the "common" MMKV store and on whether an account is logged in.
 * firstRun clears those entries and the ad image before every test, so each test sets only the
 * state it needs. splashGoesTo reads where the splash went, and allowPermissionRequest builds and
 * grants each permission screen that the privacy screen starts.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import app.flavor.ProductConfig;
import app.session.UserSession;
import com.dorrotor.hlbaselibrary.service.LoadAddressService;
import com.dorrotor.hlbaselibrary.ui.activity.PrivacyPolicyActivity;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.web.ui.WebActivity;
import com.dorrotor.jppt.ship.ui.activity.ShipAdActivity;
import com.dorrotor.jppt.ship.ui.activity.ShipGuideActivity;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jppt.ship.ui.activity.ShipSplashActivity;
import com.dorrotor.jppt.ship.user.ui.activity.ShipLoginActivity;

/** The start screens and the application start: from the launch intent with the flags a run stores. */
public class StartTest extends AppTestBase {
    /**
     * Every test reads and writes this one store name, so the splash and the screens under test
     * see the values put here.
     */
    private static MMKVHelper common() {
        return MMKVHelper.getInstance("common");
    }

    /** The stores and the ad image outlive a test (static MMKVHelper instances, AppPaths): start from a first run. */
    @Before
    public void firstRun() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // no ad image without an ad file, as on Android
        // With neither consent nor guide stored, the splash opens the privacy screen, which is the
        // first case splashRoutesByConsentGuideAndLogin checks.
        common().remove("policy");
        common().remove(ProductConfig.GuideKey.key);
        common().remove("ad");
        // Only splashShowsTheStoredAdWhichCountsDownToLogin writes this file, so only that test
        // starts with an ad image. delete just returns false when there is no file.
        new File(ProductConfig.adImagePath).delete();
    }

    /** Starts the splash from the package's launch intent and answers where its countdown goes. */
    private static String splashGoesTo() {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs create, start, resume and visible, so the splash's start logic has run before
        // its next screen is read.
        ActivityController<ShipSplashActivity> splash = Robolectric.buildActivity(ShipSplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // A splash that moved on must also have finished itself, as the next line checks.
        String next = nextScreen(splash.get()).getComponent().getClassName();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy(); // as Android does once the next screen shows
        return next;
    }

    @Test
    public void applicationStartsWithProductConstantsAndAddressService() {
        // Application start has already run before the test, so the constants are set and the next
        // started service is the address loader.
        assertNotNull(UserSession.customConstant);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LoadAddressService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void splashGoesToLoginOnceConsentAndGuideAreStored() {
        common().put("policy", true);
        common().put(ProductConfig.GuideKey.key, true);
        assertEquals(ShipLoginActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void splashRoutesByConsentGuideAndLogin() {
        // The same store is changed step by step. With nothing stored the splash asks for consent.
        // With consent only it shows the guide. With both plus a logged-in account it goes to main
        // rather than to login.
        assertEquals(PrivacyPolicyActivity.class.getName(), splashGoesTo());
        common().put("policy", true);
        assertEquals(ShipGuideActivity.class.getName(), splashGoesTo());
        common().put(ProductConfig.GuideKey.key, true);
        logIn(backend.store.createAccount("13911100101", "abc123"), "abc123");
        assertEquals(ShipMainActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void privacyAgreeStoresConsentAsksLocationAndGoesToLogin() {
        PrivacyPolicyActivity privacy = open(PrivacyPolicyActivity.class);
        // Agreeing stores consent before any permission step, so the flag can be checked right
        // after the click.
        click(privacy, R.id.tvAgree);
        assertTrue(common().getBoolean("policy", false));
        // Each location permission is asked in its own screen, fine location first and background
        // location second. Only after both are granted is login started.
        allowPermissionRequest("android.permission.ACCESS_FINE_LOCATION");
        allowPermissionRequest("android.permission.ACCESS_BACKGROUND_LOCATION");
        assertEquals(ShipLoginActivity.class.getName(), nextScreen(privacy).getComponent().getClassName());
        assertTrue(privacy.isFinishing());
        // getNextStartedActivity pops the queue, so null here means no second login intent
        // followed the one read above.
        assertNull("one login screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Builds the permission screen the app started, checks it asks for the permission and answers "allow". */
    private static void allowPermissionRequest(String permission) {
        // The intent read here is the permission screen the privacy screen started, and classOf
        // turns its component name into the activity class to build.
        Intent intent = nextScreen(null);
        Activity asking = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        // Idling runs the posted work, so the screen has made its permission request before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // The request itself shows up as the next intent the asking screen started, carrying the
        // platform's permission-request action.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, nextScreen(asking).getAction()); // the system's dialog
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(permission));
        // The grant is stored in the shadow application first, so later permission checks see it.
        // The zero-filled result array passes PERMISSION_GRANTED (0) for every requested
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A missing class becomes an AssertionError, so the test fails without declaring a
            // checked exception. A class that is no Activity fails in asSubclass.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void privacyLinksOpenTheTextsAndCancelShowsTheNotice() {
        PrivacyPolicyActivity privacy = open(PrivacyPolicyActivity.class);
        Spanned policy = (Spanned) privacy.tvPolicy.getText();
        // The policy text holds exactly two clickable spans. The first opens the service agreement
        // and the second the privacy policy, each in WebActivity with its title extra.
        ClickableSpan[] links = policy.getSpans(0, policy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(privacy.tvPolicy);
        Intent web = nextScreen(privacy);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("服务协议", web.getStringExtra("title"));
        links[1].onClick(privacy.tvPolicy);
        assertEquals("隐私政策", nextScreen(privacy).getStringExtra("title"));

        // Cancel only shows a notice dialog: consent stays unstored and the screen stays open, so
        // the user can still agree.
        click(privacy, R.id.tvCancel);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("方可使用本软件"));
        assertFalse(common().getBoolean("policy", false));
        assertFalse(privacy.isFinishing());
    }

    @Test
    public void guideShowsThreePagesAndTheLastOneGoesToLogin() {
        ShipGuideActivity guide = open(ShipGuideActivity.class);
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        // The button that leaves the guide stays hidden until the last page, index 2 of 3, is
        // shown. Idling lets the page change reach the button before its visibility is checked.
        assertEquals(View.GONE, guide.btMain.getVisibility());
        guide.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guide.btMain.getVisibility());
        click(guide, R.id.btMain);
        assertEquals(ShipLoginActivity.class.getName(), nextScreen(guide).getComponent().getClassName());
        // Leaving from the last page stores the guide flag that the splash reads to skip the
        // guide.
        assertTrue(common().getBoolean(ProductConfig.GuideKey.key, false));
    }

    @Test
    public void splashShowsTheStoredAdWhichCountsDownToLogin() throws Exception {
        common().put("policy", true);
        common().put(ProductConfig.GuideKey.key, true);
        // The stored ad is JSON. A displayDuration of 2 gives the "跳过 2s" label read below, and
        // tapping the image opens redirectUrl.
        common().put("ad", "{\"displayDuration\":2,\"isRedirect\":\"1\",\"redirectUrl\":\"http://127.0.0.1/ad\"}");
        File image = new File(ProductConfig.adImagePath);
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real JPEG is written because firstRun turned off decoding of invalid image data,
            // so the file must hold real image data to decode.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try {
            assertEquals(ShipAdActivity.class.getName(), splashGoesTo());
            ShipAdActivity ad = open(ShipAdActivity.class);
            assertEquals("跳过 2s", ((TextView) ad.findViewById(R.id.tvCountDown)).getText().toString());
            click(ad, R.id.ivAd);
            // The tap first starts an intent for the redirect URL, and then the screen moves on to
            // login and finishes. The two intents are read in that order.
            assertEquals("http://127.0.0.1/ad", nextScreen(ad).getDataString());
            assertEquals(ShipLoginActivity.class.getName(), nextScreen(ad).getComponent().getClassName());
            assertTrue(ad.isFinishing());
        } finally {
            // The file is removed even when an assertion fails, so no later test starts with an
            // ad.
            image.delete();
        }
    }
}
