package app.storage;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * App directories, fixed when the class is first used.
 */
public class AppPaths {

    /**
     * The app cache dir, where the OCR camera writes pic.jpg.
     */
    public static final String cacheDir = Utils.getApp().getCacheDir().getAbsolutePath();

    /**
     * App storage root (ad.jpg, sign.jpg, Pictures/).
     */
    public static final String rootDir = rootDir();

    /**
     * Base of the APK download dir (baseDir/apk).
     */
    public static final String baseDir = rootDir + "/download";

    private static String rootDir() {
        File dir = Utils.getApp().getExternalFilesDir(null);
        if (dir == null) {
            dir = Utils.getApp().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
