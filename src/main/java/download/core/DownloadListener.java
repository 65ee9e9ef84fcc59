/*
 * Declares the callbacks a download reports through. They cover the task's start and end, the
 * trial connection, breakpoint info becoming ready or being resumed from, and per-block connect
 * and fetch events. Block callbacks carry a zero-based block index, and lengths and byte counts
 * are non-negative according to their range annotations.
 */
package download.core;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

public interface DownloadListener {
    void taskStart(@NonNull DownloadTask task);

    void connectTrialStart(@NonNull DownloadTask task,
                           @NonNull Map<String, List<String>> requestHeaderFields);
    void connectTrialEnd(@NonNull DownloadTask task,
                         int responseCode,
                         @NonNull Map<String, List<String>> responseHeaderFields);
    /**
     * fetchStart, fetchProgress and fetchEnd name the block only by its index. An implementation
     * that tracks several blocks at once must keep its state keyed by blockIndex.
     */
    void fetchStart(@NonNull DownloadTask task,
                    @IntRange(from = 0) int blockIndex,
                    @IntRange(from = 0) long blockContentLength);
    void fetchProgress(@NonNull DownloadTask task,
                       @IntRange(from = 0) int blockIndex,
                       @IntRange(from = 0) long increaseBytes);
    void fetchEnd(@NonNull DownloadTask task,
                  @IntRange(from = 0) int blockIndex,
                  @IntRange(from = 0) long contentLength);

    void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info);
    /**
     * Unlike the simpler listener, the resume cause here is declared non-null.
     */
    void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                @NonNull ResumeFailedCause cause);
    void connectStart(@NonNull DownloadTask task,
                      @IntRange(from = 0) int blockIndex,
                      @NonNull Map<String, List<String>> requestHeaderFields);
    void connectBlockEnd(@NonNull DownloadTask task,
                         @IntRange(from = 0) int blockIndex,
                         int code,
                         @NonNull Map<String, List<String>> responseHeaderFields);
    /**
     * realCause is nullable, so handlers must check it before use and rely on cause for the kind
     * of ending.
     */
    void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause);
}
