package download.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reduced callback set. Unlike DownloadListener, the breakpoint cause here may be null.
 */
public interface SimpleDownloadListener {
    void taskStart(DownloadTask task);

    void taskEnd(DownloadTask task, c.i.a.g.f.a_2 cause, @Nullable Exception realCause);

    void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull c.i.a.g.e.b_2 info,
                                @Nullable c.i.a.g.f.b_2 cause);

    void downloadFromBeginning(@NonNull DownloadTask task, @NonNull c.i.a.g.e.b_2 info);
}
