/*
 * Robolectric tests of the app's network layer against the test backend: refreshing an expired
 * token, logging out when the refresh is refused, handling a 403 and logging it, and switching the
 * API host with event 37. loggedIn makes a new account with a distinct number on each call and
 * logs it in. The tests share static state (UserSession, ServerConfig.hostUrls, MMKV, the API
 * holders, LogFileHelper.instance). So the log helper is reset before each test, and the host test
 * puts every host setting back in its finally block.
 */
package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.LogFileHelper;
import app.network.ApiServiceHolder;
import app.network.ServerConfig;
import app.session.UserSession;
import backend.ShipBackend;
import backend.Store;
import ship.api.ShipApiHolder;

import com.dorrotor.hlbaselibrary.bankcard.activity.ReceivingAddressListActivity;
import com.dorrotor.hlbaselibrary.debug.ui.DebugActivity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.dialog.ListBottomDialogX;
import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;
import com.dorrotor.jppt.ship.user.ui.activity.ShipLoginActivity;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseTransportContractListActivity;

/** Network plumbing: token refresh, refused refresh, 403, the error log, event 37. */
public class NetworkTest extends AppTestBase {
    /**
     * Incremented before formatting, so the first account is 13769000001, the second 13769000002.
     */
    private static int users;

    static Store.Account loggedIn() {
        Store.Account a = backend.store.createAccount("1376900" + String.format("%04d", ++users), "Abc12345");
        logIn(a, "Abc12345");
        return a;
    }

    /** The log helper is a static created once per sandbox; each Robolectric test has its own files directory. */
    @Before
    public void logFileOfThisRun() {
        LogFileHelper.instance = null;
    }

    /** The network-contract list (it reads the chosen role) loads with an expired token; the role outlives the refresh. */
    @Test
    public void expiredTokenIsRefreshedWithoutTheUserNoticing() {
        Store.Account a = TransportTest.captain();
        // Kept so the test can tell that a new token replaced it.
        String expired = UserSession.getToken().getValue();
        // The store expires the account's tokens, so the contract list's first request fails
        // authentication and must trigger a refresh.
        backend.store.expireTokens(a);
        JpptBaseTransportContractListActivity contracts = open(JpptBaseTransportContractListActivity.class);
        waitUntil("token refreshed", () -> UserSession.isLoggedIn() && !expired.equals(UserSession.getToken().getValue()));
        // The refreshed token is also written into the stored loginInfo, not only held in the
        // session.
        assertTrue(MMKVHelper.getInstance("userModule").getString("loginInfo").contains(UserSession.getToken().getValue()));
        assertFalse(contracts.isFinishing());
        // A second open reads the role again after the refresh has rewritten the login info.
        assertFalse(open(JpptBaseTransportContractListActivity.class).isFinishing());
    }

    @Test
    public void refusedRefreshShowsSessionExpiredAndLogsOutToLogin() {
        Store.Account a = loggedIn();
        // Ends the account's sessions on the backend so that the refresh request is refused as
        // well.
        backend.store.endSessions(a);
        ReceivingAddressListActivity list = open(ReceivingAddressListActivity.class);
        waitUntil("session expired dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        waitForToast("登录已过期，请重新登录"); // the list's request fails with the 401, not sent again
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户登录信息已经超时，请登录", shadowOf(dialog).getMessage().toString());
        // The positive button logs out and starts the login screen with FLAG_ACTIVITY_CLEAR_TASK,
        // so nothing can be navigated back to.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = nextScreen(list);
        assertEquals(ShipLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserSession.isLoggedIn());
    }

    /** A 403 opens the certification flow; the failed exchange is in the error log the debug screen opens. */
    @Test
    public void forbiddenOpensCertificationAndTheDebugScreenShowsTheErrorLog() {
        loggedIn();
        DebugActivity debug = open(DebugActivity.class);
        // The backend answers this path with status 403 while the entry stays in faults.
        backend.store.faults.put("userinfo/current/userinfo/detail/get", 403);
        // Calls the API directly; test() subscribes and awaitDone blocks for up to 10 seconds
        // until the call ends. The certification screen is then started from the debug activity,
        // the one in front.
        ApiServiceHolder.getApi().getCurrentUserInfo().test().awaitDone(10, TimeUnit.SECONDS);
        assertEquals(ShipMemberTypeActivity.class.getName(), nextScreen(debug).getComponent().getClassName());
        click(debug, R.id.tvNetworkErrorLog);
        // The error-log button starts a screen that carries the log as the "text" extra.
        String log = nextScreen(debug).getStringExtra("text");
        assertTrue(log, log.contains("userinfo/current/userinfo/detail/get") && log.contains("code=403"));
    }

    /** Event 37 from the login screen's host picker: every API holder then calls the chosen host. */
    @Test
    public void loginScreenHostPickerRebuildsTheApiHolders() throws Exception {
        ShipBackend other = ShipBackend.start();
        // Host slot 1 is what picker row 1 selects; it is pointed at the second backend, and the
        // old value is kept for the finally block.
        String kept = ServerConfig.hostUrls[1];
        ServerConfig.hostUrls[1] = other.url();
        Map<String, Object> ships = new HashMap<>();
        ships.put("tabStatus", 0);
        try {
            // All three holders are built against the old host first, so the test shows that event
            // 37 rebuilds them rather than building them for the first time.
            ApiServiceHolder.getApi();
            ShipApiHolder.getApi();
            app.transport.api.ApiClient.getApi();
            ShipLoginActivity login = open(ShipLoginActivity.class);
            login.hlBaseLoginIvIcon.performClick();
            ListBottomDialogX<?> picker = (ListBottomDialogX<?>) ShadowDialog.getLatestDialog();
            row(picker.recyclerView, 1).performClick();
            // Runs the main looper until idle so the pick is saved and event 37 is handled before
            // anything is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(other.url(), MMKVHelper.getInstance("api").getString("host"));
            logIn(other.store.createAccount("13769990001", "Abc12345"), "Abc12345"); // known only to the chosen host
            assertTrue(ShipApiHolder.getApi().searchOwnerVessels(ships).blockingFirst().codeSuccess());
            assertTrue(app.transport.api.ApiClient.getApi().getMember("2").blockingFirst().codeSuccess());
        } finally {
            // Restores the host slot and the stored host, selects the host again and posts event
            // 37 so the holders point back at the main backend. The second backend is stopped only
            // after that.
            ServerConfig.hostUrls[1] = kept;
            MMKVHelper.getInstance("api").put("host", backend.url());
            ServerConfig.selectHost();
            EventBus.getDefault().post(new MessageEvent(37));
            other.stop();
        }
    }
}
