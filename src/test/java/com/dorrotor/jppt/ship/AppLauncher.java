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

import java.io.File;
import java.io.FileOutputStream;

import app.network.ServerConfig;
import backend.ShipBackend;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

/**
 * Starts the app as Android would, under Robolectric: the backend stand-in on 127.0.0.1, the debug host setting
 * pointed at it, then the launcher activity from the package's launch intent. Each screen reached is written to
 * target/screens/N-Name.png and its texts are printed. Not part of the default test run.
 * <pre>
 * mvn -q test -Dtest=AppLauncher [-Dsteps="type:hlBaseLoginETUserName=ship01;click:hlBaseLoginBtn;wait"]
 * </pre>
 * Steps (separated by ';'): click:ID_NAME, type:ID_NAME=TEXT, back, wait (lets the screen load and follow it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private int shot;

    @Test
    public void launch() throws Exception {
        ShipBackend backend = ShipBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        MMKVHelper.getInstance("api").put("host", backend.url());
        ServerConfig.selectHost();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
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

    /** Lets the main looper and the backend calls run, starts the activity the screen asked for, and shows it. */
    private Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            return follow(activity);
        }
        show(activity);
        return activity;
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
