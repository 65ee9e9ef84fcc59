package app.network;

import android.util.Base64;
import android.util.SparseArray;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dorrotor.baselibrary.BaseApplication;
import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.hlbaselibrary.util.HttpsHelper;

import h.d_2;
import h.d_2$b;

import j.d0;
import j.e0;
import j.i0.a.a_2;
import j.v;
import j.z;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import lib.base.app.session.UserSession;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.HttpUrl;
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
    /**
     * Holds one ApiClient per type, created on first request and reused afterwards.
     */
    public static SparseArray<ApiClient> instances = new SparseArray<ApiClient>(1);
    /**
     * Every ApiClient constructor replaces this shared client, so it always holds the client built
     * by the most recently created instance.
     */
    public static OkHttpClient client;

    public e0 retrofit;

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
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", DeviceUtils.getUniqueDeviceId());
            jsonObject.put("manufacturer", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
            jsonObject.put("systemType", "Android");
            jsonObject.put("systemVersion", DeviceUtils.getSDKVersionName());
            jsonObject.put("appVersion", AppUtils.getAppVersionName());
            // Location is always sent as 0/0.
            jsonObject.put("longitude", 0);
            jsonObject.put("latitude", 0);
            jsonObject.put("channel", "app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT breaks output into lines, so trailing and embedded newlines are removed
        // to keep the header value on a single line, which OkHttp requires.
        requestBuilder.addHeader("AdditionalInformation", Base64.encodeToString(
                jsonObject.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
                .trim().replaceAll("\n", ""));
        if (UserSession.isLoggedIn()) {
            requestBuilder.addHeader("Authorization", UserSession.getToken().getCommitValue());
        } else {
            StringBuilder tokenBuilder = new StringBuilder();
            tokenBuilder.append("Basic ");
            // Without an injected customConstant, an anonymous request fails here with
            // NullPointerException before it is sent.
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
        InputStream[] certificates = new InputStream[1];
        d_2 certificateBuffer = new d_2();
        certificates[0] = new d_2$b(certificateBuffer);
        HttpsHelper.SSLParams sslParams = HttpsHelper.getSslSocketFactory(certificates);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Authorization values are hidden even though bodies and headers are logged.
        httpLoggingInterceptor.redactHeader("Authorization");
        final File baseFile = new File(BaseApplication.app.getCacheDir(), "cache");
        //设置缓存 100M
        Cache cache = new Cache(baseFile, 1024 * 1024 * 100);
        // Interceptors run in the order added. ErrorLogInterceptor sees the final response after
        // every later interceptor. Common headers are added before the logging interceptor, so the
        // logged request shows them. The authenticator is consulted by OkHttp on 401 responses.
        client = new OkHttpClient.Builder()
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new ErrorLogInterceptor())
                .authenticator(new TokenAuthenticator())
                .addInterceptor(ApiClient::addCommonHeaders)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new ForbiddenInterceptor())
                .cache(cache)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();

        // Retrofit 构建流程（内联展开）
        String baseUrl = ServerConfig.getHostByType(type);
        z platform = z.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Call.Factory callFactory = Objects.requireNonNull(
                (Call.Factory) Objects.requireNonNull(client, "client == null"), "factory == null");
        // Converter factories are asked in list order, so EmptyBodyConverterFactory gets the first
        // chance before the factory wrapping gson.
        converterFactories.add((j.h_2.a_2) Objects.requireNonNull(new EmptyBodyConverterFactory(), "factory == null"));
        c.f.b.j_2 gson = new c.f.b.j_2();
        converterFactories.add((j.h_2.a_2) Objects.requireNonNull(new a_2(gson), "factory == null"));
        callAdapterFactories.add((j.e_2.a_2) Objects.requireNonNull(new j.h0.a.h_2(null, false), "factory == null"));
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl httpUrl = HttpUrl.get(baseUrl);
        Objects.requireNonNull(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        Call.Factory resolvedCallFactory = callFactory == null ? new OkHttpClient() : callFactory;
        Executor callbackExecutor = platform.a();
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        j.i_2 defaultCallAdapterFactory = new j.i_2(callbackExecutor);
        allCallAdapterFactories.addAll(platform.a
                ? Arrays.asList(new j.e_2.a_2[]{j.g_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // Capacity covers the user converters, the built-in one added next, and the optional
        // platform one.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // The built-in converter goes first, then the user factories, then the platform default.
        allConverterFactories.add(new j.c_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(v.a) : Collections.emptyList());
        retrofit = new e0(resolvedCallFactory, httpUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor, false);
    }

    /**
     * Rejects non-interfaces and any generic interface, checking the service and all its
     * superinterfaces breadth-first.
     */
    public <T> T create(Class<T> service) {
        e0 retrofit = this.retrofit;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque<Class<?>> interfacesToCheck = new ArrayDeque<>(1);
        interfacesToCheck.add(service);
        while (!interfacesToCheck.isEmpty()) {
            Class<?> candidate = interfacesToCheck.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != service) {
                    message.append(" which is an interface of ");
                    message.append(service.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(interfacesToCheck, candidate.getInterfaces());
        }
        if (retrofit.f) {
            z platform = z.c;
            for (Method method : service.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every call on the returned proxy is dispatched through a d0 built from retrofit and
        // service.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new d0(retrofit, service));
    }
}
