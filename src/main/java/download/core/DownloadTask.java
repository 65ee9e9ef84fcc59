/*
 * Describes one download for OkDownload. The constructor resolves a url and a destination uri into
 * a parent directory, an optional filename and a target file. It then takes its id from a library
 * task built with the same url, uri and filename. These fields back the IdentifiedTask accessors,
 * and tasks with the same id count as equal. Tasks sort with the higher priority first, and
 * TaskSnapshot freezes a task's identity under a given id.
 */
package download.core;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.IdentifiedTask;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.download.DownloadStrategy;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Ordered by priority. IdentifiedTask supplies the id, url, file and filename accessors overridden below.
 */
public class DownloadTask extends IdentifiedTask implements Comparable{
    @NonNull
    public final String url;
    public final Uri uri;
    @Nullable
    public final Map<String, List<String>> headerMapFields;
    public final int priority;
    @NonNull
    public final File parentDir;
    @NonNull
    public final File targetFile;

    public final boolean isDirectory;

    public final int readBufferSize;
    public final int flushBufferSize;
    public final int syncBufferSize;
    public final int syncBufferIntervalMillis;
    public final boolean autoCallbackToUiThread;

    public final @Nullable Integer blockCount;
    @Nullable
    public final Boolean wifiRequired;
    public final int minIntervalMillis;

    public final boolean forceDownload;
    public final boolean preAllocate;

    /**
     * Atomic so the count can be updated from several threads without a lock.
     */
    public final AtomicLong progressCount = new AtomicLong();

    /**
     * Volatile so a listener set on one thread is seen by download threads that read it.
     */
    public volatile DownloadListener listener;
    @Nullable
    public BreakpointInfo info;
    @Nullable
    public File cachedFile;
    @Nullable
    public String filenameFromHeader;

    public DownloadTask(String url, Uri uri, int priority, int readBufferSize,
                       int flushBufferSize, int syncBufferSize, int syncBufferIntervalMills,
                       boolean autoCallbackToUiThread, int minIntervalMillis,
                       @Nullable Map<String, List<String>> headerMapFields,
                       @Nullable String filename, boolean forceDownload, boolean preAllocate,
                       @Nullable Boolean filenameFromResponse, @Nullable Integer blockCount,
                       @Nullable Boolean wifiRequired) {
        this.url = url;
        this.uri = uri;
        this.priority = priority;
        this.readBufferSize = readBufferSize;
        this.flushBufferSize = flushBufferSize;
        this.syncBufferSize = syncBufferSize;
        this.syncBufferIntervalMillis = syncBufferIntervalMills;
        this.autoCallbackToUiThread = autoCallbackToUiThread;
        this.minIntervalMillis = minIntervalMillis;
        this.headerMapFields = headerMapFields;
        this.forceDownload = forceDownload;
        this.preAllocate = preAllocate;
        this.blockCount = blockCount;
        this.wifiRequired = wifiRequired;
        // Only file uris are checked against the file system. Any other scheme takes the uri path
        // as the parent directory and keeps whatever filename was passed.
        if (uri.getScheme().equals("file")) {
            final File file = new File(uri.getPath());
            final Boolean isDirectory;
            // An existing directory becomes parentDir itself, and the given filename, possibly
            // empty, is kept.
            if (file.exists() && file.isDirectory()) {
                isDirectory = true;
                parentDir = file;
            } else {
                isDirectory = false;
                if (file.exists()) {
                    // For an existing file, a non-empty filename must match the file name.
                    // For example, /sdcard/a.apk with "b.apk" throws.
                    if (!Util.isEmpty(filename) && !file.getName().equals(filename)) {
                        throw new IllegalArgumentException("Uri already provided filename!");
                    }
                    // An existing file's own name replaces the argument, and its parent becomes
                    // parentDir, or the root when it has none.
                    filename = file.getName();

                    final File parentFile = file.getParentFile();
                    parentDir = parentFile == null ? new File("/") : parentFile;
                } else {// not exist
                    // For example, a missing /sdcard/dl/a.apk with an empty filename splits into
                    // parentDir /sdcard/dl and filename a.apk. A missing /sdcard/dl with filename
                    // a.apk reaches the same target file.
                    if (Util.isEmpty(filename)) {
                        // no filename given, so take it from the uri
                        filename = file.getName();

                        final File parentFile = file.getParentFile();
                        parentDir = parentFile == null ? new File("/") : parentFile;
                    } else {
                        // the filename is given, so the uri is taken as 'parentDir'
                        parentDir = file;
                    }
                }
            }
            this.isDirectory = isDirectory;
        } else {
            isDirectory = false;
            parentDir = new File(uri.getPath());
        }
        // With no filename, the target file is the parent directory itself and the holder starts
        // empty. getFile then returns null until the holder yields a name.
        if (Util.isEmpty(filename)) {
            filenameInfo = new DownloadStrategy.FilenameHolder();
            this.targetFile = parentDir;
        } else {
            filenameInfo = new DownloadStrategy.FilenameHolder(filename);
            this.targetFile = new File(parentDir, filename);
            // Presetting cachedFile makes getFile return this same File object.
            cachedFile = this.targetFile;
        }

        // The id is requested last, once every other field is set: the library's store gives the id of
        // the library task with the same url, file and filename.
        taskId = new com.liulishuo.okdownload.DownloadTask.Builder(url, uri).setFilename(filename).build().getId();
    }
    public final DownloadStrategy.FilenameHolder filenameInfo;
    public final int taskId;

    @NonNull
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Subtracting this priority from the other's puts higher priorities first in an ascending
        // sort. For example, comparing a task of priority 5 with one of priority 2 gives 2 - 5 =
        // -3, so the 5 sorts ahead.
        return ((DownloadTask) o).priority - priority;
    }

    public void executeBlocking() {
        OkDownload.with().downloadDispatcher().cancel(this);
    }

    @Nullable
    @Override
    public String getFilename() {
        // Reads the holder each time, so the result can change once a name is set and can be null
        // before that.
        return filenameInfo.get();
    }

    @Override
    public int getId() {
        return taskId;
    }

    @NonNull
    @Override
    public File getParentFile() {
        return parentDir;
    }

    @NonNull
    @Override
    public File getProvidedPathFile() {
        return targetFile;
    }

    @Nullable
    public File getFile() {
        // The file is built from parentDir and the holder's current name on the first call that
        // finds a name. Later calls return that same cached object.
        final String filename = filenameInfo.get();
        if (filename == null) return null;

        if (cachedFile == null) {
            cachedFile = new File(parentDir, filename);
        }
        return cachedFile;
    }


    @Override
    public boolean equals(Object obj) {
        // A match by the IdentifiedTask base comparison is accepted before the task ids are
        // checked.
        if (super.equals(obj)) return true;
        if (obj instanceof DownloadTask) {
            final int otherId = ((DownloadTask) obj).taskId;
            // Matching task ids are enough for equality. Otherwise compareIgnoreId decides.
            if (otherId == taskId) return true;
            return compareIgnoreId((DownloadTask) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the url, the target path and the current filename joined together. A filename set
        // later therefore changes the hash.
        return (url + targetFile.toString() + filenameInfo.get()).hashCode();
    }

    @Nullable
    public BreakpointInfo getInfo() {
        // Loads the info from OkDownload's breakpoint store by taskId on first use and keeps it. A
        // null result is looked up again on the next call.
        if (info == null) info = OkDownload.with().breakpointStore().get(taskId);
        return info;
    }

    /**
     * Holds a task's url, directories and filename as they were at construction, under an id
     * chosen by the caller. Later changes to the task's filename holder do not reach the snapshot.
     */
    public static class TaskSnapshot extends IdentifiedTask {
        @NonNull
        public final String url;
        @NonNull
        public final File parentDir;
        @NonNull
        public final File targetFile;
        public final int taskId;
        @Nullable
        public final String filename;

        public TaskSnapshot(int id, @NonNull DownloadTask task) {
            this.taskId = id;
            this.url = task.url;
            this.parentDir = task.parentDir;
            this.targetFile = task.targetFile;
            // The filename is read once here, so it is null if the task had no name yet.
            this.filename = task.filenameInfo.get();
        }

        @Override
        public int getId() {
            return this.taskId;
        }

        @Nullable
        @Override
        public String getFilename() {
            return filename;
        }

        @NonNull
        @Override
        public String getUrl() {
            return url;
        }

        @NonNull
        @Override
        public File getParentFile() {
            return parentDir;
        }

        @NonNull
        @Override
        public File getProvidedPathFile() {
            return targetFile;
        }
    }

    @Override
    public String toString() {
        // Joins the id, url, parent directory and filename with "@" and "/". When no filename is
        // known, the last part prints as null.
        return super.toString() + "@" + taskId +
                "@" + url +
                "@" + parentDir.toString() +
                "/" + filenameInfo.get();
    }

}
