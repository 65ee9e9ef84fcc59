/*
 * Lazily builds one shared helper that owns a log file in the app's external files directory,
 * creating it empty if absent; clearLog empties that file.
 */
package app.common;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;

public class LogFileHelper {
    public File logFile;

    public static LogFileHelper instance;

    public LogFileHelper() {
        logFile = new File(Utils.getApp().getExternalFilesDir(null), "NetworkErrorLog.txt");
        if (!logFile.exists()) {
            try {
                // A failure here is only logged, so logFile still holds the path and later writes
                // go straight to FileIOUtils.
                logFile.createNewFile();
            } catch (IOException e) {
                LogUtils.e("LogFileHelper" + "    " + "创建文件失败");

            }
        }
    }

    /**
     * Synchronized, so two threads making the first call cannot both run the constructor and its
     * file creation.
     */
    public static synchronized LogFileHelper getInstance() {
        if (instance == null) {
            instance = new LogFileHelper();
        }
        return instance;
    }


    /**
     * Writes an empty string with append off, which replaces the whole content; returns the
     * library's success flag, false when the write fails.
     */
    public boolean clearLog() {
        return FileIOUtils.writeFileFromString(logFile, "", false);
    }
}
