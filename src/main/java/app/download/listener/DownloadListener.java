package app.download.listener;

import java.io.File;

import app.download.DownloadTask;

/**
 * What a download reports, in order: prepare, start, progress (downloaded and total bytes), then
 * one of finish, fail, pause or cancel. The Downloader reports on its worker thread; the
 * dispatcher's task forwards each call to the request's listener on the main thread, where every
 * method is optional.
 */
public interface DownloadListener {
    default void onPrepare() {
    }

    default void onStart(long downloaded, long total, DownloadTask task) {
    }

    default void onProgress(long downloaded, long total, DownloadTask task) {
    }

    default void onPause() {
    }

    default void onCancel(long downloaded, long total) {
    }

    default void onFinish(File file, boolean isCached, DownloadTask task) {
    }

    default void onFail(long downloaded, long total, String message, boolean retryable) {
    }
}
