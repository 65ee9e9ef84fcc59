/*
 * Permission callback for a general document photo. Once camera permission is granted, it opens
 * the OCR camera screen from the topmost activity in its generic "frame" mode and saves to the
 * shared cache picture. If permission is denied, it shows a toast.
 */
package ocr.camera;

import android.content.Intent;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.baselibrary.BaseApplication;

import java.io.File;

public final class IdDocumentCameraCallback implements PermissionUtils.SimpleCallback {
    @Override
    public void onGranted() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), CameraActivity.class);

        intent.putExtra("outputFilePath",
                new File(BaseApplication.instance.getCacheDir(), "pic.jpg").getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeToken",
                OCR.getInstance(BaseApplication.instance.getApplicationContext()).getLicense());
        intent.putExtra("nativeEnableManual",
                false);
        // "frame" differs from the bank-card and identity-card callbacks, which select
        // recognizer-specific modes.
        intent.putExtra("contentType",
                "frame");
        ActivityUtils.getTopActivity().startActivityForResult(intent, 273);
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("请打开相机权限以允许拍摄证件");
    }

}
