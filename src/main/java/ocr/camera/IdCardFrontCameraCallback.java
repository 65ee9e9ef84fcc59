/*
 * Permission callback for an identity-card photo. Once camera permission is granted, it opens the
 * OCR camera screen from the topmost activity to capture one side of an identity card into the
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

public final class IdCardFrontCameraCallback implements PermissionUtils.SimpleCallback {
    /**
     * Set once in the constructor; it picks the front or back capture mode each time onGranted
     * runs.
     */
    public final boolean front;

    public IdCardFrontCameraCallback(boolean front) {
        this.front = front;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), CameraActivity.class);

        intent.putExtra("outputFilePath", new File(BaseApplication.instance.getCacheDir(), "pic.jpg").getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("nativeToken", OCR.getInstance(BaseApplication.instance).getLicense());
        intent.putExtra("nativeEnableManual", false);


        // A true value gives IDCardFront and a false value gives IDCardBack; nothing else decides
        // the mode.
        intent.putExtra("contentType", front ?
                "IDCardFront" : "IDCardBack");

        ActivityUtils.getTopActivity().startActivityForResult(intent, 273);
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("请打开相机权限以允许拍摄身份证");
    }

}
