/*
 * Performs app-wide startup only in the main process, which is the running process whose pid
 * matches this one and whose name equals the package name. In that process it sets the static
 * instance, initializes the utility library, then calls the onMainProcessInit hook that subclasses
 * override.
 */
package com.dorrotor.baselibrary;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.os.Process;

import androidx.annotation.CallSuper;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public class BaseApplication extends Application {
    public static BaseApplication instance;

    public BaseApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        RunningAppProcessInfo currentProcess = null;
        // A null list, or one without this pid, leaves currentProcess null, so none of the startup
        // below runs.
        List<RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos != null) {
            for (RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    currentProcess = info;
                    break;
                }
            }
        }

        if (currentProcess != null && this.getPackageName().equals(currentProcess.processName)) {
            //主进程初始化
            instance = this;
            Utils.init(this);
            onMainProcessInit();
        }
    }

    /**
     * 主进程启动回调
     */
    @CallSuper
    public void onMainProcessInit() {

    }
}
