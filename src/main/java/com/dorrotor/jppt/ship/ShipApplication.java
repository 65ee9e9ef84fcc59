package com.dorrotor.jppt.ship;

import com.base.app.session.UserSession;
import ocr.callback.OcrCallback;

import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.HLBaseApplication;
import com.dorrotor.hlbaselibrary.util.NetworkErrorHandler;
import com.tencent.bugly.crashreport.CrashReport;

public class ShipApplication extends HLBaseApplication {
    @Override
    public void onMainProcessInit() {
        // Assigned before the base initialisation runs, so the callback is already in place during
        // it. The error handler is set only after it.
        UserSession.ocrCallback = new OcrCallback() {};
        super.onMainProcessInit();
        UserSession.errorHandler = NetworkErrorHandler::handleThrowable;
        // Crash reporting is initialised only in non-debug builds.
        if (!AppUtils.isAppDebug()) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }
}
