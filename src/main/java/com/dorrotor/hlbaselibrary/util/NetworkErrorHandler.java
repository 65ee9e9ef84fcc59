/*
 * Logs a failed request and shows a short toast whose text depends on the exception type: HTTP
 * status, connection, timeout, TLS or parse errors, then the exception's own message, then a fixed
 * fallback. handleThrowable first unwraps RxJava's wrapper exceptions so the real cause picks the
 * text.
 */
package com.dorrotor.hlbaselibrary.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import retrofit2.HttpException;

/**
 * Turns a failed request into a toast the user can read.
 */
public class NetworkErrorHandler {

    public static void handleThrowable(Throwable throwable) {
        // As RxJava's error handler it receives the failure wrapped: no error consumer, or no one left to take it
        if (throwable instanceof OnErrorNotImplementedException || throwable instanceof UndeliverableException) {
            // Only one level is unwrapped. A null cause falls through every check in getMessage to
            // the fallback text.
            throwable = throwable.getCause();
        }
        LogUtils.e(throwable);
        ToastUtils.showShort(getMessage(throwable));
    }

    private static String getMessage(Throwable throwable) {
        // Retrofit's HttpException carries the response status; 401, 403 and 404 each get their
        // own text.
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            if (code == 401) {
                return "登录已过期，请重新登录";
            } else if (code == 403) {
                return "没有访问权限";
            } else if (code == 404) {
                return "请求的资源不存在";
            } else if (code >= 500) {
                // Any status of 500 or above shares one server-error text with the code appended,
                // e.g. 502 shows it ending in (502).
                return "服务器异常，请稍后重试(" + code + ")";
            }
            // Remaining statuses such as 400 or 409 get a general failure text with the code
            // appended.
            return "网络请求失败(" + code + ")";
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return "网络连接失败，请检查网络设置";
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof InterruptedIOException) {
            return "网络连接超时，请稍后重试";
        } else if (throwable instanceof SSLException) {
            return "安全连接失败";
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
            return "数据解析错误";
        } else if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            // Any other exception's own message is shown to the user as written.
            return throwable.getMessage();
        }
        return "未知错误";
    }
}
