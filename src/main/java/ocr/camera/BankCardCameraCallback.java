/*
 * Permission callback for a bank-card photo. Once camera permission is granted, it opens the OCR
 * camera screen from the topmost activity, set up for bank-card capture into a cache file. If
 * permission is denied, it shows a short toast instead.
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

public final class BankCardCameraCallback implements PermissionUtils.SimpleCallback {
    @Override
    public void onGranted() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), CameraActivity.class);

        // Every camera callback here writes to the same pic.jpg in the cache directory, so each
        // capture replaces the previous one.
        intent.putExtra("outputFilePath",
                new File(BaseApplication.instance.getCacheDir(), "pic.jpg").getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeToken",
                OCR.getInstance(BaseApplication.instance.getApplicationContext()).getLicense());
        intent.putExtra("nativeEnableManual",
                false);
        intent.putExtra("contentType",
                "bankCard");
        // Request code 273 is shared with the identity-card and document callbacks, so the result
        // code alone does not show which callback started the capture.
        ActivityUtils.getTopActivity().startActivityForResult(intent, 273);
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("请打开相机权限以允许拍摄银行卡");
    }

}
