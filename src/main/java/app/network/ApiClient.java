/*
 * Builds Retrofit clients for the app's API, one per server type, over an OkHttp client that adds
 * device and authorization headers to every request. getInstance creates and caches an ApiClient
 * per type. Its constructor resolves the base URL through ServerConfig.getHostByType, so
 * ServerConfig.selectHost must have set the host first. Requests pass the interceptors in the
 * order they are registered: failure logging wraps everything after it, addCommonHeaders adds
 * headers, the logging interceptor then sees those headers, and ForbiddenInterceptor runs last
 * before the network. All instances share one disk response cache.
 */
package app.network;

import android.util.Base64;
import android.util.SparseArray;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dorrotor.baselibrary.BaseApplication;
import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.hlbaselibrary.util.HttpsHelper;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.session.UserSession;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:Api服务器客户端
 */
public class ApiClient {
    public static SparseArray<ApiClient> instances = new SparseArray<ApiClient>(1);
    /**
     * Every constructor reassigns this, so it refers to the OkHttp client of the most recently
     * built instance.
     */
    public static OkHttpClient client;

    public Retrofit retrofit;

    /**
     * Static, so every instance uses one Cache object over the same directory; it is created on
     * the first construction.
     */
    private static Cache sharedCache;

    /**
     * A client is built only when its type has no entry yet; later calls with the same type return
     * the stored instance.
     */
    public static ApiClient getInstance(int type) {
        ApiClient apiClient = instances.get(type);
        if (null == apiClient) {
            apiClient = new ApiClient(type);
            instances.put(type, apiClient);
        }
        return apiClient;

    }

    public static Response addCommonHeaders(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("DeviceType", "Android")
        ;
        // Device details are gathered in one JSON object and Base64-encoded into the
        // AdditionalInformation header; a JSONException only skips the remaining fields and does
        // not fail the request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", DeviceUtils.getUniqueDeviceId());
            jsonObject.put("manufacturer", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
            jsonObject.put("systemType", "Android");
            jsonObject.put("systemVersion", DeviceUtils.getSDKVersionName());
            jsonObject.put("appVersion", AppUtils.getAppVersionName());
            jsonObject.put("longitude", 0);
            jsonObject.put("latitude", 0);
            jsonObject.put("channel", "app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps output with a newline every 76 characters and ends with one; trim
        // plus removing every \n gives the single-line value a header needs.
        requestBuilder.addHeader("AdditionalInformation", Base64.encodeToString(
                jsonObject.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
                .trim().replaceAll("\n", ""));
        // Logged-in users send their session token; otherwise the request carries Basic
        // credentials built from the client id and the MD5 of the client secret.
        if (UserSession.isLoggedIn()) {
            requestBuilder.addHeader("Authorization", UserSession.getToken().getCommitValue());
        } else {
            StringBuilder tokenBuilder = new StringBuilder();
            tokenBuilder.append("Basic ");
            // Anonymous requests need UserSession.customConstant to be injected first; without it
            // this interceptor throws and the call fails.
            if (null == UserSession.customConstant) {
                throw new NullPointerException("Inject customConstant before getResourceString");
            }
            StringBuilder basicBuilder = new StringBuilder();
            basicBuilder.append("YOUR_CLIENT_ID:").append(MD5Util.EncodeByMD5("YOUR_CLIENT_SECRET"));
            tokenBuilder.append(
                    Base64.encodeToString(basicBuilder.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
                            .trim());
            requestBuilder.addHeader("Authorization", tokenBuilder.toString());

        }

        return chain.proceed(requestBuilder.build());
    }

    public ApiClient(int type) {
        // No certificate is pinned: HttpsHelper trusts the system store.
        InputStream[] certificates = new InputStream[0];
        HttpsHelper.SSLParams sslParams = HttpsHelper.getSslSocketFactory(certificates);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(AppUtils.isAppDebug()
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Debug builds log bodies and headers, with Authorization values hidden.
        httpLoggingInterceptor.redactHeader("Authorization");
        final File baseFile = new File(BaseApplication.instance.getCacheDir(), "cache");
        //设置缓存 100M
        if (null == sharedCache) {
            // 1024 × 1024 × 100 = 104,857,600 bytes; baseFile only matters on the first
            // construction, and later instances reuse sharedCache.
            sharedCache = new Cache(baseFile, 1024 * 1024 * 100);
        }
        // Read and connect timeouts are 15 s each; OkHttp asks TokenAuthenticator for a new
        // request when a response is 401.
        client = new OkHttpClient.Builder()
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new ErrorLogInterceptor())
                .authenticator(new TokenAuthenticator())
                .addInterceptor(ApiClient::addCommonHeaders)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new ForbiddenInterceptor())
                .cache(sharedCache)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();

        // Retrofit 构建流程
        String baseUrl = ServerConfig.getHostByType(type);
        // Retrofit tries converter factories in the order they were added, so
        // EmptyBodyConverterFactory gets the first chance at each type and Gson handles the ones
        // it declines.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Rejects non-interfaces and any generic interface (Retrofit checks the service and all its
     * superinterfaces).
     */
    public <T> T create(Class<T> service) {
        // Service methods may return RxJava 2 types through the adapter registered in the
        // constructor.
        return retrofit.create(service);
    }
}
