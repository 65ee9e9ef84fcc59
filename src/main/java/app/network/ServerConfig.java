/*
 * Holds the server addresses for each environment and the relative paths of agreement pages and
 * sample images. The URL arrays are parallel: one index selects an environment across all of them,
 * with index 0 used by release builds and index 1 as the debug default. selectHost must run before
 * getHostByType or host is read, because it fills host and fileHost from the build type and the
 * saved choice. The path constants are computed once, when the class loads.
 */
package app.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

public class ServerConfig {

    /**
     * Only the first entry depends on the app: the package name picks its production API host, and
     * a package that matches none of the checks falls back to the same host as the first three
     * packages. AppUtils.getAppPackageName is evaluated when the class loads.
     */
    public static String[] hostUrls = {
            "com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName()) || "com.dorrotor.jppt.cargo".equals(AppUtils.getAppPackageName())
                    || "com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName()) ?
                    "https://mt.prod.example/apis/" :
                    "com.hlyt.zyjh".equals(AppUtils.getAppPackageName())
                            ? "https://hyw.prod.example/apis/"
                            : "com.hlyt.beidou".equals(AppUtils.getAppPackageName()) ? "https://beidou.prod.example/apis/" :
                            "com.dorrotor.dazong".equals(AppUtils.getAppPackageName()) ? "https://jy.prod.example/apis/" : "https://mt.prod.example/apis/",
            "http://apis.test.example/",
            "http://gateway-test.intranet.example/",
            "http://192.168.4.16:8445/",
            "http://apis.pre.example/"
    };

    /**
     * Indexes match hostUrls; selectHost copies the entry at the chosen host's index into
     * fileHost.
     */
    public static String[] fileUrls = {
            "https://file.prod.example/",
            "http://file.test.example/",
            "http://file.test.example/",
            "http://file.test.example/",
            "http://file.pre.example/"
    };

    public static String[] webPushUrls = {
            "ws://webpush.intranet.example/ws",
            "ws://webpush.test.example/ws",
            "ws://webpush.intranet.example/ws",
            "ws://webpush.intranet.example/ws",
            "ws://webpush.intranet.example/ws"
    };

    public static String[] rtmpLiveUrls = {
            "rtmp://203.0.113.10:31935/live/",
            "rtmp://203.0.113.10:21936/live/",
            "rtmp://203.0.113.10:21936/live/",
            "rtmp://203.0.113.10:21936/live/",
            "rtmp://203.0.113.10:21936/live/"
    };

    public static String[] rtmpBackUrls = {
            "rtmp://203.0.113.10:31935/back/",
            "rtmp://203.0.113.10:21936/back/",
            "rtmp://203.0.113.10:21936/back/",
            "rtmp://203.0.113.10:21936/back/",
            "rtmp://203.0.113.10:21936/back/"
    };

    public static String[] videoUrls = {
            "https://bdfile.prod.example:31117/video/",
            "https://test.prod.example/beidouvideo/video/",
            "https://test.prod.example/beidouvideo/video/",
            "https://test.prod.example/beidouvideo/video/",
            "https://test.prod.example/beidouvideo/video/"
    };
    public static String imageDirectory = "shilitu/";
    public static String agreementDirectory = "agreement/";
    /**
     * Agreement paths are relative; for example driverAgreementUrl is
     * "agreement/07DriverMembershipAgreement.html".
     */
    public static final String driverAgreementUrl = agreementDirectory + "07DriverMembershipAgreement.html";
    public static final String carOwnerAgreementUrl = agreementDirectory + "05CarOwnerMembershipAgreement.html";
    public static final String logisticsAgreementUrl = agreementDirectory + "06LogisticsCompanyMembershipAgreement.html";
    /**
     * Static initializers run in textual order, so imageDirectory is already set here; for the
     * cargo package this gives "shilitu/huo/yhk.png". Because these fields are final, they keep
     * that value even if imageDirectory changes later.
     */
    public static final String bankCardImageUrl = getImageBaseUrl() + "yhk.png";
    public static final String bankPermitImageUrl = getImageBaseUrl() + "khxk.png";
    public static final String invoiceQualificationImageUrl = getImageBaseUrl() + "kppz.png";
    public static final String drivingLicenseImageUrl = getImageBaseUrl() + "jsz.png";
    public static final String transportQualificationImageUrl = getImageBaseUrl() + "cyzg.png";
    public static final String businessLicenseImageUrl = getImageBaseUrl() + "yyzz.png";
    public static final String idCardFrontImageUrl = getImageBaseUrl() + "sfz_z.png";
    public static final String idCardBackImageUrl = getImageBaseUrl() + "sfz_f.png";
    public static final String taxRegistrationImageUrl = getImageBaseUrl() + "gssqs.png";
    public static final String shipCertificateImageUrl = getImageBaseUrl() + "cbzp.png";
    public static final String shipLicenseImageUrl = getImageBaseUrl() + "gjzs.png";
    public static final String businessCertificateImageUrl = getImageBaseUrl() + "yyz.png";
    public static final String equityCertificateImageUrl = getImageBaseUrl() + "syqz.png";

    static {
        getImageBaseUrl();
        getImageBaseUrl();
        getImageBaseUrl();
        getImageBaseUrl();
        getImageBaseUrl();
        getImageBaseUrl();
        getImageBaseUrl();
    }

    public static final String cargoAgreementUrl = agreementDirectory + "04CargoMembershipAgreement.html";
    public static final String shipownerAgreementUrl = agreementDirectory + "09ShipownerMembershipAgreement.html";
    public static final String serviceAgreementUrl = agreementDirectory + "01ServiceAgreement.html";
    public static final String cargoAgreementAltUrl = agreementDirectory + "04CargoMembershipAgreement.html";
    public static final String privacyPolicyUrl = agreementDirectory + "02PrivacyPolicy.html";
    public static final String idPhotoImageUrl = getImageBaseUrl() + "xhzp.png";
    public static final String shipMembersAgreementUrl = agreementDirectory + "10ShipMembersMembershipAgreement.html";
    public static final String proofOfResidenceImageUrl = getImageBaseUrl() + "zzyd.png";
    public static final String proofOfIdentityImageUrl = getImageBaseUrl() + "zhzp.png";

    static {
        getImageBaseUrl();
    }

    /**
     * The only server type that getHostByType maps to a host; ApiClient.getInstance(HL_TIANLI)
     * uses the selected host.
     */
    public final static int HL_TIANLI = 0x01;
    /**
     * Null until selectHost runs.
     */
    public static String host;
    public static String fileHost;

    /**
     * Picks a subfolder by package: vehicle gives "shilitu/che/", cargo "shilitu/huo/", ship
     * "shilitu/chuan/", and any other package the vehicle folder.
     */
    public static String getImageBaseUrl() {
        if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
            return imageDirectory + "che/";
        } else if ("com.dorrotor.jppt.cargo".equals(AppUtils.getAppPackageName())) {
            return imageDirectory + "huo/";
        } else if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            return imageDirectory + "chuan/";
        }
        return imageDirectory + "che/";
    }

    /**
     * Any type other than HL_TIANLI yields an empty string, and HL_TIANLI yields null before
     * selectHost has run.
     */
    public static String getHostByType(int type) {
        switch (type) {
            case HL_TIANLI:
                return host;
            default:
                break;
        }
        return "";
    }

    public static void selectHost() {
        // Release builds always use index 0 and ignore any saved choice; debug builds read the
        // host saved under key "host" in the "api" MMKV store.
        if (AppUtils.isAppDebug()) {
            host = MMKVHelper.getInstance("api").getString("host");
            // TextUtils.isEmpty treats null as empty, so a store without the key falls back to
            // index 1.
            if (TextUtils.isEmpty(host)) {
                host = hostUrls[1];
                fileHost = fileUrls[1];
                webPushUrls[1] = webPushUrls[1];
                rtmpBackUrls[1] = rtmpBackUrls[1];
                videoUrls[1] = videoUrls[1];
                rtmpLiveUrls[1] = rtmpLiveUrls[1];
            } else {
                // The saved host is used as is; the loop only looks up its index to set the
                // matching fileHost. If it equals no entry, fileHost keeps its previous value.
                int index = 0;
                for (; index < hostUrls.length; index++) {
                    if (host.equals(hostUrls[index])) {
                        fileHost = fileUrls[index];
                        webPushUrls[index] = webPushUrls[index];
                        rtmpBackUrls[index] = rtmpBackUrls[index];
                        videoUrls[index] = videoUrls[index];
                        rtmpLiveUrls[index] = rtmpLiveUrls[index];
                    }
                }
            }
        } else {
            host = hostUrls[0];
            fileHost = fileUrls[0];
            webPushUrls[0] = webPushUrls[0];
            rtmpBackUrls[0] = rtmpBackUrls[0];
            videoUrls[0] = videoUrls[0];
            rtmpLiveUrls[0] = rtmpLiveUrls[0];
        }
    }
}
