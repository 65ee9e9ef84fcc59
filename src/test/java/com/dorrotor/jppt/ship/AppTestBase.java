package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.ServerConfig;
import app.session.UserSession;
import backend.ShipBackend;
import backend.Store;
import app.network.ApiServiceHolder;
import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;

/** Runs the app under Robolectric against the backend stand-in (one per sandbox, on 127.0.0.1). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShipBackend backend;
    /** The screens this test opened (their countdowns are stopped after it). */
    private static final List<Activity> opened = new ArrayList<>();

    @Before
    public void pointAppAtBackend() throws Exception {
        if (backend == null) backend = ShipBackend.start();
        MMKVHelper.getInstance("api").put("host", backend.url());
        ServerConfig.selectHost();
        UserSession.clear();
        allowPictureSelectorOpen();
    }

    /** PictureSelector ignores an open within 800 ms of its (static) last one, a double tap; the test clock barely moves. */
    protected static void allowPictureSelectorOpen() {
        try {
            java.lang.reflect.Field lastOpen = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            lastOpen.setAccessible(true);
            lastOpen.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs what the last step left queued: ButterKnife's click debouncer re-enables ALL bound clicks through a main
     * looper post, and Robolectric drops the queue between tests, which would leave every later click ignored.
     * First it stops the code buttons' countdowns: each ticks on a timer thread for up to a minute and posts to the
     * main looper, and the screens stay open after a test, so a tick could land in the next test's set-up.
     */
    @After
    public void runQueuedWork() {
        for (Activity activity : opened) stopCountdowns(activity.getWindow().getDecorView());
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void stopCountdowns(View view) {
        if (view instanceof CountdownTextView) {
            ((CountdownTextView) view).stopCountdown();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) stopCountdowns(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Logs the account in through the app's login call (password mode) and keeps the session as the app does. */
    protected static void logIn(Store.Account account, String password) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("username", account.mobile);
        params.put("password", MD5Util.EncodeByMD5(password));
        UserSession.saveLoginInfo(ApiServiceHolder.getApi().login(params).blockingFirst().getData());
    }

    /**
     * Loads the areas as the app start does and waits until that service's own load has ended (it stops itself
     * then), so no load is left in flight to write the stored areas back later.
     */
    protected static void loadAreas() {
        com.dorrotor.hlbaselibrary.service.LoadAddressService areas = Robolectric.buildService(
                com.dorrotor.hlbaselibrary.service.LoadAddressService.class).create().get();
        waitUntil("areas", () -> shadowOf(areas).isStoppedBySelf());
    }

    /** Runs the main looper (and lets the backend calls finish) until the condition holds, 10 s at most. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        opened.add(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the activity to start another screen and returns that intent. */
    protected static Intent nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("a screen to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void waitForToast(String text) {
        try {
            waitUntil("toast " + text, () -> ShadowToast.showedToast(text) || text.equals(latestToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (latest toast: " + latestToast() + ")");
        }
    }

    /** The text of the latest toast, also when utilcode's ToastUtils shows it in its own view (null when none). */
    protected static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder texts = new StringBuilder();
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.Collections.singleton(toast.getView()));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof TextView) texts.append(((TextView) v).getText());
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return texts.toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out at a phone's size and answers the row view at the adapter position (null when none). */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
