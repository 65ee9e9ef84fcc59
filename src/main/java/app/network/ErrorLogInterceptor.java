/*
 * Appends a timestamped record of each request whose response is not successful (status outside
 * 200–299) to the shared log file, then returns the response unchanged. Exceptions thrown while
 * proceeding pass through without being logged.
 */
package app.network;

import app.common.LogFileHelper;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ErrorLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            LogFileHelper logFileHelper = LogFileHelper.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
            // 将失败的请求记录到日志文件
            String logContent = dateFormat.format(new Date(System.currentTimeMillis())) + "\n" +
                    request.toString() + "\n" +
                    response.toString() + "\n";
            // Locks the LogFileHelper singleton so that failing calls on different threads do not
            // interleave their appends.
            synchronized (logFileHelper) {
                FileIOUtils.writeFileFromString(logFileHelper.logFile, "\n" + logContent, true);
            }
        }
        return response;
    }
}
