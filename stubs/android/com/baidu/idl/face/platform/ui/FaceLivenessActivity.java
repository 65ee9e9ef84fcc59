// Stand-in for FaceLivenessActivity of the Baidu face liveness SDK UI (com.baidu.idl.face.platform.ui), not the
// library: a camera device. Once it is resumed with the CAMERA permission it "captures" the frame the run
// supplies: the image file named by the system property "stubs.face.picture" (its bytes as is), or, without it,
// a plain generated 480x640 grey bitmap (JPEG). It then reports a passed liveness check once, through
// onLivenessCompletion(FaceStatusEnum.OK, "OK", map) with the frame Base64-encoded (NO_WRAP) under
// "bestImage0", as the SDK hands its best frames; on OK the base class passes the map to saveImage(map).
// It shows only an (empty) title view, tvTitle; it detects, plays and fetches nothing.
package com.baidu.idl.face.platform.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    /** Names the image file the stand-in camera "captures". */
    public static final String PICTURE_PROPERTY = "stubs.face.picture";

    protected boolean mIsEnableSound = true;
    protected TextView tvTitle;
    private boolean mIsCompletion;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsEnableSound = FaceSDKManager.getInstance().getFaceConfig().isSound();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        tvTitle = new TextView(this);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion && checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            handler.post(this::capture);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void capture() {
        if (mIsCompletion || isFinishing()) {
            return;
        }
        HashMap<String, String> base64ImageMap = new HashMap<>();
        base64ImageMap.put("bestImage0", Base64.encodeToString(frame(), Base64.NO_WRAP));
        onLivenessCompletion(FaceStatusEnum.OK, "OK", base64ImageMap);
    }

    private static byte[] frame() {
        String supplied = System.getProperty(PICTURE_PROPERTY);
        if (supplied != null && !supplied.isEmpty()) {
            try {
                return Files.readAllBytes(Paths.get(supplied));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + PICTURE_PROPERTY + " = " + supplied, e);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /** Liveness result. On OK (once) the frames go to saveImage. */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (mIsCompletion) {
            return;
        }
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
            saveImage(base64ImageMap);
        }
    }

    /** Receives the Base64 frames of a passed check ("bestImage0"); subclasses keep them. */
    public void saveImage(HashMap<String, String> base64ImageMap) {
    }
}
