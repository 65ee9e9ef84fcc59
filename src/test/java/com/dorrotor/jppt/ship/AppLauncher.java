package com.dorrotor.jppt.ship;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.network.ServerConfig;
import backend.ShipBackend;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

/**
 * Starts the app as Android would, under Robolectric: the backend stand-in on 127.0.0.1, the debug host setting
 * pointed at it, then the launcher activity from the package's launch intent. Each screen reached is written to
 * target/screens/N-Name.png and its texts are printed. Not part of the default test run.
 * <pre>
 * mvn -q test -Dtest=AppLauncher -Dmaven.test.redirectTestOutputToFile=false [-Duser=13800000000:abc123] [-Dsteps="click:tvAgree;click:hlBaseLoginTVSwitch;type:hlBaseLoginETUserName=13800000000;type:hlBaseLoginETPassword=abc123;click:hlBaseLoginBTSubmit"]
 * </pre>
 * -Duser=PHONE:PASSWORD registers that account in the backend stand-in first.
 * Steps (separated by ';'): click:ID_NAME, type:ID_NAME=TEXT, back, wait (lets the screen load and follow it).
 * Permission requests are answered with "allow".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private int shot;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

    @Test
    public void launch() throws Exception {
        ShipBackend backend = ShipBackend.start();
        String[] user = System.getProperty("user", "").split(":", 2);
        if (user.length == 2) backend.store.createAccount(user[0], user[1]);
        Application app = RuntimeEnvironment.getApplication();
        MMKVHelper.getInstance("api").put("host", backend.url());
        ServerConfig.selectHost();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        activity = follow(activity);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            if (step.startsWith("click:")) {
                activity.findViewById(id(activity, step.substring(6))).performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((EditText) activity.findViewById(id(activity, kv[0]))).setText(kv[1]);
            } else if (step.equals("back")) {
                activity.onBackPressed();
            }
            activity = follow(activity);
        }
        backend.stop();
    }

    /**
     * Lets the main looper and the backend calls run, answers a permission request with "allow", starts the activity
     * the screen asked for (destroying the screen when it finished, as Android does), and shows it.
     */
    private Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null && answered.add(asked)) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] results = new int[asked.requestedPermissions.length];
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            return follow(activity);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            if (activity.isFinishing()) controllers.remove(activity).pause().stop().destroy();
            return follow(start(next));
        }
        show(activity);
        return activity;
    }

    private Activity start(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(root);
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   screen: " + out.getPath());
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println("   " + name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
