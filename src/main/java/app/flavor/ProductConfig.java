/*
 * Per-build settings chosen at run time from the app's package name. getProductName and
 * getProductId map each of six known packages to a display name and a product ID, and return an
 * empty string for any other package. It also holds the guide key and the ad image path.
 */
package app.flavor;

import com.blankj.utilcode.util.AppUtils;

import app.storage.AppPaths;

/**
 * 产品渠道配置
 */
public class ProductConfig {
    public static final class GuideKey {
        /**
         * The version code is appended, so each app version gets its own key; for example, code 40
         * gives "guide40", and a flag saved under an older key is not found. The value is computed
         * once, when GuideKey is first loaded.
         */
        public static final String key = "guide"+AppUtils.getAppVersionCode();
    }

    /**
     * Ad image location under AppPaths.rootDir, fixed when this class loads.
     */
    public static final String adImagePath = AppPaths.rootDir + "/ad.jpg";


    public static String getProductName() {
        String productName = "";
        // Unlisted packages match no case and keep the empty default.
        switch (AppUtils.getAppPackageName()) {
            case "com.dorrotor.jppt.vehicle":
                productName = "多式联运车主版4.0";
                break;
            case "com.dorrotor.jppt.cargo":
                productName = "多式联运货主版4.0";
                break;
            case "com.dorrotor.jppt.ship":
                productName = "多式联运船主版4.0";
                break;
            case "com.hlyt.beidou":
                productName = "北斗卫星定位监控系统4.0";
                break;
            case "com.hlyt.zyjh":
                productName = "云帆买家版";
                break;
            case "com.dorrotor.dazong":
                productName = "星河产业互联网平台";
                break;
        }
        return productName;
    }

    public static String getProductId() {
        String productId = "";
        // Covers the same package list as getProductName, so add any new package to both switches.
        switch (AppUtils.getAppPackageName()) {
            case "com.dorrotor.jppt.vehicle":
                productId = "<VEHICLE_PRODUCT_ID>";
                break;
            case "com.dorrotor.jppt.cargo":
                productId = "<CARGO_PRODUCT_ID>";
                break;
            case "com.dorrotor.jppt.ship":
                productId = "<SHIP_PRODUCT_ID>";
                break;
            case "com.hlyt.beidou":
                productId = "<BEIDOU_PRODUCT_ID>";
                break;
            case "com.hlyt.zyjh":
                productId = "<BUYER_PRODUCT_ID>";
                break;
            case "com.dorrotor.dazong":
                productId = "<PLATFORM_PRODUCT_ID>";
                break;
        }
        return productId;

    }
}
