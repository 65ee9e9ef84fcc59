/*
 * Declares a smaller callback set for a download: the task's start and end, plus whether it
 * resumes from breakpoint info or starts from the beginning. Here the resume cause may be null.
 */
package download.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

public interface SimpleDownloadListener {
    void taskStart(DownloadTask task);

    void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause);

    void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                @Nullable ResumeFailedCause cause);

    void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info);
}
