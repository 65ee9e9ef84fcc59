/*
 * Prepares process-wide services when the main process starts, running each step in sequence
 * inside onMainProcessInit. It sets up local key-value storage and the server host, styles toasts,
 * and switches logging on or off. It then starts the background address-loading service, requests
 * an OCR access token, and configures the face liveness SDK with its detection thresholds. Face
 * SDK setup throws a NullPointerException unless the user session's custom constants were injected
 * before this callback runs, so that injection must come first.
 */
package com.dorrotor.hlbaselibrary;

import app.session.UserSession;
import app.network.ServerConfig;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.ocr.sdk.OCR;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.baselibrary.BaseApplication;
import com.dorrotor.hlbaselibrary.service.LoadAddressService;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

import java.util.ArrayList;
import java.util.List;

public class HLBaseApplication extends BaseApplication {


    @Override
    public void onMainProcessInit() {
        MMKVHelper.init(getApplicationContext());
        ServerConfig.selectHost();
        ToastUtils.getDefaultMaker().setTextColor(getResources().getColor(R.color.white));
        ToastUtils.getDefaultMaker().setBgColor(getResources().getColor(R.color.black));
        // Logging is on only in debuggable builds, so release builds print nothing through
        // LogUtils.
        LogUtils.getConfig().setLogSwitch(AppUtils.isAppDebug());
        ServiceUtils.startService(LoadAddressService.class);
        // The token request reports its outcome to OcrTokenCallback rather than returning it here,
        // so OCR may not be ready when this method finishes.
        OCR.getInstance(getApplicationContext()).initAccessToken(new OcrTokenCallback(this),getApplicationContext());
        FaceSDKManager faceSDKManager = FaceSDKManager.getInstance();
        // the face SDK license id is only available once the custom constants are injected
        if (UserSession.customConstant == null) {
            throw new NullPointerException("Inject customConstant before getFaceSDKLicenseId");
        }
        faceSDKManager.initialize(this, "YOUR_FACE_LICENSE_ID", "idl-license-ship.face-android");
        // The SDK's current config object is fetched, its thresholds are changed, and it is
        // written back at the end, so values not set here keep the SDK's own settings.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // The liveness check asks for the single Eye action, and random ordering is turned off, so
        // every user gets the same check.
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.Eye);
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(false);
        config.setBlurnessValue(0.5F);
        config.setBrightnessValue(40F);
        config.setCropFaceValue(400);
        config.setHeadPitchValue( 10);
        config.setHeadRollValue( 10);
        config.setHeadYawValue( 10);
        config.setMinFaceSize(200);
        config.setNotFaceValue( 0.6F);
        config.setOcclusionValue( 0.5F);
        config.setCheckFaceQuality(true);
        config.setSound(true);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

}
