// Stand-in for FaceSDKManager of the Baidu face liveness SDK (com.baidu.idl.face.platform), not the library:
// holds the FaceConfig the liveness screen reads. initialize() checks no licence and loads nothing.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {

    private static FaceSDKManager instance;
    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
