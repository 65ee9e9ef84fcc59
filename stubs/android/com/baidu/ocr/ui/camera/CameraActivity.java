// Stand-in for CameraActivity of the Baidu OCR UI module (com.baidu.ocr.ui.camera), not the library: a camera
// device. On start it "takes" the picture the run supplies and finishes: the image file named by the system
// property "stubs.camera.picture" (copied as is), or, without it, a plain generated 856x540 grey bitmap (JPEG).
// It writes the picture to the intent's "outputFilePath" and returns RESULT_OK with the intent's "contentType"
// ("IDCardFront", "IDCardBack", "bankCard", ...). Without the CAMERA permission, or when the file cannot be
// written, it returns RESULT_CANCELED. It draws, recognises and fetches nothing (nativeEnable / nativeToken are
// ignored).
package com.baidu.ocr.ui.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    /** Names the image file the stand-in camera "photographs". */
    public static final String PICTURE_PROPERTY = "stubs.camera.picture";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (outputFilePath == null
                || checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            writePicture(new File(outputFilePath));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        setResult(RESULT_OK, result);
        finish();
    }

    private static void writePicture(File out) throws IOException {
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String supplied = System.getProperty(PICTURE_PROPERTY);
        try (OutputStream os = new FileOutputStream(out)) {
            if (supplied != null && !supplied.isEmpty()) {
                try (InputStream in = new FileInputStream(supplied)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            } else {
                Bitmap bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.LTGRAY);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                bitmap.recycle();
            }
        }
    }
}
