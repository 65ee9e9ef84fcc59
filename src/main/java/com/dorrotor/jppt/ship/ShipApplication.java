package com.dorrotor.jppt.ship;

import app.flavor.ProductConfig;
import app.session.UserSession;
import ocr.callback.OcrCallback;

import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.HLBaseApplication;
import com.dorrotor.hlbaselibrary.util.NetworkErrorHandler;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.plugins.RxJavaPlugins;

public class ShipApplication extends HLBaseApplication {
    @Override
    public void onMainProcessInit() {
        // Assigned before the base initialisation runs, so the callback and the product constants
        // are already in place during it. The error handler is set only after it.
        UserSession.ocrCallback = new OcrCallback() {};
        UserSession.customConstant = new ProductConfig();
        super.onMainProcessInit();
        RxJavaPlugins.setErrorHandler(NetworkErrorHandler::handleThrowable);
        // Crash reporting is initialised only in non-debug builds.
        if (!AppUtils.isAppDebug()) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }
}
