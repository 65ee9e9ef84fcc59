package com.dorrotor.jppt.ship;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.network.ServerConfig;
import app.session.UserSession;
import backend.ShipBackend;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

/** Runs the app under Robolectric against the backend stand-in (one per sandbox, on 127.0.0.1). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShipBackend backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        if (backend == null) backend = ShipBackend.start();
        MMKVHelper.getInstance("api").put("host", backend.url());
        ServerConfig.selectHost();
        UserSession.clearLoginInfo();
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
        waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
