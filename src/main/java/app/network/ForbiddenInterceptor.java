/*
 * An OkHttp interceptor that passes each request on unchanged. When the response is 403 while a
 * user is logged in, it posts JumpCertificationUtil.jump() to the top activity's UI thread; the
 * response is returned to the caller either way.
 */
package app.network;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrotor.hlbaselibrary.util.JumpCertificationUtil;

import app.session.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 拦截403认证
 */
public class ForbiddenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Activity topActivity = response.code() == 403 && UserSession.isLoggedIn() ? ActivityUtils.getTopActivity() : null;
        // With no top activity available, the 403 is passed on without any jump.
        if (topActivity != null) {
            topActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JumpCertificationUtil.jump();
                }
            });
        }
        return response;
    }
}
