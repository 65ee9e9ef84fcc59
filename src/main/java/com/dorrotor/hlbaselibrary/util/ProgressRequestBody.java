/*
 * Wraps an OkHttp RequestBody so that while it is written, each chunk passing through a counting
 * sink reports the running byte count and the total to an upload listener. Content type and length
 * come from the wrapped body.
 */
package com.dorrotor.hlbaselibrary.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written so far to the listener.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final UploadManager.UploadProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, UploadManager.UploadProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // An unknown length is -1 for a RequestBody, and the listener receives it unchanged.
        final long total = contentLength();
        Sink countingSink = new ForwardingSink(sink) {
            // The counter lives in the per-call sink, so writing the body again starts from zero.
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (progressListener != null) {
                    // Runs on the thread that writes the request. For a 10240-byte body written as
                    // 8192 then 2048 bytes, it reports (8192, 10240) and then (10240, 10240).
                    progressListener.onLoading(written, total);
                }
            }
        };
        // The wrapped body writes into this buffer, and the counting sink sees bytes as the buffer
        // hands them on.
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the counting sink so the final report
        // reaches the total; without it the tail would stay in this buffer.
        bufferedSink.flush();
    }
}
