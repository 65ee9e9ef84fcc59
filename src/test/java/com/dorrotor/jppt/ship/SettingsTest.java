/*
 * Tests of the settings, about, debug, web page and app update screens, run against the local test
 * backend. `user()` creates a numbered account and logs it in, and most tests start there. Each
 * test opens a screen with `open`, taps views with `click`, and reads the intent the screen sent
 * with `nextScreen`. Dialogs and fragments show through posted work, so tests idle the main looper
 * or wait with `waitUntil` before looking at them. `askForFile` drives the WebView's file-chooser
 * callback, and `offeredUpdate` taps "check update" and waits for the update dialog fragment and
 * its dialog. The update tests publish a release in the backend first, because the version
 * compared is the app's own 1.0.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashMap;

import app.common.LogFileHelper;
import app.session.UserSession;
import backend.Store;
import com.dorrotor.hlbaselibrary.debug.ui.DebugActivity;
import com.dorrotor.hlbaselibrary.debug.ui.TextActivity;
import com.dorrotor.hlbaselibrary.dialog.AppUpDateDialog;
import com.dorrotor.hlbaselibrary.mine.activity.AboutActivity;
import com.dorrotor.hlbaselibrary.mine.activity.AboutDeviceActivity;
import com.dorrotor.hlbaselibrary.mine.activity.ChangePasswordActivity;
import com.dorrotor.hlbaselibrary.mine.activity.SettingActivity;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.web.ui.WebActivity;
import com.dorrotor.jppt.ship.user.ui.activity.ShipLoginActivity;

/** Settings, about, debug, web page and app update. */
public class SettingsTest extends AppTestBase {
    /**
     * Static, so the count survives the new test instance JUnit creates for each test, and every
     * account made in one run gets its own phone number.
     */
    private static int users;

    static Store.Account user() {
        // The counter is padded to four digits; the first call makes "1382000" + "0001" =
        // "13820000001", eleven digits, with password "Abc12345".
        Store.Account account = backend.store.createAccount("1382000" + String.format("%04d", ++users), "Abc12345");
        logIn(account, "Abc12345");
        return account;
    }

    @Test
    public void logOutAfterConfirmOpensLoginWithoutSession() {
        user();
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.tvSubmit);
        // The latest alert dialog is the logout confirmation that `tvSubmit` opened, and its
        // positive button confirms the logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout finishes through posted work, so the looper is idled before the login screen,
        // session and finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShipLoginActivity.class.getName(), nextScreen(settings).getComponent().getClassName());
        assertNull(UserSession.getLoginInfo());
        assertTrue(settings.isFinishing());
    }

    /** The other rows: change password, about device, and an update check that finds nothing newer. */
    @Test
    public void settingRowsOpenTheirScreensAndUpdateCheckSaysLatest() {
        user();
        // The published version "1.0" equals the app's own version (shown on the next screens),
        // and type "1" is a normal update, so the check finds nothing newer.
        backend.store.publishRelease("1.0", "当前版本", "1", null);
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.GONE, settings.changePayPassword.getVisibility()); // the pay password row is zyjh's only
        click(settings, R.id.changePassword);
        assertEquals(ChangePasswordActivity.class.getName(), nextScreen(settings).getComponent().getClassName());
        click(settings, R.id.aboutDevice);
        AboutDeviceActivity device = open(AboutDeviceActivity.class, nextScreen(settings));
        // The device screen shows the app version, "1.0", with its Chinese label.
        assertEquals("App版本：1.0", device.tvAppVersion.getText().toString());
        click(settings, R.id.checkUpdate);
        // The update check answers from the network, so the test waits for its alert dialog.
        waitUntil("answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("已经是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aboutShowsVersionAgreementsPartnerAndDials() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("V1.0", about.tvVersion.getText().toString());
        SpannableString links = (SpannableString) about.tvProtocol.getText();
        // Span index 1 of the agreement text is the privacy policy link, as the assertions on url
        // and title below show.
        links.getSpans(0, links.length(), ClickableSpan.class)[1].onClick(about.tvProtocol);
        Intent page = nextScreen(about);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the url is compared, so the check does not depend on the host the page
        // is served from.
        assertTrue(page.getStringExtra("url").endsWith("agreement/02PrivacyPolicy.html"));
        assertEquals("隐私政策", page.getStringExtra("title"));
        click(about, R.id.aboutPartner);
        Intent partner = nextScreen(about);
        assertEquals(PreviewActivity.class.getName(), partner.getComponent().getClassName());
        click(about, R.id.tv_call);
        Intent dial = nextScreen(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is "tel:" plus the app's phone string resource, and its action
        // only opens the dialer.
        assertEquals("tel:" + about.getString(R.string.phone), dial.getData().toString());
    }

    @Test
    public void debugShowsUserInfoAndNetworkErrorLog() {
        Store.Account account = user();
        // Login mode 1 is the one the info screen is expected to show as password login ("密码登录").
        UserSession.saveLoginMode(1);
        // Saves the current login info again under the account's phone number, which the info
        // screen shows as the user name.
        UserSession.saveLoginInfo(UserSession.getLoginInfo(), account.mobile);
        LogFileHelper.instance = null; // as in a new process: the log sits in this run's app files dir
        ship.api.ShipApiHolder.getApi().searchOwnerVessels(new HashMap<>()).blockingSubscribe(r -> { }, e -> { }); // the server fails it (500): a network error to log
        DebugActivity debug = open(DebugActivity.class);
        click(debug, R.id.tvCurrentUserInfo);
        TextActivity info = open(TextActivity.class, nextScreen(debug));
        String text = info.text.getText().toString();
        // The password line ends right after its label: the info screen shows no password for this
        // login.
        assertTrue(text, text.contains("密码登录") && text.contains("用户名：" + account.mobile) && text.contains("密码：\n")
                && text.contains("用户Id：" + account.userId));
        click(debug, R.id.tvNetworkErrorLog);
        Intent log = nextScreen(debug);
        // The log screen is asked to open scrolled to the bottom, where the latest errors are.
        assertTrue(log.getBooleanExtra("scrollToBottom", false));
        // The 500 error from the failed vessel search above must appear in the log text.
        assertTrue(log.getStringExtra("text"), log.getStringExtra("text").contains("code=500"));
    }

    /** A page of the file host, links kept in the view, back through the history, then out. */
    @Test
    public void webPageGoesBackThroughHistory() {
        // Stores a small HTML page with one link in the file host and opens the page by its url.
        String first = backend.store.fileUrl(backend.store.putFile("page1.html", "<a href='x'>x</a>".getBytes()).get("id").getAsString());
        WebActivity web = open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", first).putExtra("title", "帮助"));
        // The WebView must load the url passed in the "url" extra, and the toolbar must show the
        // "title" extra.
        assertEquals(first, shadowOf(web.wb).getLastLoadedUrl());
        assertEquals("帮助", web.toolbar.getTitleView().getText().toString());
        shadowOf(web.wb).pushEntryToHistory(first); // the page loads, then a link is followed
        shadowOf(web.wb).pushEntryToHistory(first + "?page=2");
        // With two history entries, the toolbar's back button goes back in the WebView instead of
        // closing the screen.
        web.toolbar.backImage.performClick();
        assertEquals(1, shadowOf(web.wb).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // After one step back nothing is left to go back to, so the same button now finishes the
        // activity.
        web.toolbar.backImage.performClick();
        assertTrue(web.isFinishing());
    }

    /** The page's file input gets the picked picture; a later request cancelled in the chooser gets none. */
    @Test
    public void webFileInputTakesAPickedPictureThenACancel() throws Exception {
        WebActivity web = open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "about:blank"));
        // One slot per request; `answered` is kept apart from `answers` because a cancel delivers
        // null, which a null answer slot alone could not tell from no call at all.
        Uri[][] answers = new Uri[2][];
        boolean[] answered = new boolean[2];
        askForFile(web, value -> { answers[0] = value; answered[0] = true; });
        DialogFragment chooser = ShipManagementTest.chooser(web);
        // The chooser cannot be cancelled, so it closes only through its own buttons.
        assertFalse(chooser.isCancelable());
        ShipManagementTest.choose(web, R.id.tvChoose);
        Intent gallery = nextScreen(web);
        Intent picked = ShipManagementTest.pictureResult();
        // Delivers the gallery result to the activity's `onActivityResult`, which passes the
        // picture to the page's callback.
        shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, picked);
        assertTrue(answered[0]);
        // The callback gets a file on local storage that exists, not just a url.
        assertTrue(new File(answers[0][0].getPath()).exists());
        askForFile(web, value -> { answers[1] = value; answered[1] = true; });
        // A fresh chooser opens for the second request, and its cancel button closes it.
        ShipManagementTest.chooser(web).getDialog().findViewById(R.id.tvCancel).performClick();
        assertTrue(answered[1]);
        // A cancel still answers the page, with null.
        assertNull(answers[1]);
    }

    static void askForFile(WebActivity web, ValueCallback<Uri[]> callback) {
        // Calls the `WebChromeClient` the activity set on its WebView, as a page's file input
        // would; the file chooser params are null here.
        shadowOf(web.wb).getWebChromeClient().onShowFileChooser(web.wb, callback, null);
        // The chooser fragment is shown through posted work, so the looper is idled before callers
        // look for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AppUpDateDialog offeredUpdate(SettingActivity settings) {
        // The dialog fragment is tagged with its class name and gets its `Dialog` only once
        // created, so the wait needs both before the dialog's views exist.
        click(settings, R.id.checkUpdate);
        AppUpDateDialog[] dialog = new AppUpDateDialog[1];
        waitUntil("update dialog", () -> (dialog[0] = (AppUpDateDialog) settings.getSupportFragmentManager()
                .findFragmentByTag(AppUpDateDialog.class.getName())) != null && dialog[0].getDialog() != null);
        return dialog[0];
    }

    /** The offered APK comes from the file host with the progress shown, and goes to the installer. */
    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstaller() {
        user();
        // Android creates the library's provider (manifest) when the process starts; Robolectric does not.
        Robolectric.setupContentProvider(com.liulishuo.okdownload.OkDownloadProvider.class);
        // a device with free space where the APK goes (the downloader checks it before it writes)
        org.robolectric.shadows.ShadowStatFs.registerStats(app.storage.AppPaths.baseDir, 10_000, 10_000, 10_000);
        // A fixed seed of 7 gives the same 300,000 APK bytes on every run.
        byte[] apk = new byte[300_000];
        new java.util.Random(7).nextBytes(apk);
        String url = backend.store.fileUrl(backend.store.putFile("ship-2.0.apk", apk).get("id").getAsString());
        // Version "2.0" is newer than the app's 1.0, and type "1" makes it a normal update
        // pointing at the stored APK.
        backend.store.publishRelease("2.0", "修复若干问题", "1", url);
        SettingActivity settings = open(SettingActivity.class);
        AppUpDateDialog update = offeredUpdate(settings);
        assertEquals("V2.0", update.tvVersion.getText().toString());
        assertEquals("修复若干问题", update.tvUpdateContent.getText().toString());
        // 300,000 bytes / 1,048,576 ≈ 0.286 MB, shown as "0.29M".
        assertEquals("本次更新共0.29M", update.tvSize.getText().toString());
        update.tvUpdate.performClick();
        // The installer intent is the next screen sent once the download completes.
        Intent install = nextScreen(settings);
        // The progress bar and percentage must both read 100 once the download is done.
        assertEquals(100, update.mProgressBar.getProgress());
        assertEquals("100%", update.tvPercent.getText().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file on disk has the full APK length, so the whole download was written.
        assertEquals(apk.length, update.apkFile.length());
    }

    /** A forced update (updateType "0") has no "not now" and cannot be cancelled; a normal one closes on "not now". */
    @Test
    public void forcedUpdateCannotBeDismissed() {
        user();
        // Type "0" is a forced update; the url is never downloaded in this test, since only the
        // dialog is checked.
        backend.store.publishRelease("3.0", "必须升级", "0", backend.url() + "files/none");
        SettingActivity settings = open(SettingActivity.class);
        AppUpDateDialog forced = offeredUpdate(settings);
        assertEquals(View.GONE, forced.tvNotUpdating.getVisibility());
        assertFalse(forced.isCancelable());
        // Back is pressed on the dialog itself; for a forced update this must not close it.
        forced.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forced.getDialog().isShowing());
        // A newer normal release (type "1") is published, and a second settings screen is opened
        // to check it.
        backend.store.publishRelease("3.1", "建议升级", "1", backend.url() + "files/none");
        SettingActivity again = open(SettingActivity.class);
        AppUpDateDialog optional = offeredUpdate(again);
        optional.tvNotUpdating.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After "not now" and an idle, the fragment no longer holds a dialog.
        assertNull(optional.getDialog());
    }
}
