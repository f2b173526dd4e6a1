/*
 * Runs one download on a throttled pool: before execution it marks the shared info as preparing
 * (status 0) and builds a Downloader from the info's fields, then the background step calls resume
 * on that downloader. Downloader callbacks go through ListenerBridge, which posts each one to the
 * main thread, writes status, offset and interval back into the same info object the dispatcher
 * inspects, and calls the user's listener. On cancel or finish the bridge also unregisters the
 * task from DownloadDispatcher. stopDownload and pauseDownload do nothing until onPreExecute has
 * built the downloader.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.download.DownloadManager;
import app.download.Downloader;
import java.io.File;
import app.download.listener.DownloadListener;
import task.MapBuilder;
import throttle.Throttler;

public class DownloadTask extends MapBuilder<Void, Void, Void> {
    public Downloader downloader;

    @NonNull
    @Override
    public String getKey() {
        // The key is the file name, which onPreExecute also passes to the downloader as its URL.
        return downloadInfo.getFileName();
    }

    @NonNull
    @Override
    public Throttler getThrottler() {

        // Each call builds a new ConcurrencyThrottler over a new pool from ExecutorFactory.
        return ExecutorFactory.createPoolExecutor();
    }

    /**
     * Bound to the main looper so every bridge callback runs on the UI thread, in posting order.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public app.download.DownloadTask downloadInfo;
    public DownloadTask(app.download.DownloadTask downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Status 0 and onPrepare are only set when a listener exists; a task without one keeps its
        // earlier status until the first bridge callback.
        if (downloadInfo != null && downloadInfo.getListener() != null) {
            // status 0: preparing
            downloadInfo.setPriority(0);
            downloadInfo.getListener().onPrepare();
        }
        // Field mapping: package name to extension, referer to directory, task name to file name,
        // file name to URL, and the stored offset to the builder's offset.
        Downloader.DownloaderBuilder builder = new Downloader.DownloaderBuilder()
                .setExtension(downloadInfo.getPackageName())
                .setDirectory(downloadInfo.getReferer())
                .setFileName(downloadInfo.getTaskName())
                .setHttpClient(DownloadManager.getInstance().getHttpClient())
                .setUrl(downloadInfo.getFileName())
                .setOffset(downloadInfo.getOffset())
                .setListener(new ListenerBridge(downloadInfo));
        // Without a config the builder keeps its own progress interval.
        if (downloadInfo.getConfig() != null) {
            builder.setProgressInterval(downloadInfo.getConfig().getProgressInterval());
        }
        downloader = builder.build();
    }

    public void stopDownload() {
        if (downloader != null) {
            // Pauses the downloader first, then calls cancel(true) on this task.
            downloader.pause();
            this.cancel(true);
        }
    }

    @Nullable
    @Override
    public Void doInBackground(@NonNull Void... params) {
        if (downloader != null) {
            // resume drives the transfer on the throttled worker while the bridge reports its
            // progress.
            downloader.resume();
        }
        return null;
    }

    public app.download.DownloadTask getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public void onPostExecute(@Nullable Void aVoid) {
        super.onPostExecute(aVoid);
    }

    public void pauseDownload() {
        if (downloader != null) {
            // Unlike stopDownload, this does not cancel the task itself.
            downloader.toggleCancelled();
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    /**
     * Forwards downloader callbacks to the task's listener on the main thread
     * and records the status: 1 start, 2 progress, 3 cancel, 4 complete, 5 error.
     */
    public class ListenerBridge implements DownloadListener {

        public app.download.DownloadTask info;
        public ListenerBridge(app.download.DownloadTask info) {
            this.info = info;
        }
        @Override
        public void onCancel(final long offset, final long total) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    info.setPriority(3);
                    if (info.getListener() != null) {
                        info.getListener().onCancel(offset, total);
                    }
                    // This runs on the main thread, after the listener was told, so removeTask
                    // only drops the entry.
                    DownloadDispatcher.getInstance().removeTask(info.getId(), false);
                }
            });
        }

        /**
         * Empty because status 0 and onPrepare are already delivered by onPreExecute.
         */
        @Override
        public void onPrepare() {

        }

        @Override
        public void onProgress(final long offset, final long progressInterval, final app.download.DownloadTask task) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each progress event overwrites status, offset and interval on the shared
                    // info, so findTaskInfo callers see the latest values.
                    info.setPriority(2);
                    info.setOffset(offset);
                    info.setProgressInterval(progressInterval);
                    if (info.getListener() != null) {
                        info.getListener().onProgress(offset, progressInterval, info);
                    }
                }
            });
        }

        @Override
        public void onStart(final long offSet, final long progressInterval, final app.download.DownloadTask downloadInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    info.setPriority(1);
                    info.setOffset(offSet);
                    info.setProgressInterval(progressInterval);
                    if (info.getListener() != null) {
                        info.getListener().onStart(offSet, progressInterval, info);
                    }
                }
            });
        }

        @Override
        public void onFinish(final File file, final boolean isOldFile, final app.download.DownloadTask downloadInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    info.setPriority(4);
                    // The finished file's absolute path is stored through setDirectory before the
                    // listener is told.
                    info.setDirectory(file.getAbsolutePath());
                    if (info.getListener() != null) {
                        info.getListener().onFinish(file, isOldFile, info);
                    }
                    // Unregistered only once the finish is delivered: until then a screen that
                    // looks the task up by key (a tone row bound again) can still set its listener.
                    DownloadDispatcher.getInstance().deleteTask(info.getId());
                }
            });
        }

        @Override
        public void onFail(final long offset, final long progressInterval, final String message, final boolean isSsl) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike cancel and finish, a failure leaves the task registered, so
                    // restartTask can find it in status 5 and start again from the offset stored
                    // here.
                    info.setPriority(5);
                    info.setOffset(offset);
                    info.setProgressInterval(progressInterval);
                    if (info.getListener() != null) {
                        info.getListener().onFail(offset, progressInterval, message, isSsl);
                    }
                }
            });
        }
    }
}
