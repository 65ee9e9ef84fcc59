/*
 * A Retrofit converter factory that wraps whichever response converter comes after it. A body of
 * length zero stops the progress dialog, shows a toast and yields null, while any other body goes
 * to the delegate.
 */
package app.network;

import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 针对传回来的数据的处理
 */

public class EmptyBodyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory and the ones before it, so this factory
        // must be added to Retrofit ahead of the converter it wraps.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {

            @Override
            public Object convert(ResponseBody value) throws IOException {
                // OkHttp reports an unknown length as -1, so chunked bodies still reach the
                // delegate.
                if (value.contentLength() == 0) {
                    ProgressDialogManager.stopProgressBar();
                    ToastUtils.showShort("");
                    return null;
                }
                return delegate.convert(value);
            }
        };
    }
}
