/*
 * Keeps one shared registry of running downloads, keyed by a folded form of each task id, and
 * decides whether a new download may start. addTask runs canStartTask, which rejects with a
 * listener failure when free external storage is below the configured cache size, when the file
 * name (used as the URL) is empty, or when the same URL is already in status 0, 1 or 2. startTask
 * then wraps the info in a DownloadTask, executes it and registers it. Pause, stop, remove and
 * restart look entries up by the same key, and the status codes they test are written by
 * DownloadTask's listener bridge.
 */
package download;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;

public class DownloadDispatcher {

    public static final String TAG = "DownloadTaskDispatch";
    /**
     * INSTANCE is created when the holder class is first used, so the dispatcher and its StatFs
     * come into being on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final DownloadDispatcher INSTANCE = new DownloadDispatcher();
        public static DownloadDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static DownloadDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public DownloadDispatcher() {
        initStatFs();
    }

    /**
     * Null when initStatFs failed, and getAvailableSpace then reports 0.
     */
    public StatFs statFs;

    /**
     * Registered downloads keyed by taskKey(id): startTask adds entries, and deleteTask,
     * removeTask and cancelAll drop them, as does the bridge on cancel or finish.
     */
    public SparseArray<DownloadTask> tasks = new SparseArray<>();

    public final boolean canStartTask(app.download.DownloadTask downloadInfo) {
        if (tasks == null) {
            if (downloadInfo.getListener() != null) {
                downloadInfo.getListener().onFail(0, 0, "启动下载失败！", false);
                Log.d(TAG, "download task init fail!");
            }
            return false;
        }

        if (downloadInfo == null) {
            Log.d(TAG, "download info must not null");
            return false;
        }



        // Free space is compared to the config's max cache size; with statFs missing the space
        // reads 0, so any positive limit fails here.
        if (downloadInfo.getConfig() != null && getAvailableSpace() < downloadInfo.getConfig().getMaxCacheSize()) {
            if (downloadInfo.getListener() != null) {
                downloadInfo.getListener().onFail(0, 0, "磁盘空间不足，下载失败！", false);
            }
            Log.d(TAG, "less than available memory for device");
            return false;
        }

        if (TextUtils.isEmpty(downloadInfo.getFileName())) {
            if (downloadInfo.getListener() != null) {
                downloadInfo.getListener().onFail(0, 0, "下载失败，请重试！", false);
            }
            Log.d(TAG, "download file url must not null");
            return false;
        }
        if (tasks != null) {
            // A URL whose earlier task was cancelled (3), finished (4) or failed (5) may be added
            // again.
            for (int i = 0; i < tasks.size(); i++) {
                DownloadTask downloadTask = tasks.valueAt(i);
                // same url still starting (1), in progress (2) or preparing (0)
                if (downloadInfo.getFileName().equals(downloadTask.getDownloadInfo().getFileName())
                        && (downloadTask.getDownloadInfo().getPriority() == 1
                        || downloadTask.getDownloadInfo().getPriority() == 2
                        || downloadTask.getDownloadInfo().getPriority() == 0)) {
                    if (downloadInfo.getListener() != null) {
                        downloadInfo.getListener().onFail(0, 0, "已在下载任务中", false);
                    }
                    Log.d(TAG, "please don't download the url again");
                    return false;
                }

            }
        }

        return true;
    }

    public final void startTask(app.download.DownloadTask downloadInfo) {
        if (tasks != null) {
            DownloadTask downloadTask = new DownloadTask(downloadInfo);
            // The task is executed before it is stored; a task already under the same key is
            // replaced in the map by put, not stopped.
            downloadTask.setPriorityLevel(0).execute();
            tasks.put(taskKey(downloadInfo.getId()), downloadTask);
        }
    }

    public final long getAvailableSpace() {

        if (statFs == null) {
            return 0;
        }

        // Bytes are available blocks times block size, e.g. 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000.
        long count = statFs.getAvailableBlocksLong();
        return statFs.getBlockSizeLong() * count;
    }

    public app.download.DownloadTask findTaskInfo(long id) {

        app.download.DownloadTask downloadInfo = null;

        if (tasks == null) {
            return null;
        }

        // -1 is treated as no id and is never looked up.
        if (id == -1) {
            return null;
        }

        DownloadTask downloadTask = tasks.get(taskKey(id));

        if (downloadTask != null) {
            downloadInfo = downloadTask.getDownloadInfo();
        }

        return downloadInfo;
    }

    public app.download.DownloadTask findTaskInfoByUrl(String url) {

        if (tasks == null) {
            return null;
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Matches against each info's package name, not its file name, and returns the first match
        // in ascending key order.
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask downloadTask = tasks.valueAt(i);
            if (url.equals(downloadTask.getDownloadInfo().getPackageName())) {
                return downloadTask.getDownloadInfo();
            }
        }

        return null;
    }

    /**
     * Returns the live map itself, so changes made through it affect the registry.
     */
    public SparseArray<DownloadTask> getTasks() {
        return tasks;
    }

    private static int taskKey(long id) {
        // Folds the 64-bit id into an int by XOR of its high and low halves: id 5 gives 5, while
        // 4294967301 (high half 1, low half 5) gives 5 ^ 1 = 4, so ids 4 and 4294967301 share a
        // key.
        return (int) (id ^ (id >>> 32));
    }

    public final void initStatFs() {
        // Any failure, including a missing storage directory, is printed and leaves statFs null
        // rather than failing construction.
        try {
            File path = Environment.getExternalStorageDirectory();
            statFs = new StatFs(path.getPath());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void pauseTask(long id) {
        if (tasks == null) {
            return;
        }
        DownloadTask downloadTask = tasks.get(taskKey(id));
        if (downloadTask != null) {
            // The entry stays registered, so the task can still be found, restarted or removed.
            downloadTask.pauseDownload();
        }
    }

    public void deleteTask(long id) {

        if (tasks == null) {
            return;
        }

        DownloadTask downloadTask = tasks.get(taskKey(id));

        if (downloadTask != null) {
            // Only unregisters; the download itself is not stopped here.
            tasks.remove(taskKey(id));
        }
    }

    public void cancelAll() {

        if (null != tasks) {
            // Each task is stopped first; clearing afterwards drops all entries at once.
            for (int i = 0; i < tasks.size(); i++) {
                DownloadTask downloadTask = tasks.valueAt(i);
                downloadTask.stopDownload();
            }
            tasks.clear();
        }
    }

    public void removeTask(long id, boolean deleteFile) {

        if (tasks == null) {
            return;
        }

        DownloadTask downloadTask = tasks.get(taskKey(id));

        if (downloadTask != null) {
            // A task in status 1 is stopped; for any other status the download is left alone and,
            // when deleteFile is set and a listener exists, the listener gets onCancel with the
            // stored offset and a total of 0.
            if (downloadTask.getDownloadInfo().getPriority() == 1) {
                downloadTask.stopDownload();
            } else if (downloadTask.getDownloadInfo().getListener() != null) {
                if (deleteFile) {
                    downloadTask.getDownloadInfo().getListener().onCancel(downloadTask.getDownloadInfo().getOffset(), 0);
                }
            }

            // The entry is dropped whichever branch ran above.
            tasks.remove(taskKey(id));
        }
    }

    public void restartTask(long id) {

        if (tasks == null) {
            return;
        }
        DownloadTask downloadTask = tasks.get(taskKey(id));
        if (downloadTask != null) {
            // only tasks in status 2 (progress) or 5 (error) are restarted
            switch (downloadTask.getDownloadInfo().getPriority()) {
                case 2:
                    // Stopping discards the partial file, so the new downloader starts over.
                    downloadTask.stopDownload();
                    // No break here: after the reset, case 2 falls through into the case 5 steps.
                    downloadTask.getDownloadInfo().setOffset(0);
                case 5:
                    removeTask(downloadTask.getDownloadInfo().getId(), false);
                    // The same task info is reused: after an error (5) its stored offset is the new
                    // start; a task in progress (2) was reset to 0 above.
                    startTask(downloadTask.getDownloadInfo());
                    break;
            }
        }
    }

    public void addTask(app.download.DownloadTask downloadInfo) {
        // canStartTask has already reported the reason to the listener, so a rejection here just
        // returns.
        if (!canStartTask(downloadInfo)) {
            return;
        }
        startTask(downloadInfo);
    }
}
